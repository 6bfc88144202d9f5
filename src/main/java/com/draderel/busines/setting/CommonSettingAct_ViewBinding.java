/*
 * Binds CommonSettingAct's annotated fields to views found under a source view and routes clicks
 * from five views to its onViewClicked. Each view is looked up by id with findRequiredView, which
 * fails if the view is absent. Typed fields are cast, and each clickable view gets a
 * DebouncingOnClickListener. The clickable views are kept in fields so that unbind can remove
 * their listeners. unbind nulls the target's fields and listeners and may run only once.
 */
package com.draderel.busines.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class CommonSettingAct_ViewBinding implements Unbinder {
  private CommonSettingAct target;

  private View tbtnRegisterView;
  private View layWordsView;
  private View layADView;
  private View tbtnPayView;
  private View tvPayView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * constructor runs.
   */
  public CommonSettingAct_ViewBinding(CommonSettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonSettingAct_ViewBinding(final CommonSettingAct target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the view is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tbtnRegister, "field 'tbtnRegister' and method 'onViewClicked'");
    target.tbtnRegister = Utils.castView(view, R.id.tbtnRegister, "field 'tbtnRegister'", ToggleButton.class);
    tbtnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tvWords, "field 'tvWords'", TextView.class);
    target.tvAD = Utils.findRequiredViewAsType(source, R.id.tvAD, "field 'tvAD'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbtnPay, "field 'tbtnPay' and method 'onViewClicked'");
    target.tbtnPay = Utils.castView(view, R.id.tbtnPay, "field 'tbtnPay'", ToggleButton.class);
    tbtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // space gets no listener and is not kept here, so unbind only nulls the field.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    view = Utils.findRequiredView(source, R.id.layWords, "field 'layWords' and method 'onViewClicked'");
    target.layWords = view;
    layWordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // layAD has no field in the activity; it is looked up only to attach the click listener and is
    // kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.layAD, "method 'onViewClicked'");
    layADView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommonSettingAct target = this.target;
    // Clearing target first makes a second unbind call throw instead of dereferencing
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbtnRegister = null;
    target.tvWords = null;
    target.tvAD = null;
    target.tbtnPay = null;
    target.tvPay = null;
    target.space = null;
    target.layWords = null;

    // Listeners are removed so the retained views no longer hold a reference back to the activity.
    tbtnRegisterView.setOnClickListener(null);
    tbtnRegisterView = null;
    tbtnPayView.setOnClickListener(null);
    tbtnPayView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    layWordsView.setOnClickListener(null);
    layWordsView = null;
    layADView.setOnClickListener(null);
    layADView = null;
  }
}
