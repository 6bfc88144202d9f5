/*
 * Lets the caller pick an integer within bounds passed in the launching intent, and returns it as
 * the activity result. initGetData reads number, max and min from the "intent_bundle" extra, with
 * defaults 1, 5 and 1. It seeds the NumericBox and uses the title for both the top bar and the
 * label. Saving parses the box text and sends it back under "number" with RESULT_OK.
 */
package com.draderel.busines.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.NumericBox;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.math.BigDecimal;

public class NumsAct extends BaseActivity {
    private Bundle bundle;
    private int min;
    private int max;
    private int number;
    private String title;
    NumericBox numericBox;
    TextView tv;

    @Override
    protected void findViews() {
        numericBox = (NumericBox) findViewById(R.id.print_count);
        tv = (TextView) findViewById(R.id.tv);


    }

    @Override
    protected void init() {

    }

    @Override
    protected void initGetData() {
        // Requires findViews to have run first, because the views are written just below.
        bundle = getIntent().getBundleExtra("intent_bundle");
        number = bundle.getInt("number", 1);
        max = bundle.getInt("max", 5);
        min = bundle.getInt("min", 1);
        title = bundle.getString("title");

        numericBox.setText(String.valueOf(number));
        numericBox.setMinNumber(min);
        numericBox.setMaxNumber(max);
        topbar.setTitle(title, "保存");
        tv.setText(title);
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                NumsAct.this.finish();
            }

            @Override
            public void onrightClick() {
                String numString = numericBox.getText();
                // BigDecimal accepts decimal text and intValue drops any fraction, so "3.7"
                // becomes 3.
                int printNumber = new BigDecimal(numString).intValue();
                // The launching intent is reused as the result, so its original extras travel back
                // along with the new number.
                Intent data = getIntent();
                //把返回数据存入Intent
                data.putExtra("number", printNumber);
                //设置返回数据
                NumsAct.this.setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_nums;
    }
}
