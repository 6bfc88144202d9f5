/*
 * Shows the details of one shift handover, identified by a guid passed in the launching intent.
 * The BaseActivity hooks run in turn: findViews binds the views, initGetData reads the guid, and
 * init wires the clicks and starts one asynchronous fetch. When that fetch succeeds, initShiftNote
 * fills the summary fields and the payment list. It also sets refundMnoey and printUrl, which
 * onClick reads later: the print button does nothing until a print URL has arrived, and the
 * order-money row opens a dialog that quotes the refund amount.
 */
package com.draderel.busines.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.busines.setting.adapter.HandOverAdapter;
import com.draderel.busines.setting.bean.ShiftNoteBean;
import com.draderel.busines.setting.bean.ShiftNotePayTypeBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.DescMsgDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.AutoSizeListView;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class HandOverDetailAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.handover_tv_userAccount)
    TextView tvUserAccount;
    @BindView(R.id.handover_tv_time)
    TextView tvTime;
    @BindView(R.id.handover_btn)
    Button btnPrint;
    @BindView(R.id.handover_lv_content)
    AutoSizeListView lvContent;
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

    /**
     * Handover id read from the intent bundle; it stays null if the bundle or the key is missing,
     * and then no detail request is sent.
     */
    private String guid;
    /**
     * Set only by a successful detail fetch; while it is null or empty, print clicks are ignored.
     */
    private String printUrl;
    /**
     * Total refunded amount from the last loaded detail, quoted in the order-money dialog; before
     * loading it is null, which string concatenation renders as the text null.
     */
    private String refundMnoey;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_handover_set_detail;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initGetData() {
        // The guid sits in a nested bundle under the intent_bundle extra; the list screen puts it
        // there under the key guid.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            guid = bundle.getString("guid");
        }
    }

    @Override
    protected void init() {
        topbar.setTitle("交班详情", "");
        btnPrint.setText("打印");
        btnPrint.setVisibility(View.VISIBLE);
        btnPrint.setOnClickListener(this);
        layOrderMoney.setOnClickListener(this);
        getShiftNoteDetail();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
    }

    private void getShiftNoteDetail() {
        // Without a guid the views keep their layout defaults, because the request path needs the
        // guid as its last segment.
        if (guid == null) {
            return;
        }
        // The guid is appended as a path segment, so for guid abc the request path is
        // ShiftLogin/GetUnifyShiftNoteDetailsV1/abc.
        String url = "ShiftLogin/GetUnifyShiftNoteDetailsV1/" + guid;
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<ShiftNoteBean>>() {
            @Override
            public void onSuccess(JsonMessage<ShiftNoteBean> msg) {
                // When a response arrives but reports failure, only the server message is shown as
                // a toast and nothing is filled in.
                if (msg.isSuccess()) {
                    initShiftNote(msg.getData());
                } else {
                    ShowToast(msg.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<ShiftNoteBean> msg) {

            }
        }, new AsyncNoticeBean(true, "", context));
    }

    /**
     * Copies the detail bean into the views and rebuilds the payment list; it runs once per
     * successful fetch.
     */
    private void initShiftNote(ShiftNoteBean data) {
        refundMnoey = data.getTotalRevoke();

        tvTime.setText(data.getShiftTimeFormart());
        tvUserAccount.setText(data.getUserAccount());

        // Amounts are shown as received after a yuan sign, with no formatting or rounding, so a
        // value of 12.5 displays as ¥12.5.
        tvOrderMoney.setText("¥" + data.getTotalOrderMoney());
        tvRevenue.setText("¥" + data.getTotalPaid());

        tvActivityDiscount.setText("¥" + data.getActivityPreferential());
        tvCouponDiscount.setText("¥" + data.getCouponPreferential());
        tvPointDiscount.setText("¥" + data.getPointPreferential());
        tvPayDiscount.setText("¥" + data.getPayMentPreferential());

        // The total line carries its own label text in front of the amount, unlike the bare
        // amounts above.
        tvTotalMoneyIn.setText("合计：￥" + data.getTotalMoneyIn());

        // Flattens the normal, third-party and other payment groups, in that order, into one list,
        // copying each entry's description, name and value. For example, two normal entries, one
        // third-party entry and no other entries give three rows. CheckOutTypeList and all three
        // group lists must be non-null, because the loops iterate them directly.
        List<ShiftNotePayTypeBean> list = new ArrayList<>();
        for (ShiftNoteBean.CheckOutTypeListBean.NormalPayDetailsBean bean : data.getCheckOutTypeList().getNormalPayDetails()) {
            ShiftNotePayTypeBean b = new ShiftNotePayTypeBean();
            b.setPayTypeDesc(bean.getPayTypeDesc());
            b.setPayTypeName(bean.getPayTypeName());
            b.setPayWayValue(bean.getPayWayValue());
            list.add(b);
        }
        for (ShiftNoteBean.CheckOutTypeListBean.ThirdPayDetailsBean bean : data.getCheckOutTypeList().getThirdPayDetails()) {
            ShiftNotePayTypeBean b = new ShiftNotePayTypeBean();
            b.setPayTypeDesc(bean.getPayTypeDesc());
            b.setPayTypeName(bean.getPayTypeName());
            b.setPayWayValue(bean.getPayWayValue());
            list.add(b);
        }
        for (ShiftNoteBean.CheckOutTypeListBean.OtherPayDetailsBean bean : data.getCheckOutTypeList().getOtherPayDetails()) {
            ShiftNotePayTypeBean b = new ShiftNotePayTypeBean();
            b.setPayTypeDesc(bean.getPayTypeDesc());
            b.setPayTypeName(bean.getPayTypeName());
            b.setPayWayValue(bean.getPayWayValue());
            list.add(b);
        }

        // A new adapter is set on every load, so earlier rows are replaced rather than appended.
        HandOverAdapter adapter = new HandOverAdapter(context, list);
        lvContent.setAdapter(adapter);

        // Assigned only after every view and the list are filled; from then on the print button's
        // action can run.
        printUrl = data.getPrintUrl();
    }

    @Override
    public void onClick(View v) {
        if (v == btnPrint) {
            // Rapid repeated taps are dropped, so one burst of presses sends at most one print.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if (!TextUtils.isEmpty(printUrl)) {
                print(printUrl);
            }
        } else if (v == layOrderMoney) {
            // The explanation lines are built at click time, so the refund line uses whatever
            // refundMnoey holds then; after a detail reporting 15.00 it reads 2.退款金额：15.00元.
            List<String> explain = new ArrayList<>();
            explain.add("优惠金额:");
            explain.add("活动优惠+券优惠+积分优惠+收款优惠");
            explain.add("1.原价总额 = 实付金额+优惠金额");
            explain.add("2.退款金额：" + this.refundMnoey + "元");

            // The dialog's only button is given an empty listener.
            new DescMsgDialog(context).builder()
                    .setTitle("")
                    .setContent(explain)
                    .setButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        }
    }
}
