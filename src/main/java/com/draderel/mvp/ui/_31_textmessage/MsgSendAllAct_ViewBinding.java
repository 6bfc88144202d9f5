/*
 * Connects MsgSendAllAct's annotated fields and click handler to views in a layout tree, and
 * undoes that link. The constructor looks up tvCreateT and layCustomer under source, and
 * findRequiredView fails if an id is missing. Taps on tvCreateT go through a
 * DebouncingOnClickListener to onViewClicked. unbind nulls the fields and detaches the listener,
 * and a second call throws because target is already cleared.
 */
package com.draderel.mvp.ui._31_textmessage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class MsgSendAllAct_ViewBinding implements Unbinder {
  private MsgSendAllAct target;

  /**
   * Kept only so that unbind can remove the click listener after the field has been nulled.
   */
  private View tvCreateTClickView;

  public MsgSendAllAct_ViewBinding(MsgSendAllAct target) {
    // Uses the window's decor view as the root in which to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MsgSendAllAct_ViewBinding(final MsgSendAllAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCreateT, "field 'tvCreateT' and method 'onViewClicked'");
    target.tvCreateT = Utils.castView(view, R.id.tvCreateT, "field 'tvCreateT'", TextView.class);
    tvCreateTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layCustomer = Utils.findRequiredViewAsType(source, R.id.layCustomer, "field 'layCustomer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsgSendAllAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateT = null;
    target.layCustomer = null;

    tvCreateTClickView.setOnClickListener(null);
    tvCreateTClickView = null;
  }
}
