/*
 * Shows the sent-message history as two swipeable tabs, sent and pending, each a separate
 * fragment. init builds both fragments, feeds them to a pager adapter in tab order and links the
 * indicator to the pager; the back button closes the screen, and the right topbar action does
 * nothing.
 */
package com.draderel.mvp.ui._31_textmessage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._31_textmessage.fragment.ReceivedFragment;
import com.draderel.mvp.ui._31_textmessage.fragment.UnSendFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MsgListAct extends BaseActivity {

    private ViewPager pager;
    private ViewPagerIndicator pagerIndicator;
    private List<Fragment> mTabContents = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    /**
     * Tab titles; their order must match the order the fragments are added to mTabContents.
     */
    private List<String> mDatas = Arrays.asList("已发送", "待发送");
    private ReceivedFragment receivedFragment;
    private UnSendFragment unSendFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_viewpager;
    }

    @Override
    protected void findViews() {
        pager = (ViewPager) findViewById(R.id.viewpager);
        pagerIndicator = (ViewPagerIndicator) findViewById(R.id.indicator);
    }

    @Override
    protected void initGetData() {
    }

    @Override
    protected void widgetListener() {
    }

    @Override
    protected void init() {
        topbar.setTitle("发送记录", "");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
            }
        });
        receivedFragment = new ReceivedFragment();
        unSendFragment = new UnSendFragment();
        mTabContents.add(receivedFragment);
        mTabContents.add(unSendFragment);
        // The adapter hands out the stored fragment instances rather than creating new ones, so
        // the two fields always point at the pages shown.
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
        // With a limit of 2 and only two pages, both fragments stay alive while the user switches
        // tabs.
        pager.setOffscreenPageLimit(2);
        // Called after setAdapter so the indicator can read the pager's pages; it starts on the
        // first tab.
        pagerIndicator.setViewPager(pager, 0);
    }
}
