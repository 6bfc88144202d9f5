/*
 * Shows the detail of one commission withdrawal. initGetData takes the GUID from the
 * "intent_bundle" extra, and init sets the title and calls loadDate. loadDate fetches
 * withdraw-note/detail for that GUID with a loading notice. A successful reply is stored in
 * detAct, the content view is made visible, and UpdateData writes the amount, destination, status,
 * time and memo into their text views. The content stays invisible from findViews until then.
 */
package com.draderel.busines.dsp.ado.commissiondet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draderel.busines.dsp.bean.CommissionExtractCashDetBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class CommissionExtractCashDetAct extends BaseActivity {
	private TextView textM, textType, textExtractTo, textStatus, textDate, textReamrk;
	private String guid;
	/**
	 * Holds the last fetched withdrawal. UpdateData reads from it, so it must be assigned before
	 * that call.
	 */
	private CommissionExtractCashDetBean detAct;

	@Override
	protected void findViews() {
		mcontentView.setVisibility(View.INVISIBLE);
		textM = (TextView) $(R.id.comdet_text_totalM);
		textType = (TextView) $(R.id.comdet_text_type);
		textExtractTo = (TextView) $(R.id.comdet_text_extractto);
		textStatus = (TextView) $(R.id.comdet_text_status);
		textDate = (TextView) $(R.id.comdet_text_date);
		textReamrk = (TextView) $(R.id.comdet_text_remarks);

	}

	@Override
	protected void initGetData() {

		Bundle bundle = getIntent().getBundleExtra("intent_bundle");
		if (bundle != null) {
			guid = bundle.getString("GUID");
		}
	}

	@Override
	protected void init() {
		topbar.setTitle("明细", "");
		loadDate();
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
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_commission_det;
	}

	private void loadDate() {
		// guid stays null when the activity is opened without the bundle, and string concatenation
		// then puts the text "null" into the query.
		String path = "withdraw-note/detail?guid=" + guid;
		OkHttpClientManager.getInstance().mGetDelegate.getAsyn(path,
				new ActResultCallback<JsonMessage<CommissionExtractCashDetBean>>() {
					@Override
					public void onSuccess(JsonMessage<CommissionExtractCashDetBean> result) {
						// A reply that is not a success leaves the content hidden.
						if (result.isSuccess()) {
							mcontentView.setVisibility(View.VISIBLE);
							detAct = result.getData();
							UpdateData();
						} else {
							String message = result.getMessage();
						}
					}

					@Override
					public void onFailure(JsonMessage<CommissionExtractCashDetBean> result) {

					}
				}, new AsyncNoticeBean(true, "加载明细", context), this, 2);
	}

	private void UpdateData() {
		textM.setText(detAct.getMoney());
		textExtractTo.setText(detAct.getWithdrawTo());
		textStatus.setText(detAct.getStatus());
		textDate.setText(detAct.getOperateTime());
		textReamrk.setText(detAct.getMemo());

	}
}
