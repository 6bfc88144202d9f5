/*
 * Shows two coupon-record tabs in a swipeable pager. init builds a usage-record fragment and a
 * purchase-record fragment and keeps them in mTabContents. An anonymous FragmentPagerAdapter
 * serves that list to the ViewPager, and the indicator takes its titles from mDatas before it is
 * bound to the pager, so titles and pages line up by index. findViews must run before init,
 * because init uses the pager and indicator that findViews looks up.
 */
package com.draderel.busines.countcoupon;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draderel.busines.countcoupon.fragment.BuyCouponFragment;
import com.draderel.busines.countcoupon.fragment.UseCouponFragment;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能或类的作用:卷记录页面
 */

public class CouponRecordAct extends BaseActivity {
    /**
     * Pages in tab order: index 0 is the usage fragment and index 1 the purchase fragment,
     * matching the title order in mDatas.
     */
    private List<Fragment> mTabContents = new ArrayList<>();
    private ViewPager pager;
    private FragmentPagerAdapter mAdapter;
    private ViewPagerIndicator pagerIndicator;
    private UseCouponFragment useCouponFragment;
    private BuyCouponFragment buyCouponFragment;
    /**
     * Tab titles, whose order must match mTabContents because the indicator and the pager are
     * paired by position.
     */
    private List<String> mDatas = Arrays.asList("用券记录", "购券记录");

    @Override
    protected int getContentViewId() {
        return R.layout.activity_couponrecord;
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void findViews() {
        pager = (ViewPager) findViewById(R.id.couponrecord_viewpager);
        pagerIndicator = (ViewPagerIndicator) findViewById(R.id.couponrecord_indicator);
    }

    @Override
    protected void init() {
        topbar.setTitle("券记录", "");
        useCouponFragment = UseCouponFragment.newInstance();
        buyCouponFragment = BuyCouponFragment.newInstance();
        mTabContents.add(useCouponFragment);
        mTabContents.add(buyCouponFragment);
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
        // With only two pages, a limit of 2 keeps the page that is off screen alive, so switching
        // tabs does not destroy either fragment's view.
        pager.setOffscreenPageLimit(2);
        // Binding after setAdapter lets the indicator read a pager that already has its pages, and
        // it starts on the first tab.
        pagerIndicator.setViewPager(pager, 0);
    }

    @Override
    protected void widgetListener() {
        // Only the left top bar button acts, and it closes the screen.
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
            }
        });
    }

}
