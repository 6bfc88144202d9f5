/*
 * Binds the chooser activity's pager and its indicator from a view tree into the activity's
 * fields, and clears them again on unbind. The constructor must run before those fields are read,
 * and unbind may run only once.
 */
package com.draderel.mvp.ui._32_wechat_coupon;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.easystore.R;

public class CardBgChooseAct_ViewBinding implements Unbinder {
  private CardBgChooseAct target;

  public CardBgChooseAct_ViewBinding(CardBgChooseAct target) {
    // Searches the whole window, so the content view must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CardBgChooseAct_ViewBinding(CardBgChooseAct target, View source) {
    this.target = target;

    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pagerIndicator'", ViewPagerIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CardBgChooseAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerIndicator = null;
    target.pager = null;
  }
}
