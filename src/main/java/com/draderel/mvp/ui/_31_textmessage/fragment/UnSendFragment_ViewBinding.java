/*
 * Ties an UnSendFragment to its layout. The constructor finds each required view by id under
 * source, casts it to the field's type and assigns it to the fragment, then sets a click listener
 * on the search label that calls onViewClicked. unbind clears each of those fields and the
 * listener, and it throws if it is called a second time.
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

public class UnSendFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which lets a repeated unbind be detected.
   */
  private UnSendFragment target;

  /**
   * Holds the search view so that unbind can detach the listener it was given.
   */
  private View tvSearchView;

  public UnSendFragment_ViewBinding(final UnSendFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or the view has a different type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // Debouncing drops clicks that arrive too close together, so rapid taps send one reload.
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
    UnSendFragment target = this.target;
    // A second call fails here before any field is changed.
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

    // Detaching the listener removes the view's reference back to the fragment.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
