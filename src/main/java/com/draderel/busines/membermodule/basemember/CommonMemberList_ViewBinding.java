/*
 * Connects CommonMemberList to its layout. The constructor finds each bound id in a source view,
 * casts it to the field's type and assigns it, and it wires the search text and the four sort
 * headers to onViewClicked through debounced click listeners. unbind reverses this by nulling the
 * fields and detaching those listeners. The one-argument constructor searches the activity
 * window's decor view, so it must run after the content view is set.
 */
package com.draderel.busines.membermodule.basemember;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.easystore.R;

public class CommonMemberList_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CommonMemberList target;

  /**
   * Views that carry click listeners are kept here so that unbind can detach them after the
   * target's fields are nulled.
   */
  private View tvSearchClickView;
  private View lay1ClickView;
  private View lay2ClickView;
  private View lay3ClickView;
  private View lay4ClickView;

  public CommonMemberList_ViewBinding(CommonMemberList target) {
    // Looks up views under the window decor view, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public CommonMemberList_ViewBinding(final CommonMemberList target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has the wrong type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // The view is fetched as a plain View first so that the same object can be cast for the field
    // and also stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a single tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click views share onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.vsplit = Utils.findRequiredView(source, R.id.vsplit, "field 'vsplit'");
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.layHeader = Utils.findRequiredViewAsType(source, R.id.layHeader, "field 'layHeader'", LinearLayout.class);
    target.ivUp1 = Utils.findRequiredViewAsType(source, R.id.ivUp1, "field 'ivUp1'", ImageView.class);
    target.ivDown1 = Utils.findRequiredViewAsType(source, R.id.ivDown1, "field 'ivDown1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay1, "field 'lay1' and method 'onViewClicked'");
    target.lay1 = Utils.castView(view, R.id.lay1, "field 'lay1'", LinearLayout.class);
    lay1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUp2 = Utils.findRequiredViewAsType(source, R.id.ivUp2, "field 'ivUp2'", ImageView.class);
    target.ivDown2 = Utils.findRequiredViewAsType(source, R.id.ivDown2, "field 'ivDown2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay2, "field 'lay2' and method 'onViewClicked'");
    target.lay2 = Utils.castView(view, R.id.lay2, "field 'lay2'", LinearLayout.class);
    lay2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUp3 = Utils.findRequiredViewAsType(source, R.id.ivUp3, "field 'ivUp3'", ImageView.class);
    target.ivDown3 = Utils.findRequiredViewAsType(source, R.id.ivDown3, "field 'ivDown3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay3, "field 'lay3' and method 'onViewClicked'");
    target.lay3 = Utils.castView(view, R.id.lay3, "field 'lay3'", LinearLayout.class);
    lay3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUp4 = Utils.findRequiredViewAsType(source, R.id.ivUp4, "field 'ivUp4'", ImageView.class);
    target.ivDown4 = Utils.findRequiredViewAsType(source, R.id.ivDown4, "field 'ivDown4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay4, "field 'lay4' and method 'onViewClicked'");
    target.lay4 = Utils.castView(view, R.id.lay4, "field 'lay4'", LinearLayout.class);
    lay4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommonMemberList target = this.target;
    // A second call to unbind throws IllegalStateException because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the views are released, so any later unbind fails at the check above
    // instead of touching released views.
    this.target = null;

    target.iv = null;
    target.tvSearch = null;
    target.vsplit = null;
    target.et = null;
    target.tvNum = null;
    target.layHeader = null;
    target.ivUp1 = null;
    target.ivDown1 = null;
    target.lay1 = null;
    target.ivUp2 = null;
    target.ivDown2 = null;
    target.lay2 = null;
    target.ivUp3 = null;
    target.ivDown3 = null;
    target.lay3 = null;
    target.ivUp4 = null;
    target.ivDown4 = null;
    target.lay4 = null;
    target.lv = null;
    target.layContent = null;
    target.layEmpty = null;

    // Detaching removes the listeners, which hold a reference back to the activity, from views
    // that may outlive this binding.
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    lay1ClickView.setOnClickListener(null);
    lay1ClickView = null;
    lay2ClickView.setOnClickListener(null);
    lay2ClickView = null;
    lay3ClickView.setOnClickListener(null);
    lay3ClickView = null;
    lay4ClickView.setOnClickListener(null);
    lay4ClickView = null;
  }
}
