package com.draderel.commonmodule.weidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.busines.licenseplatepayment.adapter.OilDiscountMoreListAdapter;
import com.draderel.busines.licenseplatepayment.bean.OilDiscountBean;

import java.util.List;

/**
 * 加油收银"更多优惠"说明框：标题、优惠列表（选中的高亮）和"我知道了"。
 * setTitle/setCancelable 先记下，builder() 建对话框，最后 show()。
 */
public class OilMoreDiscountDialog {
    private final Context context;
    private final List<OilDiscountBean> discounts;
    private String title;
    private boolean cancelable = true;
    private Dialog dialog;

    public OilMoreDiscountDialog(Context context, List<OilDiscountBean> discounts) {
        this.context = context;
        this.discounts = discounts;
    }

    public OilMoreDiscountDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public OilMoreDiscountDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public OilMoreDiscountDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setPadding(pad, pad, pad, pad);
        root.addView(tvTitle);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new OilDiscountMoreListAdapter(context, discounts));
        recyclerView.setPadding(pad, 0, pad, 0);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvConfirm = new TextView(context);
        tvConfirm.setText("我知道了");
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setTextColor(Color.rgb(0xFF, 0x8C, 0x00));
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvConfirm.setPadding(pad, pad, pad, pad);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(tvConfirm);

        dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
