/*
 * Binds the threshold activity's main layout, its image and a single button, and sends button taps
 * to the activity's no-argument onViewClicked. The button is kept in btnClick so that unbind can
 * remove its listener.
 */
package com.draderel.mvp.ui._32_wechat_coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class ThresholdAct_ViewBinding implements Unbinder {
  private ThresholdAct target;

  private View btnClick;

  public ThresholdAct_ViewBinding(ThresholdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThresholdAct_ViewBinding(ThresholdAct target, View source) {
    this.target = target;

    View view;
    target.layMain = Utils.findRequiredView(source, R.id.layMain, "field 'layMain'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // btn is a TextView here. castView rejects any other type with an IllegalStateException, the
    // same error a missing id raises.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the merchant screen, the handler gets no view, so this listener can only signal
        // that btn was tapped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ThresholdAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layMain = null;
    target.iv = null;
    target.btn = null;

    btnClick.setOnClickListener(null);
    btnClick = null;
  }
}
