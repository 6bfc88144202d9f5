/*
 * Connects a fragment to its layout. The constructor finds a camera preview, a text field and two
 * text buttons under the given root view and stores them in the fragment's fields. Both buttons
 * forward their clicks to the fragment's single onViewClicked. The preview id comes from the zxing
 * module's resources and the rest from the app's resources. unbind reverses all of this and may
 * run only once.
 */
package com.draderel.busines.licenseplatepayment.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.zxing.R;

public class OilLicensePlateReadCardFragment2_ViewBinding implements Unbinder {
  private OilLicensePlateReadCardFragment2 target;

  /**
   * Kept apart from the fragment's own field so that unbind can still detach the listener after
   * that field has been cleared.
   */
  private View tvContinueSource;

  private View tvNonMemberConfirmSource;

  public OilLicensePlateReadCardFragment2_ViewBinding(OilLicensePlateReadCardFragment2 target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so a layout change fails when
    // binding rather than later.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.previewView, "field 'previewView'", PreviewView.class);
    target.et = Utils.findRequiredViewAsType(source, com.draderel.easystore.R.id.et, "field 'et'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, com.draderel.easystore.R.id.tvContinue, "field 'tvContinue' and method 'onViewClicked'");
    target.tvContinue = Utils.castView(view, com.draderel.easystore.R.id.tvContinue, "field 'tvContinue'", TextView.class);
    tvContinueSource = view;
    // The debouncing listener drops a second click that arrives before the main thread's next
    // pass, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.draderel.easystore.R.id.tvNonMemberConfirm, "field 'tvNonMemberConfirm' and method 'onViewClicked'");
    target.tvNonMemberConfirm = Utils.castView(view, com.draderel.easystore.R.id.tvNonMemberConfirm, "field 'tvNonMemberConfirm'", TextView.class);
    tvNonMemberConfirmSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OilLicensePlateReadCardFragment2 target = this.target;
    // The target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewView = null;
    target.et = null;
    target.tvContinue = null;
    target.tvNonMemberConfirm = null;

    tvContinueSource.setOnClickListener(null);
    tvContinueSource = null;
    tvNonMemberConfirmSource.setOnClickListener(null);
    tvNonMemberConfirmSource = null;
  }
}
