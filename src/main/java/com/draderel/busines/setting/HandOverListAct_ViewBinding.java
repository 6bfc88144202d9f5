/*
 * Connects HandOverListAct's drop-down menu field to the view with its resource id, searching the
 * window's decor view by default, and clears the field on unbind. The lookup throws with the field
 * name if the id is missing or the view is not a DropDownMenu.
 */
package com.draderel.busines.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.commonmodule.view.DropDownMenu;
import com.draderel.easystore.R;

public class HandOverListAct_ViewBinding implements Unbinder {
  private HandOverListAct target;

  public HandOverListAct_ViewBinding(HandOverListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HandOverListAct_ViewBinding(HandOverListAct target, View source) {
    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.handover_list_dropdownmenu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    HandOverListAct target = this.target;
    // A repeated unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
  }
}
