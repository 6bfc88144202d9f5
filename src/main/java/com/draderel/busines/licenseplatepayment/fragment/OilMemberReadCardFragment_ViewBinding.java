/*
 * Connects the member-card fragment to its layout. The constructor finds the preview surface,
 * three mask images, the scan line and frame views, hint, text field, header, container and two
 * buttons under the root view, and stores each in the fragment's matching field. Both buttons
 * route clicks to the fragment's onViewClicked, which picks its branch by view id. The fragment's
 * initData hands several of these views to its ScanManager, so binding has to come first. unbind
 * nulls every field and removes the listeners, and it may run only once.
 */
package com.draderel.busines.licenseplatepayment.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.commonmodule.view.LicensePlateScanImageView;
import com.draderel.easystore.R;

public class OilMemberReadCardFragment_ViewBinding implements Unbinder {
  private OilMemberReadCardFragment target;

  /**
   * The raw view is kept so that unbind can detach the listener after the fragment's tvContinue
   * has been cleared.
   */
  private View tvContinueSource;

  private View tvNonMemberConfirmSource;

  public OilMemberReadCardFragment_ViewBinding(OilMemberReadCardFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another type, and the
    // message names the field.
    target.sfvPreview = Utils.findRequiredViewAsType(source, R.id.connectscan_sfv_preview, "field 'sfvPreview'", SurfaceView.class);
    target.topMask = Utils.findRequiredViewAsType(source, R.id.top_mask, "field 'topMask'", ImageView.class);
    target.leftMask = Utils.findRequiredViewAsType(source, R.id.left_mask, "field 'leftMask'", ImageView.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.connectscan_img_line, "field 'imgLine'", ImageView.class);
    // Typed as the custom LicensePlateScanImageView, so the layout must use that class for this
    // id.
    target.connectscanImgScanframe = Utils.findRequiredViewAsType(source, R.id.connectscan_img_scanframe, "field 'connectscanImgScanframe'", LicensePlateScanImageView.class);
    target.rlScanframe = Utils.findRequiredViewAsType(source, R.id.connectscan_rl_scanframe, "field 'rlScanframe'", RelativeLayout.class);
    target.rightMask = Utils.findRequiredViewAsType(source, R.id.right_mask, "field 'rightMask'", ImageView.class);
    target.connectscanLineScan = Utils.findRequiredViewAsType(source, R.id.connectscan_line_scan, "field 'connectscanLineScan'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'onViewClicked'");
    target.tvContinue = Utils.castView(view, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    tvContinueSource = view;
    // Debounced, so a rapid second tap before the main thread's next pass is dropped and
    // GetGasMemberListV1 is not requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The non-member button shares onViewClicked with the continue button, so that method's id
    // switch must keep both cases.
    view = Utils.findRequiredView(source, R.id.tvNonMemberConfirm, "field 'tvNonMemberConfirm' and method 'onViewClicked'");
    target.tvNonMemberConfirm = Utils.castView(view, R.id.tvNonMemberConfirm, "field 'tvNonMemberConfirm'", TextView.class);
    tvNonMemberConfirmSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layHead = Utils.findRequiredViewAsType(source, R.id.layHead, "field 'layHead'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.connectscan_rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OilMemberReadCardFragment target = this.target;
    // A repeated unbind fails here, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfvPreview = null;
    target.topMask = null;
    target.leftMask = null;
    target.imgLine = null;
    target.connectscanImgScanframe = null;
    target.rlScanframe = null;
    target.rightMask = null;
    target.connectscanLineScan = null;
    target.tvHint = null;
    target.et = null;
    target.tvContinue = null;
    target.tvNonMemberConfirm = null;
    target.layHead = null;
    target.rlContainer = null;

    // Detaching the listeners stops the unbound views from calling into the fragment.
    tvContinueSource.setOnClickListener(null);
    tvContinueSource = null;
    tvNonMemberConfirmSource.setOnClickListener(null);
    tvNonMemberConfirmSource = null;
  }
}
