/*
 * Dialog that inflates a given layout as its content, stretches its window to full width and
 * centres it, and animates that content in on every show and out on dismiss. Callers use getView
 * to reach the inflated views and bind data or listeners to them.
 */
package com.draderel.busines.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.draderel.easystore.R;

public class ActDialoge extends Dialog {
    private View view;
    private Context context;
    private Animation animation;

    public ActDialoge(Context context, int layoutid, int style) {
        super(context, style);
        this.context = context;
        // Inflated without a parent, so the root's XML layout size is not applied; the window
        // width set below decides the size instead.
        view = LayoutInflater.from(context).inflate(layoutid, null);
        setContentView(view);
        Window dialogwindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogwindow.getAttributes();
        lp.width = LayoutParams.MATCH_PARENT; // 宽度
        lp.gravity = Gravity.CENTER;
        dialogwindow.setAttributes(lp);
    }

    public View getView() {
        return view;
    }

    @Override
    public void show() {
        super.show();
        if (view != null) {
            // The animation is loaded again on each show and started only after super.show has put
            // the window on screen.
            animation = AnimationUtils.loadAnimation(context,R.anim.pop_top_in_anim);
            view.startAnimation(animation);
        }

    }


    @Override
    public void dismiss() {
        if (view != null) {
            view.clearAnimation();
        }
        if (view != null) {
            animation = AnimationUtils.loadAnimation(context,R.anim.push_bottom_out1);
            view.startAnimation(animation);
        }
        super.dismiss();
    }
}
