package com.draderel.busines.cashier.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.draderel.easystore.R;

/**
 * Butter Knife binding of CashierDetailFragment: views looked up once in the constructor,
 * click listeners set on the views its @OnClick methods name; all dropped in unbind.
 */
public class CashierDetailFragment_ViewBinding implements Unbinder {
  private CashierDetailFragment target;

  private View viewbtnpayqr;
  private View viewlayUsergroup;
  private View viewlayname;
  private View viewlaypwd;
  private View viewlaytel;
  private View viewtblock;

  public CashierDetailFragment_ViewBinding(final CashierDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.divPwd = Utils.findRequiredView(source, R.id.viewPwd, "field 'divPwd'");
    target.divLock = Utils.findRequiredView(source, R.id.div_lock, "field 'divLock'");
    target.layLock = Utils.findRequiredViewAsType(source, R.id.layLock, "field 'layLock'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_qr, "method 'onViewClicked'");
    target.btnPayQr = Utils.castView(view, R.id.btn_pay_qr, "field 'btnPayQr'", Button.class);
    viewbtnpayqr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layUsergroup, "method 'onViewClicked'");
    target.layUsergroup = Utils.castView(view, R.id.layUsergroup, "field 'layUsergroup'", LinearLayout.class);
    viewlayUsergroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_name, "method 'onViewClicked'");
    target.layName = Utils.castView(view, R.id.lay_name, "field 'layName'", LinearLayout.class);
    viewlayname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_pwd, "method 'onViewClicked'");
    target.layPwd = Utils.castView(view, R.id.lay_pwd, "field 'layPwd'", LinearLayout.class);
    viewlaypwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_tel, "method 'onViewClicked'");
    target.layTel = Utils.castView(view, R.id.lay_tel, "field 'layTel'", LinearLayout.class);
    viewlaytel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_lock, "method 'onViewClicked'");
    target.tbLock = Utils.castView(view, R.id.tb_lock, "field 'tbLock'", ToggleButton.class);
    viewtblock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashierDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvRoleName = null;
    target.layName = null;
    target.tvNumber = null;
    target.tvName = null;
    target.tvTel = null;
    target.layTel = null;
    target.layPwd = null;
    target.divPwd = null;
    target.tbLock = null;
    target.divLock = null;
    target.layLock = null;
    target.btnPayQr = null;
    target.layUsergroup = null;

    viewbtnpayqr.setOnClickListener(null);
    viewbtnpayqr = null;
    viewlayUsergroup.setOnClickListener(null);
    viewlayUsergroup = null;
    viewlayname.setOnClickListener(null);
    viewlayname = null;
    viewlaypwd.setOnClickListener(null);
    viewlaypwd = null;
    viewlaytel.setOnClickListener(null);
    viewlaytel = null;
    viewtblock.setOnClickListener(null);
    viewtblock = null;
  }
}
