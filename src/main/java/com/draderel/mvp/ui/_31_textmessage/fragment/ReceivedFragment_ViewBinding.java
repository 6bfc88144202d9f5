/*
 * Connects a ReceivedFragment to its inflated layout. The constructor looks up each required view
 * by id in source, casts it and stores it in the matching fragment field, then routes clicks on
 * the search label to onViewClicked. unbind undoes this by clearing every view field and the click
 * listener, and it may run only once for each binding.
 */
package com.draderel.mvp.ui._31_textmessage.fragment;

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

public class ReceivedFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReceivedFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View tvSearchView;

  public ReceivedFragment_ViewBinding(final ReceivedFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or the view is not the expected type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener ignores clicks that follow too closely, so a double tap starts a
    // single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vsplit = Utils.findRequiredView(source, R.id.vsplit, "field 'vsplit'");
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.layHeader = Utils.findRequiredViewAsType(source, R.id.layHeader, "field 'layHeader'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReceivedFragment target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvSearch = null;
    target.vsplit = null;
    target.et = null;
    target.layHeader = null;
    target.lv = null;
    target.layContent = null;
    target.layEmpty = null;

    // Removing the listener drops its reference to the fragment, so a view that outlives the
    // binding cannot call back into it.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
