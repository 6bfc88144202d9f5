/*
 * Lets the user choose up to five payment labels from a set of tags and add custom ones, then
 * returns the edited set to the caller. Labels come as JSON in the intent bundle. If none arrive,
 * they are fetched from the server. splitLabelDate sorts them into mlabeTags for the upper
 * FlowLayout and mAddTags for the lower one, and initLayout then draws both rows. Clicks in either
 * row and in the edit box go through doAddText and doDelText, which keep the two TagItem lists,
 * their views and the tagstatus values in labelList in step. Saving writes labelList and a
 * comma-joined tag string into the result intent.
 */
package com.draderel.busines.label;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.draderel.busines.label.bean.LabelBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.label.FlowLayout;
import com.draderel.commonmodule.weidget.label.TagItem;
import com.draderel.easystore.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:支付:收款标签
 */
public class PaymenLabelAct extends BaseActivity {

	/**
	 * Upper row: one view per entry of mlabeTags, kept in the same order, so a list index is also
	 * the child index.
	 */
	private FlowLayout mTagLayout;
	/**
	 * Lower row of chosen tags. Child positions follow mAddTags, because doDelText removes the
	 * child at the same index as the list entry.
	 */
	private FlowLayout mAddTagLayout;
	private EditText mEditText;

	/**
	 * Holds every label bean. A TagItem's idx from splitLabelDate points into this list, and
	 * tagstatus is rewritten here as tags are chosen, dropped or deleted.
	 */
	private List<LabelBean> labelList;

	/**
	 * Chosen tags, at most MAX_TAG_CNT. Text is the key for lookups, so each text appears only
	 * once.
	 */
	private ArrayList<TagItem> mAddTags = new ArrayList<TagItem>();

	/**
	 * All tags shown in the upper row. Each item's idx is fixed to its labelList position when the
	 * item is built.
	 */
	private List<TagItem> mlabeTags = new ArrayList<TagItem>();

	/**
	 * Reaching this count hides the edit box and makes doAddText refuse further tags.
	 */
	private int MAX_TAG_CNT = 5;// 支持标签个数

	@Override
	protected int getContentViewId() {
		return R.layout.activity_label;
	}

	@Override
	protected void findViews() {
		mTagLayout = (FlowLayout) findViewById(R.id.label_tag);
		mAddTagLayout = (FlowLayout) findViewById(R.id.label_add_tag);
		mEditText = (EditText) findViewById(R.id.label_edit_add);

	}

	@Override
	protected void initGetData() {
		// The caller passes its labels back as a JSON array. Without the bundle, labelList stays
		// null and init loads the labels from the server.
		Bundle intent_bundle = getIntent().getBundleExtra("intent_bundle");
		if (intent_bundle != null) {
			String LabelBeans = intent_bundle.getString("LabelBeans");
			Type listType = new TypeToken<ArrayList<LabelBean>>() {}.getType();  
			Gson gson = new Gson();  
			labelList = gson.fromJson(LabelBeans, listType);  
		}
	}

	@Override
	protected void init() {
		topbar.setTitle("添加收款标签", "保存");

		// Labels passed in are shown directly. A missing or empty list triggers a server load,
		// which builds the rows when it succeeds.
		if (null != labelList && labelList.size() > 0) {
			// 分隔 标签
			splitLabelDate();
		} else {
			loadAllLabel();
		}

	}

	private void loadAllLabel() {

		// The progress dialog comes from MyResultCallback. On failure nothing is drawn and
		// labelList keeps its previous value.
		OkHttpClientManager.getInstance().getAsyn("Tag/QueryTags/1", new MyResultCallback<JsonMessage<List<LabelBean>>>() {

			@Override
			public void onSuccess(JsonMessage<List<LabelBean>> jsonMessage) {
				if (jsonMessage.isSuccess()) {
					labelList = jsonMessage.getData();
					// 分隔所有标签
					splitLabelDate();
				}
			}

			@Override
			public void onFailure(JsonMessage<List<LabelBean>> jsonMessage) {
			}
		}, new AsyncNoticeBean(true, "加载会员标签", context), "");
	}

	private void splitLabelDate() {
		for (int i = 0; i < labelList.size(); i++) {
			// 自定义标签
			int tagtype = labelList.get(i).getTagstatus();

			// Status 0 marks a chosen tag. Such a tag goes into the lower row here and also passes
			// the next test, so it appears in both rows.
			if (tagtype == 0) {

				TagItem tagItem = new TagItem();
				tagItem.setTagText(labelList.get(i).getTagvalue());
				tagItem.setIdx(i);
				tagItem.setTagCustomEdit(true);
				mAddTags.add(tagItem);
			}

			Log.d("luobin", " tagText --->> " + labelList.get(i).getTagvalue());
			// 所有标签 tagstatus!=1
			if (!(tagtype == 1)) {

				// Only status 1 is left out of the upper row. doDelTextTag sets that status on
				// long press.
				TagItem tagItem = new TagItem();
				tagItem.setTagText(labelList.get(i).getTagvalue());
				tagItem.setIdx(i);
				tagItem.setTagCustomEdit(true);
				mlabeTags.add(tagItem);

			}

		}
		initLayout();
	}

	@Override
	protected void widgetListener() {
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 字符长度
				if (mEditText.length() > 5) {
					// Cuts typing or pasting down to five characters. setText fires this watcher
					// again, but the length is then 5, so it does not repeat.
					String subString = mEditText.getText().toString().substring(0, 5);
					mEditText.setText(subString);
					ShowToast("标签长度不能超过5个字");
					// Without this, setText would leave the cursor at the start.
					mEditText.setSelection(mEditText.getText().length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String text = mEditText.getEditableText().toString().trim();
					// Blank or whitespace-only input is ignored and the box keeps its text.
					if (text.length() > 0) {
						int idx = idxTextTag(text);
						if (idx < 0) {
							// 填加tag
							doAddText(text, true, -1, 2);
						}
						// The box is cleared even when the text matched a chosen tag and nothing
						// was added.
						mEditText.setText("");
					}

					return true;
				}
				return false;
			}
		});
		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

			@Override
			public void onrightClick() {
				uploadeLabel();

			}

			@Override
			public void onleftClick() {
				showAlertDialoge();
			}
		});

	}

	private void showAlertDialoge() {
		// Used for both the back key and the top-bar left button. "Save" returns the edits and
		// "Don't save" closes without a result.
		new AlertDialog(context).builder().setTitle("提示").setMsg("是否保存这次编辑?").setPositiveButton("保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 保存
				uploadeLabel();
			}
		}).setNegativeButton("不保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 放弃编辑
				finish();
			}
		}).show();
	}

	/**
	 * 获取当前选择的 标签
	 */
	private void uploadeLabel() {
		Intent intent = getIntent();
		// The launching intent is reused as the result, so it carries labelList with every status
		// change made here.
		intent.putExtra("LabelBeans", JsonParse.toJsonString(labelList));

		StringBuilder sb = new StringBuilder();
		for (TagItem label : mAddTags) {
			sb.append(label.getTagText() + ", ");
		}
		// 去掉末尾分隔符
		if (sb.length() > 2) {
			// For example, tags A and B build "A, B, " (length 6), and the substring gives "A, B".
			// With no tags, the empty string is returned.
			intent.putExtra("Tags", sb.substring(0, sb.length() - 2));
		} else {
			intent.putExtra("Tags", sb.toString());
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	/** 匹配已添加的标签 */
	protected int idxTextTag(String tagText) {
		// Matches on exact text, returning the position in mAddTags or -1.
		int addCnt = mAddTags.size();
		for (int i = 0; i < addCnt; i++) {
			String addTagText = mAddTags.get(i).getTagText();
			if (tagText.equals(addTagText)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * @descript 添加TAGLayout
	 * @param text
	 */
	protected void doAddTagLayout(String text) {
		final TextView text1 = (TextView) LayoutInflater.from(this).inflate(R.layout.addtag_text, mAddTagLayout, false);
		text1.setText(text);
		text1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (text1.isActivated()) {
					// 删除
					mAddTagLayout.removeView(text1);
					mEditText.setVisibility(View.GONE);
				} else {
					// 选中
					text1.setActivated(true);
				}
			}
		});
		mAddTagLayout.addView(text1, 0);
	}

	/**
	 * @descript 从上次保存中 获取出所有标签
	 */
	private void initLayout() {
		// 显示标签
		for (int i = 0; i < mlabeTags.size(); i++) {
			final int pos = mlabeTags.get(i).getIdx();
			final TextView text1 = (TextView) LayoutInflater.from(this).inflate(R.layout.tag_text, mTagLayout, false);
			text1.setText(mlabeTags.get(i).getTagText());
			mlabeTags.get(i).setmView(text1);
			// 点击
			text1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Toggles the visual state first, then adds or removes the tag to match it.
					text1.setActivated(!text1.isActivated());
					// 重置状态
					doResetAddTagsStatus();
					// pos is the tag's labelList position, which differs from its list index
					// once earlier tags are long-pressed away; look it up by idx to
					// find its current slot.
					int idx = getCureentIndex(pos);
					if (idx == -1) {
						return;
					}

					if (text1.isActivated()) {
						// 选中(添加)
						text1.setActivated(doAddText(mlabeTags.get(idx).getTagText(), false, idx, 1));

					} else {
						// 取消(删除)
						doDelText(mlabeTags.get(idx).getTagText());

					}
				}
			});
			text1.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Returning false when the tag is gone lets the long press fall through to a
					// normal click.
					int idx = getCureentIndex(pos);
					if (idx == -1) {
						return false;
					}
					doDelTextTag(mlabeTags.get(idx).getTagText());
					return true;
				}
			});
			mTagLayout.addView(text1);
		}

		// 显示自定义的标签
		for (int i = 0; i < mAddTags.size(); i++) {
			initAddText(mAddTags.get(i), i, mAddTags.get(i).getTagText());
		}

	}

	// 按原始位置查找标签下标
	private int getCureentIndex(int pos) {
		// Linear search on the fixed labelList position. This returns -1 once the item was removed
		// by a long press.
		int cnt = mlabeTags.size();
		for (int i = 0; i < cnt; i++) {
			if (mlabeTags.get(i).getIdx() == pos)
				return i;
		}
		return -1;
	}

	/**
	 * @descript 删除标签
	 * @param tagText
	 */
	private void doDelTextTag(String tagText) {
		int cnt = mlabeTags.size();
		Log.d("luobin ----:: ", " tagCnt " + cnt);
		for (int i = 0; i < cnt; i++) {
			TagItem tagItem = mlabeTags.get(i);
			if (tagText.equals(tagItem.getTagText())) {
				// The upper row's child order matches mlabeTags, so the same index removes both
				// the view and the item.
				mTagLayout.removeViewAt(i);
				mlabeTags.remove(i);
				int addCnt = mAddTags.size();
				// The bean is marked deleted (status 1) and loses its record guid, so
				// splitLabelDate will not show it in the upper row again.
				labelList.get(tagItem.getIdx()).setRecordguid(null);;
				labelList.get(tagItem.getIdx()).setTagstatus(1);
				// 一个取消 删除收款标签
				for (int j = 0; j < addCnt; j++) {
					if (tagText.equals(tagItem.getTagText())) {
						doDelText(tagText);
					}
				}
				break;
			}
		}
	}

	/**
	 * @descript 删除已添加的TAG
	 * @param text
	 */
	protected void doDelText(String text) {
		int addCnt = mAddTags.size();

		// Shown again because removing a tag drops the count below MAX_TAG_CNT.
		mEditText.setVisibility(View.VISIBLE);

		for (int i = 0; i < addCnt; i++) {
			TagItem item = mAddTags.get(i);
			if (text.equals(item.getTagText())) {
				// Relies on mAddTagLayout children being in the same order as mAddTags.
				mAddTagLayout.removeViewAt(i);
				mAddTags.remove(i);
				// 收款标签中删除
				for (int j = 0; j < labelList.size(); j++) {
					if (labelList.get(j).getTagvalue().equals(text)) {
						// Every bean with this text flips between -1 and another status: status 0
						// becomes -1, and -1 becomes 1.
						if (labelList.get(j).getTagstatus() == -1) {
							labelList.get(j).setTagstatus(1);
						} else {
							labelList.get(j).setTagstatus(-1);
						}
					}
				}
				// 所有 标签中
				if (!item.isTagCustomEdit()) {
					// 按文字找到上方标签并取消选中
					for (TagItem tag : mlabeTags) {
						if (text.equals(tag.getTagText())) {
							// Items taken from the upper row had isTagCustomEdit set false by
							// doAddText, so their upper views are un-highlighted here as well.
							tag.getmView().setActivated(false);
						}
					}
				}
				break;
			}
		}

	}

	/**
	 * @descript TAG初始化
	 * @param tagText
	 * @param idx
	 * @param text
	 */
	private void initAddText(TagItem tagText, int idx, final String text) {
		// Builds the lower-row view for a tag already in mAddTags at position idx and inserts it
		// at that same child index.
		final TextView text1 = (TextView) LayoutInflater.from(this).inflate(R.layout.addtag_text, mAddTagLayout, false);
		text1.setText(text);
		mAddTags.get(idx).setmView(text1);
		text1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (text1.isActivated()) {// 删除
					doDelText(text);
				} else {// 选中
					// 重置状态
					doResetAddTagsStatus();
					// First click marks the tag for deletion by appending a cross. A second click
					// on the now-activated tag removes it.
					text1.setText(text1.getText() + "×");
					text1.setActivated(true);
				}
			}
		});
		mAddTagLayout.addView(text1, idx);
	}

	/**
	 *
	 * @param text
	 * @param addObj
	 *            true 自定义添加 false 从全部标签中选中
	 * @param idx
	 *            标签位置
	 * @param ListType
	 *            1:把已有标签设为收款标签;0:不添加,2:把自定义的标签添加到List
	 */
	private boolean doAddText(String text, boolean addObj, int idx, int ListType) {
		int idxTag = idxTextTag(text);
		// A tag already chosen is not added twice. Its idx is set to the given tag position
		// and true is returned, so a click in the upper layout still highlights.
		if (idxTag >= 0) {
			TagItem item = mAddTags.get(idxTag);
			item.setTagCustomEdit(false);
			item.setIdx(idx);
			return true;
		}
		int addCnt = mAddTags.size();
		// Uses == rather than >=, relying on the edit box being hidden and this check stopping the
		// list at exactly MAX_TAG_CNT.
		if (addCnt == MAX_TAG_CNT) {
			Toast.makeText(this, "最多添加" + MAX_TAG_CNT + "个标签", 0).show();
			return false;
		}

		final TagItem tagItem = new TagItem();
		tagItem.setTagText(text);
		tagItem.setTagCustomEdit(addObj);
		tagItem.setIdx(idx);

		// The new view gets the same two-click select-then-delete behaviour as the views built by
		// initAddText.
		final TextView text1 = (TextView) LayoutInflater.from(this).inflate(R.layout.addtag_text, mAddTagLayout, false);
		tagItem.setmView(text1);
		text1.setText(text);
		mAddTags.add(tagItem);
		text1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (text1.isActivated()) {// 删除
					doDelText(text);
				} else {// 选中
					doResetAddTagsStatus();
					text1.setText(text1.getText() + " x");
					text1.setActivated(true);
				}
			}
		});

		// 把标签添加到Lable List中
		switch (ListType) {
		case 0:
			// 全部标签

			break;
		// In case 1, idx is the item's current index in mlabeTags, and its stored idx leads to the
		// bean in labelList, which is marked chosen.
		case 1:
			// 收款标签
			labelList.get(mlabeTags.get(idx).getIdx()).setTagstatus(0);
			break;

		case 2:
			// 自定义的标签
			if (labelList == null) {
				labelList = new ArrayList<LabelBean>();
			}
			// A custom tag becomes a new bean with status 0 and tagtype 1. The list is created
			// first when nothing was loaded.
			LabelBean bean = new LabelBean();
			bean.setTagvalue(text);
			bean.setTagstatus(0);
			bean.setTagtype(1);
			labelList.add(bean);
			break;
		}

		// Appended at the end, so the child index equals the new item's index in mAddTags.
		mAddTagLayout.addView(text1, addCnt);
		addCnt++;
		// Adding the fifth tag hides the edit box until doDelText shows it again.
		if (addCnt == MAX_TAG_CNT) {
			mEditText.setVisibility(View.GONE);
		}
		return true;
	}

	/** 重置选中的TAG */
	protected void doResetAddTagsStatus() {
		// Clears every selection mark in the lower row so that at most one tag shows the cross.
		int addCnt = mAddTags.size();
		for (int i = 0; i < addCnt; i++) {
			TagItem item = mAddTags.get(i);
			item.getmView().setActivated(false);
			// Restores the plain text, removing the "×" or " x" suffix added on selection.
			item.getmView().setText(item.getTagText());
		}
	}

	// 重写返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The dialog is shown and the event is consumed, so the screen stays open until a choice
		// is made.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			showAlertDialoge();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @Description:网络访问共用类(可传泛型)
	 * @param <T>
	 */
	public abstract class MyResultCallback<T> extends ResultBack<T> {
		@Override
		public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
			super.onBefore(request, asyncNoticeBean);
			// The loading dialog appears only when the request's AsyncNoticeBean asks for it.
			if (asyncNoticeBean.isShow()) {
				showDialoge(asyncNoticeBean.getMessage());
			}
		}

		@Override
		public void onAfter() {
			super.onAfter();
			// Runs after the request ends, so the dialog is dismissed on both success and failure.
			dissMissDialoge();
		}

	}
}
