/*
 * Binds the five views of a bound QR code row into a DeviceDetailBindedQrCodeAdapter.ViewHolder
 * and later clears them. The constructor looks up each view by id in the row and writes it to the
 * holder, and unbind, which can run only once, releases the holder and sets every field back to
 * null.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.commonmodule.view.DragView;
import com.draderel.easystore.R;

public class DeviceDetailBindedQrCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceDetailBindedQrCodeAdapter.ViewHolder target;

  public DeviceDetailBindedQrCodeAdapter$ViewHolder_ViewBinding(
      DeviceDetailBindedQrCodeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // source or the view is not of the given class.
    target.dragView = Utils.findRequiredViewAsType(source,
        R.id.cloud_device_bind_drag_view, "field 'dragView'", DragView.class);
    target.tvPage = Utils.findRequiredViewAsType(source,
        R.id.tv_cloud_device_bind_page, "field 'tvPage'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source,
        R.id.tv_cloud_device_bind_business_type, "field 'tvType'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source,
        R.id.tv_cloud_device_bind_url, "field 'tvUrl'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source,
        R.id.tv_cloud_device_bind_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local so the holder's fields can still be cleared after this.target is
    // nulled.
    DeviceDetailBindedQrCodeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragView = null;
    target.tvPage = null;
    target.tvType = null;
    target.tvUrl = null;
    target.tvTime = null;
  }
}
