/*
 * Lists consumption records in a swipe list where each row can be revoked, either by swiping to a
 * revoke button or from the record's detail page. The host passes records in through updataDate. A
 * confirmed swipe revoke posts to the server in backOrder and marks that row as revoked. A revoke
 * done on the detail page comes back through onActivityResult, which marks the row with the
 * matching bill number. list is shared by the adapter and all these paths and is only changed in
 * place.
 */
package com.draderel.busines.statistic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.statistic.bean.ConsumeRecord;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.adapter.DetialFragmentAdapter;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenu;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuCreator;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuItem;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuListView;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @项目名：EasyStore
 * @类名：DetailFragment
 * @包名：com.draderel.busines.statistic
 */
public class DetailFragment extends BaseFragment {
    //退单Request code
    private final static int BACKORDER = 3;
    private SwipeMenuListView listView;
    /**
     * Shared with the adapter, so it is only changed in place, each change followed by
     * notifyDataSetChanged.
     */
    private List<ConsumeRecord> list = new ArrayList<ConsumeRecord>();
    private DetialFragmentAdapter adapter;
    /**
     * Request tag handed to OkHttpClientManager with each call made by this fragment.
     */
    private String Tag = "DetailFragment";

    private TextView notText;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detial, container, false);
    }


    @Override
    protected void initData() {
        super.initData();
        listView = (SwipeMenuListView) mActivity.findViewById(R.id.fragment_detaial_list);
        notText = (TextView) mActivity.findViewById(R.id.detaual_list_text);
        notText.setCompoundDrawablePadding(Utils.dp2px(mActivity, 16));
        // The no-data text is shown whenever the adapter has no rows.
        listView.setEmptyView(notText);
        adapter = new DetialFragmentAdapter(mActivity, list);
        listView.setAdapter(adapter);

        // Every row gets the same single revoke item in its swipe menu.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem backItem = new SwipeMenuItem(mActivity);
                backItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                backItem.setWidth(Utils.dp2px(mActivity, 90));
                backItem.setTitleSize(18);
                backItem.setTitle("退单");
                backItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(backItem);
            }
        };

        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // A record already revoked whose way is "4" gets no dialog; every other record,
                // including revoked ones with another way, goes to confirmation.
                if (list.get(position).isundo() && list.get(position).getWay().equals("4")) {

                } else
                    showAlertDialoge(position);
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail page with request code BACKORDER, passing Guid, BillNumber and
                // the pay way, so a revoke done there comes back through onActivityResult.
                String guid = list.get(position).getGuid();
                Bundle bundle = new Bundle();
                bundle.putString("Guid", guid);
                bundle.putString("BillNumber", list.get(position).getBillnumber());
                BaseActivity baseActivity = (BaseActivity) mActivity;
                bundle.putString("PayWay", list.get(position).getWay());
                baseActivity.switchToActivityForResult(mActivity, NewOrderDetailAct.class, bundle, BACKORDER);
            }
        });


    }

    private void showAlertDialoge(final int position) {
        showMsg("提示", "确认退单?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is read when the user confirms, at the position captured when the
                // menu item was tapped.
                backOrder(list.get(position).getBillnumber(), position, list.get(position).getWay());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WelcomeAct.myLog("  detailFragment requestCode == " + requestCode);
        // Only result code 2 for BACKORDER counts as a revoke; the returned BillNumber picks the
        // row and only the first match is marked, e.g. B1 with rows B0, B1 marks row 1.
        if (requestCode == BACKORDER && resultCode == 2) {
            String backnumber = data.getStringExtra("BillNumber");
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i).getBillnumber().equals(backnumber)) {
                    WelcomeAct.myLog("billnumber == " + backnumber);
                    list.get(i).setIsundo(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void backOrder(String billnumber, final int position, String billType) {
        // Example: bill B1 with way 3 posts to CheckOut/Revoke/B1?billtype=3; the third parameter
        // receives the record's way, and the bill number is also the post body.
        String methodName = "CheckOut/Revoke/" + billnumber + "?billtype=" + billType;
        OkHttpClientManager.getInstance().postAsync(methodName, billnumber, new MyResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> msg) {
                if (msg.isSuccess()) {
                    // Marks only the row at position, the index captured when the dialog was
                    // opened.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setIsundo(true);
                        }
                    }
                    // The server message is toasted on both success and refusal; onFailure shows
                    // nothing.
                    Toast.makeText(mActivity, msg.getMessage(), Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mActivity, msg.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(JsonMessage<String> msg) {

            }
        }, new AsyncNoticeBean(true, "", mActivity), Tag);
    }


    /**
     * Replaces the rows in place instead of reassigning list, because the adapter holds this same
     * list object.
     */
    public void updataDate(List<ConsumeRecord> data) {
        if (list.size() > 0) {
            list.clear();
        }

        for (ConsumeRecord record : data) {
            list.add(record);
        }
        adapter.notifyDataSetChanged();

    }


    /**
     * Shows a progress dialog before a request when AsyncNoticeBean asks for it and dismisses it
     * in onAfter, so each revoke request gets one dialog.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request, asyncNoticeBean);
            if (asyncNoticeBean.isShow()) {
                showDialoge(asyncNoticeBean.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }
}
