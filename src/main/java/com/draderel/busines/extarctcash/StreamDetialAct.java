/*
 * Shows the reconciliation detail of one bill, which is identified by a guid passed in the
 * launching intent's bundle. initGetData reads the guid, and init hides the content view and calls
 * loadDate. loadDate fetches the bill; on success it stores it in bean, fills the bound views
 * through initViewWithData, and then reveals the content. initViewWithData covers the per-channel
 * amounts, the clearing records and the deferred payment notes, inflating one row per record.
 * findViews binds the fields through ButterKnife, so it has to run before any field is read.
 */
package com.draderel.busines.extarctcash;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.busines.extarctcash.bean.StreamDetialBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.List;

public class StreamDetialAct extends BaseActivity {
    /**
     * Set only from a successful loadDate reply; initViewWithData reads it without a null check.
     */
    private StreamDetialBean bean;
    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvWechatPay)
    TextView tvWechatPay;
    @BindView(R.id.tvAlipay)
    TextView tvAlipay;

    @BindView(R.id.tvRedpack)
    TextView tvRedpack;
    @BindView(R.id.tvTradeRate)
    TextView tvTradeRate;
    @BindView(R.id.tvRefund)
    TextView tvRefund;
    @BindView(R.id.tvAllocationOrder)
    TextView tvAllocationOrder;

    @BindView(R.id.tvAllocationOut)
    TextView tvAllocationOut;
    @BindView(R.id.tvAllocationIn)
    TextView tvAllocationIn;
    @BindView(R.id.tvShouldAmount)
    TextView tvShouldAmount;
    @BindView(R.id.layRecordItem)
    LinearLayout layRecordItem;
    @BindView(R.id.layRecords)
    RelativeLayout layRecords;
    @BindView(R.id.tvDelayTotal)
    TextView tvDelayTotal;
    @BindView(R.id.layDelayItem)
    LinearLayout layDelayItem;
    @BindView(R.id.layDelay)
    RelativeLayout layDelay;
    @BindView(R.id.layWaiting)
    LinearLayout layWaiting;
    @BindView(R.id.tvDefTotalCur)
    TextView tvDefTotalCur;
    @BindView(R.id.tvDefTotal)
    TextView tvDefTotal;
    @BindView(R.id.tvUnion)
    TextView tvUnion;
    @BindView(R.id.tvWing)
    TextView tvWing;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.ivDelay)
    ImageView ivDelay;
    @BindView(R.id.layWechat)
    View layWechat;
    @BindView(R.id.layAlipay)
    View layAlipay;
    @BindView(R.id.layRedPack)
    View layRedPack;
    @BindView(R.id.layUnionPay)
    View layUnionPay;
    @BindView(R.id.layWing)
    View layWing;
    @BindView(R.id.tvChannelName)
    TextView tvChannelName;
    @BindView(R.id.tvProvider)
    TextView tvProvider;

    /**
     * Stays empty until initGetData copies the value from the intent bundle.
     */
    private String guid = "";
    List<StreamDetialBean.DelayBean> deferredPaymentNoteDtoList;

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initGetData() {
        // Expects a bundle under the key intent_bundle; if the intent has none, bundle is null and
        // the getString call throws a NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        guid = bundle.getString("guid");
    }

    @Override
    protected void init() {
        // INVISIBLE hides the content while it keeps its layout space; loadDate reveals it only
        // while it is in exactly this state.
        mcontentView.setVisibility(View.INVISIBLE);
        topbar.setTitle("对账详情", "");
        loadDate(guid);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_stream_detial;
    }


    private void initViewWithData() {
        // Trade date and weekday are joined with one space.
        tvDate.setText(bean.getTradeDate() + " " + bean.getTradeWeek());
        tvChannelName.setText(bean.getChannelName());
        tvProvider.setText(bean.getMerchantIdProvider());
        // Concatenating with an empty string turns each amount into its string form before it is
        // displayed.
        tvTotal.setText(bean.getTotalMoney() + "");
        tvWechatPay.setText(bean.getWxTradeMony() + "");
        tvAlipay.setText(bean.getAlipayTradeMoney() + "");
        tvRedpack.setText(bean.getRedPacketAllowance());
        tvUnion.setText(bean.getUnionpayTradeMoney());
        tvWing.setText(bean.getBestpayTradeMoney());

        // Each channel row is shown or hidden from ArithHelper.strcompareTo's result for that
        // amount's string compared with "0".
        boolean showWechat = ArithHelper.strcompareTo(bean.getWxTradeMony() + "", "0");
        boolean showAlipay = ArithHelper.strcompareTo(bean.getAlipayTradeMoney() + "", "0");
        boolean showRedPack = ArithHelper.strcompareTo(bean.getRedPacketAllowance() + "", "0");
        boolean showUnionPay = ArithHelper.strcompareTo(bean.getUnionpayTradeMoney() + "", "0");
        boolean showWing = ArithHelper.strcompareTo(bean.getBestpayTradeMoney() + "", "0");
        layWechat.setVisibility(showWechat ? View.VISIBLE : View.GONE);
        layAlipay.setVisibility(showAlipay ? View.VISIBLE : View.GONE);
        layRedPack.setVisibility(showRedPack ? View.VISIBLE : View.GONE);
        layUnionPay.setVisibility(showUnionPay ? View.VISIBLE : View.GONE);
        layWing.setVisibility(showWing ? View.VISIBLE : View.GONE);

        tvTradeRate.setText(bean.getTradeRateMoney() + "");
        tvRefund.setText(bean.getRefundMoney() + "");
        tvAllocationOrder.setText(bean.getAllocationOrder());
        tvAllocationOut.setText(bean.getAllocationOut());
        tvAllocationIn.setText(bean.getAllocationIn());
        tvShouldAmount.setText(bean.getAmountMoney() + "");

        // The deferred total views are only ever made visible here; a total of 0 leaves them as
        // the layout defines them.
        if (bean.getDeferredPaymentTotalMoney() != 0) {
            tvDefTotalCur.setVisibility(View.VISIBLE);
            tvDefTotal.setVisibility(View.VISIBLE);
            tvDefTotal.setText(bean.getDeferredPaymentTotalMoney() + "");

        }

        if (bean.getBankBillSettlementList() != null && bean.getBankBillSettlementList().size() > 0) {
            // Clears earlier rows so that binding again does not duplicate the clearing records.
            layRecordItem.removeAllViews();
            for (final StreamDetialBean.BankBillSettlementListBean item : bean.getBankBillSettlementList()) {
                // Inflated with no parent; the row is attached later by addView.
                View itemView = getLayoutInflater().inflate(R.layout.list_sort_record_item, null);
                TextView tvBank = itemView.findViewById(R.id.tvBank);
                TextView tvExportAmt = itemView.findViewById(R.id.tvExportAmt);
                TextView tvCleanDate = itemView.findViewById(R.id.tvDate);
                View layReason = itemView.findViewById(R.id.layReason);
                View ivQuestion = itemView.findViewById(R.id.ivQuestion);

                // 等待清分时只显示等待提示，不再展示后续内容
                if (item.getCleaningStatus().equals("等待清分")) {
                    layWaiting.setVisibility(View.VISIBLE);
                    layDelay.setVisibility(View.GONE);
                    // This return exits initViewWithData, not just the loop, so later records are
                    // not added and the deferred-note section below is not built for this reply.
                    return;
                }
                tvBank.setText(item.getPayeeBankName() + "(尾号" + item.getPayeeAccountCode() + ")");
                tvExportAmt.setText(item.getExportAmount() + "");
                tvCleanDate.setText(item.getCleaningDate());
                TextView tvStatus = itemView.findViewById(R.id.tvStatus);
                tvStatus.setText(item.getCleaningStatus());
                // The failure status is the only one that shows the question icon; a status not
                // listed here keeps the row layout's default color and icon visibility.
                switch (item.getCleaningStatus()) {
                    case "清分成功":
                        tvStatus.setTextColor(getResources().getColor(R.color.greenText_2));
                        ivQuestion.setVisibility(View.GONE);
                        break;
                    case "清分失败":
                        tvStatus.setTextColor(getResources().getColor(R.color.redText_2));
                        ivQuestion.setVisibility(View.VISIBLE);
                        break;
                    case "未知":
                        tvStatus.setTextColor(getResources().getColor(R.color.unknow));
                        ivQuestion.setVisibility(View.GONE);
                        break;
                    case "等待清分":
                    case "清分中":
                        tvStatus.setTextColor(getResources().getColor(R.color.orangeText_2));
                        ivQuestion.setVisibility(View.GONE);
                        break;
                }

                // The click target depends on the visibility the switch just set, so a failed row
                // opens its return message through showMsg, and rows showing no icon get no
                // handler.
                if (ivQuestion.getVisibility() == View.VISIBLE) {
                    layReason.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMsg(item.getReturnMsg());
                        }
                    });
                }
                layRecordItem.addView(itemView);
            }
        }

        if (bean.getDeferredPaymentNoteDtoList() != null && bean.getDeferredPaymentNoteDtoList().size() > 0) {
            layDelay.setVisibility(View.VISIBLE);
            // The section header shows the deferred total after it passes through appendDollarStr.
            tvDelayTotal.setText(appendDollarStr(bean.getDeferredPaymentTotalMoney()));

            // Rebuilt from scratch on each bind, the same way as the clearing rows above.
            layDelayItem.removeAllViews();
            for (StreamDetialBean.DelayBean item : bean.getDeferredPaymentNoteDtoList()) {
                View itemView = getLayoutInflater().inflate(R.layout.list_delay_item, null);
                TextView date = itemView.findViewById(R.id.tvDate);
                TextView remark = itemView.findViewById(R.id.tvRemark);
                TextView amount = itemView.findViewById(R.id.tvAmount);

                date.setText(item.getPaymentTime());
                // Each deferred row shows the bank the amount was paid to, with the account's
                // trailing digits.
                remark.setText("已赔付至" + item.getSettleBankName() + "(尾号" + item.getSettleBankNumber() + ")");
                amount.setText(item.getPaymentMoney() + "");

                layDelayItem.addView(itemView);
            }
        }
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                StreamDetialAct.this.finish();
            }

            @Override
            public void onrightClick() {

            }
        });
    }

    /**
     * Requests the bill detail by guid with a GET. A reply whose isSuccess is false and a failed
     * request both show the server's message as a toast and leave the content hidden.
     */
    public void loadDate(String guid) {
        String url = "Mps/getBillDetail?guid=" + guid;
        OkHttpClientManager.getInstance().getGetDelegate().getAsyn(url, new BaseActivity.ActResultCallback<JsonMessage<StreamDetialBean>>() {
            @Override
            public void onSuccess(JsonMessage<StreamDetialBean> jsonMsg) {
                if (jsonMsg.isSuccess()) {
                    bean = jsonMsg.getData();
                    // Keeps the server's deferred list in this activity's field before
                    // binding, so the section below reflects the server's list.
                    deferredPaymentNoteDtoList = bean.getDeferredPaymentNoteDtoList();
                    initViewWithData();
                    // Reveals the content only the first time; later successful loads find it
                    // already visible and skip this step.
                    if (mcontentView.getVisibility() == View.INVISIBLE)
                        mcontentView.setVisibility(View.VISIBLE);
                } else {
                    ShowToast(jsonMsg.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<StreamDetialBean> response) {
                ShowToast(response.getMessage());
            }
        }, new AsyncNoticeBean(true, "", context), context);

    }
}
