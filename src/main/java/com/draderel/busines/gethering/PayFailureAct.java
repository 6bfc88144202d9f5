/*
 * Shows a payment failure message passed in the bundle under "failurestr". Its restart button
 * calls backMainAct with CalculatorAct.
 */
package com.draderel.busines.gethering;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class PayFailureAct extends BaseActivity {

    private Bundle bundle;
    private TextView falireText, repayText;

    @Override
    protected void findViews() {
        falireText = (TextView) findViewById(R.id.payfailue_text);
        repayText = (TextView) findViewById(R.id.payFailue_text_restart);

    }

    @Override
    protected void initGetData() {
        bundle = this.getIntent().getBundleExtra("intent_bundle");
        // Relies on findViews having run already and on the bundle being present, because neither
        // is checked here.
        falireText.setText(bundle.getString("failurestr"));
    }

    @Override
    protected void init() {
        topbar.setTitle("结果详情", "");
        topbar.setvisibility(false, false);
    }

    @Override
    protected void widgetListener() {
        // Both handlers are empty, so top-bar taps do nothing on this screen.
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {
            }

            @Override
            public void onleftClick() {
            }
        });
        repayText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Goes back through the base class's backMainAct to CalculatorAct to retry the
                // sale.
                backMainAct(context, CalculatorAct.class);
            }
        });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_failure;
    }
}
