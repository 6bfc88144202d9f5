/*
 * Wires the merchant-creation activity to twenty views of its layout and sends taps on eight of
 * them to one handler, onViewClicked, passing it the tapped view. Each clickable view is also kept
 * in its own field here, because unbind needs it to detach the listener after the activity's
 * fields are nulled. Construction and unbind share the target field: construction fills the
 * activity, and unbind empties both the activity and this object, so unbind may run only once.
 */
package com.draderel.mvp.ui._32_wechat_coupon;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.easystore.R;

public class CreateMerchantAct_ViewBinding implements Unbinder {
  private CreateMerchantAct target;

  /**
   * These eight references exist only for unbind. Without them the views could not be reached once
   * target's fields are cleared, and their listeners would keep calling the activity.
   */
  private View layLogoClick;
  private View layIndustryClick;
  private View layTimeClick;
  private View btnDownloadClick;
  private View iv1Click;
  private View iv2Click;
  private View iv3Click;
  private View btnSaveClick;

  public CreateMerchantAct_ViewBinding(CreateMerchantAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateMerchantAct_ViewBinding(CreateMerchantAct target, View source) {
    this.target = target;

    View view;
    // layMain and layWaiting are taken as plain View with no type check, while the rest are cast
    // to the listed widget types.
    target.layMain = Utils.findRequiredView(source, R.id.layMain, "field 'layMain'");
    target.layWaiting = Utils.findRequiredView(source, R.id.layWaiting, "field 'layWaiting'");
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    // For a clickable view the lookup happens once, and that one View both fills the field and
    // receives the listener. The description names the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.layLogo, "field 'layLogo' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, and that happens before any
    // listener is set on it.
    target.layLogo = Utils.castView(view, R.id.layLogo, "field 'layLogo'", RelativeLayout.class);
    layLogoClick = view;
    // The listener captures the constructor parameter target, not the field, so clearing
    // this.target in unbind would not stop it; only removing the listener does.
    // DebouncingOnClickListener also drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight listeners forward the same way, so onViewClicked gets the view itself and has
        // to tell the sources apart from it.
        target.onViewClicked(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearEditText.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layIndustry, "field 'layIndustry' and method 'onViewClicked'");
    target.layIndustry = Utils.castView(view, R.id.layIndustry, "field 'layIndustry'", LinearLayout.class);
    layIndustryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layTime, "field 'layTime' and method 'onViewClicked'");
    target.layTime = Utils.castView(view, R.id.layTime, "field 'layTime'", LinearLayout.class);
    layTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tvTemplate, "field 'tvTemplate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onViewClicked'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", TextView.class);
    btnDownloadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", SimpleDraweeView.class);
    iv1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // frame01 and tbtn are bound without a listener, like every field that has no matching Click
    // reference.
    target.frame01 = Utils.findRequiredViewAsType(source, R.id.frame_01, "field 'frame01'", FrameLayout.class);
    target.tbtn = Utils.findRequiredViewAsType(source, R.id.tbtn, "field 'tbtn'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", SimpleDraweeView.class);
    iv2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.frame02 = Utils.findRequiredViewAsType(source, R.id.frame_02, "field 'frame02'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", SimpleDraweeView.class);
    iv3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.frame03 = Utils.findRequiredViewAsType(source, R.id.frame_03, "field 'frame03'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateMerchantAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before anything else makes a second unbind throw at the check above.
    this.target = null;

    // Every bound field is cleared so that the activity keeps no reference into the view tree
    // after unbind.
    target.layMain = null;
    target.layWaiting = null;
    target.tvReason = null;
    target.ivLogo = null;
    target.layLogo = null;
    target.etName = null;
    target.tvIndustry = null;
    target.layIndustry = null;
    target.tvTime = null;
    target.layTime = null;
    target.tvTemplate = null;
    target.btnDownload = null;
    target.iv1 = null;
    target.frame01 = null;
    target.tbtn = null;
    target.iv2 = null;
    target.frame02 = null;
    target.iv3 = null;
    target.frame03 = null;
    target.btnSave = null;

    // Each listener is removed before its reference is dropped. Calling setOnClickListener(null)
    // on a field that was already nulled would throw a NullPointerException, so the order within
    // each pair matters.
    layLogoClick.setOnClickListener(null);
    layLogoClick = null;
    layIndustryClick.setOnClickListener(null);
    layIndustryClick = null;
    layTimeClick.setOnClickListener(null);
    layTimeClick = null;
    btnDownloadClick.setOnClickListener(null);
    btnDownloadClick = null;
    iv1Click.setOnClickListener(null);
    iv1Click = null;
    iv2Click.setOnClickListener(null);
    iv2Click = null;
    iv3Click.setOnClickListener(null);
    iv3Click = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;
  }
}
