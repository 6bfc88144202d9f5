/*
 * Lets the user pick a card background as either a solid colour or a picture, on two swipeable
 * tabs, and returns the choice to the calling activity. The incoming colour and URL come from the
 * "intent_bundle" extra and decide which tab opens first. The current tab index is kept in
 * selectPage, and the top bar's save button checks only that tab's fragment. The result carries a
 * value for the chosen kind and an empty string for the other.
 */
package com.draderel.mvp.ui._32_wechat_coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._32_wechat_coupon.fragment.CardBgColorFragment;
import com.draderel.mvp.ui._32_wechat_coupon.fragment.CardPicFragment;
import com.draderel.mvp.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardBgChooseAct extends RxBaseAct {
    @BindView(R.id.indicator)
    ViewPagerIndicator pagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager pager;
    private FragmentPagerAdapter mAdapter;


    /**
     * The insertion order in widgetListener fixes the page indices: 0 is the colour fragment and 1
     * is the picture fragment. This matches the titles in mDatas and the selectPage checks.
     */
    private List<Fragment> mTabContents = new ArrayList<>();

    private List<String> mDatas = Arrays.asList("颜色", "图片");
    private String bgcolor;
    private String bgurl;

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        bgcolor = bundle.getString("bgcolor", "");
        bgurl = bundle.getString("bgurl", "");
    }

    /**
     * Holds the index of the tab currently shown. It is set once from the incoming colour, then
     * kept current by onPageSelected, so save always validates the visible tab.
     */
    private int selectPage = 0;

    @Override
    protected void widgetListener() {
        topbar.setTitle("卡背景", "保存");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                // Only the visible tab is validated. For example, with the picture tab shown and
                // no colour chosen, saving still succeeds as long as a picture URL exists.
                if (selectPage == 0 && TextUtils.isEmpty(cardBgColorFragment.getBgColor()) ) {
                    showMsg("请选择卡背景颜色");
                } else if (selectPage == 1 && TextUtils.isEmpty(cardPicFragment.getUrl())) {
                    showMsg("请选择卡背景图片");
                } else {
                    // Reuses the launching intent, so the result carries the original extras plus
                    // the two result keys. The unselected kind is sent as "", which lets the
                    // caller clear it.
                    Intent intent = getIntent();
                    intent.putExtra("bgcolorresult",selectPage == 0 ? cardBgColorFragment.getBgColor():"");
                    intent.putExtra("bgurlresult",selectPage == 1 ? cardPicFragment.getUrl():"");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        cardBgColorFragment = new CardBgColorFragment();
        cardPicFragment = new CardPicFragment();
        mTabContents.add(cardBgColorFragment);
        mTabContents.add(cardPicFragment);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mTabContents.size();
            }


            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }

        };
        pagerIndicator.setTabItemTitles(mDatas);
        pager.setAdapter(mAdapter);
        // A limit of 2 covers both pages, so neither page's view is torn down while the other is
        // shown.
        pager.setOffscreenPageLimit(2);

        // An empty incoming colour opens the picture tab. For example, bgcolor "" gives index 1,
        // and "#FF0000" gives index 0. The indicator, the pager and selectPage are all given the
        // same index so they start in agreement.
        pagerIndicator.setViewPager(pager, TextUtils.isEmpty(bgcolor) ? 1 : 0);
        pager.setCurrentItem(TextUtils.isEmpty(bgcolor) ? 1 : 0);
        selectPage = TextUtils.isEmpty(bgcolor) ? 1 : 0;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectPage = i;
                LogUtil.d("onPageSelected   selectPage=" + selectPage);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private CardBgColorFragment cardBgColorFragment;
    private CardPicFragment cardPicFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_viewpager;
    }

    @Override
    protected void initInject() {

    }

    /**
     * Expose the colour and URL exactly as received in the intent bundle; both are "" when the key
     * was absent.
     */
    public String getBgcolor() {
        return bgcolor;
    }

    public String getBgurl() {
        return bgurl;
    }

    /**
     * 将返回结果转交给图片fragment处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding requires the picture fragment to exist, and it is only created in
        // widgetListener.
        cardPicFragment.onActivityResult(requestCode,resultCode,data);
    }
}
