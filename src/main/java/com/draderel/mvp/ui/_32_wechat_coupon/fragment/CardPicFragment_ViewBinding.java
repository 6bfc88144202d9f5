package com.draderel.mvp.ui._32_wechat_coupon.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

/**
 * Binds the views and click targets of CardPicFragment (ButterKnife's generated form; no annotation
 * processor runs in this build).
 */
public class CardPicFragment_ViewBinding implements Unbinder {
  private CardPicFragment target;
  private View view_iv;

  public CardPicFragment_ViewBinding(final CardPicFragment target, View source) {
    this.target = target;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", com.facebook.drawee.view.SimpleDraweeView.class);
    view_iv = Utils.findRequiredView(source, R.id.iv, "method 'onViewClicked'");
    view_iv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CardPicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    view_iv.setOnClickListener(null);
    view_iv = null;
  }
}
