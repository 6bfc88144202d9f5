package com.draderel.commonmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从底部弹出的对话框：内容是给定的布局，宽度铺满屏幕；getView() 取布局根视图去找控件。
 */
public class PopDialoge extends Dialog {
    private final View view;

    public PopDialoge(Context context, int layoutId, int themeResId) {
        super(context, themeResId);
        view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public View getView() {
        return view;
    }
}
