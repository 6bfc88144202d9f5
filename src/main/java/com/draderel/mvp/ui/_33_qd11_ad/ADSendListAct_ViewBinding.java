package com.draderel.mvp.ui._33_qd11_ad;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

/**
 * Binds the views and click targets of ADSendListAct (ButterKnife's generated form; no annotation
 * processor runs in this build).
 */
public class ADSendListAct_ViewBinding implements Unbinder {
  private ADSendListAct target;

  public ADSendListAct_ViewBinding(ADSendListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ADSendListAct_ViewBinding(final ADSendListAct target, View source) {
    this.target = target;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", com.draderel.commonmodule.view.MyGridView.class);
  }

  @Override
  public void unbind() {
    ADSendListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
