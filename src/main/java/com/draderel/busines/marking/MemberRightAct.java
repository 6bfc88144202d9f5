package com.draderel.busines.marking;

import android.widget.CheckBox;
import android.widget.EditText;

import com.draderel.busines.marking.bean.PointPromotionRuleEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * 消费积分抵现: whether points pay part of a bill, the points per yuan, the points earned per yuan
 * spent, the largest share of a bill points may pay and the bonus points; read-only when the
 * server says the rule can't be edited.
 */
public class MemberRightAct extends BaseActivity {
    private CheckBox cbPointConsume;
    private EditText etPointRate;
    private EditText etPointPerYuan;
    private EditText etPaidMoneyMaxRate;
    private EditText etBonusPoints;
    private PointPromotionRuleEntity rule;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_right;
    }

    @Override
    protected void findViews() {
        cbPointConsume = (CheckBox) $(R.id.cbPointConsume);
        etPointRate = (EditText) $(R.id.etPointRate);
        etPointPerYuan = (EditText) $(R.id.etPointPerYuan);
        etPaidMoneyMaxRate = (EditText) $(R.id.etPaidMoneyMaxRate);
        etBonusPoints = (EditText) $(R.id.etBonusPoints);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        topbar.setTitle("消费积分抵现", "保存");
        loadRule();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                saveRule();
            }
        });
    }

    private void loadRule() {
        OkHttpClientManager.getInstance().getAsyn("PromotionActivity/GetPointPromotionRule", new ActResultCallback<JsonMessage<PointPromotionRuleEntity>>() {
            @Override
            public void onSuccess(JsonMessage<PointPromotionRuleEntity> response) {
                if (response.isSuccess() && response.getData() != null) {
                    rule = response.getData();
                    cbPointConsume.setChecked("1".equals(rule.getIspointconsume()));
                    etPointRate.setText(rule.getPointrate());
                    etPointPerYuan.setText(rule.getPointperyuan());
                    etPaidMoneyMaxRate.setText(rule.getPaidmoneymaxrate());
                    etBonusPoints.setText(rule.getBonuspoints());
                    boolean canEdit = Boolean.TRUE.equals(rule.getRuleCanEdit());
                    cbPointConsume.setEnabled(canEdit);
                    etPointRate.setEnabled(canEdit);
                    etPointPerYuan.setEnabled(canEdit);
                    etPaidMoneyMaxRate.setEnabled(canEdit);
                    etBonusPoints.setEnabled(canEdit);
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<PointPromotionRuleEntity> response) {
            }
        }, new AsyncNoticeBean(true, "获取积分规则", context), "");
    }

    private void saveRule() {
        if (rule == null) {
            return;
        }
        if (!Boolean.TRUE.equals(rule.getRuleCanEdit())) {
            ShowToast("当前规则不可编辑");
            return;
        }
        rule.setIspointconsume(cbPointConsume.isChecked() ? "1" : "0");
        rule.setPointrate(etPointRate.getText().toString());
        rule.setPointperyuan(etPointPerYuan.getText().toString());
        rule.setPaidmoneymaxrate(etPaidMoneyMaxRate.getText().toString());
        rule.setBonuspoints(etBonusPoints.getText().toString());
        OkHttpClientManager.getInstance().postAsync("PromotionActivity/EditPointPromotionRule", JsonParse.toJsonString(rule), new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                ShowToast(response.getMessage());
                if (response.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {
            }
        }, new AsyncNoticeBean(true, "保存中", context), "");
    }
}
