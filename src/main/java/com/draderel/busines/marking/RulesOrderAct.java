/*
 * Lets the user reorder a set of conflicting marketing activities and save their priority.
 * initGetData fills data from the incoming bundle, and init gives that list to a MyAdapter on the
 * DragListView. The confirm button runs editRulesPriority, which numbers the items of data by
 * their position and posts the result; a successful post sets RESULT_OK and closes the screen.
 * Leaving by the top-bar back button or the Back key sets RESULT_OK only when the Flag extra is
 * "FromCreate". The help icon opens a dialog showing the three lines held in mContentList.
 */
package com.draderel.busines.marking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draderel.busines.marking.bean.AddValueDetail;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.view.DescMsgDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.DragListView.DragListView;
import com.draderel.commonmodule.weidget.DragListView.DragListViewAdapter;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：营销-修改活动优先级
 */

public class RulesOrderAct extends BaseActivity {

    @BindView(R.id.tvTitleLeft)
    TextView tvTitleLeft;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.layTitle)
    RelativeLayout layTitle;
    @BindView(R.id.dvRules)
    DragListView dvRules;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Built in init over data; its rows are drawn from the adapter's mDragDatas.
     */
    private MyAdapter mListAdapter;
    private List<String> mContentList = new ArrayList<>();
    /**
     * The rows that are shown and saved; their order when confirm is pressed sets each activity's
     * priority level.
     */
    private List<AddValueDetail.ConflictActivityListBean> data = new ArrayList<>();
    private AddValueDetail bean;
    /**
     * A marker from the caller; the value "FromCreate" makes a plain exit still report RESULT_OK.
     */
    private String flag;
    private List<AddValueDetail.ConflictActivityListBean> conflictActivityList = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_rules_order;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);

    }


    @Override
    protected void initGetData() {
        // The caller must put a bundle under "intent_bundle"; without one, getBundleExtra returns
        // null.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        flag = bundle.getString("Flag");
        bean = bundle.getParcelable("AddValueDetail");
        conflictActivityList = bundle.getParcelableArrayList("ConflictActivityList");
        // The list inside AddValueDetail is used when it has items, and the separate
        // ConflictActivityList extra only otherwise, so data never holds both.
        if (bean != null && bean.getConflictActivityList().size() > 0) {
            data.addAll(bean.getConflictActivityList());
        } else if (conflictActivityList != null && conflictActivityList.size() > 0) {
            data.addAll(conflictActivityList);
        }
        // Help text for the top-bar dialog, shown in this order.
        mContentList.add("1.当一笔交易同时达到多个活动条件时，系统会根据优先顺序，匹配其中一个优先级最高的活动");
        mContentList.add("2.适用于长期活动中，特定时间段奖励更丰富的场景，如生日优惠，会员日，节日优惠等");
        mContentList.add("3.仅会参与一个活动");
    }

    @Override
    protected void init() {
        mListAdapter = new MyAdapter(this, data);
        dvRules.setAdapter(mListAdapter);
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("活动顺序", "");
        topbar.setRightDrawable(R.drawable.help);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                // The isEmpty check keeps equals away from a missing Flag; setResult must run
                // before finish for the caller to receive it.
                if (!TextUtils.isEmpty(flag)) {
                    if (flag.equals("FromCreate")) {
                        setResult(RESULT_OK);
                    }
                }
                finish();
            }

            @Override
            public void onrightClick() {

                // 弹框
                new DescMsgDialog(context).builder()
                        .setContent(mContentList)
                        .setButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked(View view) {
        editRulesPriority();
    }

    private class MyAdapter extends DragListViewAdapter<AddValueDetail.ConflictActivityListBean> {
        public MyAdapter(Context context, List<AddValueDetail.ConflictActivityListBean> datas) {
            super(context, datas);
        }

        class ViewHolder {
            TextView name;
            ImageView desc;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // Holder reuse: a new row is inflated and its views are looked up once, then stored as
            // the tag, so recycled rows skip findViewById.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_view_item, parent, false);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.tv_name_drag_list);
                holder.desc = (ImageView) convertView.findViewById(R.id.tv_desc_drag_list);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the name is set for each row, read from mDragDatas at this position.
            holder.name.setText(mDragDatas.get(position).getConflictActivityName());
            return convertView;
        }
    }

    // 返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the down event of Back; every other key goes straight to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(flag)) {
                if (flag.equals("FromCreate")) {
                    setResult(RESULT_OK);
                }
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 修改优先级
    private void editRulesPriority() {
        // Each entry pairs an activity guid with its 1-based position as a string, so three rows
        // become levels "1", "2" and "3" from top to bottom.
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("conflictActivityGuid", data.get(i).getConflictActivityGuid());
            map.put("priorityLevel", (i + 1) + "");
            list.add(map);
        }
        String strJson = JsonParse.toJsonString(list);
        OkHttpClientManager.getInstance().postAsync("activity/SetActivityPriorityLevel", strJson,
                new ActResultCallback<JsonMessage<String>>() {

                    @Override
                    public void onSuccess(JsonMessage<String> user) {
                        // RESULT_OK tells the caller the order was saved; a server refusal shows
                        // its message and leaves the screen open so the user can try again.
                        if (user.isSuccess()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ShowToast(user.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> user) {
                    }

                },
                new AsyncNoticeBean(true, "正在调整活动优先级...", context), "");
    }


}
