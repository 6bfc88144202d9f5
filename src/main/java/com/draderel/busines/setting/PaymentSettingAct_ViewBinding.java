/*
 * Connects a PaymentSettingAct to its layout. The constructor looks up eight CheckBox and
 * LinearLayout pairs by resource id and writes them into the activity's fields. It also sends
 * clicks on each row layout to the activity's single onViewClicked handler. The row views are kept
 * here as well, so unbind can remove their listeners later. The constructor must run once after
 * the layout exists, and unbind at most once after that, because a second unbind throws.
 */
package com.draderel.busines.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class PaymentSettingAct_ViewBinding implements Unbinder {
  private PaymentSettingAct target;

  /**
   * Each row view is held apart from target.layN so unbind can still reach it after the activity's
   * own fields have been nulled.
   */
  private View lay1ClickView;
  private View lay2ClickView;
  private View lay3ClickView;
  private View lay4ClickView;
  private View lay5ClickView;
  private View lay6ClickView;
  private View lay7ClickView;
  private View lay8ClickView;

  /**
   * The window's decor view is the lookup root, so the activity's content view must already be set
   * when this runs.
   */
  public PaymentSettingAct_ViewBinding(PaymentSettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentSettingAct_ViewBinding(final PaymentSettingAct target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view is not a CheckBox; the quoted text names
    // the field in that error.
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    // One lookup serves both the field and the click listener, so the very same View object is
    // cast, stored in the activity and wired.
    view = Utils.findRequiredView(source, R.id.lay1, "field 'lay1' and method 'onViewClicked'");
    target.lay1 = Utils.castView(view, R.id.lay1, "field 'lay1'", LinearLayout.class);
    lay1ClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled,
    // so rapid taps on a row reach onViewClicked once. The clicked view is passed on so the shared
    // handler can tell the eight rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.lay2, "field 'lay2' and method 'onViewClicked'");
    target.lay2 = Utils.castView(view, R.id.lay2, "field 'lay2'", LinearLayout.class);
    lay2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.lay3, "field 'lay3' and method 'onViewClicked'");
    target.lay3 = Utils.castView(view, R.id.lay3, "field 'lay3'", LinearLayout.class);
    lay3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb4, "field 'cb4'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.lay4, "field 'lay4' and method 'onViewClicked'");
    target.lay4 = Utils.castView(view, R.id.lay4, "field 'lay4'", LinearLayout.class);
    lay4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cb5 = Utils.findRequiredViewAsType(source, R.id.cb5, "field 'cb5'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.lay5, "field 'lay5' and method 'onViewClicked'");
    target.lay5 = Utils.castView(view, R.id.lay5, "field 'lay5'", LinearLayout.class);
    lay5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cb6 = Utils.findRequiredViewAsType(source, R.id.cb6, "field 'cb6'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.lay6, "field 'lay6' and method 'onViewClicked'");
    target.lay6 = Utils.castView(view, R.id.lay6, "field 'lay6'", LinearLayout.class);
    lay6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cb7 = Utils.findRequiredViewAsType(source, R.id.cb7, "field 'cb7'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.lay7, "field 'lay7' and method 'onViewClicked'");
    target.lay7 = Utils.castView(view, R.id.lay7, "field 'lay7'", LinearLayout.class);
    lay7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cb8 = Utils.findRequiredViewAsType(source, R.id.cb8, "field 'cb8'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.lay8, "field 'lay8' and method 'onViewClicked'");
    target.lay8 = Utils.castView(view, R.id.lay8, "field 'lay8'", LinearLayout.class);
    lay8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSettingAct target = this.target;
    // Reading and clearing the target first makes a second call fail with IllegalStateException
    // instead of running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb1 = null;
    target.lay1 = null;
    target.cb2 = null;
    target.lay2 = null;
    target.cb3 = null;
    target.lay3 = null;
    target.cb4 = null;
    target.lay4 = null;
    target.cb5 = null;
    target.lay5 = null;
    target.cb6 = null;
    target.lay6 = null;
    target.cb7 = null;
    target.lay7 = null;
    target.cb8 = null;
    target.lay8 = null;

    // Listeners are removed through the stored row views, because target.layN were already nulled
    // above. The anonymous listeners hold the activity, so detaching them drops that reference.
    lay1ClickView.setOnClickListener(null);
    lay1ClickView = null;
    lay2ClickView.setOnClickListener(null);
    lay2ClickView = null;
    lay3ClickView.setOnClickListener(null);
    lay3ClickView = null;
    lay4ClickView.setOnClickListener(null);
    lay4ClickView = null;
    lay5ClickView.setOnClickListener(null);
    lay5ClickView = null;
    lay6ClickView.setOnClickListener(null);
    lay6ClickView = null;
    lay7ClickView.setOnClickListener(null);
    lay7ClickView = null;
    lay8ClickView.setOnClickListener(null);
    lay8ClickView = null;
  }
}
