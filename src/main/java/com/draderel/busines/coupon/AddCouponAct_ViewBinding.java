/*
 * Wires the views of AddCouponAct's layout into the activity's fields by resource id, looked up
 * under a given root view. Six of them also get debounced click listeners: the type name, the
 * minimum-consume type, the expiry time, the two check boxes and frame01. All six forward to
 * target.onViewClicked with the clicked view, so that one method must tell them apart. The
 * constructor must run once the layout is in place, and unbind reverses it a single time,
 * releasing every field, every listener and the activity reference.
 */
package com.draderel.busines.coupon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.easystore.R;

public class AddCouponAct_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; it becomes null after unbind and then marks
   * the binding as cleared.
   */
  private AddCouponAct target;

  /**
   * Kept only so unbind can remove the click listeners set on these six views.
   */
  private View tvTypeNameView;
  private View tvMinConsumeTypeView;
  private View tvExpiryTimeView;
  private View cbOnlineView;
  private View cbShareView;
  private View frame01View;

  public AddCouponAct_ViewBinding(AddCouponAct target) {
    // Uses the window's decor view as root, so lookups cover the whole activity content; it must
    // follow setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every find below is relative to source, so a caller may pass any root view that contains all
   * of these ids.
   */
  public AddCouponAct_ViewBinding(final AddCouponAct target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into the field, saved for
    // unbind, then given its listener.
    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // under source or the view has the wrong type; the quoted text only feeds that message.
    target.addcouponTv1 = Utils.findRequiredViewAsType(source, R.id.addcoupon_tv1, "field 'addcouponTv1'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.addcouponImg1 = Utils.findRequiredViewAsType(source, R.id.addcoupon_img1, "field 'addcouponImg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName' and method 'onViewClicked'");
    target.tvTypeName = Utils.castView(view, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    tvTypeNameView = view;
    // Debounced: after one click, further clicks are dropped until the main thread's next posted
    // turn resets the shared flag, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMinConsumeType, "field 'tvMinConsumeType' and method 'onViewClicked'");
    target.tvMinConsumeType = Utils.castView(view, R.id.tvMinConsumeType, "field 'tvMinConsumeType'", TextView.class);
    tvMinConsumeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addcouponTv2 = Utils.findRequiredViewAsType(source, R.id.addcoupon_tv2, "field 'addcouponTv2'", TextView.class);
    target.etAmt = Utils.findRequiredViewAsType(source, R.id.etAmt, "field 'etAmt'", EditText.class);
    target.addcouponTv3 = Utils.findRequiredViewAsType(source, R.id.addcoupon_tv3, "field 'addcouponTv3'", TextView.class);
    target.etLowAmt = Utils.findRequiredViewAsType(source, R.id.etLowAmt, "field 'etLowAmt'", EditText.class);
    target.addcouponImg2 = Utils.findRequiredViewAsType(source, R.id.addcoupon_img2, "field 'addcouponImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvExpiryTime, "field 'tvExpiryTime' and method 'onViewClicked'");
    target.tvExpiryTime = Utils.castView(view, R.id.tvExpiryTime, "field 'tvExpiryTime'", TextView.class);
    tvExpiryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A CheckBox toggles itself before its click listener runs, so onViewClicked sees the new
    // checked state.
    view = Utils.findRequiredView(source, R.id.cbOnline, "field 'cbOnline' and method 'onViewClicked'");
    target.cbOnline = Utils.castView(view, R.id.cbOnline, "field 'cbOnline'", CheckBox.class);
    cbOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addcouponTv21 = Utils.findRequiredViewAsType(source, R.id.addcoupon_tv21, "field 'addcouponTv21'", TextView.class);
    target.etPriceOnline = Utils.findRequiredViewAsType(source, R.id.etPriceOnline, "field 'etPriceOnline'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cbShare, "field 'cbShare' and method 'onViewClicked'");
    target.cbShare = Utils.castView(view, R.id.cbShare, "field 'cbShare'", CheckBox.class);
    cbShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addcouponTv22 = Utils.findRequiredViewAsType(source, R.id.addcoupon_tv22, "field 'addcouponTv22'", TextView.class);
    target.etPeopleNums = Utils.findRequiredViewAsType(source, R.id.etPeopleNums, "field 'etPeopleNums'", EditText.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    target.rela01 = Utils.findRequiredViewAsType(source, R.id.rela_01, "field 'rela01'", RelativeLayout.class);
    target.addcouponpackageLineNotice = Utils.findRequiredViewAsType(source, R.id.addcouponpackage_line_notice, "field 'addcouponpackageLineNotice'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.frame_01, "field 'frame01' and method 'onViewClicked'");
    target.frame01 = Utils.castView(view, R.id.frame_01, "field 'frame01'", FrameLayout.class);
    frame01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addcouponpackageLinePic = Utils.findRequiredViewAsType(source, R.id.addcouponpackage_line_pic, "field 'addcouponpackageLinePic'", LinearLayout.class);
    target.remarklayoutEdit = Utils.findRequiredViewAsType(source, R.id.remarklayout_edit, "field 'remarklayoutEdit'", EditText.class);
    target.remarklayoutTextLength = Utils.findRequiredViewAsType(source, R.id.remarklayout_text_length, "field 'remarklayoutTextLength'", TextView.class);
    target.tvSharePeople = Utils.findRequiredViewAsType(source, R.id.tvSharePeople, "field 'tvSharePeople'", TextView.class);
    // These fields take a plain View, so there is no cast and only the id must exist.
    target.layLower = Utils.findRequiredView(source, R.id.layLower, "field 'layLower'");
    target.layLowerChild = Utils.findRequiredView(source, R.id.layLowerChild, "field 'layLowerChild'");
    target.layAmt = Utils.findRequiredView(source, R.id.layAmt, "field 'layAmt'");
    // line3, line1 and line use ids from other modules' R classes (cn.udesk.R and
    // com.draderel.scan.R); the lookup still searches this layout, so the view must carry that
    // exact id.
    target.line3 = Utils.findRequiredView(source, cn.udesk.R.id.line3, "field 'line3'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line1 = Utils.findRequiredView(source, cn.udesk.R.id.line1, "field 'line1'");
    target.line = Utils.findRequiredView(source, com.draderel.scan.R.id.line, "field 'line'");
    target.lay2 = Utils.findRequiredView(source, R.id.lay2, "field 'lay2'");
    target.lay3 = Utils.findRequiredView(source, R.id.lay3, "field 'lay3'");
    target.tvMinConsumeTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvMinConsumeTypeTitle, "field 'tvMinConsumeTypeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCouponAct target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so the binding no longer holds the activity.
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbinding.
    target.addcouponTv1 = null;
    target.etName = null;
    target.addcouponImg1 = null;
    target.tvTypeName = null;
    target.tvMinConsumeType = null;
    target.addcouponTv2 = null;
    target.etAmt = null;
    target.addcouponTv3 = null;
    target.etLowAmt = null;
    target.addcouponImg2 = null;
    target.tvExpiryTime = null;
    target.cbOnline = null;
    target.addcouponTv21 = null;
    target.etPriceOnline = null;
    target.cbShare = null;
    target.addcouponTv22 = null;
    target.etPeopleNums = null;
    target.lay1 = null;
    target.rela01 = null;
    target.addcouponpackageLineNotice = null;
    target.iv = null;
    target.frame01 = null;
    target.addcouponpackageLinePic = null;
    target.remarklayoutEdit = null;
    target.remarklayoutTextLength = null;
    target.tvSharePeople = null;
    target.layLower = null;
    target.layLowerChild = null;
    target.layAmt = null;
    target.line3 = null;
    target.line2 = null;
    target.line1 = null;
    target.line = null;
    target.lay2 = null;
    target.lay3 = null;
    target.tvMinConsumeTypeTitle = null;

    // Each anonymous listener holds target, so removing them stops clicks from reaching
    // onViewClicked on an unbound activity and stops the views from keeping it reachable.
    tvTypeNameView.setOnClickListener(null);
    tvTypeNameView = null;
    tvMinConsumeTypeView.setOnClickListener(null);
    tvMinConsumeTypeView = null;
    tvExpiryTimeView.setOnClickListener(null);
    tvExpiryTimeView = null;
    cbOnlineView.setOnClickListener(null);
    cbOnlineView = null;
    cbShareView.setOnClickListener(null);
    cbShareView = null;
    frame01View.setOnClickListener(null);
    frame01View = null;
  }
}
