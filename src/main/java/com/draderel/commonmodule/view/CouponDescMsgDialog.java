package com.draderel.commonmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.draderel.easystore.R;

/**
 * 收银页"券说明"框：标题、用到的券逐行列出（行由给定的适配器生成）、一个按钮。builder() 先建好视图。
 */
public class CouponDescMsgDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout layContent;
    private TextView tvConfirm;

    public CouponDescMsgDialog(Context context) {
        this.context = context;
    }

    public CouponDescMsgDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.desc_alertdialog, null);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        layContent = (LinearLayout) view.findViewById(R.id.layContent);
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("优惠券");
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public CouponDescMsgDialog setCouponDetailList(ListAdapter adapter) {
        layContent.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            layContent.addView(adapter.getView(i, null, layContent));
        }
        return this;
    }

    public CouponDescMsgDialog setButton(String text, final View.OnClickListener listener) {
        tvConfirm.setText(text);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
