/*
 * Binds the cbAll and businessList fields of PrintBusinessAct from the view tree and nulls them
 * again in unbind; the select-all row is not bound here because the activity finds it itself.
 */
package com.draderel.busines.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class PrintBusinessAct_ViewBinding implements Unbinder {
  private PrintBusinessAct target;

  public PrintBusinessAct_ViewBinding(PrintBusinessAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrintBusinessAct_ViewBinding(PrintBusinessAct target, View source) {
    this.target = target;

    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.businessList = Utils.findRequiredViewAsType(source, R.id.print_business_list, "field 'businessList'", ListView.class);
  }

  @Override
  public void unbind() {
    PrintBusinessAct target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAll = null;
    target.businessList = null;
  }
}
