/*
 * Shows a two-tab screen, count coupons first and coupon packages second, inside a ViewPager
 * driven by a tab indicator. init builds both fragments with empty lists and attaches the adapter,
 * then requests the coupon package info from the server. A successful response is stored in
 * countCouponBean, and spliteActvity copies its two lists into the activity's own lists and pushes
 * them into the fragment fields. The topbar's right action opens the record screen and its left
 * action closes this one, while the QR button opens the verification screen.
 */
package com.draderel.busines.countcoupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draderel.busines.countcoupon.bean.CountCouponBean;
import com.draderel.busines.countcoupon.fragment.CountCouponFragment;
import com.draderel.busines.countcoupon.fragment.CountCouponPackageFragment;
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
 * 计次券&券包入口页面
 */
public class CountCouponAct extends BaseActivity implements View.OnClickListener {
    /**
     * Tab order is fixed by insertion: index 0 must be the count-coupon fragment and index 1 the
     * package fragment, because instantiateItem casts by position.
     */
    private List<Fragment> mTabContents = new ArrayList<>();
    private ViewPagerIndicator pagerIndicator;
    private ViewPager pager;
    private FragmentPagerAdapter mAdapter;
    /**
     * Arrays.asList gives a fixed-size list, so set works on it but add or remove would throw;
     * spliteActvity only uses set.
     */
    private List<String>  mDatas = Arrays.asList("计次券", "券包");

    private CountCouponFragment countCouponFragment;
    private CountCouponPackageFragment countCouponPackageFragment;
    private List<CountCouponBean.CouponlistBean> countCouponList = new ArrayList<>();
    private List<CountCouponBean.CouponpackagelistBean> couponPackageList = new ArrayList<>();
    private CountCouponBean countCouponBean;
    private Button btnQrCode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_countcoupon;
    }

    @Override
    protected void findViews() {
        pager = findViewById(R.id.countcoupon_viewpager);
        pagerIndicator = findViewById(R.id.countcoupon_indicator);
        btnQrCode = findViewById(R.id.countcoupon_btn_Qrcode);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        topbar.setTitle("券列表","券记录");

        countCouponFragment = CountCouponFragment.newInstance(new ArrayList<CountCouponBean.CouponlistBean>());
        countCouponPackageFragment = CountCouponPackageFragment.newInstance(new ArrayList<CountCouponBean.CouponpackagelistBean>());
        mTabContents.add(countCouponFragment);
        mTabContents.add(countCouponPackageFragment);
        // instantiateItem stores the fragment the pager actually shows (new or restored), so the
        // references kept in the fields are the ones spliteActvity updates.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Replacing the entry at the same index makes later getItem calls return the
                // fragment that is actually attached, not the one first created in init.
                mTabContents.set(position, fragment);
                // Any position other than 0 is cast to the package fragment, so this adapter only
                // fits the two tabs added above.
                if (position == 0) {
                    countCouponFragment = (CountCouponFragment) fragment;
                } else {
                    countCouponPackageFragment = (CountCouponPackageFragment) fragment;
                }
                return fragment;
            }
            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }
            @Override
            public int getCount() {
                return mTabContents.size();
            }
        };

        pagerIndicator.setTabItemTitles(mDatas);
        pager.setAdapter(mAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so an update can reach the
        // tab that is not visible.
        pager.setOffscreenPageLimit(2);
        pagerIndicator.setViewPager(pager, 0);
        // The request is sent after the adapter is in place, because the response handler writes
        // into the fragments held by the fields.
        getCouponPackageInfo();
    }

    @Override
    protected void widgetListener() {
        btnQrCode.setOnClickListener(this);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                switchToActivity(CountCouponAct.this,CouponRecordAct.class);
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Matches on the button instance itself, not on a view id.
        if(v==btnQrCode){
            switchToActivity(this, VerificationCouponAct.class);
        }
    }

    public void getCouponPackageInfo() {
        OkHttpClientManager.getInstance().getAsyn("CouponPackage/GetCouponPackageInfo", new ActResultCallback<JsonMessage<CountCouponBean>>() {
            @Override
            public void onSuccess(JsonMessage<CountCouponBean> response) {
                // A reply that is not successful only shows the server's message, and the lists
                // and fragments keep their previous contents.
                if (response.isSuccess()) {
                    countCouponBean = response.getData();
                    spliteActvity();
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<CountCouponBean> response) {

            }
        }, new AsyncNoticeBean(true,"获取券列表",context), "");
    }

    private void spliteActvity() {
        // The lists are cleared and refilled rather than replaced, so each load swaps in the new
        // items instead of appending to the old ones.
        countCouponList.clear();
        couponPackageList.clear();

        countCouponList.addAll(countCouponBean.getCouponlist());
        couponPackageList.addAll(countCouponBean.getCouponpackagelist());

        // The titles are set back to the same two labels and passed to the indicator, so any text
        // it shows is reset to the plain tab names.
        mDatas.set(0,"计次券");
        mDatas.set(1,"券包");
        pagerIndicator.reSettext(mDatas);

        try {
            countCouponFragment.onUpdateView(countCouponList);
            // The package fragment gets the pager before its data, so the pager is set when
            // onUpdateView runs.
            countCouponPackageFragment.setNestedpParent(pager);
            countCouponPackageFragment.onUpdateView(couponPackageList);
        } catch (Exception e) {}

    }

}
