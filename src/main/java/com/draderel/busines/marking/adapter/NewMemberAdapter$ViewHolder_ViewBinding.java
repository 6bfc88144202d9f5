/*
 * Connects a NewMemberAdapter.ViewHolder to a row view: the constructor fills the holder's four
 * TextView fields from the given source view, and unbind sets them back to null.
 */
package com.draderel.busines.marking.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class NewMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewMemberAdapter.ViewHolder target;

  public NewMemberAdapter$ViewHolder_ViewBinding(NewMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView, so the
    // row layout must contain all four views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTimeRange = Utils.findRequiredViewAsType(source, R.id.tvTimeRange, "field 'tvTimeRange'", TextView.class);
    target.tvIncMemberTitle = Utils.findRequiredViewAsType(source, R.id.tvIncMemberTitle, "field 'tvIncMemberTitle'", TextView.class);
    target.tvIncMemberCount = Utils.findRequiredViewAsType(source, R.id.tvIncMemberCount, "field 'tvIncMemberCount'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMemberAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTimeRange = null;
    target.tvIncMemberTitle = null;
    target.tvIncMemberCount = null;
  }
}
