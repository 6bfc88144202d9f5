/*
 * Shows the detail of one marketing activity, identified by an id passed in the launching bundle,
 * along with its counters, limits, rules and conflicting activities. initGetData reads id, flag
 * and type; init sets the top bar title by flag and calls getData, whose successful response fills
 * bean and calls initDetail to render the screen. The top bar's right button opens a pop dialog
 * offering priority adjustment, which opens RulesOrderAct for a result and reloads on RESULT_OK,
 * and deletion, which asks for confirmation and then posts an end request. The rule list starts
 * with at most three rules; tapping tvNewMore toggles between that short list and the full list by
 * refilling the same list object the adapter holds.
 */
package com.draderel.busines.marking;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draderel.busines.marking.adapter.RuleListAdapter;
import com.draderel.busines.marking.bean.AddValueDetail;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 加值详情 .
 */
public class AddValueDetailAct extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in findViews and stay null until then; each id
     * must exist in the activity_addvalue_detail layout or binding throws.
     */
    @BindView(R.id.tvAddMoney)
    TextView tvAddMoney;
    @BindView(R.id.tvAddMoneyD)
    TextView tvAddMoneyD;
    @BindView(R.id.tvReceiveMoney)
    TextView tvReceiveMoney;
    @BindView(R.id.tvReceiveMoneyD)
    TextView tvReceiveMoneyD;
    @BindView(R.id.tvValueStay)
    TextView tvValueStay;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvCountD)
    TextView tvCountD;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.layHead)
    LinearLayout layHead;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.layPriority)
    LinearLayout layPriority;
    @BindView(R.id.lvRules)
    NoScrollListview lvRules;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tvNewMore)
    TextView tvNewMore;
    @BindView(R.id.layMore)
    LinearLayout layMore;
    @BindView(R.id.layAddValue)
    LinearLayout layAddValue;
    @BindView(R.id.layAddValueFree)
    LinearLayout layAddValueFree;
    @BindView(R.id.tvLimitDesc)
    TextView tvLimitDesc;
    @BindView(R.id.tvPriority)
    TextView tvPriority;

    /**
     * Server id of the activity, used both for the detail query and for the end request.
     */
    private String id;
    /**
     * Null until the first successful load; the right top bar click returns early while it is
     * null.
     */
    private AddValueDetail bean;
    private PopDialoge popDialoge;
    private View popView;
    private TextView poppriorityText;
    private TextView popdeleteText;
    private TextView popcancelText;
    private View linePriority;
    /**
     * Status of the activity as sent by the caller: 1 and 2 enable the right menu text, 2 also
     * selects the red header with progress text, and any other value is shown as ended.
     */
    private int flag;
    /**
     * Value 3 switches the middle section to the free layout and shows the limit description.
     */
    private int type;
    /**
     * True while the rule list shows only its first three rules.
     */
    private boolean isShort = true;
    private List<AddValueDetail.RuleListBean> originRuleList = new ArrayList<>(); // 原始数据
    /**
     * The adapter keeps this exact list, so it is cleared and refilled in place rather than
     * replaced when toggling.
     */
    private List<AddValueDetail.RuleListBean> tempRuleList; // 填充显示数据
    private RuleListAdapter adapter;
    /**
     * Request code that onActivityResult matches to recognise the return from RulesOrderAct.
     */
    private int EDITPRIORITYBYDETAIL = 500;  // 优先级调整
    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        Bundle b = intent.getBundleExtra("intent_bundle");
        id = b.getString("id");
        Log.e("jack", "----1------ recieved initGetData: " + id);
        // Bundle.getInt returns 0 for a missing key, so an absent flag or type falls through to
        // the default cases in init and initDetail.
        flag = b.getInt("flag");
        type = b.getInt("type");
    }

    @Override
    protected void init() {

        // Only flags 1 and 2 put the "···" text on the right of the top bar; every other flag
        // leaves that text empty.
        switch (flag) {
            case 1:
                // 未开始
                topbar.setTitle("活动详情", "···");
                topbar.setRightTextBold();
                break;
            case 2:
                // 执行中
                topbar.setTitle("活动详情", "···");
                topbar.setRightTextBold();
                break;
            default:
                topbar.setTitle("活动详情", "");
                break;
        }
        // Loads only after the title is set; the screen content is filled asynchronously by
        // initDetail.
        getData();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                if (bean == null)
                    return;
                initPopDialoge();
                if (popDialoge != null) {
                    popDialoge.show();
                }
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    // 获取数据
    private void getData() {
        String Url = "activity/QueryActivityInfoByGuid?id=" + id;
        // On a response with isSuccess, stores the data in bean and renders it; otherwise the
        // server message is shown as a toast. The AsyncNoticeBean shows a loading notice while the
        // request runs.
        OkHttpClientManager.getInstance().getAsyn(Url, new ActResultCallback<JsonMessage<AddValueDetail>>() {
            @Override
            public void onSuccess(JsonMessage<AddValueDetail> response) {

                if (response.isSuccess()) {
                    bean = response.getData();
                    initDetail();

                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<AddValueDetail> response) {
            }
        }, new AsyncNoticeBean(true, "加载活动详情", context));
    }

    private void initDetail() {
        // 顶部
        if (flag == 2) {
            layHead.setBackgroundColor(UIUtils.getColor(R.color.redBack));
            tvDescription.setTextColor(UIUtils.getColor(R.color.yellowText2));
            tvDescription.setText(bean.getActivityEvolve());
        } else {
            layHead.setBackgroundColor(UIUtils.getColor(R.color.grayBack));
            tvDescription.setTextColor(UIUtils.getColor(R.color.grayText2));
            tvDescription.setText(flag == 1 ? "活动未开始" : "活动已结束");
        }
        // The numbers are turned into strings and formatted by ArithHelper.show; each value is
        // written to both its normal view and its "D" counterpart.
        tvAddMoney.setText(ArithHelper.show(bean.getRechargeValues() + ""));
        tvAddMoneyD.setText(ArithHelper.show(bean.getRechargeValues() + ""));
        tvCount.setText(bean.getRechargeNumbers() + "");
        tvCountD.setText(bean.getRechargeNumbers() + "");
        tvReceiveMoney.setText(ArithHelper.show(bean.getTotalMoney() + ""));
        tvReceiveMoneyD.setText(ArithHelper.show(bean.getTotalMoney() + ""));
        tvValueStay.setText(ArithHelper.show(bean.getIncreaseValue() + ""));

        // 中部
        tv1.setText(bean.getName());
        tv2.setText(bean.getChainStores());
        tv3.setText(bean.getMemberGroups());
        tv5.setText(bean.getActivityTime());

        // Both limits arrive as strings, and the string form of Integer.MAX_VALUE marks no limit.
        // For example, oneMemberLimit "3" with totalMemberLimit "2147483647" takes the second
        // branch and shows a per-person maximum of 3 with the total unlimited. The four branches
        // cover every combination of the two checks.
        String oneMemberLimit = bean.getOneMemberLimit();
        String totalMemberLimit = bean.getTotalMemberLimit();

        String show = "";
        if (!oneMemberLimit.equals(String.valueOf(Integer.MAX_VALUE)) && !totalMemberLimit.equals(String.valueOf(Integer.MAX_VALUE))) {
            show = "单人最多参与" + oneMemberLimit + "次, 最多" + totalMemberLimit + "人参与";
        } else if (!oneMemberLimit.equals(String.valueOf(Integer.MAX_VALUE)) && totalMemberLimit.equals(String.valueOf(Integer.MAX_VALUE))) {
            show = "单人最多参与" + oneMemberLimit + "次, " + " 总参与人数不限制";
        } else if (oneMemberLimit.equals(String.valueOf(Integer.MAX_VALUE)) && !totalMemberLimit.equals(String.valueOf(Integer.MAX_VALUE))) {
            show = "单人参与次数不限制, 最多" + totalMemberLimit + "人参与";
        } else if (oneMemberLimit.equals(String.valueOf(Integer.MAX_VALUE)) && totalMemberLimit.equals(String.valueOf(Integer.MAX_VALUE))) {
            show = "不限制";
        }

        tv6.setText(show);

        // Visibility is changed only for type 3; other types keep whatever the layout declares.
        if (type == 3) {
            layAddValueFree.setVisibility(View.VISIBLE);
            layAddValue.setVisibility(View.GONE);
            tvLimitDesc.setVisibility(View.VISIBLE);
        }

        // 加值规则
        originRuleList = bean.getRuleList();
        tempRuleList = new ArrayList<>();
        if (originRuleList.size() > 3) {
            tempRuleList.addAll(originRuleList.subList(0, 3));
            layMore.setVisibility(View.VISIBLE);
            isShort = true;
        } else {
            tempRuleList.addAll(originRuleList);
            layMore.setVisibility(View.GONE);
        }
        // A new adapter is created on every load and bound to the new tempRuleList, which
        // onViewClicked later mutates.
        adapter = new RuleListAdapter(AddValueDetailAct.this, tempRuleList);
        lvRules.setAdapter(adapter);

        // 优先级
        layPriority.removeAllViews();
        if (bean.getConflictActivityList() != null && bean.getConflictActivityList().size() > 0) {

            tvPriority.setVisibility(View.VISIBLE);
            layPriority.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.getConflictActivityList().size(); i++) {
                AddValueDetail.ConflictActivityListBean pbean = bean.getConflictActivityList().get(i);
                // Each conflicting activity gets one inflated row with its priority level on the
                // left and its name on the right; the separator id comes from another module's R
                // class, and the last row hides its separator.
                View view = LayoutInflater.from(this).inflate(R.layout.item_addvalue_rule, null);
                TextView tvL = view.findViewById(R.id.tvL);
                TextView tvR = view.findViewById(R.id.tvR);
                View line = view.findViewById(com.draderel.scan.R.id.line);
                if (i == bean.getConflictActivityList().size() - 1) {
                    line.setVisibility(View.GONE);
                }
                tvL.setText(pbean.getPriorityLevel());
                tvR.setText(pbean.getConflictActivityName());

                layPriority.addView(view);
            }
        }
    }

    /* 右边···弹框
    * */
    private void initPopDialoge() {
        // A fresh dialog and fresh listeners are built on every right click, so the options
        // reflect the bean of the latest load.
        popDialoge = new PopDialoge(this, R.layout.dialoge_redenvelopes_detail, R.style.PopDialoge);
        popView = popDialoge.getView();
        linePriority = popView.findViewById(R.id.linePriority);
        poppriorityText = (TextView) popView.findViewById(R.id.redenvelopes_detail_priority);//调整活动优先级
        popdeleteText = (TextView) popView.findViewById(R.id.redenvelopes_detail_delete); // 删除该次活动
        popcancelText = (TextView) popView.findViewById(R.id.redenvelopes_detail_cancel);
        // With zero or one conflicting activity, the priority option and its divider are hidden,
        // leaving only delete and cancel.
        if (bean.getConflictActivityList() == null || bean.getConflictActivityList().size() < 2) {
            poppriorityText.setVisibility(View.GONE);
            linePriority.setVisibility(View.GONE);
        }

        poppriorityText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
                Bundle b = new Bundle();
                // RulesOrderAct receives the "FromDetail" flag and the whole bean as a Parcelable;
                // its result returns under EDITPRIORITYBYDETAIL.
                b.putString("Flag", "FromDetail");
                b.putParcelable("AddValueDetail", bean);
                switchToActivityForResult(context, RulesOrderAct.class, b, EDITPRIORITYBYDETAIL);
            }
        });
        popdeleteText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
                showAlertDialoge();
            }
        });
        popcancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the priority screen triggers a reload; other requests and
        // results are ignored.
        if (requestCode == EDITPRIORITYBYDETAIL) {
            if (resultCode == RESULT_OK) {
                getData();
            }
        }
    }

    private void showAlertDialoge() {
        // Only the confirm action of this dialog sends the end request.
        showMsgO("提示", "确认删除本次活动?", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteLuckDrawRule();
            }
        });
    }

    private void deleteLuckDrawRule() {
        // The body is a JSON object with the single key activityGuid set to this activity's id.
        Map<String, String> mapbody = new HashMap<String, String>();
        mapbody.put("activityGuid", id);
        String json = JsonParse.toJsonString(mapbody);
        OkHttpClientManager.getInstance().postAsync("activity/ActivityEnding",
                json, new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onSuccess(JsonMessage<String> response) {
                        if (response.isSuccess()) {
                            // RESULT_OK tells the caller the activity was ended before this screen
                            // closes; on a server-side failure the screen stays open and shows the
                            // message.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> response) {
                    }
                },
                new AsyncNoticeBean(true, "终止活动中...", context),
                "");
    }


    /**
     * Clicks before the first load find tempRuleList null and return; otherwise the list is
     * cleared and refilled with either the full list or its first three rules, and the label,
     * arrow and isShort are flipped.
     */
    @OnClick(R.id.tvNewMore)
    public void onViewClicked() {
        if (tempRuleList != null) {
            tempRuleList.clear();
        } else {
            return;
        }
        if (isShort) {
            tempRuleList.addAll(originRuleList);
            tvNewMore.setText("收起");
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.arrow_down_2);
            // Bounds are set by hand because setCompoundDrawables draws using the drawable's
            // existing bounds and does not size it.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvNewMore.setCompoundDrawables(null, null, drawable, null);
            isShort = false;
        } else {
            tempRuleList.addAll(originRuleList.subList(0, 3));
            tvNewMore.setText("更多规则");
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.arrow_up_2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvNewMore.setCompoundDrawables(null, null, drawable, null);
            isShort = true;
        }

        // The adapter already holds tempRuleList, so notifying it is enough to redraw the list
        // after the in-place change.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewId() {

        return R.layout.activity_addvalue_detail;
    }
}
