/*
 * Edits the three text fields of a member card's detail section and hands the updated detail
 * object back to the caller under "detailresult". The fields are prefilled from the "detail"
 * parcelable in the intent bundle. The first two texts must be non-empty after trimming; the phone
 * may be left blank.
 */
package com.draderel.mvp.ui._32_wechat_coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardDetail;

public class CardDetailAct extends RxBaseAct {

    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.et3)
    EditText et3;
    private CardDetail.MemberCardDetailBean detail;

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        detail = bundle.getParcelable("detail");
        // The three views follow the bean's fields: et1 holds the privilege note, et2 the usage
        // note and et3 the service phone.
        et1.setText(detail.getMember_right_note());
        et2.setText(detail.getUse_note());
        et3.setText(detail.getCustomer_service_phone());


    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("会员卡详情", "保存");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                String tx1 = et1.getText().toString().trim();
                String tx2 = et2.getText().toString().trim();
                String tx3 = et3.getText().toString().trim();
                // Checks run in field order and stop at the first empty one, so only one message
                // shows per tap.
                if (TextUtils.isEmpty(tx1)) {
                    showMsg("请输入特权说明");
                } else if (TextUtils.isEmpty(tx2)) {
                    showMsg("请输入使用须知");
                } else {
                    // Writes the trimmed texts into the same detail instance received from the
                    // bundle, then returns it on the launching intent with RESULT_OK.
                    detail.setMember_right_note(tx1);
                    detail.setUse_note(tx2);
                    detail.setCustomer_service_phone(tx3);
                    Intent intent = getIntent();
                    intent.putExtra("detailresult", detail);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected void initInject() {

    }
}
