/*
 * Shows one kind of recharge campaign as a ViewPager of AddValueFragment tabs, chosen by the
 * "Type" int read from the launching intent. initGetData reads the type, and init sets the title
 * and calls initFragment, which builds three tabs for types 1, 2 and 5 or two tabs for type 3,
 * each layout with its own indicator. The add button opens AddRulesAct for a result under request
 * code ADD. When that returns RESULT_OK, every tab fragment built for the current type is
 * refreshed.
 */
package com.draderel.busines.marking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draderel.busines.marking.fragment.AddValueFragment;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemAddvalueAct extends BaseActivity implements View.OnClickListener {


    private ViewPager pager;
    private ViewPagerIndicator pagerIndicator,
            pagerFreeIndicator;
    private Button btnAdd;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mTabContents = new ArrayList<Fragment>();
    /**
     * Tab titles are applied by position, so mTabContents must be filled in the same order as
     * mDatas or mFreeOrderDatas.
     */
    private List<String> mDatas = Arrays.asList("未开始", "进行中", "已结束");
    private List<String> mFreeOrderDatas = Arrays.asList("进行中", "已失效");
    private AddValueFragment unStartFragment,
            underWayFragment,
            endFragment;

    /**
     * type stays 1 when the intent carries no bundle; ADD is the request code sent to AddRulesAct
     * and checked again in onActivityResult.
     */
    private int type = 1,
            ADD = 1;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_marking_memaddvalue;
    }

    @Override
    protected void findViews() {
        pager = (ViewPager) $(R.id.redenvelopes_viewpager);
        pagerIndicator = (ViewPagerIndicator) $(R.id.redenvelopes_indicator);
        pagerFreeIndicator = (ViewPagerIndicator) $(R.id.redenvelopes_free_indicator);
        btnAdd = (Button) $(R.id.redenvelopes_btn_add);
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        // If the bundle is present but has no "Type" key, Bundle.getInt returns 0, which matches
        // no branch in init or initFragment, so no title is set and no tabs are built.
        if (bundle == null) {
            return;
        }
        type = bundle.getInt("Type");
    }

    @Override
    protected void init() {

        if (type == 1) {
            topbar.setTitle("充值返赠", "");
        } else if (type == 2) {
            topbar.setTitle("充值每升减", "");
        } else if (type == 3) {
            topbar.setTitle("免单/折扣", "");
        } else if (type == 5) {
            topbar.setTitle("充值锁油价", "");
        }
        // initFragment must run after initGetData has set type, since the tab set depends on it.
        initFragment(type);
    }

    // The free-order type (3) has no "not started" tab and uses its own indicator
    private void initFragment(int Type) {
        // Each fragment gets a flag by tab position (1, 2 or 4) and the campaign type; the
        // in-progress tab gets flag 2 and the ended tab gets flag 4 in both branches.
        if (Type == 1 || Type == 2 || Type == 5) {
            pagerIndicator.setVisibility(View.VISIBLE);
            pagerFreeIndicator.setVisibility(View.GONE);
            unStartFragment = new AddValueFragment();
            unStartFragment.setFlag(1);
            unStartFragment.setActivityType(Type);
            underWayFragment = new AddValueFragment();
            underWayFragment.setFlag(2);
            underWayFragment.setActivityType(Type);
            endFragment = new AddValueFragment();
            endFragment.setFlag(4);
            endFragment.setActivityType(Type);
            mTabContents.add(unStartFragment);
            mTabContents.add(underWayFragment);
            mTabContents.add(endFragment);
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
            // A limit of 3 is at least the page count minus one, so ViewPager keeps every tab's
            // fragment alive, and onActivityResult calls fresh() on these same instances.
            pager.setOffscreenPageLimit(3);
            pagerIndicator.setViewPager(pager, 1);
        } else if (Type == 3) {
            pagerIndicator.setVisibility(View.GONE);
            pagerFreeIndicator.setVisibility(View.VISIBLE);
            underWayFragment = new AddValueFragment();
            underWayFragment.setFlag(2);
            underWayFragment.setActivityType(Type);
            endFragment = new AddValueFragment();
            endFragment.setFlag(4);
            endFragment.setActivityType(Type);
            mTabContents.add(underWayFragment);
            mTabContents.add(endFragment);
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
            pagerFreeIndicator.setTabItemTitles(mFreeOrderDatas);
            pager.setAdapter(mAdapter);
            // With two pages, a limit of 2 also keeps both fragments alive.
            pager.setOffscreenPageLimit(2);
            pagerFreeIndicator.setViewPager(pager, 0);
        }

    }

    @Override
    public void onClick(View v) {
        // The current type is forwarded so AddRulesAct creates a rule for the same campaign kind
        // that this screen lists.
        if (v == btnAdd) {
            Bundle bundle = new Bundle();
            bundle.putInt("Type", type);
            switchToActivityForResult(context, AddRulesAct.class, bundle, ADD);
        }
    }

    @Override
    protected void widgetListener() {
        btnAdd.setOnClickListener(this);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only fragments built for the current type are refreshed; for type 3, unStartFragment is
        // never created and stays null, so that branch leaves it out.
        if (requestCode == ADD && resultCode == RESULT_OK) {
            if (type == 1 || type == 2 || type == 5) {
                unStartFragment.fresh();
                underWayFragment.fresh();
                endFragment.fresh();
            } else if (type == 3) {
                underWayFragment.fresh();
                endFragment.fresh();
            }
        }
    }
}
