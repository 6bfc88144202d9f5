/*
 * Fills sixteen view fields of PrintSetAct from its layout and nulls them all in unbind. No click
 * listeners are attached here, so the activity wires any handlers itself. Every lookup is
 * required, so the constructor throws if the layout lacks an id or holds a view of another type,
 * and the error message names the field.
 */
package com.draderel.busines.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class PrintSetAct_ViewBinding implements Unbinder {
  private PrintSetAct target;

  /**
   * Looks views up from the decor view, so the content view must be set before this is built.
   */
  public PrintSetAct_ViewBinding(PrintSetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrintSetAct_ViewBinding(PrintSetAct target, View source) {
    this.target = target;

    target.layBlue = Utils.findRequiredViewAsType(source, R.id.layBlue, "field 'layBlue'", LinearLayout.class);
    target.tvPaired = Utils.findRequiredViewAsType(source, R.id.tvPaired, "field 'tvPaired'", TextView.class);
    target.tvSearching = Utils.findRequiredViewAsType(source, R.id.tvSearching, "field 'tvSearching'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.layPairedHead = Utils.findRequiredViewAsType(source, R.id.layPairedHead, "field 'layPairedHead'", RelativeLayout.class);
    target.layPaired = Utils.findRequiredViewAsType(source, R.id.layPaired, "field 'layPaired'", LinearLayout.class);
    target.tvUnPair = Utils.findRequiredViewAsType(source, R.id.tvUnPair, "field 'tvUnPair'", TextView.class);
    target.layUnPair = Utils.findRequiredViewAsType(source, R.id.layUnPair, "field 'layUnPair'", LinearLayout.class);
    // Here and for rlBusiness the resource id differs from the field name, so the layout must
    // define print_slv_bluetooth and printset_business.
    target.slvBlueTooth = Utils.findRequiredViewAsType(source, R.id.print_slv_bluetooth, "field 'slvBlueTooth'", ScrollView.class);
    target.layMode = Utils.findRequiredViewAsType(source, R.id.layMode, "field 'layMode'", RelativeLayout.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", TextView.class);
    target.layBlueTooth = Utils.findRequiredViewAsType(source, R.id.layBlueTooth, "field 'layBlueTooth'", LinearLayout.class);
    target.layCloudPrint = Utils.findRequiredViewAsType(source, R.id.layCloudPrint, "field 'layCloudPrint'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btnPrint, "field 'btnPrint'", TextView.class);
    target.rlBusiness = Utils.findRequiredViewAsType(source, R.id.printset_business, "field 'rlBusiness'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrintSetAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind raises IllegalStateException
    // instead of nulling twice.
    this.target = null;

    target.layBlue = null;
    target.tvPaired = null;
    target.tvSearching = null;
    target.iv = null;
    target.layPairedHead = null;
    target.layPaired = null;
    target.tvUnPair = null;
    target.layUnPair = null;
    target.slvBlueTooth = null;
    target.layMode = null;
    target.tvMode = null;
    target.layBlueTooth = null;
    target.layCloudPrint = null;
    target.lv = null;
    target.btnPrint = null;
    target.rlBusiness = null;
  }
}
