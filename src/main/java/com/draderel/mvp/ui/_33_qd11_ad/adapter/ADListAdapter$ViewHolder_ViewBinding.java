/*
 * Connects ADListAdapter.ViewHolder fields to the views in a row layout and later releases them.
 * The constructor looks up each id in `source` with ButterKnife's `findRequiredViewAsType`, which
 * throws if a view is missing or has the wrong type. unbind nulls every field and can run only
 * once.
 */
package com.draderel.mvp.ui._33_qd11_ad.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.easystore.R;

public class ADListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ADListAdapter.ViewHolder target;

  public ADListAdapter$ViewHolder_ViewBinding(ADListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.layLeft = Utils.findRequiredViewAsType(source, R.id.layLeft, "field 'layLeft'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tvNums, "field 'tvNums'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.layRight = Utils.findRequiredViewAsType(source, R.id.layRight, "field 'layRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ADListAdapter.ViewHolder target = this.target;
    // A second unbind finds `target` already null and fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;
    target.layLeft = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvNums = null;
    target.tvStoreName = null;
    target.layRight = null;
  }
}
