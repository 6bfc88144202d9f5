/*
 * Shows the merchant's advertisements in a grid, lets the user pick one, and then either assigns
 * it to the host activity's display device or deletes it on the server. Each resume reloads the
 * list over HTTP into the shared data list. The grid adapter renders that list, and the click
 * handlers scan it for the checked item. When the host's hidden flag is set, the grid shows only
 * server items, ignores clicks and hides the lay view; otherwise a placeholder cell at position 0
 * opens another host page. A successful delete reloads the list, and a successful assignment shows
 * a dialog whose dismissal closes and refreshes the host.
 */
package com.draderel.busines.setting.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.draderel.busines.main.LoadH5Act;
import com.draderel.busines.setting.ADPicSettingActivity;
import com.draderel.busines.setting.bean.ADDetail;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.fragment.BaseInjectFragment;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class ADDeleteFragment extends BaseInjectFragment {
    // Tag of the placeholder "add" item shown first in the grid
    private static final int EMPTY_TAG = 111;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.layContent)
    View layContent;
    @BindView(R.id.layEmpty)
    View layEmpty;
    @BindView(R.id.lay)
    View lay;
    /**
     * Backing list shared by reference with the adapter. Item clicks clear every flag before
     * setting one, and loadData marks only the first match, so at most one item is checked. Index
     * 0 holds the placeholder when the host is not hidden.
     */
    private List<ADDetail> data = new ArrayList<>();
    /**
     * Replaced by a new adapter on every successful load and null until the first one.
     */
    private ADDeleteFragment.GridAdapter gridAdapter;
    private DisplayImageOptions options;
    /**
     * Confirmation texts for statuses 0 and 1, the refusal text for status 2, and the two success
     * texts that setAD picks by status.
     */
    private final String str_msg_wait = "您当前选中的广告处于等待审核状态，在审核通过后，该广告会在指定客显设备重新启动后显示在该客显设备屏幕上，如若该广告被拒绝，则无法显示在指定客显设备屏幕上。是否设置？";
    private final String str_msg_passed = "是否设置？";
    private final String str_msg_refused = "您当前选中的广告处于被拒绝状态，请重新选择。";
    private final String str_success_wait = "您当前设置的广告处于等待审核状态，在审核通过后，该广告会在指定客显设备重新启动后显示在该客显设备屏幕上，如若该广告被拒绝，则无法显示在指定客显设备屏幕上。";
    private final String str_success_passed = "该广告会在指定客显设备重新启动后显示在该客显设备屏幕上。";

    @Override
    protected void initData() {
        super.initData();
        // Empty or failing image URIs show fallback drawables. Memory and disk caching let the
        // adapter, re-created on every load, reuse already downloaded images.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_error) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.image_false) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .build();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // In hidden mode the grid is read-only.
                if (((ADPicSettingActivity) getActivity()).hidden) return;
                // Position 0 is the placeholder that loadData adds when not hidden, and tapping it
                // asks the host to switch to page 3.
                if (position == 0) {
                    ((ADPicSettingActivity) getActivity()).goPages((short) 3);

                } else {
                    // Clearing all flags first keeps the selection single. For example, tapping
                    // position 2 after position 4 leaves only item 2 checked, and the adapter then
                    // redraws both check marks.
                    for (ADDetail item : data) {
                        item.setHasCheck(false);
                    }
                    data.get(position).setHasCheck(true);
                    gridAdapter.notifyDataSetChanged();

                }
            }
        });
        // The lay view, which holds the action controls, is shown only when the host is not in
        // hidden mode.
        lay.setVisibility(((ADPicSettingActivity) getActivity()).hidden ? View.GONE : View.VISIBLE);


    }

    @OnClick({R.id.btn, R.id.tvDelete, R.id.tvMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                confirmClicked();
                break;
            case R.id.tvDelete:
                deleteClicked();
                break;
            case R.id.tvMore:
                // Opens an H5 page in LoadH5Act, passing the page address under the key data and
                // the screen title under the key title.
                Bundle bundle = new Bundle();
                bundle.putString("data", "http://app.host.example/customer/pages/introduce.html");
                bundle.putString("title", "智能客显");
                switchToActivity(LoadH5Act.class, bundle);
                break;
        }
    }

    /**
     * Acts on the first checked item only, and does nothing when none is checked. Statuses 0 and 1
     * ask for confirmation before calling setAD. Status 2 only shows the refusal text, and any
     * other status does nothing.
     */
    private void confirmClicked() {
        for (final ADDetail item : data) {
            if (item.isHasCheck()) {
                switch (item.getCheckStatus()) {
                    case 0:  //等待审核
                    case 1:  //审核通过
                        // Status 0 gets the long waiting-review warning, while status 1 gets the
                        // short question.
                        showMsgO("提示", item.getCheckStatus() == 0 ? str_msg_wait : str_msg_passed,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The device serial and spot come from the host activity.
                                        // The status is passed on so the success dialog can pick
                                        // its text.
                                        setAD(true, item.getAdvertiseGuid(), ((ADPicSettingActivity) getActivity()).getSnCode(), ((ADPicSettingActivity) getActivity()).getSpotId(), item.getCheckStatus());
                                    }
                                });

                        break;
                    case 2:  //审核拒绝
                        showMsg("提示", str_msg_refused);
                        break;
                }
                // Stops the scan after the first checked item.
                break;
            }
        }

    }

    /**
     * Same scan as confirmClicked, but the confirmed action deletes the first checked item on the
     * server; no checked item means no dialog.
     */
    private void deleteClicked() {
        for (final ADDetail item : data) {
            if (item.isHasCheck()) {
                showMsg("提示", "确认删除?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteAD(true, item.getAdvertiseGuid());
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another page, such as the add page, shows the
        // current list.
        loadData(true);
    }

    /**
     * Fetches the ad list with a GET request. isShow and the label are handed to AsyncNoticeBean
     * for the request's progress notice.
     */
    private void loadData(boolean isShow) {
        String url = "Advertisement/GetAppAdvertiseList/";
        OkHttpClientManager.getInstance().getGetDelegate().getAsyn(url, new BaseFragment.ActResultCallback<JsonMessage<List<ADDetail>>>() {
            @Override
            public void onFailure(JsonMessage<List<ADDetail>> obj) {
                ShowToast(obj.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<List<ADDetail>> obj) {
                if (obj.isSuccess()) {
                    // In hidden mode, a null or empty list switches to the empty layout and
                    // returns early, leaving data and the adapter unchanged.
                    if (((ADPicSettingActivity) getActivity()).hidden && (obj.getData() == null || obj.getData().size() == 0)) {
                        layContent.setVisibility(View.GONE);
                        layEmpty.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        layContent.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.GONE);
                    }


                    // Rebuilds the list with the placeholder first when not hidden, then the
                    // server items. For example, three server ads give four cells, with the ads at
                    // positions 1 to 3.
                    data.clear();
                    if (!((ADPicSettingActivity) getActivity()).hidden)
                        data.add(new ADDetail(EMPTY_TAG));
                    if (obj.getData() != null)
                        data.addAll(obj.getData());
                    // Preselects the ad the host currently holds. The tag check skips the
                    // placeholder, and the first matching guid wins.
                    String guid = ((ADPicSettingActivity) getActivity()).getAdvertiseGuid();
                    if (!TextUtils.isEmpty(guid) && data != null && data.size() > 0) {
                        for (ADDetail item : data) {
                            Log.d("ADDeleteFragment", "onSuccess:  item.getAdvertiseGuid():" + item.getAdvertiseGuid() + "\t guid:" + guid);
                            if (item.getTag() != EMPTY_TAG && item.getAdvertiseGuid().equals(guid)) {
                                item.setHasCheck(true);
                                break;
                            }
                        }

                    }
                    // A fresh adapter is bound on every load rather than notifying the old one.
                    gridAdapter = new GridAdapter(data);
                    gridView.setAdapter(gridAdapter);

                } else
                    ShowToast(obj.getMessage());
            }
        }, new AsyncNoticeBean(isShow, "获取广告", getContext()), getContext());
    }

    /**
     * Deletes by appending the guid to the request path. On success it reloads the list with a
     * progress notice and tells the host to refresh.
     */
    private void deleteAD(boolean isShow, String guid) {
        String url = "Advertisement/DeleteAppAdvertise/" + guid;
        OkHttpClientManager.getInstance().getGetDelegate().getAsyn(url, new BaseFragment.ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> obj) {
                ShowToast(obj.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<String> obj) {
                if (obj.isSuccess()) {
                    loadData(true);
                    ((ADPicSettingActivity) getActivity()).fresh();
                } else ShowToast(obj.getMessage());
            }
        }, new AsyncNoticeBean(isShow, "删除商家广告", getContext()), getContext());
    }

    /**
     * Assigns the ad to a device spot. The three values are concatenated into the query string
     * exactly as given.
     */
    private void setAD(boolean isShow, String advertiseGuid, String snCode, String spotId, final int status) {
        String url = "Advertisement/SetAppAdvertiseSpot?advertiseGuid=" + advertiseGuid + "&snCode=" + snCode + "&spotId=" + spotId;
        OkHttpClientManager.getInstance().getGetDelegate().getAsyn(url, new BaseFragment.ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> obj) {
                ShowToast(obj.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<String> obj) {
                if (obj.isSuccess()) {
                    // The success text depends on the status captured from confirmClicked. The
                    // cancel button has no action of its own, and any dismissal closes the host
                    // page and refreshes it.
                    new AlertDialog(mActivity).builder().setTitle("设置成功").setMsg(status == 0 ? str_success_wait : str_success_passed).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            ((ADPicSettingActivity) getActivity()).backPress();
                            ((ADPicSettingActivity) getActivity()).fresh();
                        }
                    }).show();

                } else ShowToast(obj.getMessage());
            }
        }, new AsyncNoticeBean(isShow, "设置广告", getContext()), getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ad_delete;
    }

    /**
     * Renders the list it is given. Because loadData passes the shared data list, flag changes
     * followed by notifyDataSetChanged appear directly.
     */
    private class GridAdapter extends BaseAdapter {
        private List<ADDetail> listUrls;
        private LayoutInflater inflater;

        public GridAdapter(List<ADDetail> listUrls) {
            this.listUrls = listUrls;
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return listUrls.size();
        }

        @Override
        public ADDetail getItem(int position) {
            return listUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            // Inflates a fresh cell for every call and looks up its three views each time.
            convertView = inflater.inflate(R.layout.image_item, parent, false);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.ivStatus = (ImageView) convertView.findViewById(R.id.ivStatus);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            ADDetail item = listUrls.get(position);
            // The placeholder shows the add drawable, and both status views are made invisible.
            if (item.getTag() == EMPTY_TAG) {
                holder.iv.setImageResource(R.drawable.add_adv);
                holder.ivStatus.setVisibility(View.INVISIBLE);
                holder.tvStatus.setVisibility(View.INVISIBLE);
            } else {
                imageLoader.displayImage(item.getImagePath(), holder.iv, options);
                // The check mark mirrors the item's hasCheck flag, which the item click handler
                // toggles.
                holder.ivStatus.setImageDrawable(getResources().getDrawable(item.isHasCheck() ? R.drawable.selected : R.drawable.unselected));
            }
            // Maps statuses 0, 1 and 2 to a label and colour. Any other value leaves the label as
            // the layout defines it.
            switch (item.getCheckStatus()) {
                case 0:
                    holder.tvStatus.setText("等待审核");
                    holder.tvStatus.setTextColor(getResources().getColor(R.color.yellow_wait));
                    break;
                case 1:
                    holder.tvStatus.setText("审核通过");
                    holder.tvStatus.setTextColor(getResources().getColor(R.color.green_pass));
                    break;
                case 2:
                    holder.tvStatus.setText("审核拒绝");
                    holder.tvStatus.setTextColor(getResources().getColor(R.color.red3));
                    break;
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv;
            ImageView ivStatus;
            TextView tvStatus;
        }
    }

}
