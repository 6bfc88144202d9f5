/*
 * Shows a paged list of staff accounts in a pull-to-refresh list and opens the host CashierAct's
 * edit page when an item is tapped. initData loads page 1; pulling down reloads page 1, which
 * replaces the list, and pulling up requests pagerFlag, the page after the last one loaded.
 * loadData sends the page as a zero-based index, appends the results, records the page count and
 * advances pagerFlag. GetDataTask starts a load and then ends the refresh animation, and page -1
 * skips the load. After an edit, afterEditmember patches the cached item at the position the host
 * stored on tap.
 */
package com.draderel.busines.cashier.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.cashier.CashierAct;
import com.draderel.busines.cashier.bean.CashierListBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class CashierListFragment extends BaseFragment {

    private PullToRefreshListView lv;
    private List<CashierListBean.CashierBean> listData;
    private CashierAdapter adapter;
    private ListView actualListView;
    /**
     * Next 1-based page to request; set to page + 1 after each successful load and reset to 1 on
     * pull-down.
     */
    private int pagerFlag = 1;
    /**
     * Page count from the last response; pull-up stops requesting once pagerFlag goes past it.
     */
    private int totalPager =1;
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Page 1 makes loadData clear listData before adding, so a pull-down replaces rather
            // than duplicates rows.
            pagerFlag = 1;
            new GetDataTask(pagerFlag).execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            //超过总页数不再加载
            if (pagerFlag > totalPager) {
                // Example: with totalPager 3 and page 3 loaded, pagerFlag is 4, so this task only
                // ends the refresh animation.
                new GetDataTask(-1).execute();
                return;
            }
            new GetDataTask(pagerFlag).execute();
        }

    };
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fresh_list, container, false);
        lv = view.findViewById(R.id.lv);
        return view;
    }

    @Override
    protected void initData() {
        listData = new ArrayList<>();
        adapter = new CashierAdapter(listData);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(listener2);
        actualListView = lv.getRefreshableView();
        registerForContextMenu(actualListView);
        //设置PullToRefreshListView上下都可以刷新
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        // The first load shows a progress dialog; loads from pulls pass false because the pull
        // animation already shows progress.
        loadData(true,pagerFlag);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Positions count the list's header row, so the tapped item is listData[position - 1],
            // and that index is stored in the host for afterEditmember. Boolean.valueOf gives true
            // only for the string "true" in any case, so a null or other permission value denies
            // editing.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)  {
                //查询是否有编辑员工权限
                if (!Boolean.valueOf(Utils.GetSubPermition( App.getInstance().getmPermition(),"User","EditUser"))){
                    ShowToast("您没有操作权限");
                    return;
                }
                //设置编辑员工信息
                CashierListBean.CashierBean bean = listData.get(position - 1);
                ((CashierAct)getActivity()).setGuid(bean.getGuid());
                ((CashierAct)getActivity()).setPosition(position-1);
                ((CashierAct)getActivity()).goPages((short) 2);
            }
        });
    }

    /**
     * 加载数据
     * @param page
     */
    public void loadData(boolean showDialog, final int page) {
        // The server counts pages from zero: page 1 requests index 0, page 2 index 1.
        String url = "UserManage/GetUserList/" + (page - 1);
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<CashierListBean>>() {
            @Override
            public void onFailure(JsonMessage<CashierListBean> jsonMessage) {
                ShowToast(jsonMessage.getMessage());
                // Ending the refresh here also stops the spinner when the request itself failed.
                lv.onRefreshComplete();
            }

            @Override
            public void onSuccess(JsonMessage<CashierListBean> jsonMessage) {
               if (jsonMessage.isSuccess()){
                   // Only page 1 clears the list; later pages append to what is already shown.
                   if (page == 1){
                       listData.clear();
                   }
                   List<CashierListBean.CashierBean> list = jsonMessage.getData().getList();
                   totalPager = jsonMessage.getData().getPagecount();
                   listData.addAll(list);
                   adapter.notifyDataSetChanged();
                   // pagerFlag advances only on success, so a failed pull-up asks for the same
                   // page again.
                   pagerFlag = page + 1;
               }else{
                   ShowToast(jsonMessage.getMessage());
               }
            }
        }, new AsyncNoticeBean(showDialog, "获取收银员列表",getContext()),getContext());
    }

    /**
     * Wraps a load so the pull-to-refresh indicator is reset in onPostExecute on the UI thread; a
     * page of -1 means reset only.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        private int page;

        public GetDataTask(int page) {
            this.page = page;
        }

        @Override
        protected String[] doInBackground(Void... params) {
            if (page != -1){
                loadData(false,page);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            lv.onRefreshComplete();
        }
    }

    /**
     * Holds the same list instance as listData, so changing listData and calling
     * notifyDataSetChanged is enough to update the rows.
     */
    class CashierAdapter extends BaseAdapter {
        private List<CashierListBean.CashierBean> mlist;

        public CashierAdapter(List<CashierListBean.CashierBean> list) {
            mlist = list;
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
            CashierListBean.CashierBean bean = mlist.get(position);
            // Rows are reused when Android passes a convertView; ViewHolderUtils.get looks up each
            // child view on the reused row.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_cashier_item, null);
            }
            TextView tvName = ViewHolderUtils.get(convertView, R.id.tvName);
            TextView tvStoreName = ViewHolderUtils.get(convertView, R.id.tvStoreName);
            TextView tvNumber = ViewHolderUtils.get(convertView, R.id.tvNumber);
            ImageView iv = ViewHolderUtils.get(convertView, R.id.iv);
            TextView tvRoleName = ViewHolderUtils.get(convertView, R.id.tvRoleName);
            TextView tvOuter = ViewHolderUtils.get(convertView, R.id.tvOuter);
            tvName.setText(bean.getName());
            tvStoreName.setText(bean.getStorename());
            tvNumber.setText(bean.getUseraccount());
            //头像 职位名称颜色判断
            boolean isManager;
            // A row counts as a manager only when its group name exactly matches "管理员"; manager
            // rows get the boss icon, blue-gray role text and the blue-gray outline, and all other
            // rows get the cashier icon, yellow text and the normal outline.
            isManager = bean.getGroupname().equals("管理员") ? true : false;
            iv.setImageDrawable(getResources().getDrawable(isManager ? R.drawable.boss : R.drawable.cashier_man));
            tvRoleName.setText(bean.getGroupname());
            tvRoleName.setTextColor(getResources().getColor(isManager ? R.color.text_blue_gray_color_2 : R.color.payment_yellow_color));
            tvOuter.setBackgroundResource(isManager ? R.drawable.rectangle_blue_gray : R.drawable.rectangle_nomal);
            return convertView;
        }
    }

    /**
     * 修改后刷新
     */
    public void afterEditmember(String str , short pages){
        // Position comes from the host's setPosition at item tap; pages 3 and 4 update name and
        // mobile, other values leave the item unchanged but still refresh.
        int position = ((CashierAct)getActivity()).getPosition();
        CashierListBean.CashierBean bean = listData.get(position);
        if (pages==3){
            bean.setName(str);
        }else if (pages==4){
            bean.setMobile(str);
        }
        listData.set(position , bean);
        adapter.notifyDataSetChanged();
    }
}
