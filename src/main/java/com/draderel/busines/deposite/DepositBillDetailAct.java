/*
 * Shows the detail of one deposit bill. The bill number and status come from the launching
 * intent's bundle. The content view stays hidden until an asynchronous detail request succeeds;
 * then every field is filled and rows, colours and buttons are adjusted by the passed-in status.
 * The revoke button either opens the refund screen or prints, depending on its current label,
 * while the print button always prints through the loaded bill's print URL. `initGetData` must
 * have filled `billNumber` before `init` starts the request.
 */
package com.draderel.busines.deposite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.busines.deposite.bean.DepositConsumeBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class DepositBillDetailAct extends BaseActivity implements View.OnClickListener{

    private TextView tvBillNumber;
    private TextView tvRevoke;
    private TextView tvBusinessType;
    private TextView tvUserAccount;
    private TextView tvStoreName;
    private TextView tvMeno;
    private TextView tvDepositMoney;
    private TextView tvStatusName;
    private TextView tvFailReason;
    private TextView tvRefundMoney;
    private TextView tvConsumeMoney;
    private TextView tvConsumeBillNumber;
    private TextView tvTradeNo;
    private TextView tvPayType;
    private TextView tvOperateTime;
    private TextView tvRefundUserAccount;
    private TextView tvRefundTime;
    private TextView tvRefundMemo;
    private TextView tvPrint;


    private RelativeLayout layRefundMoney;
    private RelativeLayout layConsumeMoney;
    private RelativeLayout layConsumeBillNumber;
    private RelativeLayout layTradeNo;
    private RelativeLayout layPayType;
    private RelativeLayout layOperateTime;
    private RelativeLayout layRefundUserAccount;
    private RelativeLayout layRefundTime;
    private RelativeLayout layRefundMemo;
    private RelativeLayout layFailReason;
    private String billNumber;
    /**
     * Taken from the intent, not from the server response, and it alone picks the branch in
     * `updateView`. With "1", "2" or "3" a branch applies; null, empty or any other value leaves
     * every row visible with default colours and button labels.
     */
    private String status;

    private Bundle bundle;
    /**
     * Stays null until the detail request succeeds. `updateView`, `printBill` and the refund
     * branch of `onClick` all read it.
     */
    private DepositConsumeBean bean;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit_billdetail;
    }

    @Override
    protected void findViews() {

        // Hidden so the user never sees the empty layout. It is made visible only on a successful
        // response in `loadOrderDetial`.
        mcontentView.setVisibility(View.INVISIBLE);


        tvBillNumber = (TextView) $(R.id.tvBillNumber);
        tvBusinessType = (TextView) $(R.id.tvBusinessType);
        tvUserAccount = (TextView) $(R.id.tvUserAccount);
        tvStoreName = (TextView) $(R.id.tvStoreName);
        tvMeno = (TextView) $(R.id.tvMeno);
        tvStatusName = (TextView) $(R.id.tvStatusName);
        tvFailReason= (TextView) $(R.id.tvFailReason);

        tvDepositMoney = (TextView) $(R.id.tvDepositMoney);
        tvRefundMoney= (TextView) $(R.id.tvRefundMoney);
        tvConsumeMoney = (TextView) $(R.id.tvConsumeMoney);
        tvConsumeBillNumber = (TextView) $(R.id.tvConsumeBillNumber);
        tvTradeNo = (TextView) $(R.id.tvTradeNo);
        tvPayType = (TextView) $(R.id.tvPayType);
        tvOperateTime = (TextView) $(R.id.tvOperateTime);
        tvRefundUserAccount = (TextView) $(R.id.tvRefundUserAccount);
        tvRefundTime = (TextView) $(R.id.tvRefundTime);
        tvRefundMemo= (TextView) $(R.id.tvRefundMemo);

        tvRevoke= (TextView) $(R.id.billdetail_tv_revoke);
        tvPrint= (TextView) $(R.id.billdetail_tv_print);

        layRefundMoney= (RelativeLayout) $(R.id.layRefundMoney);
        layConsumeMoney=(RelativeLayout) $(R.id.layConsumeMoney);
        layConsumeBillNumber= (RelativeLayout) $(R.id.layConsumeBillNumber);
        layTradeNo= (RelativeLayout) $(R.id.layTradeNo);
        layPayType= (RelativeLayout) $(R.id.layPayType);
        layOperateTime= (RelativeLayout) $(R.id.layOperateTime);
        layRefundUserAccount= (RelativeLayout) $(R.id.layRefundUserAccount);
        layRefundTime= (RelativeLayout) $(R.id.layRefundTime);
        layRefundMemo= (RelativeLayout) $(R.id.layRefundMemo);
        layFailReason= (RelativeLayout) $(R.id.layFailReason);

    }

    @Override
    protected void initGetData() {
        // Callers must put a bundle under "intent_bundle" with "BillNumber" and "Status" keys.
        // Without that bundle, the `getString` calls fail on a null reference.
        bundle = getIntent().getBundleExtra("intent_bundle");
        billNumber = bundle.getString("BillNumber");
        status = bundle.getString("Status");
    }

    @Override
    protected void init() {
        topbar.setTitle("单据详情","");
        loadOrderDetial();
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
        tvRevoke.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
    }

    private void loadOrderDetial() {
        // The bill number is appended as a path segment, e.g. "D001" gives
        // "Deposit/GetDepositDetailsV2/D001".
        String url = "Deposit/GetDepositDetailsV2/" + billNumber;
        BaseActivity.ActResultCallback<JsonMessage<DepositConsumeBean>> actBack = new BaseActivity.ActResultCallback<JsonMessage<DepositConsumeBean>>() {
            @Override
            public void onSuccess(JsonMessage<DepositConsumeBean> result) {
                // A response that reports failure only shows its message as a toast. The content
                // stays hidden, and since `onFailure` is empty, a failed request also leaves the
                // screen blank.
                if (result.isSuccess()) {
                    mcontentView.setVisibility(View.VISIBLE);
                    // The bean must be stored before `updateView` runs, because `updateView` reads
                    // every field from it.
                    bean = result.getData();
                    updateView();
                } else {
                    ShowToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<DepositConsumeBean> result) {

            }
        };
        OkHttpClientManager.getInstance().getAsyn(url, actBack, new AsyncNoticeBean(true, "",context), context);
    }

    private void updateView() {
        tvBillNumber.setText(bean.getBillNumber());
        tvBusinessType.setText(bean.getBusinessType());
        tvUserAccount.setText(bean.getUserAccount());
        tvStoreName.setText(bean.getStoreName());
        tvMeno.setText(bean.getMeno());
        // Money values are shown with a yuan sign prefixed to the server string, e.g. "50.00"
        // becomes "￥50.00".
        tvDepositMoney.setText("￥"+bean.getDepositMoney());
        tvStatusName.setText(bean.getStatusName());
        // The fail-reason row is filled with the refund memo. It is hidden in each of the three
        // handled statuses.
        tvFailReason.setText(bean.getRefundMemo());

        tvRefundMoney.setText("￥"+bean.getRefundMoney());
        tvConsumeMoney.setText("￥"+bean.getConsumeMoney());
        tvConsumeBillNumber.setText(bean.getConsumeBillNumber());
        tvTradeNo.setText(bean.getTradeNo());
        tvPayType.setText(bean.getPayType());
        tvOperateTime.setText(bean.getOperateTime());
        tvRefundUserAccount.setText(bean.getRefundUserAccount());

        tvRefundTime.setText(bean.getRefundTime());
        tvRefundMemo.setText(bean.getRefundMemo());

        // Status "1" is a deposit not yet consumed: the refund button stays unless the
        // sub-permission is missing, and all refund, consume and fail-reason rows are hidden.
        // `Boolean.valueOf` is true only for "true" (any case), so a null or other permission
        // value also removes the button.
        if (!TextUtils.isEmpty(status) && (status.equals("1"))) {//待消费
            if (!Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "DepositPayPlugins", "DepositReturn"))) {
                tvRevoke.setVisibility(View.GONE);//没有退单权限，直接移除退单按钮，只保留打印
            }

            tvStatusName.setTextColor(UIUtils.getColor(R.color.yellowText2));//待消费为黄色

            layRefundMoney.setVisibility(View.GONE);//退款金额
            layConsumeMoney.setVisibility(View.GONE);//消费金额
            layConsumeBillNumber.setVisibility(View.GONE);//消费单号
            layRefundUserAccount.setVisibility(View.GONE);//退款员工
            layRefundTime.setVisibility(View.GONE);//退款时间
            layRefundMemo.setVisibility(View.GONE);//备注
            layFailReason.setVisibility(View.GONE);


        } else if (!TextUtils.isEmpty(status) && (status.equals("2"))) {
            // The revoke button is relabelled to print and the separate print button is hidden, so
            // `onClick` sends taps on the revoke button to `printBill` through its else branch.
            tvRevoke.setText("打印");
            tvPrint.setVisibility(View.GONE);
            tvStatusName.setTextColor(UIUtils.getColor(R.color.red));//已退款状态为红色
            layConsumeMoney.setVisibility(View.GONE);

            layConsumeBillNumber.setVisibility(View.GONE);
            layFailReason.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(status) && (status.equals("3"))) {
            tvRevoke.setText("打印");
            tvPrint.setVisibility(View.GONE);
            tvStatusName.setTextColor(UIUtils.getColor(R.color.green_pass));//状态3为绿色
            layFailReason.setVisibility(View.GONE);
        }
    }
    /**
     * Passes the bill's print URL to the inherited `print` call. The bean must already be loaded.
     */
    private void printBill() {
        Log.d("print", "doNative: " + "进入打印模块:" + bean.getPrintUrl());
        print(bean.getPrintUrl());
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity, so only these two registered views take these branches.
        if(view == tvRevoke){
            // Rapid repeated taps are dropped before any navigation or printing. The braces that
            // follow form a plain block that runs whenever the tap is accepted.
            if (Utils.isFastDoubleClick()) return;
            {
                // The action is chosen by the button's current text: only the refund label opens
                // the refund screen. After `updateView` relabels it for status "2" or "3", the
                // same button prints.
                if(tvRevoke.getText().equals("退押金")){
                    Bundle bundle = new Bundle();
                    // The refund screen receives the bill number and the deposit amount string
                    // from the loaded bean.
                    bundle.putString("BillNumber", bean.getBillNumber());
                    bundle.putString("DepositMoney", bean.getDepositMoney());
                    switchToActivity(DepositBillDetailAct.this, DepositRefundAct.class, bundle);
                }
                else{
                    printBill();
                }
            }

        }
        else if(view == tvPrint){
            if (Utils.isFastDoubleClick()) return;
            {
                printBill();
            }

        }

    }
}
