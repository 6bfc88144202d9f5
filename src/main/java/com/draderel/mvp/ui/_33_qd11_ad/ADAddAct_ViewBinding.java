package com.draderel.mvp.ui._33_qd11_ad;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

/**
 * Binds the views and click targets of ADAddAct (ButterKnife's generated form; no annotation
 * processor runs in this build).
 */
public class ADAddAct_ViewBinding implements Unbinder {
  private ADAddAct target;
  private View view_iv;
  private View view_iv_play;

  public ADAddAct_ViewBinding(ADAddAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ADAddAct_ViewBinding(final ADAddAct target, View source) {
    this.target = target;
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", android.widget.ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.tvADName, "field 'et'", android.widget.EditText.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", android.widget.ImageView.class);
    view_iv = Utils.findRequiredView(source, R.id.iv, "method 'onViewClicked'");
    view_iv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_iv_play = Utils.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
    view_iv_play.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ADAddAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_play = null;
    target.et = null;
    target.iv = null;
    view_iv.setOnClickListener(null);
    view_iv = null;
    view_iv_play.setOnClickListener(null);
    view_iv_play = null;
  }
}
