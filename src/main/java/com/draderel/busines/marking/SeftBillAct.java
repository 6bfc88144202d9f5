/*
 * Edits the self-service billing discount rule: rule 0 takes no amounts, rule 1 takes a full
 * amount and a reduction, and rule 2 takes a full amount and a start/end range. loadDate fetches
 * the saved rule, and updateView checks the matching box and fills its fields. Checking a box runs
 * changeBox, which empties every field and enables only the group that rule uses. Tapping save
 * runs uploadDate, which validates the chosen group, builds a new SelfServiceBillingEntity, posts
 * it and closes the screen on success.
 */
package com.draderel.busines.marking;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.busines.marking.bean.SelfServiceBillingEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.utils.WeightUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class SeftBillAct extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView saveText;
    /**
     * The index in this array is the rule number sent as cashtactictype; changeBox keeps at most
     * one box checked.
     */
    private CheckBox[] chBoxs = new CheckBox[3];
    /**
     * Fields for rule 1: the full amount, then the reduction.
     */
    private EditText[] eTexts1 = new EditText[2];
    /**
     * Fields for rule 2: the full amount, the range start, then the range end.
     */
    private EditText[] eTexts2 = new EditText[3];
    /**
     * The rule last loaded from the server; uploadDate builds its own local entity and leaves this
     * one unchanged.
     */
    private SelfServiceBillingEntity billingEntity;

    @Override
    protected void findViews() {
        chBoxs[0] = (CheckBox) findViewById(R.id.seftbill_chec_0);
        chBoxs[1] = (CheckBox) findViewById(R.id.seftbill_chec_1);
        chBoxs[2] = (CheckBox) findViewById(R.id.seftbill_chec_2);
        eTexts1[0] = (EditText) findViewById(R.id.seftbill_edit_reqM1);
        eTexts1[1] = (EditText) findViewById(R.id.seftbill_edit_reduce);
        eTexts2[0] = (EditText) findViewById(R.id.seftbill_edit_reqM2);
        eTexts2[1] = (EditText) findViewById(R.id.seftbill_edit_reduce2_start);
        eTexts2[2] = (EditText) findViewById(R.id.seftbill_edit_reduce2_end);
        saveText = (TextView) findViewById(R.id.seftbill_text_save);
    }

    @Override
    protected void init() {
        topbar.setTitle("满减 随机减", "");
        loadDate();
    }

    @Override
    protected void widgetListener() {
        for (CheckBox chBox : chBoxs) {
            chBox.setOnCheckedChangeListener(this);
        }
        saveText.setOnClickListener(this);
        for (EditText editText : eTexts1) {
            WeightUtils.checkEditTextInput(context, editText, 10);
        }
        for (EditText editText : eTexts2) {
            WeightUtils.checkEditTextInput(context, editText, 10);
        }
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
            }
        });
    }

    /**
     * Switches the form to one rule and empties both groups, so no old numbers carry over. For
     * example, index 2 disables and empties eTexts1 and enables an empty eTexts2, while index 0
     * leaves every field disabled.
     */
    private void changeBox(int index) {
        System.out.println("------>>. choose box = " + index);
        if (index == 0) {
            for (EditText editText : eTexts1) {
                editText.setEnabled(false);
                editText.setText("");
            }
            for (EditText editText : eTexts2) {
                editText.setEnabled(false);
                editText.setText("");
            }
        } else if (index == 1) {
            for (EditText editText : eTexts2) {
                editText.setEnabled(false);
                editText.setText("");
            }
            for (EditText editText : eTexts1) {
                editText.setEnabled(true);
                editText.setText("");
            }
        } else if (index == 2) {
            for (EditText editText : eTexts1) {
                editText.setEnabled(false);
                editText.setText("");
            }
            for (EditText editText : eTexts2) {
                editText.setEnabled(true);
                editText.setText("");
            }
        }
        // Unchecks the other boxes and makes the chosen one unclickable, so tapping it again
        // cannot leave no rule selected; the uncheck events this causes are ignored by
        // onCheckedChanged.
        for (int i = 0; i < chBoxs.length; i++) {
            if (i != index) {
                chBoxs[i].setChecked(false);
                chBoxs[i].setClickable(true);
            } else {
                chBoxs[i].setChecked(true);
                chBoxs[i].setClickable(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == saveText) {
            uploadDate();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only a newly checked box runs changeBox; unchecks, including the ones changeBox itself
        // causes, do nothing, which keeps the two methods from calling each other in a loop.
        switch (button.getId()) {
            case R.id.seftbill_chec_0:
                if (isChecked) {
                    changeBox(0);
                }
                break;
            case R.id.seftbill_chec_1:
                if (isChecked) {
                    changeBox(1);
                }
                break;
            case R.id.seftbill_chec_2:
                if (isChecked) {
                    changeBox(2);
                }
                break;
            default:
                break;
        }
    }

    private void uploadDate() {
        SelfServiceBillingEntity billingEntity = new SelfServiceBillingEntity();
        // -1 means no box is checked; if more than one box were checked, the highest index would
        // win.
        int rule = -1;
        for (int i = 0; i < chBoxs.length; i++) {
            if (chBoxs[i].isChecked()) {
                rule = i;
            }
        }
        // Rule 0 needs no amounts, so it goes straight to setting the type.
        if (rule == -1) {
            ShowToast("请选择一种优惠规则");
            return;
        } else if (rule == 1) {
            String fullNum = eTexts1[0].getText().toString().trim();
            if (TextUtils.isEmpty(fullNum)) {
                ShowToast("请输入满减金额");
                return;
            }
            String subNum = eTexts1[1].getText().toString().trim();
            if (TextUtils.isEmpty(subNum)) {
                ShowToast("请输入立减金额");
                return;
            }
            // Rejects the pair when compareNumer(subNum, fullNum) returns 1; otherwise both
            // trimmed strings are stored as the user typed them.
            if (Utils.compareNumer(subNum, fullNum) == 1) {
                ShowToast("起始金额不能小于立减金额");
                return;
            }
            billingEntity.setFullnumber(fullNum);
            billingEntity.setSubnumber(subNum);
        } else if (rule == 2) {
            String fullNum = eTexts2[0].getText().toString().trim();
            if (fullNum.equals("")) {
                ShowToast("请输入满减金额");
                return;
            }
            String minNum = eTexts2[1].getText().toString().trim();
            if (minNum.equals("")) {
                ShowToast("请输入随机减起始金额");
                return;
            }
            String maxNum = eTexts2[2].getText().toString().trim();
            if (maxNum.equals("")) {
                ShowToast("请输入随机减截止金额");
                return;
            }
            // Two ordering checks: first the range start against its end, then the start against
            // the full amount; each one rejects when compareNumer returns 1.
            if (Utils.compareNumer(minNum, maxNum) == 1) {
                ShowToast("随机减起始金额不能小于截止金额");
                return;
            }
            if (Utils.compareNumer(minNum, fullNum) == 1) {
                ShowToast("满减金额不能小于立减金额");
                return;
            }
            billingEntity.setFullnumber(fullNum);
            billingEntity.setMinnumber(minNum);
            billingEntity.setMaxnumber(maxNum);
        }
        // The rule number is also the check box index, the same mapping updateView reads back.
        billingEntity.setCashtactictype(rule);

        String jsonStr = JsonParse.toJsonString(billingEntity);
        OkHttpClientManager.getInstance().postAsync("PromotionActivity/EditSelfServiceBillingRule", jsonStr,
                new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onSuccess(JsonMessage<String> result) {
                        // On success the screen closes; a server refusal only shows its message
                        // and keeps the form open for correction.
                        if (result.isSuccess()) {
                            ShowToast("自助买单优惠保存成功");
                            finish();
                        } else {
                            ShowToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> result) {
                    }

                }, new AsyncNoticeBean(true, "", context), this);
    }

    private void loadDate() {
        OkHttpClientManager.getInstance().getAsyn("PromotionActivity/GetSelfServiceBillingRule",
                new ActResultCallback<JsonMessage<SelfServiceBillingEntity>>() {
                    @Override
                    public void onSuccess(JsonMessage<SelfServiceBillingEntity> result) {
                        if (result.isSuccess()) {
                            // Stored in the field because updateView reads it from there.
                            billingEntity = result.getData();
                            updateView();
                        } else {
                            ShowToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<SelfServiceBillingEntity> result) {
                    }

                }, new AsyncNoticeBean(true, "", context), this);
    }

    private void updateView() {
        // rule must be 0, 1 or 2 to index chBoxs.
        int rule = billingEntity.getCashtactictype();
        // The box is checked first for a reason. If the listener is attached and the box was
        // unchecked, changeBox runs now and empties the fields, so the setText calls below must
        // come after it or the loaded amounts would be wiped.
        chBoxs[rule].setChecked(true);
        if (rule == 0) {
        } else if (rule == 1) {
            eTexts1[0].setText(billingEntity.getFullnumber());
            eTexts1[1].setText(billingEntity.getSubnumber());
        } else if (rule == 2) {
            eTexts2[0].setText(billingEntity.getFullnumber());
            eTexts2[1].setText(billingEntity.getMinnumber());
            eTexts2[2].setText(billingEntity.getMaxnumber());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_marking_seftbill;
    }

    @Override
    protected void initGetData() {

    }
}
