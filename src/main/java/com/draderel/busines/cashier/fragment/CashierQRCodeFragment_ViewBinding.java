/*
 * Binds CashierQRCodeFragment's annotated fields to views in its inflated layout and routes taps
 * on tvSave to onViewClicked. The constructor does all lookups at once, and unbind clears the same
 * fields, detaches the click listener and marks the binding spent.
 */
package com.draderel.busines.cashier.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.commonmodule.view.EmptyStatusView;
import com.draderel.easystore.R;

public class CashierQRCodeFragment_ViewBinding implements Unbinder {
  private CashierQRCodeFragment target;

  private View viewSave;

  public CashierQRCodeFragment_ViewBinding(final CashierQRCodeFragment target, View source) {
    this.target = target;

    // Each findRequired call throws when the id is absent, naming the quoted field in the message.
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", EmptyStatusView.class);
    target.layMain = Utils.findRequiredView(source, R.id.layMain, "field 'layMain'");
    target.ivRrcode = Utils.findRequiredViewAsType(source, R.id.ivRrcode, "field 'ivRrcode'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.collectionRelaPoster = Utils.findRequiredViewAsType(source, R.id.collection_rela_poster, "field 'collectionRelaPoster'", RelativeLayout.class);
    target.collectionTextNotice = Utils.findRequiredViewAsType(source, R.id.collection_text_notice, "field 'collectionTextNotice'", TextView.class);
    // tvSave is looked up once as a plain View so it serves both as the cast field and as the
    // click target.
    View view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    // Kept so unbind can detach the listener after the fragment's fields are cleared.
    viewSave = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CashierQRCodeFragment target = this.target;
    // Unbinding works once; target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEmpty = null;
    target.layMain = null;
    target.ivRrcode = null;
    target.tvMoney = null;
    target.tvNumber = null;
    target.collectionRelaPoster = null;
    target.collectionTextNotice = null;
    target.tvSave = null;

    // Detaching the listener drops its reference to the fragment, so the view no longer holds the
    // fragment.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
