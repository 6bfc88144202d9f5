/*
 * Lets the user edit the total amount, unpaid amount and remark for the payment QR. The current
 * values arrive in the "intent_bundle" bundle, pre-fill the fields, and are returned on the
 * launching intent with RESULT_OK when the user saves. The remark is edited on a separate screen,
 * and its result updates the local remark and its label.
 */
package com.draderel.busines.makecollections;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draderel.busines.membermodule.RemarksAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.WeightUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class CollectionsEditAct extends BaseActivity {

    @BindView(R.id.etTotal)
    EditText etTotal;
    @BindView(R.id.etNopay)
    EditText etNopay;
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    private Bundle bundle;
    private String totalmoney, nopaymoney, remark;
    /**
     * Request code that matches the remark screen's result in onActivityResult.
     */
    private static final int REQ_REMARK =344;

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initGetData() {
        // If the bundle is absent, all three values stay null and init leaves the fields empty.
        bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            totalmoney = bundle.getString("totalmoney");
            nopaymoney = bundle.getString("nopaymoney");
            remark = bundle.getString("remark");
        }
    }

    @Override
    protected void init() {
        topbar.setTitle("收款码设置", "保存");
        WeightUtils.checkEditTextInput(context, etTotal, 8);
        WeightUtils.checkEditTextInput(context, etNopay, 8);
        // "0" counts as unset, so the caller's default unpaid amount of "0" shows as an empty
        // field rather than "0".
        if (!TextUtils.isEmpty(totalmoney) && !totalmoney.equals("0"))
            etTotal.setText(totalmoney);
        if (!TextUtils.isEmpty(nopaymoney) && !nopaymoney.equals("0"))
            etNopay.setText(nopaymoney);
        if (!TextUtils.isEmpty(remark))
            tvRemark.setText(remark);
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {
                save();
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    private void save() {
        // An empty total is returned as an empty string, unchanged.
        totalmoney = etTotal.getText().toString().trim();
        nopaymoney = etNopay.getText().toString().trim();
        // An empty unpaid amount becomes "0", matching the caller's default.
        if (TextUtils.isEmpty(nopaymoney)) nopaymoney = "0";
        // The launching intent is reused as the result, so its original extras go back too; the
        // caller reads only the three keys written here.
        Intent intent = getIntent();
        intent.putExtra("totalmoney", totalmoney);
        intent.putExtra("nopaymoney", nopaymoney);
        // The remark comes from the field updated by the remark screen, not from the label's text.
        intent.putExtra("remark", remark);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collections_edit;
    }

    @OnClick(R.id.tvRemark)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // The tag tells the remark screen which screen launched it.
        bundle.putString("Tag", "CollectionsEditAct");
        bundle.putString("remark", remark);
        switchToActivityForResult(CollectionsEditAct.this,
                RemarksAct.class, bundle, REQ_REMARK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_REMARK && resultCode == RESULT_OK) {
            String string = data.getStringExtra("remark");
            // A missing or empty remark is stored as an empty string, so save never returns null
            // for it.
            if (TextUtils.isEmpty(string)) string = "";
            remark = string;
            tvRemark.setText(string);
        }
    }
}
