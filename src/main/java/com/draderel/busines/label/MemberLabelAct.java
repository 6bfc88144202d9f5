/*
 * Lets the user edit the labels attached to one member. It loads every label bean from the server
 * and shows all of them as a template row, with the member's own labels also shown as an attached
 * row. Labels can be toggled from the template, typed in as new ones, or removed, and the changed
 * beans are saved back. init relies on memberEntity, which initGetData reads from the launching
 * intent. labelList holds the server beans, while mlabeTags and mAddTags hold TagItems whose idx
 * is a labelList position. The click handlers keep both rows, both TagItem lists and each bean's
 * tagstatus in step.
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

import com.squareup.okhttp.Request;
import com.draderel.busines.label.bean.LabelBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.label.FlowLayout;
import com.draderel.commonmodule.weidget.label.TagItem;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class MemberLabelAct extends BaseActivity {
    /**
     * mTagLayout shows the template labels in mlabeTags order, and mAddTagLayout shows the
     * attached labels in mAddTags order; child i of each layout must stay the view of item i of
     * its list.
     */
    private FlowLayout mTagLayout, mAddTagLayout;
    private EditText mEditText;
    /**
     * The labels currently attached to the member, at most MAX_TAG_CNT when added through
     * doAddText.
     */
    private ArrayList<TagItem> mAddTags = new ArrayList<>();
    /**
     * The template row: one item per labelList entry, built in labelList order; items are removed
     * on long click, so their idx may no longer equal their list position.
     */
    private List<TagItem> mlabeTags = new ArrayList<>();
    private int MAX_TAG_CNT = 5;
    private MemberEntity memberEntity;
    /**
     * The server's label beans; null until the load succeeds, and grown by typed labels.
     */
    private List<LabelBean> labelList;


    @Override
    protected void findViews() {
        mTagLayout = (FlowLayout) findViewById(R.id.label_tag);
        mAddTagLayout = (FlowLayout) findViewById(R.id.label_add_tag);
        mEditText = (EditText) findViewById(R.id.label_edit_add);
    }

    @Override
    protected void initGetData() {
        // Without this bundle memberEntity stays null, and loadAllLabel reads its guid.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
              memberEntity= (MemberEntity) bundle.getSerializable("MemberEntity");
        }
    }

    @Override
    protected void init() {
        topbar.setTitle("添加会员标签","保存");
        loadAllLabel();

    }

    private void loadAllLabel() {
        // The member guid is part of the query path; a successful response fills labelList and
        // builds both rows.
        String url = "Tag/QueryRecordTags/" + memberEntity.getGuid();
        OkHttpClientManager.getInstance().getAsyn(url, new MyResultCallback<JsonMessage<List<LabelBean>>>() {
            @Override
            public void onSuccess(JsonMessage<List<LabelBean>> response) {
                if (response.isSuccess()) {
                    labelList = response.getData();
                    splitLabelDate();
                }
            }

            @Override
            public void onFailure(JsonMessage<List<LabelBean>> response) {
            }
        }, new AsyncNoticeBean(true, "加载会员标签", context), "");
    }

    /**
     * Every bean becomes a template item, and beans whose record guid matches the member also
     * become attached items; such labels therefore appear in both rows. Both items store i, the
     * bean's labelList position.
     */
    private void splitLabelDate() {
        for (int i = 0; i < labelList.size(); i++) {
            String guid = labelList.get(i).getRecordguid();
            WelcomeAct.myLog("Guid --->> " + guid + "\n" + memberEntity.getGuid());
            // The comparison is case-sensitive against the upper-cased member guid, so only a
            // record guid stored in upper case counts as attached.
            if (guid != null && (guid.equals(memberEntity.getGuid().toUpperCase()))) {
                TagItem it = new TagItem();
                it.setTagText(labelList.get(i).getTagvalue());
                it.setIdx(i);
                it.setTagCustomEdit(true);
                WelcomeAct.myLog(" guid == " + guid + " idx == " + i + " tagtext = " + it.getTagText());
                mAddTags.add(it);
                WelcomeAct.myLog(" nAddtags ---> " + mAddTags.size());
            }
            TagItem item = new TagItem();
            Log.d("labeldbg", " tagText --->> " + labelList.get(i).getTagvalue());
            item.setTagText(labelList.get(i).getTagvalue());
            item.setIdx(i);
            item.setTagCustomEdit(true);
            mlabeTags.add(item);
        }
        initLayout();
    }

    @Override
    protected void widgetListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps typed labels at 5 characters. The setText call fires this watcher again,
                // but the length is then 5, so it does not loop; for example, pasting "ABCDEFG"
                // leaves "ABCDE" with the cursor at the end.
                if (mEditText.length() > 5) {//判断字符串长度
                    mEditText.setText(mEditText.getText().toString().substring(0, 5));//截取新字符串
                    ShowToast("标签长度不能超过5个字");
                    mEditText.setSelection(mEditText.getText().length());//新字符串的长度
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

                    WelcomeAct.myLog("=---->>actionId = " + actionId + "  " + EditorInfo.IME_ACTION_DONE);
                    // On Done, the trimmed text is refused if it equals any template label. It is
                    // ignored if it is already attached. Otherwise it is added as a custom label
                    // with a new bean (flag 2). In every case except the template match, a
                    // non-empty input is cleared.
                    final String newText = mEditText.getEditableText().toString().trim();
                    for (TagItem item : mlabeTags) {
                        if (newText.equals(item.getTagText())) {
                            ShowToast("不能添加模板已有的标签");
                            mEditText.setText("");
                            return false;
                        }
                    }
                    if (newText.length() > 0) {
                        int idx = idxTextTag(newText);
                        if (idx < 0) {
                            doAddText(newText, true, -1, 2);
                        }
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


    /**
     * The account, not the member, goes in the path; the member is identified by the record guid
     * inside each bean. Nothing is sent before the load has produced labelList.
     */
    private void uploadeLabel() {
        String url = "Tag/EditTags/" + Utils.getAccount(MemberLabelAct.this);
        if (labelList == null) {
            return;
        }
        List<LabelBean> list = new ArrayList<>();
        // Entries with status -1 are left out of the upload: labels as loaded (or taken off and put
        // back), and labels put on the member and taken off again before saving.
        for (LabelBean label : labelList) {
            if (label.getTagstatus() != -1) {
                list.add(label);
            }
        }
        String json=JsonParse.toJsonString(list);
        OkHttpClientManager.getInstance().postAsync(url, json, new MyResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> result) {
                if (!result.isSuccess()) {
                    ShowToast("保存失败");
                    return;
                }
                // Joins the attached labels for the caller; for example, "VIP" and "New" give
                // "VIP, New, " with a trailing separator.
                StringBuilder sbTags = new StringBuilder();
                for (TagItem it : mAddTags) {
                    sbTags.append(it.getTagText() + ", ");
                }
                // The launching intent is reused as the result intent, so its extras go back along
                // with "Label".
                Intent intent = getIntent();
                //把返回数据存入Intent
                intent.putExtra("Label", sbTags.toString());
                //设置返回数据
                MemberLabelAct.this.setResult(RESULT_OK, intent);

                MemberLabelAct.this.finish();

            }

            @Override
            public void onFailure(JsonMessage<String> result) {

            }
        },new AsyncNoticeBean(true, "打标签中", context), "");

    }

    /**
     * 查询输入内容是否已经存在
     *
     * @param text
     * @return 返回0以上表示存在字符串的位置
     */
    protected int idxTextTag(String text) {
        // Equality is exact and case-sensitive; the returned position indexes both mAddTags and
        // mAddTagLayout.
        int cnt = mAddTags.size();
        for (int i = 0; i < cnt; i++) {
            if (text.equals(mAddTags.get(i).getTagText())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 在最前面添加一个标签，第一次点击选中，再次点击删除
     *
     * @param tagText
     */
    protected void doAddTagLayout(String tagText) {
        // Puts a label view first in the attached row: the first tap marks it, and the second
        // removes the view and hides the input. It does not touch mAddTags or labelList.
        final TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.addtag_text, mAddTagLayout, false);
        text.setText(tagText);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text.isActivated()) {
                    mAddTagLayout.removeView(text);
                    mEditText.setVisibility(View.GONE);
                } else {
                    text.setActivated(true);
                }
            }
        });
        mAddTagLayout.addView(text, 0);
    }

    private void initLayout() {
        for (int i = 0; i < mlabeTags.size(); i++) {
            // The view is stored on its TagItem, and pos keeps the item's original labelList
            // position for the click handlers.
            final TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.tag_text, mTagLayout, false);
            text.setText(mlabeTags.get(i).getTagText());
            mlabeTags.get(i).setmView(text);

            final int pos = i;
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles first, then clears any pending " x" marks on attached labels. The
                    // item is looked up again by pos, because earlier long clicks may have shifted
                    // mlabeTags.
                    text.setActivated(!text.isActivated());      //每次点击状态都要跟着改变
                    doResetAddTagsStatus();
                    int idx = getCureentIndex(pos);
                    if (idx == -1) return;

                    if (text.isActivated()) {
                        boolean isok = doAddText(mlabeTags.get(idx).getTagText(), false, pos, 1);
                        // If adding fails at the limit, for example with 5 labels already
                        // attached, the toast is shown and the template label is switched back
                        // off.
                        text.setActivated(isok); //清除状态
                    } else {
                        doDelText(mlabeTags.get(idx).getTagText());
                    }
                }
            });

            text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int idx = getCureentIndex(pos);
                    if (idx == -1) return false;
                    doDelTextTag(mlabeTags.get(idx).getTagText());
                    return true;
                }
            });
            mTagLayout.addView(text);
        }
        // Attached labels are built last, each inserted at its own list position so that the views
        // keep mAddTags order.
        for (int i = 0; i < mAddTags.size(); i++) {
            TagItem item = mAddTags.get(i);
            initAddText(item, i, mAddTags.get(i).getTagText());
        }
    }

    /**
     * Maps a labelList position to the item's current index in mlabeTags, or returns -1 once that
     * template label has been removed.
     */
    private int getCureentIndex(int pos) {
        for (int i = 0; i < mlabeTags.size(); i++) {
            if (mlabeTags.get(i).getIdx() == pos) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes a template label: the member's link to it first (doDelText, which flips the
     * LabelBean's status), then its view, its list item and the label itself, whose LabelBean is
     * marked deleted: no record guid, status 1.
     */
    private void doDelTextTag(String tagText) {   //删除固定标签
        int tagCnt = mlabeTags.size();
        Log.d("labeldbg ----:: ", " tagCnt " + tagCnt);
        for (int i = 0; i < tagCnt; i++) {
            TagItem item = mlabeTags.get(i);
            if (tagText.equals(item.getTagText())) {
                tagCnt = mAddTags.size();
                for (int j = 0; j < tagCnt; j++) {
                    if (tagText.equals(item.getTagText())) {
                        doDelText(tagText);
                    }
                }
                // mlabeTags and mTagLayout are removed at the same index to keep child i matching
                // item i; item.getIdx() still addresses the bean in labelList.
                mTagLayout.removeViewAt(i);
                WelcomeAct.myLog(" --------->>> ");
                mlabeTags.remove(i);
                labelList.get(item.getIdx()).setRecordguid(null);
                labelList.get(item.getIdx()).setTagstatus(1);
                break;
            }
        }

    }

    /**
     * 删除字符串text
     */
    protected void doDelText(String tagText) {   //删除已添加的标签
        // Removal shows the input again, since the row can no longer be full.
        final int cnt = mAddTags.size();
        mEditText.setVisibility(View.VISIBLE);
        for (int i = 0; i < cnt; i++) {
            TagItem item = mAddTags.get(i);
            WelcomeAct.myLog("---------->> text " + item.getTagText() + " " + i);
            if (tagText.equals(item.getTagText())) {
                WelcomeAct.myLog("---------->> text " + item.getTagText() + " " + i + " " + tagText);
                // removeViewAt(i) relies on the attached views being in mAddTags order.
                mAddTagLayout.removeViewAt(i);
                mAddTags.remove(i);
                // Every bean with this text flips its status: -1 becomes 1 (taken off, to be
                // sent), and anything else becomes -1 (dropped from the upload). For example, a
                // typed label at 0 removed before saving ends at -1 and is never sent.
                for (int j = 0; j < labelList.size(); j++) {
                    if (labelList.get(j).getTagvalue().equals(tagText)) {
                        if (labelList.get(j).getTagstatus() == -1) {
                            labelList.get(j).setTagstatus(1);
                        } else {
                            labelList.get(j).setTagstatus(-1);
                        }
                    }
                }
                // Labels picked from the template have customEdit false, and their template view
                // is switched off through idx, the labelList position, looked up in mlabeTags.
                if (!item.isTagCustomEdit()) {
                    mTagLayout.getChildAt(getCureentIndex(item.getIdx())).setActivated(false);
                }
                break;
            }
        }
    }

    /**
     * Builds the view for an already attached label during setup. Unlike doAddText, it adds no
     * bean and does not hide the input.
     */
    private void initAddText(TagItem item, int idx, String tagText) {
        final TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.addtag_text, mAddTagLayout, false);
        view.setText(tagText);
        mAddTags.get(idx).setmView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-tap removal: the first tap clears other marks and appends "x", and a second
                // tap on the marked view removes the label.
                if (view.isActivated()) {//处于activated态时，删除text
                    doDelText(tagText);
                } else {
                    doResetAddTagsStatus();  //最后setActivated是为true
                    view.setText(view.getText() + "x");
                    view.setActivated(true);
                }
            }
        });
        mAddTagLayout.addView(view, idx);
    }

    /***
     * @param tagText
     * @param customEdit true 表示自定义 false，表示从TagList中获得
     * @param tagsIdx
     * @param flag
     * @return return true 表示成功加入
     */
    private boolean doAddText(String tagText, boolean customEdit, int tagsIdx, int flag) {
        // flag 1 means picked from the template (tagsIdx is the bean's labelList position), and
        // flag 2 means typed (tagsIdx is -1 and a new bean is appended).
        int idx = idxTextTag(tagText);
        // Text that is already attached is not added twice; the item is switched to template mode
        // with idx set to the template's labelList position, and true is returned.
        if (idx >= 0) {
            //已存在
            TagItem item = mAddTags.get(idx);
            item.setTagCustomEdit(false);
            item.setIdx(tagsIdx);
            return true;
        }
        final int count = mAddTags.size();
        // The limit check comes after the duplicate check, so re-selecting an already attached
        // label succeeds even at 5.
        if (count == MAX_TAG_CNT) {
            Toast.makeText(this, "最多添加" + MAX_TAG_CNT + "个标签", Toast.LENGTH_SHORT).show();
            return false;
        }
        TagItem item = new TagItem();
        item.setTagText(tagText);
        item.setTagCustomEdit(customEdit);
        item.setIdx(tagsIdx);

        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.addtag_text, mAddTagLayout, false);
        item.setmView(view);
        view.setText(tagText);
        mAddTags.add(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.isActivated()) {//处于activated态时，删除text
                    doDelText(tagText);
                } else {
                    doResetAddTagsStatus();  //最后setActivated是为true
                    view.setText(view.getText() + " x");
                    view.setActivated(true);
                }


            }

        });
        if (flag == 1) {
            // Links the template bean to this member.
            labelList.get(tagsIdx).setRecordguid(memberEntity.getGuid());
            // A label whose removal is pending (1, taken off as loaded) is put back to its loaded
            // state, -1; any other goes on the member with 0.
            labelList.get(tagsIdx).setTagstatus(labelList.get(tagsIdx).getTagstatus() == 1 ? -1 : 0);
        } else if (flag == 2) {
            if (labelList == null) {
                labelList = new ArrayList<>();
            }
            LabelBean label = new LabelBean();
            label.setRecordguid(memberEntity.getGuid());
            label.setTagvalue(tagText);
            label.setTagstatus(0);
            labelList.add(label);

        }
        // Appending at count puts the view at the same index as the item just added to mAddTags,
        // which doDelText's removeViewAt depends on.
        mAddTagLayout.addView(view, count);
        // For example, count 4 means this is the fifth label, so the input is hidden until one is
        // removed.
        if ((count + 1) == MAX_TAG_CNT) {
            mEditText.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * 恢复所有已添加标签为未选中状态
     */
    protected void doResetAddTagsStatus() {
        // Drops the " x" mark by restoring each view's stored text. Every attached item must
        // already have its view set, which initAddText and doAddText do.
        int cnt = mAddTags.size();
        for (int i = 0; i < cnt; i++) {
            TagItem item = mAddTags.get(i);
            item.getmView().setActivated(false);
            item.getmView().setText(item.getTagText());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_label;
    }


    /**
     * Shows a progress dialog with the request's message when the notice asks for it, and
     * dismisses it after the request ends, whatever the outcome.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {


        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNotice) {
            super.onBefore(request, asyncNotice);
            if (asyncNotice.isShow())
                showDialoge(asyncNotice.getMessage());
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }

    /**
     * 显示对话框：是否保存修改
     */
    private void showAlertDialoge() {
        // "Save" only uploads; the screen closes only if that upload succeeds. "Don't save" closes
        // at once without a result.
        new AlertDialog(context).builder().setTitle("提示").setMsg("是否保存这次编辑?")
                .setPositiveButton("保存", new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        uploadeLabel();
                    }
                })
                .setNegativeButton("不保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MemberLabelAct.this.finish();
                    }
                }).show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks whether to save; the key is consumed so the screen stays open until the user
        // answers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showAlertDialoge();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
