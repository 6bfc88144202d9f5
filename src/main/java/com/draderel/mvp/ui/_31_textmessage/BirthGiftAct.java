/*
 * Lets the user edit one scheduled member text-message task: the send time, a day count and which
 * template to use. initGetData reads the task id and asks the presenter for the task, which
 * answers through showTask; that fills the fields and rebuilds the template rows, split into
 * system and custom lists. Row clicks record the chosen template in template and selectPos, and
 * hideAll collapses every other row. The save action sends the id, template and inputs back
 * through the presenter, and afterSave closes the screen.
 */
package com.draderel.mvp.ui._31_textmessage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderel.busines.dsp.bean.LevelBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.DoubleLevelView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;
import com.draderel.mvp.ui._31_textmessage.bean.TaskDetail;
import com.draderel.mvp.ui._31_textmessage.contract.TxtBirthGiftContract;
import com.draderel.mvp.ui._31_textmessage.presenter.TxtBirthGiftPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BirthGiftAct extends RxBaseAct<TxtBirthGiftPresenter> implements TxtBirthGiftContract.View {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.etDay)
    EditText etDay;
    @BindView(R.id.tvCreateT)
    TextView tvCreateT;
    @BindView(R.id.layPublic)
    LinearLayout layPublic;
    @BindView(R.id.layCustomer)
    LinearLayout layCustomer;
    @BindView(R.id.layTime)
    View layTime;
    @BindView(R.id.tvP1)
    TextView tvP1;
    @BindView(R.id.tvP2)
    TextView tvP2;
    /**
     * Task id from the launching bundle; it stays empty when no bundle is passed, and
     * widgetListener then takes the non-"1" branch.
     */
    private String msgid = "";
    /**
     * Index of the chosen row within its own list (public or custom), or -1 while nothing is
     * chosen; save refuses to submit at -1.
     */
    private int selectPos = -1;
    private List<MsgTemplate> publicList = new ArrayList<>();
    private List<MsgTemplate> customerList = new ArrayList<>();
    /**
     * Keys are isPub + "_" + index, e.g. "true_0" or "false_3", so rows from the two lists never
     * clash; rebuilt on every showTask.
     */
    private HashMap<String, View> viewMaps;
    private TaskDetail detail;
    private MsgTemplate template;

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_birth_gift_set;
    }


    @Override
    protected void initGetData() {
        // The task id is read here, before widgetListener uses msgid to pick the title and prompt
        // texts.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle == null) return;
        msgid = bundle.getString("id");
        mPresenter.GetTaskDetail(msgid);
    }

    @Override
    protected void widgetListener() {
        // Id "1" gets the birthday wording ("N days before the birthday"); any other id gets the
        // wake-up wording ("no purchase for over N days").
        if (msgid.equals("1")) {
            topbar.setTitle("生日祝福", "保存");
            tvP1.setText("向");
            tvP2.setText("天后, 过生日的会员发送短信");
        } else {
            topbar.setTitle("会员唤醒", "保存");
            tvP1.setText("向超过");
            tvP2.setText("天未消费的会员发送短信");
        }
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                save();
            }
        });
    }

    /**
     * Checks the time, then the day count, then the template, and shows a toast for the first one
     * missing; only when all three are present does it call SendSmsToMember with the template id
     * and text, the task id and both inputs.
     */
    private void save() {
        String time = tvTime.getText().toString().trim();
        String days = etDay.getText().toString().trim();
        if (!TextUtils.isEmpty(time)) {
            if (!TextUtils.isEmpty(days)) {
                if (selectPos != -1 && template != null) {
                    mPresenter.SendSmsToMember(template.getId(), template.getTemplate(), msgid, days, time);
                } else {
                    ShowToast("请选择模板");
                }
            } else {
                ShowToast("请输入天数");
            }
        } else {
            ShowToast("请选择时间");
        }
    }


    @Override
    public void showContent(List<MsgTemplate> msgTemplates) {

    }

    @Override
    public void afterSave() {
        ShowToast("成功保存");
        finish();
    }

    /**
     * Resets both containers, both lists and viewMaps before adding rows, so a repeat call, such
     * as the reload after creating a template, does not add duplicate rows; a null detail leaves
     * the screen unchanged.
     */
    @Override
    public void showTask(TaskDetail detail) {
        if (detail != null) {
            this.detail = detail;
            tvTime.setText(detail.getTime());
            etDay.setText(detail.getDays());
            layPublic.removeAllViews();
            layCustomer.removeAllViews();
            publicList.clear();
            customerList.clear();
            viewMaps = new HashMap<>(detail.getList().size());
            for (MsgTemplate item : detail.getList()) {
                // System templates go to the public container and all others to the custom one, in
                // the order they arrive.
                if (item.isIsSystem()) {
                    publicList.add(item);
                } else {
                    customerList.add(item);
                }
            }
            // Public rows are built first, so if both lists held the template id, the custom match
            // would overwrite template and selectPos.
            addViews(true, layPublic, publicList);
            addViews(false, layCustomer, customerList);
        }
    }

    /**
     * Collapses the content card and unchecks the box of every row except the one keyed isPub_pos;
     * e.g. clicking public row 2 keeps "true_2" open and collapses "false_2" as well, because the
     * key includes the list flag.
     */
    private void hideAll(boolean isPub, int pos) {
        for (Map.Entry<String, View> entry : viewMaps.entrySet()) {
            String key = entry.getKey();
            if (key.equals(isPub + "_" + pos)) {
                continue;
            }
            View lineView = viewMaps.get(key);
            lineView.findViewById(R.id.cardview).setVisibility(View.GONE);
            ((CheckBox) lineView.findViewById(R.id.cb)).setChecked(false);
        }
    }

    /**
     * Inflates one template_item row per template, showing title and text, and opens and checks
     * the row whose id equals the task's saved template id. Each row remembers its index and list
     * flag for its click handlers.
     */
    private void addViews(final boolean isPub, LinearLayout ll, final List<MsgTemplate> data) {
        for (int i = 0; i < data.size(); i++) {
            final MsgTemplate item = data.get(i);
            final View view = getLayoutInflater().inflate(R.layout.template_item, null);
            final TextView tvTitle = view.findViewById(R.id.tvTitle);
            final CheckBox cb = view.findViewById(R.id.cb);
            final View cardview = view.findViewById(R.id.cardview);
            final TextView tvContent = view.findViewById(R.id.tvContent);

            tvTitle.setText(item.getText());
            tvContent.setText(item.getTemplate());
            final int pos = i;
            Log.d("jack", "addViews: detail.getTemplateId()=" + detail.getTemplateId() + "\t item.getId()=" + item.getId());
            if (detail.getTemplateId().equals(item.getId())) {
                cardview.setVisibility(View.VISIBLE);
                selectPos = i;
                template = data.get(i);
                cb.setChecked(true);
            } else {
                cardview.setVisibility(View.GONE);
            }
            // Tapping the whole row always selects it and checks its box, whatever its state
            // before.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectPos = pos;
                    hideAll(isPub, selectPos);
                    cardview.setVisibility(View.VISIBLE);
                    template = data.get(selectPos);
                    cb.setChecked(true);
                }
            });
            // The checkbox toggles itself before this runs, so a row is selected only when the
            // click leaves it checked; unchecking leaves template and selectPos as they were.
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb.isChecked()) {
                        selectPos = pos;
                        hideAll(isPub, selectPos);
                        cardview.setVisibility(View.VISIBLE);
                        template = data.get(selectPos);
                    }
                }
            });
            // Registered after the listeners so hideAll can find this row on later clicks.
            viewMaps.put(isPub + "_" + i, view);
            ll.addView(view);
        }
    }

    @OnClick({R.id.tvCreateT, R.id.tvTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCreateT:
                // Request code 100 is matched in onActivityResult to reload the task and show the
                // new template.
                switchToActivityForResult(context, TemplateAddEditAct.class, null, 100);
                break;
            case R.id.tvTime:
                // The keyboard is closed first so it does not cover the picker shown at the
                // bottom.
                Utils.closeSoftInput(context, tvTime);
                showLevelDialoge(bean, tvTime);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mPresenter.GetTaskDetail(msgid);
        }
    }

    /**
     * Shared hour/minute data for the time picker, built once per class load and used by every
     * instance.
     */
    static LevelBean bean = new LevelBean();

    static {
        List<LevelBean.LevelChild> clist = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            // Two-digit ids and labels for minutes 0–59, e.g. i = 5 gives id "05" and label "05分".
            clist.add(new LevelBean.LevelChild((i < 10 ? "0" : "") + i, (i < 10 ? "0" : "") + i + "分"));
        }
        List<LevelBean.LevelGroup> glist = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            // Hours 0–23 each get the same 60-entry minute list, so every hour offers the same
            // minutes.
            glist.add(new LevelBean.LevelGroup((i < 10 ? "0" : "") + i, (i < 10 ? "0" : "") + i + "时", clist));
        }
        bean.setChildIndex(0);
        bean.setGroupIndex(0);
        bean.setGrouplist(glist);
    }

    /**
     * 显示二级联动（时间）
     *
     * @param bean
     */
    private void showLevelDialoge(LevelBean bean, TextView tv) {
        DoubleLevelView dlv = new DoubleLevelView(this, bean, tv);
        // Uses ":" as the separator between the chosen hour and minute, e.g. "08:30".
        dlv.setReg(":");
        dlv.setFocusable(true);
        // Restores alpha 1 however the picker is closed, undoing the 0.7 set just before it is
        // shown.
        dlv.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.7f);
        dlv.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
