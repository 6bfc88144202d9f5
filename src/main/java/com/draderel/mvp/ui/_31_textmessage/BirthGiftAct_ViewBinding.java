/*
 * Connects BirthGiftAct's bound fields to views in its layout and sends clicks on the time and
 * create-template views to onViewClicked. The constructor must run after the layout is set, since
 * each lookup requires its view to exist; unbind reverses every assignment and drops both click
 * listeners.
 */
package com.draderel.mvp.ui._31_textmessage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class BirthGiftAct_ViewBinding implements Unbinder {
  private BirthGiftAct target;

  private View tvTimeView;
  private View tvCreateTView;

  @UiThread
  public BirthGiftAct_ViewBinding(BirthGiftAct target) {
    // With no source view given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthGiftAct_ViewBinding(final BirthGiftAct target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The debouncing listener filters rapid repeat taps, so one burst of taps opens the picker or
    // the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDay = Utils.findRequiredViewAsType(source, R.id.etDay, "field 'etDay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCreateT, "field 'tvCreateT' and method 'onViewClicked'");
    target.tvCreateT = Utils.castView(view, R.id.tvCreateT, "field 'tvCreateT'", TextView.class);
    tvCreateTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layPublic = Utils.findRequiredViewAsType(source, R.id.layPublic, "field 'layPublic'", LinearLayout.class);
    target.layCustomer = Utils.findRequiredViewAsType(source, R.id.layCustomer, "field 'layCustomer'", LinearLayout.class);
    target.layTime = Utils.findRequiredView(source, R.id.layTime, "field 'layTime'");
    target.tvP1 = Utils.findRequiredViewAsType(source, R.id.tvP1, "field 'tvP1'", TextView.class);
    target.tvP2 = Utils.findRequiredViewAsType(source, R.id.tvP2, "field 'tvP2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthGiftAct target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.etDay = null;
    target.tvCreateT = null;
    target.layPublic = null;
    target.layCustomer = null;
    target.layTime = null;
    target.tvP1 = null;
    target.tvP2 = null;

    // Listeners are cleared through the kept view references, because the target's fields were
    // nulled above.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvCreateTView.setOnClickListener(null);
    tvCreateTView = null;
  }
}
