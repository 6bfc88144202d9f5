/*
 * Cash withdrawal screen that loads the account balance and bound bank card, then submits a
 * withdrawal amount. The content view starts hidden and loadDate fetches CashDraw/GetBalance; a
 * successful reply shows the content and fills the balance, card text and bank icon, while an
 * unverified account gets an empty-state prompt that leads to CertificationAct. extractCash checks
 * the typed amount against the cached CashBean and posts it to CashDraw/CashDraw, so it relies on
 * loadDate having stored cashBean first.
 */
package com.draderel.busines.extarctcash;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.busines.extarctcash.bean.CashBean;
import com.draderel.busines.setting.CertificationAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.utils.WeightUtils;
import com.draderel.commonmodule.view.EmptyStatusView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class ExtarctCashAct extends BaseActivity implements View.OnClickListener,EmptyStatusView.TextGoClick {

	private EditText editExtractCash; 
	private TextView textTotalMoney;
	private TextView textAllCash;
	private TextView textExtractCash;
	private TextView textBank;
	private ImageView bankImage;
	private CashBean cashBean;
	private PopupWindow popNotice;
	/**
	 * Bank icons indexed by setBankImage; their order must match the slots its switch assigns.
	 */
	private int[] bankType = { R.drawable.bank_gs, R.drawable.bank_zg, R.drawable.bank_js,
			R.drawable.bank_gd, R.drawable.bank_xy,
				R.drawable.bank_pa, R.drawable.bank_fz, R.drawable.bank_zx, R.drawable.bank_ms };

	@Override
	protected void findViews() {
		// Kept hidden until loadDate gets a successful reply and setview(true) reveals it.
		mcontentView.setVisibility(View.INVISIBLE);
		
		textTotalMoney = (TextView) findViewById(R.id.extartcash_text_totalmoney);
		editExtractCash = (EditText) findViewById(R.id.extarctcash_edit_money);
		textAllCash = (TextView) findViewById(R.id.extractcash_text_allcash);
		textExtractCash = (TextView) findViewById(R.id.extractcash_text_save);
		textBank = (TextView) findViewById(R.id.extractcash_text_bank);
		bankImage = (ImageView) findViewById(R.id.extractcash_image_bank);

	}

	@Override
	protected void init() {
		topbar.setTitle("提现", "提现记录");
		
		editExtractCash.setSelection(editExtractCash.getText().length());
		editExtractCash.setFocusable(true);
		Utils.showSoftInputFromWindow(context);
		WeightUtils.checkEditTextInput(context, editExtractCash, 10);
		loadDate();
	}

	private void setview(boolean flag){
		if(flag){
			System.out.println(" ------>>> what happen");
			mcontentView.setVisibility(View.VISIBLE);
		}else{
			emptyStatusView.setVisibility(View.VISIBLE);
			emptyStatusView.setEmptyClick(this);
			emptyStatusView.setviewImageAndText(R.drawable.warning, "需实名认证完，才可提现", "去认证" , true);
		}
	}
	
	@Override
	protected void widgetListener() {
		editExtractCash.setOnClickListener(this);
		textExtractCash.setOnClickListener(this);
		textBank.setOnClickListener(this);
		textAllCash.setOnClickListener(this);
		
		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
			
			@Override
			public void onrightClick() {
				switchToActivity(context, ExtarctCashRecordAct.class);
			}
			
			@Override
			public void onleftClick() {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == textExtractCash) {
			extractCash();
		} else if (v == textAllCash) {
			// Fills the field with the full available balance and submits at once, so this tap
			// withdraws everything.
			editExtractCash.setText(cashBean.getAvailBlance());
			extractCash();
		}
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_extarctcash;
	}

	@Override
	protected void initGetData() {
	}
	
	private void loadDate() {
		OkHttpClientManager.getInstance().getAsyn("CashDraw/GetBalance", new ActResultCallback<JsonMessage<CashBean>>() {

			@Override
			public void onFailure(JsonMessage<CashBean> mJsonMessage) {
			}

			@Override
			public void onSuccess(JsonMessage<CashBean> mJsonMessage) {
				System.out.println("---------->>> response.getdate = " + mJsonMessage.getData());
				cashBean = mJsonMessage.getData();
				if(mJsonMessage.isSuccess()){//已经实名认证
					setview(true);
					updateDate();
				}else{
					// A failed reply whose data marks the account as unchecked switches to the
					// certification prompt; every failed reply also shows the server message as a
					// toast.
					if(cashBean != null && cashBean.isCheckstate()==false){
						setview(false);
					}
					ShowToast(mJsonMessage.getMessage());
				}
			}
		}, new AsyncNoticeBean(true, "", context), this);
	}
	
	private void updateDate() {
		if (cashBean != null) {
			textTotalMoney.setText("¥ " + cashBean.getAvailBlance());
			String bankNo = cashBean.getBankNo();
			// Masks the card number to its last four digits, e.g. a 16-digit number ending 7890
			// becomes the bank name followed by "(尾号7890)"; numbers of four digits or fewer are
			// kept whole.
			int len = bankNo != null ? bankNo.length() : 0;
			if(bankNo != null && len > 4){
				bankNo = bankNo.substring(len-4, len);
			}
			 bankNo = cashBean.getBankName() + "(尾号" + bankNo + ")";
			textBank.setText(bankNo);
			
			System.out.println(" -------------->>> banktype = " + cashBean.getBankType());
			setBankImage(Integer.valueOf(cashBean.getBankType()));
		}
	}
	
	// 按银行类型选择 bankType 中的图标
	private void setBankImage(int bankType1){
		// Maps server bank codes to array slots, e.g. code 7 gives index 3 (bank_gd) and 15 gives
		// 8; any unlisted code falls back to index 0.
		int index = 0;
		switch (bankType1) {
		case 1:
			index = 0;
			break;
		case 2:
			index = 1;
			break;
		case 3:
			index = 2;
			break;
		case 7:
			index = 3;
			break;
		case 10:
			index = 4;
			break;
		case 11:
			index = 5;
			break;
		case 12:
			index = 6;
			break;
		case 13:
			index = 7;
			break;
		case 15:
			index = 8;
			break;
		default:
			index = 0;
			break;
		}
		bankImage.setBackgroundResource(bankType[index]);
	}

	private void extractCash() {
		String mo = editExtractCash.getText().toString();
		if(mo.equals("")){
			ShowToast("提现金额不能为空");
			return;
		}
		// Only a result of 1 blocks the request, treated as the amount exceeding the available
		// balance.
		if(Utils.compareNumer(mo, cashBean.getAvailBlance()) == 1){
			ShowToast("提现金额不能大于 账号总余额");
			return;
		}
		// The amount is sent exactly as typed, as a query parameter with an empty body.
		String url = "CashDraw/CashDraw?amount=" + mo;

		OkHttpClientManager.getInstance().postAsync(url, "", new ActResultCallback<JsonMessage<String>>() {

			@Override
			public void onFailure(JsonMessage<String> mJsonMessage) {
			}

			@Override
			public void onSuccess(JsonMessage<String> mJsonMessage) {
				if (mJsonMessage.isSuccess()) {
					// Success shows a notice popup instead of a toast; a failed reply shows the
					// server message.
					popNotice("提现成功，1-2个工作日后到账"); 
				} else {
					ShowToast(mJsonMessage.getMessage());
				}

			}
		}, new AsyncNoticeBean(true, "", context), this);
	}
	
	@Override
	public void textClick() {
		// Called when the empty-state "去认证" button is tapped, after setview(false) registered this
		// activity as its listener.
		switchToActivity(context, CertificationAct.class);
	}

}
