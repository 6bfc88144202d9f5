package com.draderel.busines.cashier.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.draderel.easystore.R;

/**
 * Butter Knife binding of CashierEditFragment: views looked up once in the constructor,
 * click listeners set on the views its @OnClick methods name; all dropped in unbind.
 */
public class CashierEditFragment_ViewBinding implements Unbinder {
  private CashierEditFragment target;

  private View viewlaystore;
  private View viewbtnconfirm;
  private View viewlayUsergroup;

  public CashierEditFragment_ViewBinding(final CashierEditFragment target, View source) {
    this.target = target;

    View view;
    target.tv_storeName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_storeName'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwdRep = Utils.findRequiredViewAsType(source, R.id.et_pwd_rep, "field 'et_pwdRep'", EditText.class);
    target.tv_user_group = Utils.findRequiredViewAsType(source, R.id.tv_user_group, "field 'tv_user_group'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_store, "method 'onViewClicked'");
    target.lay_store = Utils.castView(view, R.id.lay_store, "field 'lay_store'", LinearLayout.class);
    viewlaystore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewbtnconfirm = view;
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
  }

  @Override
  public void unbind() {
    CashierEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_confirm = null;
    target.lay_store = null;
    target.tv_storeName = null;
    target.et_number = null;
    target.et_name = null;
    target.et_tel = null;
    target.et_pwd = null;
    target.et_pwdRep = null;
    target.layUsergroup = null;
    target.tv_user_group = null;

    viewlaystore.setOnClickListener(null);
    viewlaystore = null;
    viewbtnconfirm.setOnClickListener(null);
    viewbtnconfirm = null;
    viewlayUsergroup.setOnClickListener(null);
    viewlayUsergroup = null;
  }
}
