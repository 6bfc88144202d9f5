/*
 * Shows an expandable list of industries built from a LevelBean passed in the launching intent,
 * and returns that bean to the caller when the user saves. The bean is read from the
 * "intent_bundle" bundle and handed to IndustryAdapter, and every group is expanded so all choices
 * are visible at once. Each click the adapter reports recomputes the selected count in the header
 * text. The right topbar button puts the same bean instance back on the intent with RESULT_OK.
 */
package com.draderel.busines.dsp;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draderel.busines.dsp.adapter.IndustryAdapter;
import com.draderel.busines.dsp.bean.LevelBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * 功能：投放行业选择界面
 */
public class IndustrySelectAct extends BaseActivity {
    private TextView tvTitle;

    private ExpandableListView lv;

    private IndustryAdapter adapter;
    private LevelBean levelBean;


    @Override
    protected void findViews() {
        topbar.setTitle("投放行业", "保存");
        tvTitle = (TextView) $(R.id.tvTitle);
        lv = (ExpandableListView) $(R.id.lv);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initGetData() {
        // getBundleExtra returns null when the launcher set no "intent_bundle" extra, so this line
        // then throws a NullPointerException.
        levelBean = getIntent().getBundleExtra("intent_bundle").getParcelable("LevelBean");
        //添加选择列表
        adapter = new IndustryAdapter(IndustrySelectAct.this, levelBean, new IndustryAdapter.IndustryClickListener() {
            @Override
            public void clickme() {
                freshSelectedCount();
            }
        });
        lv.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            lv.expandGroup(i);
        }
        freshSelectedCount();
    }

    /**
     * With three selections the header reads "您已经选择了3个行业"; at zero it falls back to the prompt.
     */
    private void freshSelectedCount() {
        int count = adapter.getSelectedCount();
        if (count > 0) {
            tvTitle.setText("您已经选择了" + count + "个行业");
        } else {
            tvTitle.setText("请选择行业");
        }
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                // Finishing without setResult leaves the caller with RESULT_CANCELED, so no bean
                // is returned.
                finish();
            }

            @Override
            public void onrightClick() {
                //回传Intent
                Intent intent = getIntent();
                intent.putExtra("LevelBean", levelBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_industry;
    }
}
