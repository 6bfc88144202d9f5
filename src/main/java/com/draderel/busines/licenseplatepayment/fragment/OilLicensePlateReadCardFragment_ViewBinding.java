/*
 * Connects the scanning fragment to its layout. The constructor finds the preview surface, scan
 * frame, line image, hint, text field, header, container and keyboard view under the root and
 * writes them into the fragment. It also registers click listeners on the continue and non-member
 * buttons. Both buttons call the fragment's onViewClicked, which has to tell them apart by view
 * id. unbind clears every field and listener and leaves the binding unusable.
 */
package com.draderel.busines.licenseplatepayment.fragment;

import android.inputmethodservice.KeyboardView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class OilLicensePlateReadCardFragment_ViewBinding implements Unbinder {
  private OilLicensePlateReadCardFragment target;

  /**
   * Holds the raw button view so that unbind can remove its listener independently of the
   * fragment's field.
   */
  private View tvContinueSource;

  private View tvNonMemberConfirmSource;

  public OilLicensePlateReadCardFragment_ViewBinding(OilLicensePlateReadCardFragment target,
      View source) {
    this.target = target;

    target.sfvPreview = Utils.findRequiredViewAsType(source, R.id.connectscan_sfv_preview, "field 'sfvPreview'", SurfaceView.class);
    target.rlScanframe = Utils.findRequiredViewAsType(source, R.id.connectscan_rl_scanframe, "field 'rlScanframe'", RelativeLayout.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.connectscan_img_line, "field 'imgLine'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    View view;
    // One lookup serves both the field and the listener, and the message names both so that a
    // missing id reports what depended on it.
    view = Utils.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'onViewClicked'");
    target.tvContinue = Utils.castView(view, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    tvContinueSource = view;
    // Debounced, so a rapid second tap before the main thread's next pass is dropped instead of
    // calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNonMemberConfirm, "field 'tvNonMemberConfirm' and method 'onViewClicked'");
    target.tvNonMemberConfirm = Utils.castView(view, R.id.tvNonMemberConfirm, "field 'tvNonMemberConfirm'", TextView.class);
    tvNonMemberConfirmSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These lookups come after the listeners are set, so a missing header, container or keyboard
    // view throws while the buttons already have listeners attached.
    target.layHead = Utils.findRequiredViewAsType(source, R.id.layHead, "field 'layHead'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.connectscan_rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
  }

  @Override
  public void unbind() {
    OilLicensePlateReadCardFragment target = this.target;
    // Guards against a repeated unbind, because the target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfvPreview = null;
    target.rlScanframe = null;
    target.imgLine = null;
    target.tvHint = null;
    target.et = null;
    target.tvContinue = null;
    target.tvNonMemberConfirm = null;
    target.layHead = null;
    target.rlContainer = null;
    target.keyboardView = null;

    // The listeners are cleared so that detached views can no longer call into the fragment.
    tvContinueSource.setOnClickListener(null);
    tvContinueSource = null;
    tvNonMemberConfirmSource.setOnClickListener(null);
    tvNonMemberConfirmSource = null;
  }
}
