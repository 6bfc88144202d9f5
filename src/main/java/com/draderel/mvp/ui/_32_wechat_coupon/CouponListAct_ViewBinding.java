/*
 * Connects the coupon list activity to its pull-to-refresh list and its empty-state layout. Both
 * ids must exist in the searched tree, and a single unbind releases the references.
 */
package com.draderel.mvp.ui._32_wechat_coupon;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.easystore.R;

public class CouponListAct_ViewBinding implements Unbinder {
  private CouponListAct target;

  public CouponListAct_ViewBinding(CouponListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponListAct_ViewBinding(CouponListAct target, View source) {
    this.target = target;

    // The description string only feeds the error message thrown when the id is absent or the view
    // has another type.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.layEmpty = null;
  }
}
