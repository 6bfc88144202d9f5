package com.draderel.busines.cashier.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.draderel.easystore.R;

/**
 * Butter Knife binding of CashierInfoFragment: views looked up once in the constructor,
 * click listeners set on the views its @OnClick methods name; all dropped in unbind.
 */
public class CashierInfoFragment_ViewBinding implements Unbinder {
  private CashierInfoFragment target;

  private View viewlayExit;
  private View viewlaylogoff;
  private View viewlayname;
  private View viewlaypwd;
  private View viewlaytel;

  public CashierInfoFragment_ViewBinding(final CashierInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layExit, "method 'onViewClicked'");
    target.layExit = Utils.castView(view, R.id.layExit, "field 'layExit'", LinearLayout.class);
    viewlayExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_logoff, "method 'onViewClicked'");
    target.layLogoff = Utils.castView(view, R.id.lay_logoff, "field 'layLogoff'", LinearLayout.class);
    viewlaylogoff = view;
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
  }

  @Override
  public void unbind() {
    CashierInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvRoleName = null;
    target.tvNumber = null;
    target.tvName = null;
    target.tvTel = null;
    target.layExit = null;
    target.layName = null;
    target.layTel = null;
    target.layPwd = null;
    target.layLogoff = null;

    viewlayExit.setOnClickListener(null);
    viewlayExit = null;
    viewlaylogoff.setOnClickListener(null);
    viewlaylogoff = null;
    viewlayname.setOnClickListener(null);
    viewlayname = null;
    viewlaypwd.setOnClickListener(null);
    viewlaypwd = null;
    viewlaytel.setOnClickListener(null);
    viewlaytel = null;
  }
}
