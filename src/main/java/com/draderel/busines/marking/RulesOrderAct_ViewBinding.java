/*
 * Connects RulesOrderAct's view fields and its confirm handler to the inflated layout, and later
 * removes that link. The two-argument constructor looks up each id under source, casts it to the
 * field's type and stores it on the activity. It also wires btnConfirm through a debouncing
 * listener to onViewClicked. unbind nulls the fields and the click listener and may run only once;
 * a second call throws IllegalStateException.
 */
package com.draderel.busines.marking;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.commonmodule.weidget.DragListView.DragListView;
import com.draderel.easystore.R;

public class RulesOrderAct_ViewBinding implements Unbinder {
  private RulesOrderAct target;

  private View btnConfirmView;

  public RulesOrderAct_ViewBinding(RulesOrderAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RulesOrderAct_ViewBinding(final RulesOrderAct target, View source) {
    this.target = target;

    View view;
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tvTitleLeft, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.layTitle, "field 'layTitle'", RelativeLayout.class);
    target.dvRules = Utils.findRequiredViewAsType(source, R.id.dvRules, "field 'dvRules'", DragListView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    // Kept so that unbind can detach the click listener after the fields are cleared.
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RulesOrderAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleLeft = null;
    target.tvTitleRight = null;
    target.layTitle = null;
    target.dvRules = null;
    target.btnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
