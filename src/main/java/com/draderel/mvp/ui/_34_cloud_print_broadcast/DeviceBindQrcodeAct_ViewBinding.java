/*
 * Binds the three ViewPager and indicator views of DeviceBindQrcodeAct by resource id. unbind
 * clears them again, and a second unbind throws.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.easystore.R;

public class DeviceBindQrcodeAct_ViewBinding implements Unbinder {
  private DeviceBindQrcodeAct target;

  public DeviceBindQrcodeAct_ViewBinding(DeviceBindQrcodeAct target) {
    // With no root view given, the lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBindQrcodeAct_ViewBinding(DeviceBindQrcodeAct target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.device_bind_qrcode_viewpager, "field 'pager'", ViewPager.class);
    target.pagerAIndicator = Utils.findRequiredViewAsType(source, R.id.device_bind_qrcode_a_indicator, "field 'pagerAIndicator'", ViewPagerIndicator.class);
    target.pagerBIndicator = Utils.findRequiredViewAsType(source, R.id.device_bind_qrcode_b_indicator, "field 'pagerBIndicator'", ViewPagerIndicator.class);
  }

  @Override
  public void unbind() {
    DeviceBindQrcodeAct target = this.target;
    // The target is set to null on the first unbind, so a second call hits this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.pagerAIndicator = null;
    target.pagerBIndicator = null;
  }
}
