package com.draderel.mvp.ui._32_wechat_coupon.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

/**
 * Binds the views and click targets of CardBgColorFragment (ButterKnife's generated form; no annotation
 * processor runs in this build).
 */
public class CardBgColorFragment_ViewBinding implements Unbinder {
  private CardBgColorFragment target;

  public CardBgColorFragment_ViewBinding(final CardBgColorFragment target, View source) {
    this.target = target;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", com.handmark.pulltorefresh.library.PullToRefreshListView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", android.widget.RelativeLayout.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", android.widget.LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardBgColorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.layEmpty = null;
    target.layContent = null;
  }
}
