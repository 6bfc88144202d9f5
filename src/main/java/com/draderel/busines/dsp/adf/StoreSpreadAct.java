/*
 * Hosts two PromoteListFragment tabs in a NoScrollViewPager with a title indicator. Tab 0 is the
 * fragment created with type 1 and titled "已推广"; tab 1 is the type 0 fragment titled "已屏蔽". The
 * public methods freshAllData and freshTotalCount take a type code to refresh one fragment or to
 * update the counts shown in the tab titles. Both fragments are created in init, so those methods
 * depend on init having run.
 */
package com.draderel.busines.dsp.adf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.draderel.busines.dsp.adf.fragment.PromoteListFragment;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.commonmodule.weidget.swipemenulistview.NoScrollViewPager;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreSpreadAct extends BaseActivity {
    private NoScrollViewPager viewPager;
    private ViewPagerIndicator mViewPagerIndicator;
    /**
     * Order of insertion fixes the tab order and must match the title order in mDatas.
     */
    private List<Fragment> mTabContents=new ArrayList<>();
    /**
     * Arrays.asList gives a fixed-size list: set works on it, but adding or removing titles would
     * throw.
     */
    private List<String> mDatas= Arrays.asList("已推广","已屏蔽");
    private PromoteListFragment promotedFrag;
    private PromoteListFragment promotingFrag;

    private FragmentPagerAdapter mAdapter;
    private int totalCount_ING = 0;
    private int totalCount_ED = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_storespread;
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void findViews() {
      viewPager=(NoScrollViewPager)findViewById(R.id.storespread_viewpager);
      mViewPagerIndicator=(ViewPagerIndicator)findViewById(R.id.storespread_indicator);
    }
    public  void freshAllData(int type){
        // type 1 refreshes promotedFrag, the second tab (created with 0), and type 0 refreshes
        // promotingFrag, the first tab (created with 1).
        if(type==1){
            promotedFrag.freshData();
        }
        if(type==0){
            promotingFrag.freshData();
        }
    }
    public void freshTotalCount(int type, int totalCount) {

        // Each type keeps its last reported count, so updating one tab does not clear the other's
        // count.
        if (type == 1) {
            this.totalCount_ING = totalCount;
        }
        if (type == 0) {
            this.totalCount_ED = totalCount;

        }
        // Titles are reset before counts are added, so a count that drops to 0 removes its suffix;
        // for example, freshTotalCount(1, 5) with the other count at 0 gives "已推广(5)" and "已屏蔽".
        mDatas.set(0,"已推广");
        mDatas.set(1,"已屏蔽");
        if (this.totalCount_ING > 0) {
            mDatas.set(0, "已推广(" + totalCount_ING + ")");
        }
        if (this.totalCount_ED > 0) {

            mDatas.set(1, "已屏蔽(" + totalCount_ED + ")");
        }
        mViewPagerIndicator.reSettext(mDatas);
    }
    @Override

    protected void init() {
        topbar.setTitle("广告管理", "");
        promotingFrag = PromoteListFragment.newInstance(1);
        promotedFrag = PromoteListFragment.newInstance(0);
        mTabContents.add(promotingFrag);
        mTabContents.add(promotedFrag);
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager())
        {

            @Override
            public int getCount()
            {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position)
            {
                return mTabContents.get(position);
            }

        };

        mViewPagerIndicator.setTabItemTitles(mDatas);
  viewPager.setAdapter(mAdapter);
  // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
  viewPager.setOffscreenPageLimit(2);
  // Binds the indicator to the pager and starts on the first tab.
  mViewPagerIndicator.setViewPager(viewPager, 0);
    }

    @Override
    protected void widgetListener() {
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
