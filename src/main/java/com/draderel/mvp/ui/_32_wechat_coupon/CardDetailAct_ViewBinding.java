/*
 * Looks up three required text inputs in the given view tree, stores them on the detail activity,
 * and drops the references in unbind, which fails on a second call.
 */
package com.draderel.mvp.ui._32_wechat_coupon;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class CardDetailAct_ViewBinding implements Unbinder {
  private CardDetailAct target;

  public CardDetailAct_ViewBinding(CardDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardDetailAct_ViewBinding(CardDetailAct target, View source) {
    this.target = target;

    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", EditText.class);
  }

  @Override
  public void unbind() {
    CardDetailAct target = this.target;
    // Clearing this.target first makes any later unbind call hit the null check instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
  }
}
