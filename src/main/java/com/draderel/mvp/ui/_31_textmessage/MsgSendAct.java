/*
 * Sends a text message to one member, chosen either from ready-made templates or from a custom
 * text, each in its own tab. The member guid comes from the launching bundle, and a page-change
 * listener tracks the visible tab in pagerPosition. The topbar send action checks the guid and
 * then calls send(guid) only on the fragment of the visible tab.
 */
package com.draderel.mvp.ui._31_textmessage;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._31_textmessage.fragment.DIYTemplateFragment;
import com.draderel.mvp.ui._31_textmessage.fragment.MsgTemplateFragment;
import com.draderel.mvp.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MsgSendAct extends BaseActivity {
    private ViewPager pager;
    private ViewPagerIndicator pagerIndicator;
    private List<Fragment> mTabContents = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private List<String> mDatas = Arrays.asList("短信模板", "自定义");
    private String guid;
    private MsgTemplateFragment templateFragment;
    private DIYTemplateFragment diyTemplateFragment;
    /**
     * Index of the visible tab; it starts at 0 because the indicator opens on the first page,
     * where onPageSelected is not reported.
     */
    private int pagerPosition = 0;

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
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        // The guid identifies the member the message goes to; send is blocked with a toast when it
        // is empty.
        guid = bundle.getString("guid");
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("发送短信", "发送");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                // An empty or missing guid stops the send before either fragment is reached.
                if (TextUtils.isEmpty(guid)) {
                    ShowToast("会员为空");
                } else {
                    // Only the fragment for the visible tab sends, so switching tabs decides
                    // whether template text or custom text is used.
                    if (pagerPosition == 0 && templateFragment != null) {
                        templateFragment.send(guid);
                    }
                    if (pagerPosition == 1 && diyTemplateFragment != null) {
                        diyTemplateFragment.send(guid);
                    }
                }
            }
        });
    }

    @Override
    protected void init() {
        // The same title and button label are also set in widgetListener.
        topbar.setTitle("发送短信", "发送");
        templateFragment = new MsgTemplateFragment();
        diyTemplateFragment = new DIYTemplateFragment();
        mTabContents.add(templateFragment);
        mTabContents.add(diyTemplateFragment);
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
        // Both pages are kept alive, so the fragment behind either tab exists when send is
        // pressed.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("onPageSelected---> position=" + position);
                // Kept in step with swipes and indicator taps so the send action goes to the
                // visible tab.
                pagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerIndicator.setViewPager(pager, 0);
    }
}
