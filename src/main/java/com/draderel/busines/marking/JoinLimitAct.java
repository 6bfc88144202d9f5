package com.draderel.busines.marking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * 参与限制: flag 1 limits how often one member may join, flag 2 how many members may join.
 * Answers "type" 0 for no limit, 1 with the limit in "numberLimit"; Integer.MAX_VALUE comes in as
 * no limit.
 */
public class JoinLimitAct extends BaseActivity implements View.OnClickListener {
    private CheckBox cbNoLimit;
    private CheckBox cbLimit;
    private EditText etLimit;
    private Button btnConfirm;
    private int flag;
    private int limit = Integer.MAX_VALUE;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_join_limit;
    }

    @Override
    protected void findViews() {
        cbNoLimit = (CheckBox) $(R.id.cbNoLimit);
        cbLimit = (CheckBox) $(R.id.cbLimit);
        etLimit = (EditText) $(R.id.etLimit);
        btnConfirm = (Button) $(R.id.btnConfirm);
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            flag = bundle.getInt("flag");
            limit = bundle.getInt(flag == 1 ? "oneMemberLimit" : "totalMemberLimit", Integer.MAX_VALUE);
        }
    }

    @Override
    protected void init() {
        topbar.setTitle(flag == 1 ? "每人参与次数" : "参与总人数", "");
        boolean limited = limit != Integer.MAX_VALUE;
        cbNoLimit.setChecked(!limited);
        cbLimit.setChecked(limited);
        if (limited) {
            etLimit.setText(String.valueOf(limit));
        }
    }

    @Override
    protected void widgetListener() {
        cbNoLimit.setOnClickListener(this);
        cbLimit.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        if (v == cbNoLimit || v == cbLimit) {
            cbNoLimit.setChecked(v == cbNoLimit);
            cbLimit.setChecked(v == cbLimit);
        } else if (v == btnConfirm) {
            Intent intent = new Intent();
            if (cbLimit.isChecked()) {
                String number = etLimit.getText().toString();
                if (StringUtils.isEmpty(number) || Integer.parseInt(number) <= 0) {
                    ShowToast("请输入限制数量");
                    return;
                }
                intent.putExtra("type", 1);
                intent.putExtra("numberLimit", String.valueOf(Integer.parseInt(number)));
            } else {
                intent.putExtra("type", 0);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
