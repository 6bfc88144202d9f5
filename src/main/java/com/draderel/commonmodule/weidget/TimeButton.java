package com.draderel.commonmodule.weidget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 获取验证码按钮。点一下先置灰（防止重复发送），页面在短信发出后 restart(true) 开始 60 秒倒数，
 * 倒数时显示"N秒后重新获取"，数完或 reset()/restart(false) 时恢复原文字并可再点。
 */
public class TimeButton extends AppCompatButton implements View.OnClickListener {
    public static final int LENGTH = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence textBefore;
    private OnClickListener mOnclickListener;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                reset();
            } else {
                setText(remaining + "秒后重新获取");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
        textBefore = getText();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (l instanceof TimeButton) {
            super.setOnClickListener(l);
        } else {
            this.mOnclickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        if (remaining == 0) {
            textBefore = getText();
        }
        setEnabled(false);
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
    }

    /** true：开始倒数；false：回到可点的初始状态。 */
    public void restart(boolean start) {
        if (!start) {
            reset();
            return;
        }
        handler.removeCallbacks(tick);
        if (remaining == 0) {
            textBefore = getText();
        }
        remaining = LENGTH;
        setEnabled(false);
        setText(remaining + "秒后重新获取");
        handler.postDelayed(tick, 1000);
    }

    public void reset() {
        handler.removeCallbacks(tick);
        remaining = 0;
        setText(textBefore);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
