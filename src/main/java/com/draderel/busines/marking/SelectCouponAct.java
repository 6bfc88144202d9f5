/*
 * Lets the user pick coupons and returns the choice to the caller. initGetData takes a
 * NewPeopleRuleBean from the bundle, copies its coupon list into data, and gives data to a
 * SelectCouponAdapter whose CountChange callback runs freshUI. freshUI adds up the count of every
 * selected coupon, stores the total on the bean and shows it. The confirm button puts the bean
 * into the launching intent and returns it as the RESULT_OK result.
 */
package com.draderel.busines.marking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.busines.marking.adapter.SelectCouponAdapter;
import com.draderel.busines.marking.bean.NewPeopleRuleBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：注册送活动，选择优惠券
 */

public class SelectCouponAct extends BaseActivity implements View.OnClickListener {

    private ListView lv;
    private TextView tvSelected;
    private Button btnConfirm;
    /**
     * The list handed to the adapter, summed by freshUI and copied back into the bean on confirm.
     */
    private List<NewPeopleRuleBean.CouponlistBean> data = new ArrayList<>();
    private SelectCouponAdapter adapter;
    private Bundle bundle;
    private NewPeopleRuleBean bean;

    @Override
    protected void findViews() {
        lv = (ListView) $(R.id.lv);
        tvSelected = (TextView) $(R.id.tvSelected);
        btnConfirm = (Button) $(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
        topbar.setTitle("选择优惠券", "");
    }


    // 显示选中数量
    private void setSpanText(int count) {
        // A count of zero clears the label instead of showing "0".
        if (count == 0) {
            tvSelected.setText("");
            return;
        }
        String strCount = String.format("已选择 %s 张", count);

        SpannableStringBuilder builder = new SpannableStringBuilder(strCount);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ED9625"));
        // The prefix before the number is four characters long, so the span starts at 4 and covers
        // only the digits; for example, 12 gives "已选择 12 张" and colors indices 4 and 5.
        int length=String.valueOf(count).length();
        builder.setSpan(span, 4, length+4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvSelected.setText(builder);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initGetData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        bean = bundle.getParcelable("NewPeopleRuleBean");
        // With no bean, nothing is listed and freshUI is never called, since freshUI writes to
        // bean.
        if (bean != null) {
            data.clear();
            data.addAll(bean.getCouponlist());
            adapter = new SelectCouponAdapter(context, data);
            adapter.setCountChange(new SelectCouponAdapter.CountChange() {
                @Override
                public void count() {
                    freshUI();
                }
            });
            lv.setAdapter(adapter);
            // Shows the count for any coupons already marked selected when the screen opens.
            freshUI();
        }


    }

    // 刷新界面
    private void freshUI(){
        int count = 0;
        for (NewPeopleRuleBean.CouponlistBean b : data) {
            if (b.isSelect()) {
                // Adds each selected coupon's own count rather than 1, so two selected coupons
                // with counts 2 and 3 give a total of 5.
                count += b.getCount();
            }
        }
        bean.setCouponcount(count);
        setSpanText(count);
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
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent i = getIntent();
        // data is a separate ArrayList, so clearing the bean's list first does not empty data; the
        // bean then carries the current items and their selection flags back.
        bean.getCouponlist().clear();
        bean.getCouponlist().addAll(data);
        // Reuses the incoming intent, so its original extras go back together with the result.
        i.putExtra("NewPeopleRuleBeanResult",bean);
        setResult(RESULT_OK,i);
        finish();
    }
}
