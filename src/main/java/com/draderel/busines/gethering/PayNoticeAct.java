/*
 * Shows the result of a scan payment, read as a ScanPayStatus parcel from the launching intent,
 * and offers the next steps. initGetData must run before init, because init reads the bean it
 * stores. A status of -1 shows the failure panel with the server's reason. A status of 1 fills the
 * success breakdown and then prints the receipt automatically on a background thread. The buttons
 * continue a payment in ScannerPaymentAct, reprint, or rescan through GatheringAct. The topbar
 * "完成" button and the back key both return to MainAct.
 */
package com.draderel.busines.gethering;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draderel.busines.gethering.bean.ScanPayStatus;
import com.draderel.busines.main.MainAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.utils.LogUtil;

public class PayNoticeAct extends BaseActivity implements View.OnClickListener{
	/**
	 * Payment result taken from bundle key "notice"; init and every click handler read it, so a
	 * null here leaves the screen unpopulated.
	 */
	private ScanPayStatus bean;

	//支付失败
	private LinearLayout llFail;
	private TextView tvFailSign;
	private TextView tvFailReason;

	//支付成功
	private ScrollView llSuccess;
	private LinearLayout llOrginalMoney;//原始消费金额
	private TextView tvOrginalMoney;
	private LinearLayout llActivityDiscount;//活动优惠
	private TextView tvActivityDiscount;
	private LinearLayout llCouponDiscount;//优惠券优惠
	private TextView tvCouponDiscount;
	private LinearLayout llPointDiscount;//积分抵扣
	private TextView tvPointDiscount;
	private LinearLayout llPayDiscount;//	支付方式优惠
	private TextView tvPayDiscount;
	private LinearLayout llTotalPaid;
	private TextView tvTotalPaid;
	private LinearLayout llValuePaid;//储值卡支付金额
	private TextView tvValuePaid;
	private LinearLayout llThirdPaid;//第三方支付
	private TextView tvThirdPaid;
	private TextView tvThirdPaidName;

	private TextView tvBillNumber;
	private TextView tvPayTime;
	private TextView tvPrint;
	private TextView tvRescan;
	private TextView tvContinue;
	/**
	 * True only when the status is -1; any other status leaves it false.
	 */
	boolean isFail = false;
	private Bundle bundle;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_paynotice;
	}

	@Override
	protected void findViews(){
		llFail = (LinearLayout) findViewById(R.id.pay_result_ll_fail);
		tvFailSign = (TextView) findViewById(R.id.tv_fail_sign);
		tvFailReason = (TextView) findViewById(R.id.tv_fail_reason);

		llSuccess = (ScrollView) findViewById(R.id.pay_result_ll_success);
		llOrginalMoney = (LinearLayout) findViewById(R.id.lay_orginal);//原始消费金额
		tvOrginalMoney= (TextView) findViewById(R.id.tv_orginal_money);


		llActivityDiscount = (LinearLayout) findViewById(R.id.lay_activityDiscount);//活动优惠
		tvActivityDiscount= (TextView) findViewById(R.id.tv_activityDiscount);

		llCouponDiscount = (LinearLayout) findViewById(R.id.lay_couponDiscount);//优惠券优惠
		tvCouponDiscount= (TextView) findViewById(R.id.tv_couponDiscount);

		llPointDiscount = (LinearLayout) findViewById(R.id.lay_pointDiscount);//	积分抵扣
		tvPointDiscount= (TextView) findViewById(R.id.tv_pointDiscount);

		llPayDiscount = (LinearLayout) findViewById(R.id.lay_payDiscount);//支付方式优惠
		tvPayDiscount= (TextView) findViewById(R.id.tv_payDiscount);

		llTotalPaid = (LinearLayout) findViewById(R.id.lay_paid);
		tvTotalPaid= (TextView) findViewById(R.id.tv_paid_money);

		llValuePaid= (LinearLayout) findViewById(R.id.lay_value_pay);//储值卡支付金额
		tvValuePaid = (TextView) findViewById(R.id.tv_value_pay);

		llThirdPaid= (LinearLayout) findViewById(R.id.lay_third_pay);//第三方支付
		tvThirdPaid= (TextView) findViewById(R.id.tv_third_pay);
		tvThirdPaidName= (TextView) findViewById(R.id.tv_third_pay_name);

		tvBillNumber = (TextView) findViewById(R.id.tv_order_number);
		tvPayTime = (TextView) findViewById(R.id.tv_pay_time);

		tvContinue = (TextView) findViewById(R.id.tvContinue);
		tvPrint = (TextView) findViewById(R.id.tvPrint);
		tvRescan = (TextView) findViewById(R.id.tvRescan);
	}

	@Override
	protected void initGetData() {
		// The caller's extras sit in a nested bundle under "intent_bundle", not directly on the
		// intent.
		bundle = getIntent().getBundleExtra("intent_bundle");
		bean = bundle.getParcelable("notice");
		Log.d("jack", "initGetData: printUrl"+bean.getPrinturl()   );
	}

	@Override
	protected void init() {
		topbar.setTitle("收款结果","完成");
		// With no bean, neither panel's visibility is changed and no automatic print starts.
		if(bean==null)
			return;
		// Status -1 is failure and 1 is success; any other value changes neither panel and skips
		// printing.
		isFail = bean.getStatus()==-1;
		if(isFail){
			llFail.setVisibility(View.VISIBLE);
			llSuccess.setVisibility(View.GONE);

			tvFailSign.setText("交易失败");
			tvFailReason.setText(bean.getFailReason());
		}else if(bean.getStatus()==1){
			setOrderData();
		}
		// A separate check, so the automatic print fires only for status 1 and only after
		// setOrderData has filled the views.
		if(bean.getStatus()==1) {
			goPrint();
		}
	}


	/**
	 * Starts a new thread that sleeps 200 ms and then calls autoPrint with the bean's print URL;
	 * if the sleep is interrupted it logs the trace and still prints.
	 */
	private void goPrint(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(200);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Log.d("jack", " go run: printUrl"+bean.getPrinturl()   );
				autoPrint(bean.getPrinturl());
			}
		}).start();
	}


	/**
	 * Each amount row is shown with a "￥" prefix only when its value is above zero, and hidden
	 * otherwise; for example, a coupon discount of 0 hides the coupon row, while a total paid of
	 * 12.5 shows "￥12.5".
	 */
	private void setOrderData() {
		//原始消费金额
		if(bean.getTotalMoney()>0){
			llOrginalMoney.setVisibility(View.VISIBLE);
			tvOrginalMoney.setText("￥" + bean.getTotalMoney());
		}else{
			llOrginalMoney.setVisibility(View.GONE);
		}
		//活动优惠

		if(bean.getActivityPreferential()>0){
			llActivityDiscount.setVisibility(View.VISIBLE);
			tvActivityDiscount.setText("￥" + bean.getActivityPreferential());
		}else{
			llActivityDiscount.setVisibility(View.GONE);
		}
		//优惠券优惠

		if(bean.getCouponPreferential()>0){
			llCouponDiscount.setVisibility(View.VISIBLE);
			tvCouponDiscount.setText("￥" + bean.getCouponPreferential());
		}else{
			llCouponDiscount.setVisibility(View.GONE);
		}
		//积分抵扣

		if(bean.getPointPreferential()>0){
			llPointDiscount.setVisibility(View.VISIBLE);
			tvPointDiscount.setText("￥" + bean.getPointPreferential());
		}else{
			llPointDiscount.setVisibility(View.GONE);
		}

		//支付方式优惠
		if(bean.getPayMentPreferential()>0){
			llPayDiscount.setVisibility(View.VISIBLE);
			tvPayDiscount.setText("￥" + bean.getPayMentPreferential());
		}else{
			llPayDiscount.setVisibility(View.GONE);
		}



		//支付总费用
		if(bean.getTotalPaid()>0){
			llTotalPaid.setVisibility(View.VISIBLE);
			tvTotalPaid.setText("￥" + bean.getTotalPaid());
		}else{
			llTotalPaid.setVisibility(View.GONE);
		}


		//储值卡支付金额
		if(bean.getPaidValue()>0){
			llValuePaid.setVisibility(View.VISIBLE);
			tvValuePaid.setText("￥" + bean.getPaidValue());
		}else{
			llValuePaid.setVisibility(View.GONE);
		}


		//第三方支付
		if(bean.getPaidThirdPay()>0){
			llThirdPaid.setVisibility(View.VISIBLE);
			tvThirdPaid.setText("￥" + bean.getPaidThirdPay());
			LogUtil.d("支付方式：" + bean.getThirdpayTypeDesc());
			tvThirdPaidName.setText(bean.getThirdpayTypeDesc());
		}else{
			llThirdPaid.setVisibility(View.GONE);
		}

		// The order number and pay time are set whether or not any amount row is visible.
		tvBillNumber.setText(bean.getOrderno());
		tvPayTime.setText(bean.getOperateTime());
	}

	@Override
	protected void widgetListener(){
		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

			@Override
			public void onrightClick() {
				// Opens MainAct and closes this screen, so going back does not return to the
				// result.
				switchToActivity(PayNoticeAct.this,MainAct.class);
				finish();
			}

			@Override
			public void onleftClick() {
				finish();
			}
		});
		tvContinue.setOnClickListener(this);
		tvPrint.setOnClickListener(this);
		tvRescan.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// Only totalCash and nodisCount are passed on, so ScannerPaymentAct starts from those two
		// strings.
		if(v==tvContinue){
			Bundle newBundle = new Bundle();
			newBundle.putString("totalCash",bean.getTotalCash());
			newBundle.putString("nodisCount",bean.getNodisCount());
			switchToActivity(PayNoticeAct.this,ScannerPaymentAct.class,newBundle);
			finish();
		}else if(v==tvPrint){
			// Repeated taps within the throttle window are dropped, so a single receipt is sent
			// per burst.
			if (Utils.isFastDoubleClick()) {
				return;
			}
			print(bean.getPrinturl());
		}else if(v==tvRescan){
			switchToActivity(PayNoticeAct.this,GatheringAct.class);
			finish();
		}
	}


	/**
	 * 捕捉手机返回键，返回主界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles the back key on its down event and returns true, so the framework's default back
		// handling does not also run; the user lands on MainAct.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			switchToActivity(PayNoticeAct.this,MainAct.class);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		switchToActivity(PayNoticeAct.this,MainAct.class);
	}
}
