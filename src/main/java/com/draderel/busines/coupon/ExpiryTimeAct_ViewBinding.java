package com.draderel.busines.coupon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

/**
 * Binds the views of ExpiryTimeAct and wires its click handlers (ButterKnife's generated form).
 */
public class ExpiryTimeAct_ViewBinding implements Unbinder {
  private ExpiryTimeAct target;

  private View cb1View;
  private View cb2View;
  private View et2View;
  private View et3View;
  private View cb3View;

  public ExpiryTimeAct_ViewBinding(ExpiryTimeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpiryTimeAct_ViewBinding(final ExpiryTimeAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb1, "field 'cb1' and method 'onViewClicked'");
    target.cb1 = Utils.castView(view, R.id.cb1, "field 'cb1'", CheckBox.class);
    cb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb2, "field 'cb2' and method 'onViewClicked'");
    target.cb2 = Utils.castView(view, R.id.cb2, "field 'cb2'", CheckBox.class);
    cb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et2, "field 'et2' and method 'onViewClicked'");
    target.et2 = Utils.castView(view, R.id.et2, "field 'et2'", TextView.class);
    et2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et3, "field 'et3' and method 'onViewClicked'");
    target.et3 = Utils.castView(view, R.id.et3, "field 'et3'", TextView.class);
    et3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb3, "field 'cb3' and method 'onViewClicked'");
    target.cb3 = Utils.castView(view, R.id.cb3, "field 'cb3'", CheckBox.class);
    cb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpiryTimeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb1 = null;
    target.et1 = null;
    target.cb2 = null;
    target.et2 = null;
    target.et3 = null;
    target.cb3 = null;

    cb1View.setOnClickListener(null);
    cb1View = null;
    cb2View.setOnClickListener(null);
    cb2View = null;
    et2View.setOnClickListener(null);
    et2View = null;
    et3View.setOnClickListener(null);
    et3View = null;
    cb3View.setOnClickListener(null);
    cb3View = null;
  }
}
