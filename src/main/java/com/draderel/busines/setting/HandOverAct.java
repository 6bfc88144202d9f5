/*
 * Shows a summary of the current shift fetched from the server and lets the user close the shift.
 * init checks the history permission, sets up the top bar and calls queryShiftNote. That call's
 * success path fills the amount fields, builds one merged pay-type list for the adapter, and keeps
 * moneyUp and the refund total for later. The hand-over button posts moneyUp through addShiftNote.
 * On success an uncancellable dialog leads to exiting the app, and any print URL in the reply is
 * passed to autoPrint. Tapping the order-money row opens a dialog that explains the discount
 * formula and shows the refund amount.
 */
package com.draderel.busines.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.busines.setting.adapter.HandOverAdapter;
import com.draderel.busines.setting.bean.AddShiftNoteBean;
import com.draderel.busines.setting.bean.ShiftNoteBean;
import com.draderel.busines.setting.bean.ShiftNotePayTypeBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.commonmodule.view.DescMsgDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.AutoSizeListView;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交班
 */
public class HandOverAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.handover_tv_userAccount)
    TextView tvUserAccount;//账户
    @BindView(R.id.handover_tv_time)
    TextView tvTime;//时间
    @BindView(R.id.handover_lv_content)
    AutoSizeListView lvContent;//内容
    @BindView(R.id.handover_btn)
    Button btnAddShiftNote;//交班按钮

    private String bussinesshandOverPrintStr;
    /**
     * Null until the first successful query; addShiftNote treats null as "summary not loaded yet".
     */
    private String moneyUp;
    /**
     * Filled from the same query and only read by the explanation dialog opened from
     * layOrderMoney.
     */
    private String refundMnoey;
    /**
     * Read once in init; it decides both whether the right title is shown and whether tapping it
     * opens the history screen.
     */
    boolean hasPermission = false;
    @BindView(R.id.layOrderMoney)
    RelativeLayout layOrderMoney;
    @BindView(R.id.tvOrderMoney)
    TextView tvOrderMoney;
    @BindView(R.id.tvRevenue)
    TextView tvRevenue;
    @BindView(R.id.layTotalInfo)
    LinearLayout layTotalInfo;
    @BindView(R.id.tvActivityDiscount)
    TextView tvActivityDiscount;
    @BindView(R.id.tvCouponDiscount)
    TextView tvCouponDiscount;
    @BindView(R.id.tvPointDiscount)
    TextView tvPointDiscount;
    @BindView(R.id.tvPayDiscount)
    TextView tvPayDiscount;
    @BindView(R.id.handover_totalMoneyIn)
    TextView tvTotalMoneyIn;

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        hasPermission = App.getInstance().hasMenuPermissin("ShiftNoteHistory");
        // Without the permission the right title is empty, and onrightClick checks the flag again
        // so a tap there does nothing.
        topbar.setTitle("交班", (hasPermission) ? "交班记录" : "");
        btnAddShiftNote.setText("交班");
        // The summary is loaded each time the activity is created, not passed in.
        queryShiftNote();

    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_handover_set;
    }

    @Override
    protected void widgetListener() {
        btnAddShiftNote.setOnClickListener(this);
        layOrderMoney.setOnClickListener(this);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                if (hasPermission) {
                    switchToActivity(context, HandOverListAct.class);
                }
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    private void queryShiftNote() {
        final AsyncNoticeBean AsyncNoticeBean = new AsyncNoticeBean(true, "", context);
        OkHttpClientManager.getInstance().getAsyn("ShiftLogin/GetUnifyShiftNoteV1", new ActResultCallback<JsonMessage<ShiftNoteBean>>() {
            @Override
            public void onSuccess(JsonMessage<ShiftNoteBean> result) {
                if (result.isSuccess()) {
                    initShiftNote(result.getData());
                } else {
                    ShowToast(result.getMessage());

                }
            }

            // Failures show nothing; moneyUp stays null, so a later hand-over tap runs the query
            // again instead of posting.
            @Override
            public void onFailure(JsonMessage<ShiftNoteBean> result) {

            }
        }, AsyncNoticeBean);
    }

    private void initShiftNote(ShiftNoteBean bean) {

        moneyUp = bean.getMoneyUp();
        refundMnoey = bean.getTotalRevoke();
        tvTime.setText(bean.getShiftTimeFormart());
        tvUserAccount.setText(bean.getUserAccount());

        tvOrderMoney.setText("¥" + bean.getTotalOrderMoney());//原价总额
        tvRevenue.setText("¥" + bean.getTotalPaid());//实付总额
        tvActivityDiscount.setText("¥" + bean.getActivityPreferential());//活动优惠
        tvCouponDiscount.setText("¥" + bean.getCouponPreferential());//券优惠
        tvPointDiscount.setText("¥" + bean.getPointPreferential());//积分优惠
        tvPayDiscount.setText("¥" + bean.getPayMentPreferential());//收款优惠

        tvTotalMoneyIn.setText("合计：￥" + bean.getTotalMoneyIn());


        // Merges the three payment groups in order (normal, third-party, other) into one list of
        // the same bean type, so a single adapter can show all of them.
        List<ShiftNotePayTypeBean> list = new ArrayList<>();

        // Each group list is iterated directly, so the response must contain all three lists, even
        // if some are empty.
        List<ShiftNoteBean.CheckOutTypeListBean.NormalPayDetailsBean> mNormalPayDetails = bean.getCheckOutTypeList().getNormalPayDetails();
        for (ShiftNoteBean.CheckOutTypeListBean.NormalPayDetailsBean b : mNormalPayDetails) {
            ShiftNotePayTypeBean tmpList = new ShiftNotePayTypeBean();
            tmpList.setPayTypeDesc(b.getPayTypeDesc());
            tmpList.setPayTypeName(b.getPayTypeName());
            tmpList.setPayWayValue(b.getPayWayValue());
            list.add(tmpList);
        }

        List<ShiftNoteBean.CheckOutTypeListBean.ThirdPayDetailsBean> mThirdPayDetails = bean.getCheckOutTypeList().getThirdPayDetails();
        for (ShiftNoteBean.CheckOutTypeListBean.ThirdPayDetailsBean b : mThirdPayDetails) {
            ShiftNotePayTypeBean tmpList = new ShiftNotePayTypeBean();
            tmpList.setPayTypeDesc(b.getPayTypeDesc());
            tmpList.setPayTypeName(b.getPayTypeName());
            tmpList.setPayWayValue(b.getPayWayValue());
            list.add(tmpList);
        }

        List<ShiftNoteBean.CheckOutTypeListBean.OtherPayDetailsBean> mOtherPayDetails = bean.getCheckOutTypeList().getOtherPayDetails();
        for (ShiftNoteBean.CheckOutTypeListBean.OtherPayDetailsBean b : mOtherPayDetails) {
            ShiftNotePayTypeBean tmpList = new ShiftNotePayTypeBean();
            tmpList.setPayTypeDesc(b.getPayTypeDesc());
            tmpList.setPayTypeName(b.getPayTypeName());
            tmpList.setPayWayValue(b.getPayWayValue());
            list.add(tmpList);
        }

        HandOverAdapter handOverAdapter = new HandOverAdapter(context, list);
        lvContent.setAdapter(handOverAdapter);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared by reference with the bound fields.
        if (v == btnAddShiftNote) {
            addShiftNote();
        }else if (v == layOrderMoney){
            // The text is rebuilt on each tap, so the refund figure reflects the latest loaded
            // summary.
            List<String> list = new ArrayList<>();
            list.add("优惠金额:");
            list.add("活动优惠+券优惠+积分优惠+收款优惠");
            list.add("1.原价总额 = 实付金额+优惠金额");
            list.add("2.退款金额：" + refundMnoey + "元");
            new DescMsgDialog(context).builder()
                    .setTitle("")
                    .setContent(list)
                    .setButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        }
    }

    private void addShiftNote() {
        // Null until queryShiftNote succeeds; pressing too early reloads the shift instead of posting.
        if (moneyUp == null) {
            queryShiftNote();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Only moneyUp comes from the loaded summary; the memo is sent empty and the other two
        // amounts are fixed at 0.00.
        map.put("meno", "");
        map.put("moneyUp", moneyUp);
        map.put("moneyDown", "0.00");
        map.put("moneyShift", "0.00");

        String strJson = JsonParse.toJsonString(map);

        final AsyncNoticeBean AsyncNoticeBean = new AsyncNoticeBean(true,
                "", HandOverAct.this);

        OkHttpClientManager.getInstance().postAsync("ShiftLogin/AddShiftNote", strJson, new ActResultCallback<JsonMessage<AddShiftNoteBean>>() {
            @Override
            public void onSuccess(JsonMessage<AddShiftNoteBean> result) {
                // The progress dialog is closed before either branch so it never stays over the
                // result.
                dissMissDialoge();
                if (result.isSuccess()) {
                    // Not cancellable, so the only way out is the button, which exits the whole
                    // app through App.exitApp.
                    new AlertDialog(HandOverAct.this).builder()
                            .setCancelable(false)
                            .setTitle("提示")
                            .setMsg("交班成功")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    App.getInstance().exitApp(HandOverAct.this);

                                }
                            })
                            .show();
                    // Printing starts right after the dialog is shown, without waiting for the
                    // button tap; an empty or null URL skips it.
                    String printUrl = result.getData().getPrintUrl();
                    if (!TextUtils.isEmpty(printUrl)) {
                        autoPrint(printUrl);
                    }

                } else {
                    ShowToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<AddShiftNoteBean> result) {
                dissMissDialoge();
                ShowToast(result.getMessage());

            }
        }, AsyncNoticeBean, this);
    }
}
