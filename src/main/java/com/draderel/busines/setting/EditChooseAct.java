/*
 * Lets the user edit an advertisement text and pick one entry from a list of options, then posts
 * both to the server. initGetData reads the text, the option list and the saved type from the
 * "intent_bundle" extra and turns that type into a list position in arrangeIndex. The picker popup
 * replaces arrangeIndex when it is dismissed. The top bar's save button reads arrangeIndex to
 * build the request, and on success the text and the chosen type go back to the caller through
 * setResult.
 */
package com.draderel.busines.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.draderel.busines.setting.bean.CommonSetting;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.LevelView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class EditChooseAct extends BaseActivity {
	ClearEditText etContent;
	private TextView tvAD;
	private String result;
	private LevelView levelBuilder;
	private List<CommonSetting.ListBean> list;
	private Bundle bundle;
	/**
	 * Holds the raw type from the bundle only until initGetData runs; after that it is a position
	 * in list, or -1 when nothing is chosen.
	 */
	int arrangeIndex = 0;

	@Override
	protected void findViews() {
		etContent = (ClearEditText) $(R.id.etContent);
		tvAD = (TextView) $(R.id.tvAD);
	}

	@Override
	protected void initGetData() {
		bundle = getIntent().getBundleExtra("intent_bundle");
		String advertiseMsg = bundle.getString("advertise", "");
		list = bundle.getParcelableArrayList("list");
		arrangeIndex = bundle.getInt("type", 0);
		etContent.setHint("会员买单广告");
		etContent.setText(advertiseMsg);
		// If no entry's type matches, or the list is empty, arrangeIndex is -1 and no entry is
		// shown until one is picked.
		if(null != list){
			// The incoming type is kept here because arrangeIndex is reset before the search and
			// then reused as the matching position, e.g. type 3 found at position 1 gives
			// arrangeIndex 1.
			int type = arrangeIndex;
			arrangeIndex = -1;
			for(int i = 0 ; i < list.size(); i++){
				if(list.get(i).getType() == type){
					arrangeIndex = i;
					break;
				}
			}
			if(arrangeIndex >= 0){
				tvAD.setText(list.get(arrangeIndex).getAction());
			}
		}

	}

	@Override
	protected void init() {
		topbar.setTitle("会员买单广告", "保存");
	}
	@Override
	protected int getContentViewId() {
		return R.layout.activity_long_edit_choose;
	}

	@Override
	protected void widgetListener() {
		tvAD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Utils.closeSoftInput(context, tvAD);
				showLevelDialoge();
			}
		});
		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
			@Override
			public void onrightClick() {
				// Kept in a field, not a local, because the save callback later reads it back as
				// EditChooseAct.this.result to return it to the caller.
				result = etContent.getText().toString().trim();

				if (TextUtils.isEmpty(result)) {
					ShowToast("不能为空");
					return;
				}
				// Without a list or a chosen entry the save button does nothing and shows no
				// message.
				if (null == list || list.size() == 0 || arrangeIndex < 0) {
					return;
				}
				JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty("advertise",result);
				// The server gets the entry's type, not its position in the list.
				jsonObject.addProperty("type", list.get(arrangeIndex).getType());
				save(jsonObject);
			}

			@Override
			public void onleftClick() {
				finish();
			}
		});
	}
	/**
	 * Does nothing when there are no options, so arrangeIndex can then only keep the value set in
	 * initGetData.
	 */
	private void showLevelDialoge() {
		if(null == list)
			return;
		if(list.size() == 0)
			return;
		// The labels are added in list order, so the index the picker reports maps straight back
		// to the same entry of list.
		List<String> arrgeList = new ArrayList<>();
		for(int i = 0 ; i < list.size(); i++){
			arrgeList.add(list.get(i).getAction());
		}
		levelBuilder = new LevelView(this, arrgeList, tvAD);
		levelBuilder.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		levelBuilder.setFocusable(true);
		// The dimmed background is restored in onDismiss below.
		backgroundAlpha(0.7f);
		levelBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
				// Runs on every dismissal, so the picker's current selection always replaces the
				// earlier choice and the label is redrawn from it.
				arrangeIndex = levelBuilder.getSelectedIndex();
				String action = list.get(arrangeIndex).getAction();
				tvAD.setText(action);
			}
		});
	}
	private void save(JsonObject jsonObject) {
		String content = JsonParse.toJsonString(jsonObject);
		OkHttpClientManager.getInstance().postAsync("/ExclusionPolicySettings/SetAdvertise", content,
				new ActResultCallback<JsonMessage<String>>() {
					@Override
					public void onSuccess(JsonMessage<String> result) {
						if (result.isSuccess()) {
							ShowToast("保存成功");
							// Reuses the launching intent, so the caller gets back its own extras
							// plus the updated advertise and type.
							Intent intent = getIntent();
							intent.putExtra("advertise", EditChooseAct.this.result);
							// Uses arrangeIndex as it stands when the response arrives.
							intent.putExtra("type", list.get(arrangeIndex).getType());
							setResult(RESULT_OK, intent);
							finish();
						} else {
							ShowToast(result.getMessage());
						}
					}

					@Override
					public void onFailure(JsonMessage<String> result) {
						ShowToast(result.getMessage());
					}

				}, new AsyncNoticeBean(true, "保存中...", EditChooseAct.this), this);
	}
}
