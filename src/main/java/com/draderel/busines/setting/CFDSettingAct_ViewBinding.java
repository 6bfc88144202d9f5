/*
 * Connects CFDSettingAct's annotated fields to their layout views. It also sends clicks on the
 * search label to onViewClicked through ButterKnife's DebouncingOnClickListener, which drops rapid
 * repeat clicks. unbind reverses this once: it clears the fields and the listener, and fails if
 * called again.
 */
package com.draderel.busines.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.easystore.R;

public class CFDSettingAct_ViewBinding implements Unbinder {
  private CFDSettingAct target;

  private View systemsetTvSearchView;

  public CFDSettingAct_ViewBinding(CFDSettingAct target) {
    // Uses the activity's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public CFDSettingAct_ViewBinding(final CFDSettingAct target, View source) {
    this.target = target;

    target.systemsetLvList1 = Utils.findRequiredViewAsType(source, R.id.systemset_lv_list1, "field 'systemsetLvList1'", ListView.class);
    target.systemsetLvList2 = Utils.findRequiredViewAsType(source, R.id.systemset_lv_list2, "field 'systemsetLvList2'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.systemset_tv_search, "field 'systemsetTvSearch' and method 'onViewClicked'");
    target.systemsetTvSearch = Utils.castView(view, R.id.systemset_tv_search, "field 'systemsetTvSearch'", TextView.class);
    systemsetTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.systemsetEdtSearch = Utils.findRequiredViewAsType(source, R.id.systemset_edt_search, "field 'systemsetEdtSearch'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    CFDSettingAct target = this.target;
    // The target is set to null on the first unbind, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemsetLvList1 = null;
    target.systemsetLvList2 = null;
    target.systemsetTvSearch = null;
    target.systemsetEdtSearch = null;

    // The search view is kept separately so its click listener can be removed after the target's
    // fields are cleared.
    systemsetTvSearchView.setOnClickListener(null);
    systemsetTvSearchView = null;
  }
}
