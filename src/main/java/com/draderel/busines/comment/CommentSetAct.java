/*
 * Edits a store's comment settings: an on/off switch, a minimum comment length, the coupon sent
 * for comments, and up to three tags. A Parameters object from the launching bundle seeds the
 * views. Each change is posted at once to its own Comment/... endpoint. Tag changes reach the
 * local list only after the server reports success, and initTags then redraws all three slots.
 * Slot n shows the list entry at index n-1. Leaving through back or the top bar's left button
 * first saves the minimum length.
 */
package com.draderel.busines.comment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.draderel.busines.comment.bean.Parameters;
import com.draderel.busines.marking.SingleSelectCouponAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.ShortTextWatcher;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description : 评论设置
 */

public class CommentSetAct extends BaseActivity implements View.OnClickListener {
    private ToggleButton tb;
    private EditText et;
    private TextView tvChoose;
    private LinearLayout layChoose;
    private TextView tv_title_1;
    private TextView tv_edit_1;
    private TextView tv_title_2;
    private TextView tv_edit_2;
    private TextView tv_title_3;
    private TextView tv_edit_3;
    private ImageView iv_close_1;
    private ImageView iv_add_1;
    private ImageView iv_close_2;
    private ImageView iv_add_2;
    private ImageView iv_close_3;
    private ImageView iv_add_3;
    private Bundle bundle;
    /**
     * Current settings, set in initGetData; chooseCoupon and onActivityResult also read and update
     * it.
     */
    private Parameters parameters;
    /**
     * Tags shown in the three slots by index (0 to 2); seeded from parameters in init and changed
     * by addTags, deleteTags and updateTags once their requests succeed.
     */
    private List<Parameters.TaglistBean> list = new ArrayList<>(3);
    /**
     * Request code for the coupon picker, checked again in onActivityResult.
     */
    private static final int BACKORDER = 3;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_set;
    }

    @Override
    protected void findViews() {
        tb = (ToggleButton) $(R.id.tb);
        et = (EditText) $(R.id.et);
        tvChoose = (TextView) $(R.id.tvChoose);
        layChoose = (LinearLayout) $(R.id.layChoose);
        tv_title_1 = (TextView) $(R.id.tv_title_1);
        tv_edit_1 = (TextView) $(R.id.tv_edit_1);
        tv_title_2 = (TextView) $(R.id.tv_title_2);
        tv_edit_2 = (TextView) $(R.id.tv_edit_2);
        tv_title_3 = (TextView) $(R.id.tv_title_3);
        tv_edit_3 = (TextView) $(R.id.tv_edit_3);
        iv_close_1 = (ImageView) $(R.id.iv_close_1);
        iv_add_1 = (ImageView) $(R.id.iv_add_1);
        iv_close_2 = (ImageView) $(R.id.iv_close_2);
        iv_add_2 = (ImageView) $(R.id.iv_add_2);
        iv_close_3 = (ImageView) $(R.id.iv_close_3);
        iv_add_3 = (ImageView) $(R.id.iv_add_3);
    }

    @Override
    protected void init() {
        // Views are filled only when parameters is already set, which happens in initGetData.
        if (parameters != null) {
            tb.setChecked(parameters.isIsOpenComment());
            // Concatenated with "" so setText gets text; passing the int alone would select the
            // CharSequence-less overload that treats it as a resource id.
            et.setText("" + parameters.getMinLength());
            tvChoose.setText(parameters.getSendCouponName());
            //添加到数组中.....
            list.addAll(parameters.getTaglist());
            initTags();
        }
    }

    /**
     * For each slot, a used slot shows its name and edit button and hides add (GONE); an empty
     * slot hides title and edit (INVISIBLE) and shows add. The first slot's close button shows
     * only when the list holds two or more tags, so with one tag, slot 1 has no close button and
     * slots 2 and 3 show add.
     */
    private void initTags() {
        boolean isRight = isuse(0);
        tv_title_1.setText(isRight ? list.get(0).getName() : "");
        tv_title_1.setVisibility(isRight ? View.VISIBLE : View.INVISIBLE);
        tv_edit_1.setVisibility(isRight ? View.VISIBLE : View.INVISIBLE);
        iv_close_1.setVisibility(isRight && list != null && list.size() >= 2 ? View.VISIBLE : View.INVISIBLE);
        iv_add_1.setVisibility(!isRight ? View.VISIBLE : View.GONE);

        boolean isRight1 = isuse(1);
        tv_title_2.setText(isRight1 ? list.get(1).getName() : "");
        tv_title_2.setVisibility(isRight1 ? View.VISIBLE : View.INVISIBLE);
        tv_edit_2.setVisibility(isRight1 ? View.VISIBLE : View.INVISIBLE);
        iv_close_2.setVisibility(isRight1 ? View.VISIBLE : View.INVISIBLE);
        iv_add_2.setVisibility(!isRight1 ? View.VISIBLE : View.GONE);


        boolean isRight2 = isuse(2);
        tv_title_3.setText(isRight2 ? list.get(2).getName() : "");
        tv_title_3.setVisibility(isRight2 ? View.VISIBLE : View.INVISIBLE);
        tv_edit_3.setVisibility(isRight2 ? View.VISIBLE : View.INVISIBLE);
        iv_close_3.setVisibility(isRight2 ? View.VISIBLE : View.INVISIBLE);
        iv_add_3.setVisibility(isRight2 ? View.GONE : View.VISIBLE);
    }

    /**
     * A slot counts as used only if its entry exists and has both a non-empty tagGuid and a
     * non-empty name; an index past the end throws and is caught as false, so a list of two gives
     * false for index 2.
     */
    private boolean isuse(int index) {
        try {
            return !(list == null || list.get(index) == null || TextUtils.isEmpty(list.get(index).getTagGuid()) || TextUtils.isEmpty(list.get(index).getName()));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void initGetData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        parameters = bundle.getParcelable("parameters");
    }

    /**
     * Starts the min-length save before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        saveLength();
        super.onBackPressed();
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("点评设置", "");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                //返回时保存...
                saveLength();
            }

            @Override
            public void onrightClick() {

            }
        });

        tv_edit_1.setOnClickListener(this);
        tv_edit_2.setOnClickListener(this);
        tv_edit_3.setOnClickListener(this);
        iv_close_1.setOnClickListener(this);
        iv_close_2.setOnClickListener(this);
        iv_close_3.setOnClickListener(this);
        iv_add_1.setOnClickListener(this);
        iv_add_2.setOnClickListener(this);
        iv_add_3.setOnClickListener(this);
        layChoose.setOnClickListener(this);

        // Sends the toggle's new state through switchOpen on each checked change.
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //切换点评选中...
                switchOpen();
            }
        });
        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // ArithHelper.strcompareTo against "200" decides whether the typed value is over
                // the limit; if so, the last character is dropped and the cursor is moved to the
                // end. An emptied field is set to "0", so the field is not left empty. Each
                // setText fires this watcher again, and "0" passes the check without change.
                String len = s.toString();
                if (!TextUtils.isEmpty(len)) {
                    if (ArithHelper.strcompareTo(len, "200")) {
                        ShowToast("不能大于200");
                        len = len.substring(0, len.length() - 1);
                        et.setText(len);
                        et.setSelection(len.length());
                    }
                } else {
                    et.setText("0");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Edit, add and close buttons in slots 1 to 3 map to list indices 0 to 2.
        switch (v.getId()) {
            case R.id.tv_edit_1://编辑
                update(0);
                break;
            case R.id.tv_edit_2:
                update(1);
                break;
            case R.id.tv_edit_3:
                update(2);
                break;
            case R.id.iv_add_1:
                add(0);
                break;
            case R.id.iv_add_2:
                add(1);
                break;
            case R.id.iv_add_3:
                add(2);
                break;
            case R.id.iv_close_1:
                delete(0);
                break;
            case R.id.iv_close_2:
                delete(1);
                break;
            case R.id.iv_close_3:
                delete(2);
                break;
            case R.id.layChoose://选择优惠卷
                chooseCoupon();
                break;
        }
    }

    /**
     * 选择优惠卷
     */
    private void chooseCoupon() {
        // Sends the current coupon guid to the picker; nothing opens when parameters is null.
        if (parameters != null) {
            Bundle bundle = new Bundle();
            bundle.putString("SendCouponGuid", parameters.getSendCouponGuid());
            switchToActivityForResult(this, SingleSelectCouponAct.class, bundle, BACKORDER);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen coupon is stored in parameters and shown before saveCoupon posts it, so the
        // display already changes even if the server rejects the choice.
        if (requestCode == BACKORDER && resultCode == RESULT_OK) {
            String guid = data.getStringExtra("guid");
            String name = data.getStringExtra("name");
            parameters.setSendCouponGuid(guid);
            parameters.setSendCouponName(name);
            tvChoose.setText(parameters.getSendCouponName());
            saveCoupon();
        }
    }

    /**
     * 添加
     *
     * @param index
     */
    private void add(final int index) {
        // The index is kept for the callback only; addTags appends to the end of list, so the new
        // tag appears in the slot after the last existing tag.
        initPop("", new BackPip() {
            @Override
            public void back(String re) {
                //添加标签
                addTags(index, re);
            }
        });
    }

    /**
     * 删除
     *
     * @param index
     */
    private void delete(final int index) {
        deleteTags(index);
    }

    /**
     * 修改
     *
     * @param index
     */
    private void update(final int index) {
        // An index with no tag makes list.get throw; the exception is caught and printed, and no
        // popup opens.
        try {
            initPop(list.get(index).getName(), new BackPip() {
                @Override
                public void back(String re) {
                    //修改标签
                    updateTags(index, re);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the trimmed, non-empty text confirmed in the tag popup.
     */
    public interface BackPip {
        public void back(String re);
    }


    /**
     * 初始化弹窗
     */
    private void initPop(String Ts, final BackPip lis) {
        // Shows a full-screen, focusable popup centred over the top bar, resized for the soft
        // keyboard, which is opened right away. Non-empty Ts pre-fills the field with the cursor
        // at its end. Confirm calls lis only for non-empty trimmed text, and both buttons close
        // the popup.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_add_tag, null);
        // This local field shadows the min-length field et for the rest of the method.
        final EditText et = (EditText) view.findViewById(R.id.et);
        Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        final PopupWindow popAddrule = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        popAddrule.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popAddrule.showAtLocation(topbar, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(context);//自动弹出键盘

        if (!TextUtils.isEmpty(Ts)) {
            et.setText(Ts);
            et.setSelection(Ts.length());
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popAddrule.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String Tag = et.getText().toString().trim();//标签
                if (lis != null && !TextUtils.isEmpty(Tag)) {
                    lis.back(Tag);
                }
                popAddrule.dismiss();
            }
        });
    }


    /**
     * 添加标签
     */
    private void addTags(final int index, final String re) {
        // The server returns the new tag's guid as data; a tag is built from that guid and the
        // typed name, appended, and all slots are redrawn.
        showDialoge("添加中...", true);
        Map<String, String> map = new HashMap<>(1);
        map.put("tagName", re);
        OkHttpClientManager.getInstance().postAsync("Comment/AddTags", JsonParse.toJsonString(map),
                new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onFailure(JsonMessage<String> data) {
                        ShowToast(data.getMessage());
                        dissMissDialoge();
                    }

                    @Override
                    public void onSuccess(JsonMessage<String> data) {
                        dissMissDialoge();
                        if (data.isSuccess()) {
                            Parameters.TaglistBean taglistBean = new Parameters.TaglistBean();
                            taglistBean.setName(re);
                            taglistBean.setTagGuid(data.getData());
                            list.add(taglistBean);
                            initTags();
                        } else {
                            ShowToast(data.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(false, "", this), context);
    }

    /**
     * 删除标签
     *
     * @param index
     */
    private void deleteTags(final int index) {
        // Blocks removing the only tag, so at least one remains; this matches slot 1's close
        // button being hidden below two tags.
        if (list.size() == 1) {
            ShowToast("至少保留一个");
            return;
        }
        showDialoge("删除中...", true);
        //Comment / deleteTags
        Map<String, String> map = new HashMap<>(1);
        // The request is sent only when index points inside list.
        if (list != null && list.size() > 0 && list.size() >= index + 1) {
            map.put("tagGuid", list.get(index).getTagGuid());
            OkHttpClientManager.getInstance().postAsync("Comment/deleteTags", JsonParse.toJsonString(map),
                    new ActResultCallback<JsonMessage<String>>() {
                        @Override
                        public void onFailure(JsonMessage<String> data) {
                            ShowToast(data.getMessage());
                            dissMissDialoge();
                        }

                        @Override
                        public void onSuccess(JsonMessage<String> data) {
                            dissMissDialoge();
                            if (data.isSuccess()) {
                                // Removing shifts later tags down one slot: deleting index 1 of
                                // three moves the third tag into slot 2.
                                list.remove(index);
                                initTags();
                            } else {
                                ShowToast(data.getMessage());
                            }
                        }
                    }, new AsyncNoticeBean(false, "", this), context);
        }
    }

    /**
     * 更新
     *
     * @param index
     * @param re
     */
    private void updateTags(final int index, final String re) {
        showDialoge("更新中...", true);
        //Comment / EditTags
        Map<String, String> map = new HashMap<>(2);
        map.put("tagName", re);
        map.put("tagGuid", list.get(index).getTagGuid());
        // tagName and tagGuid are sent both in the query string, percent-encoded with Uri.encode,
        // and in the JSON body.
        String url = "Comment/EditTags?tagName=" + Uri.encode(re) + "&tagGuid=" + Uri.encode(list.get(index).getTagGuid());
        OkHttpClientManager.getInstance().postAsync(url, JsonParse.toJsonString(map),
                new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onFailure(JsonMessage<String> data) {
                        ShowToast(data.getMessage());
                        dissMissDialoge();
                    }

                    @Override
                    public void onSuccess(JsonMessage<String> data) {
                        dissMissDialoge();
                        if (data.isSuccess()) {
                            //更新成功...
                            list.get(index).setName(re);
                            initTags();
                        } else {
                            ShowToast(data.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(false, "", this), context);
    }


    /**
     * 保存输入的评论最少字数.
     */
    private void saveLength() {
        // Empty or space-only text returns without a request, so the screen then stays open. On
        // success, RESULT_OK is set and the activity closes; on a rejected save, the message is
        // shown and the screen stays open.
        final String len = et.getText().toString().trim();
        if (TextUtils.isEmpty(len)) {
            return;
        }
        showDialoge("保存中...", true);
        //Comment/SetMinLength
        Map<String, String> map = new HashMap<>(1);
        map.put("minLength", len);
        OkHttpClientManager.getInstance().postAsync("Comment/SetMinLength", JsonParse.toJsonString(map),
                new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onFailure(JsonMessage<String> data) {
                        ShowToast(data.getMessage());
                        dissMissDialoge();
                    }

                    @Override
                    public void onSuccess(JsonMessage<String> data) {
                        if (data.isSuccess()) {
                            ShowToast("保存成功!");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ShowToast(data.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(false, "", this), context);
    }

    /**
     * 选择优惠卷保存
     */
    private void saveCoupon() {
        // Posts the coupon already stored in parameters by onActivityResult. A failure only shows
        // a toast and does not restore the previous coupon.
        Map<String, String> map = new HashMap<>(1);
        map.put("couponGuid", parameters.getSendCouponGuid());
        OkHttpClientManager.getInstance().postAsync("Comment/SetCommontCoupon", JsonParse.toJsonString(map),
                new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onFailure(JsonMessage<String> data) {
                        ShowToast(data.getMessage());
                        dissMissDialoge();
                    }

                    @Override
                    public void onSuccess(JsonMessage<String> data) {
                        dissMissDialoge();
                        if (data.isSuccess()) {
                            ShowToast("保存成功!");
                        } else {
                            ShowToast(data.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(false, "", this), context);
    }

    /**
     * 切换点评是否选中
     */
    private void switchOpen() {
        showDialoge("保存中...", true);
        //Comment / SetCommontSwitch
        Map<String, String> map = new HashMap<>(1);
        // The checked state is sent as the string "true" or "false".
        map.put("isOpenCommont", tb.isChecked() + "");
        OkHttpClientManager.getInstance().postAsync("Comment/SetCommontSwitch", JsonParse.toJsonString(map),
                new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onFailure(JsonMessage<String> data) {
                        ShowToast(data.getMessage());
                        dissMissDialoge();
                        // On a failed request, the toggle is flipped back to its previous state; a
                        // response with isSuccess false keeps the new state and only shows the
                        // server's message.
                        tb.setChecked(!tb.isChecked());
                    }

                    @Override
                    public void onSuccess(JsonMessage<String> data) {
                        dissMissDialoge();
                        if (data.isSuccess()) {
                            ShowToast("保存成功!");
                        } else {
                            ShowToast(data.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(false, "", this), context);
    }
}
