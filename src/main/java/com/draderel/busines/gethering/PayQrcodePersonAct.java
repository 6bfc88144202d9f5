/*
 * Shows the merchant's personal WeChat or Alipay collection QR code for the third-party share of a
 * purchase, and submits the purchase to the server once the cashier confirms payment. initGetData
 * reads the ConsumeEntity, the pay type and an optional member from the intent bundle. init
 * fetches the QR image path from a settings parameter and shows it. The confirm button posts the
 * ConsumeEntity to "CheckOut/Consume"; on success it opens the member or common success screen.
 * MyResultCallback wraps each request with a progress dialog.
 */
package com.draderel.busines.gethering;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.okhttp.Request;
import com.draderel.busines.gethering.bean.CompleteConsumeEntity;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.bean.ConsumeEntity;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class PayQrcodePersonAct extends BaseActivity implements View.OnClickListener {
	private ImageView qrImage;
	private TextView payText;
	private TextView noticetext;
	private Button resultButton;

	/**
	 * Bundle.getInt returns 0 when "PayType" is absent, which selects the Alipay branch.
	 */
	private int payType;// 1-微信，非1-支付宝
	private DisplayImageOptions options;
	/**
	 * Used as the request tag for both calls and forwarded to the success screen under "Tag".
	 */
	private String Tag = "PayQrcodePersonAct";

	private Bundle bundle;
	private MemberEntity memberEntity;
	private ConsumeEntity consumeEntity;
	private CompleteConsumeEntity completeConsumeEntity;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_payresult;
	}

	@Override
	protected void findViews() {
		resultButton = (Button) findViewById(R.id.pay_button_success);
		qrImage = (ImageView) findViewById(R.id.pay_imag_qrcode);
		payText = (TextView) findViewById(R.id.pay_text_money);
		noticetext=(TextView) findViewById(R.id.pay_text_notice);
	}

	@Override
	protected void initGetData() {
		bundle = getIntent().getBundleExtra("intent_bundle");
		consumeEntity = (ConsumeEntity) bundle.getSerializable("ConsumeEntity");
		payType = bundle.getInt("PayType");

		// May be null; its presence decides which success screen checkOutOK leads to.
		memberEntity = (MemberEntity) bundle.getSerializable("MemberEntity");
	}


	@Override
	protected void init() {
		// Options are built first, so they are set before loadParameter's asynchronous callback
		// displays the image.
		initImageOptions();
		loadParameter();
		if (payType == 1) {
			topbar.setTitle("微信个人收款", "");
			noticetext.setText(getResources().getString(R.string.qr_notice_weixin));
		} else {
			topbar.setTitle("支付宝个人收款", "");
			noticetext.setText(getResources().getString(R.string.qr_notice_alipay));
		}
		// Shows only the third-party portion of the purchase, not its total.
		payText.setText("¥" + consumeEntity.getPaidthirdpay());
	}

	@Override
	protected void widgetListener() {

		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

			@Override
			public void onrightClick() {
			}

			@Override
			public void onleftClick() {
				finish();
			}
		});
		resultButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pay_button_success:
				checkOutOK();
				break;

			default:
				break;
		}
	}

	/**
	 * 加载个人收款二维码
	 */
	private void loadParameter() {
		String parameterName = "";

		if (payType == 1) {
			parameterName = "PersonalWeixinQrPath";

		} else {
			parameterName = "PersonalAlipayQrPath";
		}
		// For example, pay type 1 requests "Settings/GetParameterValue/PersonalWeixinQrPath".
		String URL = "Settings/GetParameterValue/" + parameterName;

		OkHttpClientManager.getInstance().getAsyn(URL,
				new MyResultCallback<JsonMessage<String>>() {

					@Override
					public void onSuccess(JsonMessage<String> response) {
						if (response.isSuccess()) {
							// A null or empty path leaves the image view unchanged; onFailure does
							// nothing either.
							if (response.getData() != null
									&& !response.getData().equals("")) {
								String result = response.getData();
								imageLoader.displayImage(result, qrImage,
										options);
							}
						}
					}

					@Override
					public void onFailure(JsonMessage<String> response) {

					}
				}, new AsyncNoticeBean(true, "", context), Tag);

	}

	/**
	 * 扫码付加载图片
	 */
	private void initImageOptions() {
		// Loading and empty-URI states share one drawable, and failure uses another; the images
		// are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.basic_normal_img)
				.showImageForEmptyUri(R.drawable.basic_normal_img)
				.showImageOnFail(R.drawable.basic_normal_img_fail)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}
	/**
	 * 结账提交服务器
	 */
	private void checkOutOK() {
		// The whole ConsumeEntity from the intent is sent as the JSON body.
		String paramsJson = JsonParse.toJsonString(consumeEntity);
		OkHttpClientManager.getInstance().postAsync(
				"CheckOut/Consume", paramsJson,
				new MyResultCallback<JsonMessage<CompleteConsumeEntity>>() {

					@Override
					public void onSuccess(
							JsonMessage<CompleteConsumeEntity> response) {
						if (response.isSuccess()) {
							completeConsumeEntity = response.getData();
							qrCheckoutSuccess();
						} else {
							// A server rejection is shown as a toast and leaves the user on this
							// screen so they can retry.
							ShowToast(response.getMessage());
						}
					}

					@Override
					public void onFailure(
							JsonMessage<CompleteConsumeEntity> response) {

					}
				}, new AsyncNoticeBean(true, "正在结账", context), Tag);
	}


	private void qrCheckoutSuccess() {
		// Replaces the field holding the intent bundle with a fresh one that carries only the
		// checkout result, Tag and member.
		bundle = new Bundle();
		bundle.putSerializable("CompleteConsumeEntity",
				completeConsumeEntity);
		bundle.putString("Tag", Tag);
		WelcomeAct.myLog("consumEntity ---->> "
				+ consumeEntity.getMemberguid());
		// Without a member the common success screen opens; with one, the member is added and
		// PayMeberSuccess opens.
		if (memberEntity == null) {
			switchToActivity(PayQrcodePersonAct.this,
					PayCommonSuccess.class, bundle);
		} else {
			bundle.putSerializable("MemberEntity", memberEntity);
			switchToActivity(PayQrcodePersonAct.this, PayMeberSuccess.class,
					bundle);
		}
	}

	/**
	 * Inner class, so it can reach the activity's dialog methods. onBefore shows a dialog only
	 * when the notice bean asks for one, and onAfter always dismisses it.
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
