/*
 * Points the fragment's tvCreateT and layCustomer fields at views by id, and routes taps on
 * tvCreateT to onViewClicked through a debouncing listener. The tapped view is also kept in its
 * own field, so unbind can remove that listener after clearing the fragment's fields.
 */
package com.draderel.mvp.ui._31_textmessage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class MsgTemplateFragment_ViewBinding implements Unbinder {
  private MsgTemplateFragment target;

  private View view7f090ad4;

  public MsgTemplateFragment_ViewBinding(final MsgTemplateFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCreateT, "field 'tvCreateT' and method 'onViewClicked'");
    target.tvCreateT = Utils.castView(view, R.id.tvCreateT, "field 'tvCreateT'", TextView.class);
    // Kept so unbind can reach the view after target.tvCreateT has been set to null.
    view7f090ad4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.layCustomer = Utils.findRequiredViewAsType(source, R.id.layCustomer, "field 'layCustomer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsgTemplateFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateT = null;
    target.layCustomer = null;

    // Removing the listener drops the reference it holds to the fragment through target.
    view7f090ad4.setOnClickListener(null);
    view7f090ad4 = null;
  }
}
