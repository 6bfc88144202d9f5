/*
 * Shows the detail of a single commission income or payout entry. initGetData reads the GUID and
 * COMEFROM values from the "intent_bundle" extra. init then calls loadDate, which picks the
 * endpoint from COMEFROM and fetches the entry. On a successful reply UpdateData copies the bean's
 * fields into the text views. The content view is hidden in findViews and only made visible by
 * that successful reply, so the empty layout is not shown while loading.
 */
package com.draderel.busines.dsp.ado.commissiondet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draderel.busines.dsp.bean.CommissionAddvalueDetBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class CommissionAddvalueDetAct extends BaseActivity {
	private TextView texttype, textTotalM, textActName, textBusName, textConsumeM, textBill, textDate;
	/**
	 * comeFrom starts as an empty string so the equals check in loadDate still works when no
	 * bundle was passed; guid stays null in that case.
	 */
	private String comeFrom = "", guid;
	private CommissionAddvalueDetBean addvalueDetBean;

	@Override
	protected void findViews() {
		mcontentView.setVisibility(View.INVISIBLE);
		texttype = (TextView) $(R.id.comaddvalue_text_type);
		textTotalM = (TextView) $(R.id.comaddvalue_text_totalM);
		textActName = (TextView) $(R.id.comaddvalue_text_actname);
		textBusName = (TextView) $(R.id.comaddvalue_text_busname);
		textConsumeM = (TextView) $(R.id.comaddvalue_text_consumeM);
		textBill = (TextView) $(R.id.comaddvalue_text_billnumber);
		textDate = (TextView) $(R.id.comaddvalue_text_date);
	}

	@Override
	protected void initGetData() {
		Bundle bundle = getIntent().getBundleExtra("intent_bundle");
		if (bundle != null) {
			comeFrom = bundle.getString("COMEFROM");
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
		return R.layout.activity_comissionaddvalue;
	}

	private void loadDate() {

		String path = "";
		// Only the value "adocommission" selects the payout endpoint. Any other value, including
		// the "adfcommission" sent by CommissionDetialListAct, reads from income-note.
		if (comeFrom.equals("adocommission")) {
			path = "payout-note/detail?guid=" + guid;
		} else {
			path = "income-note/detail?guid=" + guid;
		}
		OkHttpClientManager.getInstance().mGetDelegate.getAsyn(path, new ActResultCallback<JsonMessage<CommissionAddvalueDetBean>>() {
			@Override
			public void onSuccess(JsonMessage<CommissionAddvalueDetBean> result) {
				// Only a successful reply reveals the content and fills the views. The bean is
				// stored in the field first because UpdateData reads it from there.
				if (result.isSuccess()) {
					mcontentView.setVisibility(View.VISIBLE);
					addvalueDetBean = result.getData();
					UpdateData();
				} else {
					String message = result.getMessage();
				}
			}

			@Override
			public void onFailure(JsonMessage<CommissionAddvalueDetBean> result) {

			}
		}, new AsyncNoticeBean(true, "加载明细", context), this, 2);

	}

	private void UpdateData() {
		texttype.setText(addvalueDetBean.getWay());
		textTotalM.setText(addvalueDetBean.getMoney());
		textActName.setText(addvalueDetBean.getTitle());
		textBusName.setText(addvalueDetBean.getChainStoreName());
		textConsumeM.setText(addvalueDetBean.getTotalMoney());
		textBill.setText(addvalueDetBean.getBillNumber());
		textDate.setText(addvalueDetBean.getOperateTime());

	}
}
