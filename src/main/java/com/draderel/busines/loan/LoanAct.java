package com.draderel.busines.loan;

import android.widget.TextView;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * The loan entry of the older drawer main screen (ContentFragment, "我要贷款"). The lending service
 * behind it is an outside one that can't be had here: the screen says so.
 */
public class LoanAct extends BaseActivity {

    TextView tvNotice;

    @Override
    protected int getContentViewId() {
        return R.layout.empty_common_layout;
    }

    @Override
    protected void initGetData() {
    }

    @Override
    protected void findViews() {
        tvNotice = (TextView) $(R.id.empty_text_notic);
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        topbar.setTitle("我要贷款", "");
        tvNotice.setText("贷款服务暂不可用");
    }
}
