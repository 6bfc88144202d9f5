/*
 * Shows the outcome of a fuel order payment passed in through the intent bundle: a failure screen
 * with a reason, or a success screen with the paid total and itemised discount and payment rows.
 * initGetData pulls the result bean, the amount still due and the consumption bean from the
 * bundle. init then picks the failure or success layout from the result status, fills it, and
 * starts automatic printing when a print URL is present. The continue button's text, set while
 * building the screen, later decides in onClick whether to reopen the scan-pay screen with the
 * saved amount and consumption bean or to start a new order, while the top bar's done button and
 * the back key lead to the main screen.
 */
package com.draderel.busines.licenseplatepayment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.busines.licenseplatepayment.bean.GasResultBean;
import com.draderel.busines.main.MainAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 油站加油单收款结果
 */
public class LicensePlatePayNoticeAct extends BaseActivity implements View.OnClickListener {

    boolean isFail = false;
    private LinearLayout layDiscountinfo;//折扣折让信息
    private LinearLayout layDiscountdetail;//能让和优惠明细
    private LinearLayout layPayinfo;//支付结果
    private LinearLayout layPaydetail;//支付明细

    private ImageView ivSign;
    private TextView tvSign;
    private TextView tvReason;
    private TextView tvContinue;
    private TextView tvPrint;
    private Bundle bundle;
    /**
     * Amount still to pay, kept as a string; it decides whether a failure offers a rescan and is
     * handed back to the scan-pay screen.
     */
    private String needMoney;
    private GasConsumeBean gasConsumeBean;
    /**
     * Payment result; null is shown as an unknown outcome, and status -1 or 1 select the failure
     * or success screen in init.
     */
    private GasResultBean bean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_licenseplate_paynotice;
    }

    @Override
    protected void findViews() {
        layDiscountinfo = (LinearLayout) findViewById(R.id.layDiscountinfo);
        layDiscountdetail = (LinearLayout) findViewById(R.id.layDiscountdetail);
        layPayinfo = (LinearLayout) findViewById(R.id.layPayinfo);
        layPaydetail = (LinearLayout) findViewById(R.id.layPaydetail);
        ivSign = (ImageView) findViewById(R.id.ivSign);
        tvSign = (TextView) findViewById(R.id.tvSign);
        tvReason = (TextView) findViewById(R.id.tvReason);
        tvContinue = (TextView) findViewById(R.id.tvContinue);
        tvPrint = (TextView) findViewById(R.id.tvPrint);

    }

    @Override
    protected void initGetData() {
        // The launching intent must carry a bundle under "intent_bundle"; the three values are
        // read from it by key and any of them may come back null.
        bundle = getIntent().getBundleExtra("intent_bundle");
        needMoney = bundle.getString("needMoney");
        gasConsumeBean = bundle.getParcelable("gasConsumeBean");
        bean = bundle.getParcelable("notice");

    }

    @Override
    protected void init() {
        // init reads bean and the found views, so it relies on initGetData and findViews having
        // run before it.
        topbar.setTitle("收款结果", "完成");
        // A missing result is shown as a failure whose message asks the operator to verify the
        // order in document management.
        if (bean == null) {
            setVisibleViews(true);
            setViewFailReason("收款结果未知，请到单据管理核实");
            return;
        }
        if (bean.getStatus() == -1) {
            setVisibleViews(true);
            setViewFailReason(bean.getFailReason());
            return;
        }
        // Status 1 is success; any status other than -1 or 1 sets only the title and leaves the
        // layout's default visibility and texts.
        if (bean.getStatus() == 1) {
            setVisibleViews(false);
            setViewSuccessMoney(bean.getTotalPaid());
            setOrderData();
            // Printing starts without a tap only when the result carries a print URL; the print
            // button still reaches the same URL through onClick.
            if (!TextUtils.isEmpty(bean.getPrintUrl())) {//自动打印
                goPrint();
            }

        }

    }

    private void setViewFailReason(String reason) {
        ivSign.setBackground(getResources().getDrawable(R.drawable.faulse));
        tvSign.setText("交易失败");
        tvReason.setText(reason);
        // Failure offers a rescan only when needMoney is non-empty,
        // ArithHelper.strcompareTo(needMoney, "0") is true, and the consumption bean exists with a
        // non-empty dynamic id; otherwise the button offers a new collection.
        if (!TextUtils.isEmpty(needMoney) && ArithHelper.strcompareTo(needMoney, "0") && gasConsumeBean != null && !TextUtils.isEmpty(gasConsumeBean.getDynamicId())) {
            tvContinue.setText("重新扫码");
        } else {
            tvContinue.setText("继续收款");
        }
    }

    private void setViewSuccessMoney(String money) {
        ivSign.setBackground(getResources().getDrawable(R.drawable.success));
        // The amount goes through Utils.deductZeroAndPoint and is prefixed with the yuan sign and
        // a space.
        tvSign.setText(String.format("¥ %s", Utils.deductZeroAndPoint(money)));
        tvContinue.setText("继续收款");
    }


    /**
     * One flag drives both states: fail shows the reason text and hides the discount block,
     * payment block and print button, and success does the reverse.
     */
    private void setVisibleViews(boolean fail) {
        tvReason.setVisibility(fail ? View.VISIBLE : View.GONE);
        layDiscountinfo.setVisibility(fail ? View.GONE : View.VISIBLE);
        layPayinfo.setVisibility(fail ? View.GONE : View.VISIBLE);
        tvPrint.setVisibility(fail ? View.GONE : View.VISIBLE);
    }

    //启动打印
    private void goPrint() {
        // autoPrint runs on a new background thread, not the UI thread, after a 200 ms pause.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d("jack", " go run: printUrl" + bean.getPrintUrl());
                autoPrint(bean.getPrintUrl());
            }
        }).start();
    }


    /**
     * Inflates one row per entry: item1 entries go into layDiscountdetail and item2 entries into
     * layPaydetail. In each list the first row is a 16sp black heading and later rows are 14sp,
     * orange for item1 and grey for item2; three item1 entries, for example, give one heading and
     * two orange rows.
     */
    private void setOrderData() {
        if (bean.getPayDetails() != null) {
            List<GasResultBean.PayDetailsBean.Item1Bean> item1 = bean.getPayDetails().getItem1();
            if (item1 != null) {
                for (int i = 0; i < bean.getPayDetails().getItem1().size(); i++) {
                    // This local named bean shadows the field, so the result is reached through
                    // this.bean inside the loop.
                    GasResultBean.PayDetailsBean.Item1Bean bean = this.bean.getPayDetails().getItem1().get(i);
                    View handoverItemView = getLayoutInflater().inflate(R.layout.list_item_detail, null);
                    TextView tvTitle = (TextView) handoverItemView.findViewById(R.id.tvName);
                    TextView tvMoney = (TextView) handoverItemView.findViewById(R.id.tvMoney);
                    tvTitle.setText(bean.getKeyName());
                    tvMoney.setText("¥" + Utils.deductZeroAndPoint(bean.getKeyValue()));
                    if (i == 0) {
                        tvTitle.setTextColor(Color.parseColor("#000000"));
                        tvTitle.setTextSize(16);
                        tvMoney.setTextColor(Color.parseColor("#000000"));
                        tvMoney.setTextSize(16);
                    } else {
                        tvTitle.setTextColor(Color.parseColor("#FF8000"));
                        tvTitle.setTextSize(14);
                        tvMoney.setTextColor(Color.parseColor("#FF8000"));
                        tvMoney.setTextSize(14);
                    }
                    layDiscountdetail.addView(handoverItemView);
                }
            }
            // item2 is checked separately from item1, so either list may be absent without
            // affecting the other.
            if (this.bean.getPayDetails().getItem2() != null) {
                for (int i = 0; i < this.bean.getPayDetails().getItem2().size(); i++) {
                    GasResultBean.PayDetailsBean.Item2Bean bean = this.bean.getPayDetails().getItem2().get(i);
                    View handoverItemView = getLayoutInflater().inflate(R.layout.list_item_detail, null);
                    TextView tvTitle = (TextView) handoverItemView.findViewById(R.id.tvName);
                    TextView tvMoney = (TextView) handoverItemView.findViewById(R.id.tvMoney);
                    tvTitle.setText(bean.getKeyName());
                    tvMoney.setText("¥" + Utils.deductZeroAndPoint(bean.getKeyValue()));
                    if (i == 0) {
                        tvTitle.setTextColor(Color.parseColor("#000000"));
                        tvTitle.setTextSize(16);
                        tvMoney.setTextColor(Color.parseColor("#000000"));
                        tvMoney.setTextSize(16);
                    } else {
                        tvTitle.setTextColor(Color.parseColor("#888888"));
                        tvTitle.setTextSize(14);
                        tvMoney.setTextColor(Color.parseColor("#888888"));
                        tvMoney.setTextSize(14);
                    }
                    layPaydetail.addView(handoverItemView);
                }
            }
        }
    }

    @Override
    protected void widgetListener() {
        // The left button only closes this screen; the right button, titled done, opens the main
        // screen first.
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                switchToActivity(context, MainAct.class);
                finish();
            }
        });
        tvContinue.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == tvContinue) {
            // Taps that Utils.isFastDoubleClick reports as repeated are dropped before any
            // navigation.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // Branches on the displayed text set in setViewFailReason, so both places must use the
            // same string: rescan returns to the scan-pay screen with the same amount and
            // consumption bean, and anything else opens the oil selection screen fresh.
            if (tvContinue.getText().toString().equals("重新扫码")) {
                Bundle bundle = new Bundle();
                bundle.putString("needMoney", needMoney);
                bundle.putParcelable("gasConsumeBean", gasConsumeBean);
                switchToActivity(context, LicensePlateScannerPayAct.class, bundle);
                finish();
            } else {
                switchToActivity(context, LicensePlateOilChooseAct.class);
                finish();
            }
        } else if (view == tvPrint) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // The print button is visible only on the success screen, where bean is non-null.
            print(bean.getPrintUrl());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key press, opening the main screen and closing this one instead of
        // returning to the previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            switchToActivity(context, MainAct.class);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super closes this activity, then the main screen is launched.
        super.onBackPressed();
        switchToActivity(context, MainAct.class);
    }
}
