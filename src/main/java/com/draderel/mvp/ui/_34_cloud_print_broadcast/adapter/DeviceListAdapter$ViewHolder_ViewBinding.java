/*
 * Binds the seven views of a device list row into a DeviceListAdapter.ViewHolder, and unbind
 * releases them. Each field is looked up by id in the row and cast to its declared type: a Button,
 * a SimpleDraweeView, four TextViews and a DragView.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.commonmodule.view.DragView;
import com.draderel.easystore.R;

public class DeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceListAdapter.ViewHolder target;

  public DeviceListAdapter$ViewHolder_ViewBinding(DeviceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes findRequiredViewAsType throw with the quoted
    // field name in its message.
    target.btnDel = Utils.findRequiredViewAsType(source,
        R.id.btn_del, "field 'btnDel'", Button.class);
    target.iv = Utils.findRequiredViewAsType(source,
        R.id.iv, "field 'iv'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source,
        R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source,
        R.id.tvType, "field 'tvType'", TextView.class);
    target.tvBanedNums = Utils.findRequiredViewAsType(source,
        R.id.tvBanedNums, "field 'tvBanedNums'", TextView.class);
    target.dragView = Utils.findRequiredViewAsType(source,
        R.id.drag_view, "field 'dragView'", DragView.class);
    target.tvBindTitle = Utils.findRequiredViewAsType(source,
        R.id.tvBindTitle, "field 'tvBindTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local so the holder's fields can be nulled after this.target is
    // cleared.
    DeviceListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind. After the first call target is null, so this throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDel = null;
    target.iv = null;
    target.tvName = null;
    target.tvType = null;
    target.tvBanedNums = null;
    target.dragView = null;
    target.tvBindTitle = null;
  }
}
