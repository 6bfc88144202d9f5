/*
 * Connects CollectionsEditAct's annotated fields to views found under a root view, and routes
 * clicks on the remark view to onViewClicked through a debouncing listener. unbind reverses this
 * by clearing the fields and removing the listener, and it may run only once.
 */
package com.draderel.busines.makecollections;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class CollectionsEditAct_ViewBinding implements Unbinder {
  private CollectionsEditAct target;

  private View tvRemarkView;

  public CollectionsEditAct_ViewBinding(CollectionsEditAct target) {
    // Uses the window's decor view as the root, so views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionsEditAct_ViewBinding(final CollectionsEditAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the text names the field in that
    // error message.
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.etTotal, "field 'etTotal'", EditText.class);
    target.etNopay = Utils.findRequiredViewAsType(source, R.id.etNopay, "field 'etNopay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRemark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // The view is kept so that unbind can remove its click listener.
    tvRemarkView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CollectionsEditAct target = this.target;
    // A second unbind call throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTotal = null;
    target.etNopay = null;
    target.tvRemark = null;

    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
  }
}
