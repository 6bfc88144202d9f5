/*
 * Edits a free-text remark of up to 100 characters and returns it to the caller. The starting text
 * and the caller's tag come from the "intent_bundle" extra. The tag picks the title, and a counter
 * below the field shows how many characters are left. Leaving through the top bar's left button or
 * the back key runs checkLength, which either rejects over-long text with a toast or sets
 * RESULT_OK with the text under "remark" and finishes.
 */
package com.draderel.busines.membermodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class RemarksAct extends BaseActivity {

    private EditText remarkEdit;
    private TextView lengthText;
    /**
     * Starts empty so checkLength has a value even when no bundle was passed.
     */
    private String remarkText = "";
    /**
     * Limit used for the remaining-characters counter; checkLength compares against the literal
     * 100, so both must change together.
     */
    private int MaxLen = 100;

    @Override
    protected void findViews() {
        remarkEdit = (EditText) findViewById(R.id.remark_edit);
        lengthText = (TextView) findViewById(R.id.remark_text_length);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_remarks;
    }

    @Override
    protected void initGetData() {

        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            // Stored in the inherited fromActivity field and read by init, so initGetData has to
            // run before init.
            fromActivity = bundle.getString("Tag");
            remarkText = bundle.getString("remark");
            WelcomeAct.myLog("----->>  remarkText" + remarkText);
            // Relies on findViews having already assigned remarkEdit.
            remarkEdit.setText(remarkText);
        }
    }

    @Override
    protected void init() {
        // Only a caller tagged "CouponAddEditAct" gets the alternative title; a null tag or any
        // other value falls back to the default one.
        if (fromActivity != null && fromActivity.equals("CouponAddEditAct")) {
            topbar.setTitle("使用说明", "");
        } else {
            topbar.setTitle("备注", "");
        }

        // Example: opening with a 30-character remark shows 70; the value goes negative once the
        // text passes MaxLen.
        lengthText.setText(String.valueOf(MaxLen - remarkEdit.getText().length()));
    }

    @Override
    protected void widgetListener() {
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current length rather than the callback arguments, so the
                // counter stays right for pastes and deletions too.
                int length = remarkEdit.getText().length();
                lengthText.setText(String.valueOf(MaxLen - length));
                WelcomeAct.myLog("---------------->>> onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                WelcomeAct.myLog("---------------->>> afterchange");
            }
        });

        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                checkLength();
            }

            @Override
            public void onrightClick() {
            }
        });
    }

    private void checkLength() {

        // Saved into remarkText so the returned value is exactly what the user typed at that
        // moment.
        remarkText = remarkEdit.getText().toString();
        // Text longer than 100 characters keeps the screen open with a toast and returns no
        // result.
        if (remarkText.length() > 100) {
            ShowToast("输入备注过长");
            return;
        }
        // Reuses the launching intent, so the result carries the original extras as well as the
        // new "remark".
        Intent intent = getIntent();
        intent.putExtra("remark", remarkText);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {// 按下的如果是BACK
            // A back press calls checkLength and consumes the event, so the screen closes only
            // when the length check passes.
            checkLength();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
