/*
 * Lists member red envelope activities in two tabs, one for those in progress and one for those
 * ended, each backed by a fragment. init creates both fragments with empty lists and wires the
 * pager and indicator, then getLuckDrawRuleList fetches the data. spliteActvity splits the
 * response into enabled and disabled lists and pushes them into the fragments. The add button
 * opens the creation screen unless an enabled activity already exists, and a successful result
 * from that screen triggers a reload.
 */
package com.draderel.busines.marking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draderel.busines.marking.bean.RedEnvelopesBean;
import com.draderel.busines.marking.fragment.EndFragment;
import com.draderel.busines.marking.fragment.UnderWayFragment;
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
 * Description:会员红包
 */

public class RedEnvelopesAct extends BaseActivity implements View.OnClickListener
{
    private ViewPager pager;
    private ViewPagerIndicator pagerIndicator;
    private Button btnAdd;
    /**
     * Holds the two fragments in tab order: in progress first, then ended. The pager adapter reads
     * count and items from this list.
     */
    private List<Fragment> mTabContents = new ArrayList<>();
    private UnderWayFragment underWayFragment;
    private EndFragment endFragment;
    /**
     * Fixed-size list from Arrays.asList: set works, as spliteActvity uses, but add or remove
     * would throw.
     */
    private List<String> mDatas = Arrays.asList("进行中", "已结束");
    private FragmentPagerAdapter mAdapter;
    private RedEnvelopesBean bean;
    private List<RedEnvelopesBean.ListBean> enableList = new ArrayList<>();
    private List<RedEnvelopesBean.ListBean> disableList = new ArrayList<>();
    /**
     * Path segment of the list request; nothing in this class changes it from 0.
     */
    private int index = 0;
    /**
     * Request code used both to launch the add screen and to recognise its result.
     */
    private int ADD = 1;
    @Override
    protected void findViews()
    {
        pager = (ViewPager) $(R.id.redenvelopes_viewpager);
        pagerIndicator = (ViewPagerIndicator) $(R.id.redenvelopes_indicator);
        btnAdd = (Button) $(R.id.redenvelopes_btn_add);
    }

    @Override
    protected void initGetData()
    {

    }

    @Override
    protected void init()
    {
        topbar.setTitle("会员红包","");
        // Fragments start with empty lists so both tabs exist before the network reply; data
        // arrives later via onUpdateView.
        underWayFragment = UnderWayFragment.newInstance(new ArrayList<RedEnvelopesBean.ListBean>());
        endFragment = EndFragment.newInstance(new ArrayList<RedEnvelopesBean.ListBean>());
        mTabContents.add(underWayFragment);
        mTabContents.add(endFragment);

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
        pagerIndicator.setTabItemTitles(mDatas);
        pager.setAdapter(mAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so onUpdateView can reach
        // the tab that is not visible.
        pager.setOffscreenPageLimit(2);
        // Selects tab 0, the in-progress list, at start.
        pagerIndicator.setViewPager(pager, 0);
        getLuckDrawRuleList();
    }


    public void getLuckDrawRuleList()
    {
        // Result is stored in bean and then split; the same method is reused for the refresh after
        // adding.
        String url = "PromotionActivity/GetLuckDrawRuleList/"+index;
        ActResultCallback<JsonMessage<RedEnvelopesBean>> activityResult = new ActResultCallback<JsonMessage<RedEnvelopesBean>>()
        { @Override public void onSuccess(JsonMessage<RedEnvelopesBean> message) {
            if(message.isSuccess())
            {
                bean = message.getData();
                // Runs only on a successful response, so bean is non-null whenever spliteActvity
                // reads it.
                spliteActvity();
            }else
                ShowToast(message.getMessage());
            }
            @Override public void onFailure(JsonMessage<RedEnvelopesBean> message)
            { }
        };
        OkHttpClientManager.getInstance().getAsyn(url,activityResult,new AsyncNoticeBean(true,"获取红包列表",context),"");
    }

    @Override
    protected void widgetListener()
    {
       btnAdd.setOnClickListener(this);
       topbar.setTopbarClickListen(new Topbar.topbarClickListen()
       {
           @Override
           public void onleftClick()
           {
                finish();
           }

           @Override
           public void onrightClick()
           {

           }
       });
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_redenvelopes;
    }

    @Override
    public void onClick(View v)
    {
        if (v == btnAdd)
        {
            // The nested null checks let the button work before the list has loaded (bean still
            // null). Only a non-empty enabled list blocks creation, so one running activity at a
            // time is enforced on this side.
            if (bean != null)
                if (bean.getEnabled() != null)
                    if (bean.getEnabled().getList() != null)
                        if (bean.getEnabled().getList().size() != 0)
                        {
                            ShowToast("红包活动已存在，需要删除后再创建红包活动");
                            return;
                        }
            // Result comes back to onActivityResult with request code ADD.
            switchToActivityForResult(context, AddRedEnvelopesAct.class, new Bundle(),ADD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns from the add screen do not refetch.
        if (requestCode == ADD && resultCode == RESULT_OK)
        {
            getLuckDrawRuleList();
        }
    }

    private void spliteActvity()
    {
        // Clears first so a reload replaces the old entries instead of appending to them. The same
        // list instances are handed to the fragments on each update.
        enableList.clear();
        disableList.clear();
        enableList.addAll(bean.getEnabled().getList());
        disableList.addAll(bean.getDisabled().getList());
        // Rewrites the same two titles and passes them to the indicator, so tab labels are
        // refreshed together with the data.
        mDatas.set(0,"进行中");
        mDatas.set(1,"已结束");
        pagerIndicator.reSettext(mDatas);
        // Enabled activities go to the in-progress tab and disabled ones to the ended tab.
        underWayFragment.onUpdateView(enableList);
        endFragment.onUpdateView(disableList);
    }
}
