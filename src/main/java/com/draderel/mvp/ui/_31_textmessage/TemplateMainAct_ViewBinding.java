/*
 * Finds TemplateMainAct's two section containers under a root view and assigns them to its fields,
 * failing if either id is missing. unbind clears them and throws if called again. No click
 * handlers are bound here, so there is no listener to detach.
 */
package com.draderel.mvp.ui._31_textmessage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class TemplateMainAct_ViewBinding implements Unbinder {
  private TemplateMainAct target;

  public TemplateMainAct_ViewBinding(TemplateMainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateMainAct_ViewBinding(TemplateMainAct target, View source) {
    this.target = target;

    target.layPublic = Utils.findRequiredViewAsType(source, R.id.layPublic, "field 'layPublic'", LinearLayout.class);
    target.layCustomer = Utils.findRequiredViewAsType(source, R.id.layCustomer, "field 'layCustomer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TemplateMainAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layPublic = null;
    target.layCustomer = null;
  }
}
