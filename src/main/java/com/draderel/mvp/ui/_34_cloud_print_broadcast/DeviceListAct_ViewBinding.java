package com.draderel.mvp.ui._34_cloud_print_broadcast;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

/**
 * Binds the views and click targets of DeviceListAct (ButterKnife's generated form; no annotation
 * processor runs in this build).
 */
public class DeviceListAct_ViewBinding implements Unbinder {
  private DeviceListAct target;
  private View view_btnAdd;
  private View view_tvBuy;

  public DeviceListAct_ViewBinding(DeviceListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceListAct_ViewBinding(final DeviceListAct target, View source) {
    this.target = target;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", com.handmark.pulltorefresh.library.PullToRefreshListView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", android.widget.TextView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", android.widget.LinearLayout.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", android.widget.LinearLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", android.widget.Button.class);
    view_btnAdd = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
    view_btnAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_tvBuy = Utils.findRequiredView(source, R.id.tvBuy, "method 'onViewClicked'");
    view_tvBuy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.tvBuy = null;
    target.layEmpty = null;
    target.layContent = null;
    target.btnAdd = null;
    view_btnAdd.setOnClickListener(null);
    view_btnAdd = null;
    view_tvBuy.setOnClickListener(null);
    view_tvBuy = null;
  }
}
