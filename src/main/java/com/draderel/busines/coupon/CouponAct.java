package com.draderel.busines.coupon;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draderel.busines.coupon.bean.CouponInfoBean;
import com.draderel.busines.coupon.fragment.CouponFragment;
import com.draderel.busines.coupon.fragment.CouponPackageFragment;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 优惠券首页: the coupon tab (CouponFragment) and the coupon-package tab (CouponPackageFragment);
 * the top bar's right button opens the coupon list that sends coupons to chosen members.
 */
public class CouponAct extends BaseActivity {
    private List<Fragment> mTabContents = new ArrayList<>();
    private ViewPagerIndicator pagerIndicator;
    private ViewPager pager;
    private List<String> mDatas = Arrays.asList("优惠券", "券包");

    private CouponFragment couponFragment;
    private CouponPackageFragment couponPackageFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void findViews() {
        pager = findViewById(R.id.coupon_viewpager);
        pagerIndicator = findViewById(R.id.coupon_indicator);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        topbar.setTitle("优惠券", "发券");
        couponFragment = CouponFragment.newInstance();
        couponPackageFragment = CouponPackageFragment.newInstance();
        mTabContents.add(couponFragment);
        mTabContents.add(couponPackageFragment);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }

            @Override
            public int getCount() {
                return mTabContents.size();
            }
        });
        pagerIndicator.setTabItemTitles(mDatas);
        pager.setOffscreenPageLimit(2);
        pagerIndicator.setViewPager(pager, 0);
        getCouponPackageInfo();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                switchToActivity(CouponAct.this, CoupontAllTypeAct.class);
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    /** Loads the coupons and coupon packages and hands them to the two tabs. */
    public void getCouponPackageInfo() {
        OkHttpClientManager.getInstance().getAsyn("ECoupon/GetCouponPackageInfo", new ActResultCallback<JsonMessage<CouponInfoBean>>() {
            @Override
            public void onSuccess(JsonMessage<CouponInfoBean> response) {
                if (response.isSuccess()) {
                    CouponInfoBean bean = response.getData();
                    couponFragment.onUpdateView(bean.getCouponlist() == null
                            ? new ArrayList<CouponInfoBean.CouponlistBean>() : bean.getCouponlist());
                    if (couponPackageFragment.getView() != null) {
                        couponPackageFragment.setNestedpParent(pager);
                    }
                    couponPackageFragment.onUpdateView(bean.getCouponpackagelist() == null
                            ? new ArrayList<CouponInfoBean.CouponpackagelistBean>() : bean.getCouponpackagelist());
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<CouponInfoBean> response) {

            }
        }, new AsyncNoticeBean(true, "获取优惠券", context), "");
    }
}
