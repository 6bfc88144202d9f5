package com.draderel.busines.marking;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draderel.busines.marking.fragment.NewMemberFragment;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新人礼: the new-member gift campaigns not started, under way and ended (flags 1, 2, 4), and the
 * button that creates one.
 */
public class NewMemberAct extends BaseActivity implements View.OnClickListener {
    private static final int ADD = 1;
    private List<Fragment> mTabContents = new ArrayList<>();
    private List<String> mDatas = Arrays.asList("未开始", "进行中", "已结束");
    private ViewPager pager;
    private ViewPagerIndicator pagerIndicator;
    private ViewPagerIndicator pagerFreeIndicator;
    private Button btnAdd;
    private NewMemberFragment unStartFragment;
    private NewMemberFragment underWayFragment;
    private NewMemberFragment endFragment;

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

    }

    @Override
    protected void init() {
        topbar.setTitle("新人礼", "");
        pagerFreeIndicator.setVisibility(View.GONE);
        unStartFragment = new NewMemberFragment();
        unStartFragment.setFlag(1);
        underWayFragment = new NewMemberFragment();
        underWayFragment.setFlag(2);
        endFragment = new NewMemberFragment();
        endFragment.setFlag(4);
        mTabContents.add(unStartFragment);
        mTabContents.add(underWayFragment);
        mTabContents.add(endFragment);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }
        });
        pagerIndicator.setTabItemTitles(mDatas);
        pager.setOffscreenPageLimit(3);
        pagerIndicator.setViewPager(pager, 1);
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
    public void onClick(View v) {
        if (v == btnAdd) {
            switchToActivityForResult(context, NewMemberAddRulesAct.class, null, ADD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD && resultCode == RESULT_OK) {
            unStartFragment.fresh();
            underWayFragment.fresh();
            endFragment.fresh();
        }
    }
}
