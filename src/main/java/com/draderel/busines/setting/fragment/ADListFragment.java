/*
 * Lists devices fetched from "Advertisement/GetAppDeviceList" in a pull-to-refresh list and lets
 * the user pick one. Tapping a row passes its SN code to the host ADPicSettingActivity and
 * switches it to page 1. Pulling down or up starts a GetDataTask, which calls loadData unless its
 * page is -1 and then ends the refresh animation. loadData replaces the whole list on success, and
 * shows the empty layout instead of the list when the server returns no devices. The host activity
 * must be an ADPicSettingActivity, because the row click casts getActivity() to it.
 */
package com.draderel.busines.setting.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.main.LoadH5Act;
import com.draderel.busines.setting.ADPicSettingActivity;
import com.draderel.busines.setting.bean.AppDevice;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class ADListFragment extends BaseFragment {


    /**
     * Page counter for the refresh gestures: pull-down resets it to 1, and pull-up compares it
     * with totalPager to decide whether to request anything.
     */
    private int pagerFlag = 1;
    private int totalPager = 1;

    private PullToRefreshListView lv;

    private View layEmpty;
    private TextView tvMore;


    private ListView actualListView;
    private ADAdapter adapter;
    private List<AppDevice> listData;

    /**
     * One listener serves both gestures, because the list runs in Mode.BOTH; each gesture stamps
     * the header label and then starts a GetDataTask.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Abbreviated date and time of this refresh, shown in the pull header as the
            // last-updated label.
            String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // A pull-down always starts again from page 1.
            pagerFlag = 1;
            new GetDataTask(pagerFlag).execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // Both counters start at 1 and the shown code never changes them, so 1 > 1 is false
            // and pull-up issues GetDataTask(1). Only a pagerFlag above totalPager passes -1,
            // which skips loading and just closes the refresh header.
            if (pagerFlag > totalPager) {
                new GetDataTask(-1).execute();
            } else {
                new GetDataTask(pagerFlag).execute();
            }

        }

    };


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds the refreshable list, the empty-state view and the "more" link found
        // below.
        View root = inflater.inflate(R.layout.fragment_fresh_list, container, false);
        lv= (PullToRefreshListView) root.findViewById(R.id.lv);
        layEmpty = root.findViewById(R.id.layEmpty);
        tvMore = (TextView) root.findViewById(R.id.tvMore);
        return root;
    }

    @Override
    protected void initData() {
        // The adapter keeps this same list object, and loadData changes its contents in place, so
        // notifyDataSetChanged is enough. Assigning a new list here later would detach it from the
        // adapter.
        listData = new ArrayList<>();
        adapter = new ADAdapter(listData);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(listener2);
        // The inner ListView wrapped by the pull-to-refresh view; it is registered for context
        // menus.
        actualListView = lv.getRefreshableView();
        registerForContextMenu(actualListView);
        // BOTH turns on pull-down and pull-up, and both are routed to listener2.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        // The first load shows the progress notice; loads started by GetDataTask pass false and do
        // not.
        loadData(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("devlog", " position = " + position);
                Log.d("devlog", " listData.size = " + listData.size());
                // Position is offset by one for the pull-to-refresh header
                AppDevice appDevice = listData.get(position - 1);
                ((ADPicSettingActivity) getActivity()).setSnCode(appDevice.getSnCode());
                ((ADPicSettingActivity) getActivity()).goPages((short) 1);
            }
        });
        // Opens LoadH5Act with the page URL under the key "data" and its title under "title".
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("data", "http://app.example/customer/pages/introduce.html");
                bundle.putString("title", "智能客显");
                switchToActivity(LoadH5Act.class, bundle);
            }
        });
    }

    /**
     * 加载广告位数据
     */
    public void loadData(boolean isShow) {

        // Asynchronous GET with a typed callback. A failure shows the message and ends the
        // refresh. A success either fills the list or switches to the empty view.
        OkHttpClientManager.getInstance().getGetDelegate().getAsyn("Advertisement/GetAppDeviceList",
                new ActResultCallback<JsonMessage<List<AppDevice>>>() {
                    @Override
                    public void onFailure(JsonMessage<List<AppDevice>> response) {
                        ShowToast(response.getMessage());
                        lv.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(JsonMessage<List<AppDevice>> response) {
                        if (response.isSuccess()) {
                            // A null or empty list hides the list view and returns before the
                            // clear, so earlier rows stay in listData, out of sight.
                            if (response.getData() == null || response.getData().size() == 0) {
                                lv.setVisibility(View.GONE);
                                layEmpty.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                lv.setVisibility(View.VISIBLE);
                                layEmpty.setVisibility(View.GONE);
                                // Clearing before addAll replaces the contents rather than
                                // appending, so repeated refreshes never duplicate rows.
                                listData.clear();
                                List<AppDevice> data = response.getData();
                                listData.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // The request arrived, but the server marked it unsuccessful; the list
                            // is left as it was.
                            ShowToast(response.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(isShow,"获取广告位列表", getContext()),getContext());
    }



    /**
     * Binds each AppDevice to one row; the item id is simply its position.
     */
    class ADAdapter extends BaseAdapter {

        private List<AppDevice> mlist;

        public ADAdapter(List<AppDevice> mlist) {
            this.mlist = mlist;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppDevice bean = mlist.get(position);
            if (convertView == null) {
                // A recycled convertView is reused as it is, and only a fresh row is inflated.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_ad_item,null);
            }
            TextView tvRemark = ViewHolderUtils.get(convertView, R.id.tvRemark);
            TextView tvSN = ViewHolderUtils.get(convertView, R.id.tvSN);
            ImageView ivImage = ViewHolderUtils.get(convertView, R.id.iv);

            // The spot count is placed before a fixed text suffix; for example, 3 spots give "3"
            // followed by that suffix.
            tvRemark.setText(bean.getSpotCount() + "个广告位");
            tvSN.setText("SN码: " + bean.getSnCode());
            // DiskCacheStrategy.ALL makes Glide cache both the source image and the resized result
            // on disk.
            Glide.with(getContext())
                    .load(bean.getImagePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivImage);
            return convertView;
        }
    }

    /**
     * Bridges the refresh gestures to loadData, and ends the pull animation in onPostExecute,
     * which runs on the UI thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        private int page;

        public GetDataTask(int p) {
            super();
            this.page = p;
        }

        @Override
        protected String[] doInBackground(Void... params) {
            // A page of -1 means there is nothing more to load
            if (page != -1) {
                loadData(false);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            // Call onRefreshComplete when the list has been refreshed.
            lv.onRefreshComplete();
        }
    }

}
