/*
 * Builds a custom confirmation dialog whose message can contain clickable phrases without
 * underlines, each calling back to the caller. The constructor only stores the context and the
 * default display. builder() then inflates the layout, looks up the views and creates the Dialog,
 * so it must run before any setter or show(), because they all use those views. Each setter
 * returns this so calls can be chained, and both buttons dismiss the dialog after running the
 * caller's listener.
 */
package com.draderel.busines.login.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.login.bean.TextClickBean;
import com.draderel.easystore.R;

import java.util.List;

public class PolicyAndAgreementAlertDialog {
    private Context context;

    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    /**
     * Stored at construction so builder() can size the dialog relative to the screen width.
     */
    private Display display;

    public PolicyAndAgreementAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PolicyAndAgreementAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_policyandagreement_alertdialog, null);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        img_line = (ImageView) view.findViewById(R.id.img_line);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 设置内容
     */
    public PolicyAndAgreementAlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    /**
     * 设置内容，并为其中出现的文字设置点击事件
     */
    public PolicyAndAgreementAlertDialog setMsgAndClickTextActions(String msg, List<TextClickBean> textClickBeanList) {
        // With an empty list nothing is set, so msg is not written to txt_msg at all; plain text
        // goes through setMsg instead.
        if (textClickBeanList.size() > 0) {
            SpannableString spString = new SpannableString(msg);
            for (TextClickBean textClickBean : textClickBeanList) {
                // indexOf finds only the first occurrence, so a phrase that appears twice is
                // clickable only where it first appears; phrases not found in msg are skipped.
                int index = msg.indexOf(textClickBean.getText());
                if (index != -1) {
                    spString.setSpan(new NoLineClickSpan(textClickBean.getText(), textClickBean.getListener()), index,
                            index + textClickBean.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            txt_msg.setText(spString);
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans,
            // so the phrases would be styled but never fire.
            txt_msg.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    /**
     * 无下划线的可点击文字，颜色为黄色
     */
    private class NoLineClickSpan extends ClickableSpan {
        String text;
        OnTextLickListener listener;

        public NoLineClickSpan(String text, OnTextLickListener listener) {
            super();
            this.text = text;
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.yellowText));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            listener.onClick();
        }
    }

    public interface OnTextLickListener {
        void onClick();
    }

    /**
     * 确定键监听器
     */
    public PolicyAndAgreementAlertDialog setPositiveButton(String text,
                                                           final View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first and the dialog is dismissed afterward; if the
                // listener throws, dismiss is never reached.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 取消键监听器
     */
    public PolicyAndAgreementAlertDialog setNegativeButton(String text,
                                                           final View.OnClickListener listener) {
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same order as the positive button: caller's listener, then dismissal.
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
