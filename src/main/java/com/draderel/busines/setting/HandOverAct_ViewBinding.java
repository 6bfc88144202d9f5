/*
 * Binds HandOverAct's @BindView fields to views found by id, and clears them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id under source, and findRequiredViewAsType requires every view to be present and
 * of the expected type. unbind drops the target first and then nulls each field.
 */
package com.draderel.busines.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.commonmodule.weidget.AutoSizeListView;
import com.draderel.easystore.R;

public class HandOverAct_ViewBinding implements Unbinder {
  private HandOverAct target;

  public HandOverAct_ViewBinding(HandOverAct target) {
    // The decor view is used as the lookup root, so the activity's layout must already be set when
    // this runs; HandOverAct binds in findViews.
    this(target, target.getWindow().getDecorView());
  }

  public HandOverAct_ViewBinding(HandOverAct target, View source) {
    this.target = target;

    // The quoted field description is only used in the error raised when the id is missing or has
    // the wrong type.
    target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.handover_tv_userAccount, "field 'tvUserAccount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.handover_tv_time, "field 'tvTime'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.handover_lv_content, "field 'lvContent'", AutoSizeListView.class);
    target.btnAddShiftNote = Utils.findRequiredViewAsType(source, R.id.handover_btn, "field 'btnAddShiftNote'", Button.class);
    target.layOrderMoney = Utils.findRequiredViewAsType(source, R.id.layOrderMoney, "field 'layOrderMoney'", RelativeLayout.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderMoney, "field 'tvOrderMoney'", TextView.class);
    target.tvRevenue = Utils.findRequiredViewAsType(source, R.id.tvRevenue, "field 'tvRevenue'", TextView.class);
    target.layTotalInfo = Utils.findRequiredViewAsType(source, R.id.layTotalInfo, "field 'layTotalInfo'", LinearLayout.class);
    target.tvActivityDiscount = Utils.findRequiredViewAsType(source, R.id.tvActivityDiscount, "field 'tvActivityDiscount'", TextView.class);
    target.tvCouponDiscount = Utils.findRequiredViewAsType(source, R.id.tvCouponDiscount, "field 'tvCouponDiscount'", TextView.class);
    target.tvPointDiscount = Utils.findRequiredViewAsType(source, R.id.tvPointDiscount, "field 'tvPointDiscount'", TextView.class);
    target.tvPayDiscount = Utils.findRequiredViewAsType(source, R.id.tvPayDiscount, "field 'tvPayDiscount'", TextView.class);
    target.tvTotalMoneyIn = Utils.findRequiredViewAsType(source, R.id.handover_totalMoneyIn, "field 'tvTotalMoneyIn'", TextView.class);
  }

  @Override
  public void unbind() {
    HandOverAct target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object may still be
    // referenced.
    target.tvUserAccount = null;
    target.tvTime = null;
    target.lvContent = null;
    target.btnAddShiftNote = null;
    target.layOrderMoney = null;
    target.tvOrderMoney = null;
    target.tvRevenue = null;
    target.layTotalInfo = null;
    target.tvActivityDiscount = null;
    target.tvCouponDiscount = null;
    target.tvPointDiscount = null;
    target.tvPayDiscount = null;
    target.tvTotalMoneyIn = null;
  }
}
