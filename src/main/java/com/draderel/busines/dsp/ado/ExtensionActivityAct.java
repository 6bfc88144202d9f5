/*
 * Shows the merchant's ad campaigns in three swipeable tabs: not started, running and stopped.
 * init builds the three fragments with empty lists, attaches them to the pager and indicator, then
 * calls loadActivity. On a successful response, the callback stores the body in listBean, and
 * spliteActvity copies each group into its own list, rewrites the tab titles with counts and
 * pushes each list to its fragment. The same reload runs whenever a launched screen returns
 * RESULT_OK. That return also sets isEditFlag, so this screen in turn reports RESULT_OK to its own
 * caller when closed.
 */
package com.draderel.busines.dsp.ado;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draderel.busines.dsp.ado.bean.ActivityBean;
import com.draderel.busines.dsp.ado.bean.ActivityListBean;
import com.draderel.busines.dsp.ado.fragment.ExtensionProgresstFrag;
import com.draderel.busines.dsp.ado.fragment.ExtensionStopFrag;
import com.draderel.busines.dsp.ado.fragment.ExtensionUnStartFrag;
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
 * 广告活动页面
 *
 */
public class ExtensionActivityAct extends BaseActivity {
    /**
     * Request code for the add-campaign screen; onActivityResult only checks resultCode, so any
     * launched screen that returns RESULT_OK triggers a reload.
     */
    public static final int ADDACT = 110;
    private ViewPagerIndicator pagerIndicator;
    private ViewPager pager;
    private FragmentPagerAdapter mAdapter;
    //存放Fragment
    private List<Fragment> mTabContents = new ArrayList<>();
    // 标题
    private List<String> mDatas = Arrays.asList("未开始", "进行中", "已停止");
    /**
     * Body of the last successful list response, replaced on each load and read only by
     * spliteActvity.
     */
    private ActivityListBean listBean;
    /**
     * Backing lists reused across loads: each is cleared and refilled in place, then handed to its
     * fragment.
     */
    private List<ActivityBean> unstartList = new ArrayList<>();
    private List<ActivityBean> progressList = new ArrayList<>();
    private List<ActivityBean> stopList = new ArrayList<>();
    /**
     * Becomes true once any launched screen reports RESULT_OK and is never reset, so every later
     * exit through the topbar or back key returns RESULT_OK.
     */
    private boolean isEditFlag = false;

    private ExtensionUnStartFrag unStartFrag;
    private ExtensionProgresstFrag progresstFrag;
    private ExtensionStopFrag stopFrag;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dsp_extensinact;
    }

    @Override
    protected void findViews() {
        pager = (ViewPager) findViewById(R.id.extensionact_viewpager);
        pagerIndicator = (ViewPagerIndicator) findViewById(R.id.extensionact_indicator);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        topbar.setTitle("广告活动", "添加");
        // Fragments start with empty lists and receive data later through onUpdateView, so these
        // references must be kept for spliteActvity.
        unStartFrag = ExtensionUnStartFrag.newInstance(new ArrayList<ActivityBean>());
        progresstFrag = ExtensionProgresstFrag.newInstance(new ArrayList<ActivityBean>());
        stopFrag = ExtensionStopFrag.newInstance(new ArrayList<ActivityBean>());
        /** 构造adapter */
        mTabContents.add(unStartFrag);
        mTabContents.add(progresstFrag);
        mTabContents.add(stopFrag);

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
        // A limit of 3 covers both other pages of the three, so all fragments stay attached and
        // each one receives the updates pushed by spliteActvity.
        pager.setOffscreenPageLimit(3);
        pagerIndicator.setViewPager(pager, 0);

        // The first load runs only after the fragments exist, because its callback updates them
        // directly.
        loadActivity();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                Intent intent = new Intent();
                intent.setClass(ExtensionActivityAct.this, AddActivityAct.class);
                // The add screen's outcome comes back through onActivityResult.
                switchToActivityForResult(intent, ADDACT);
            }

            @Override
            public void onleftClick() {
                // Passes the edit on so the caller can refresh its own data before this screen
                // closes.
                if (isEditFlag) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before finishing begins, so it is delivered; after the finish() here,
        // super.onBackPressed only repeats the request.
        if (isEditFlag) {
            setResult(RESULT_OK);
            finish();
        }
        super.onBackPressed();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            isEditFlag = true;
            loadActivity();
        }

    }

    /**
     * Asynchronous GET shown with a progress notice. A server-side error only toasts the message,
     * and onFailure does nothing, so the tabs keep their previous content.
     */
    private void loadActivity() {

        OkHttpClientManager.getInstance().mGetDelegate.getAsyn("advertise/getAdvertiseList", new ActResultCallback<JsonMessage<ActivityListBean>>() {
            @Override
            public void onSuccess(JsonMessage<ActivityListBean> response) {
                if (response.isSuccess()) {
                    listBean = null;
                    listBean = response.getData();
                    spliteActvity();
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<ActivityListBean> response) {

            }
        }, new AsyncNoticeBean(true, "加载活动列表", context), this, 2);

    }

    private void spliteActvity() {
        unstartList.clear();
        progressList.clear();
        stopList.clear();


        // The three groups in listBean must be non-null, because addAll rejects a null collection.
        unstartList.addAll(listBean.getNotstart());
        progressList.addAll(listBean.getStarting());
        stopList.addAll(listBean.getStopped());

        // Titles are rebuilt from the base words on each load, so the counts never pile up; for
        // example, 3 not-started campaigns give "未开始(3)". mDatas comes from Arrays.asList, which
        // is fixed-size: set works, but add or remove would throw.
        mDatas.set(0, "未开始" + "(" + unstartList.size() + ")");
        mDatas.set(1, "进行中" + "(" + progressList.size() + ")");
        mDatas.set(2, "已停止" + "(" + stopList.size() + ")");

        pagerIndicator.reSettext(mDatas);

        unStartFrag.onUpdateView(unstartList);
        progresstFrag.onUpdateView(progressList);
        stopFrag.onUpdateView(stopList);
    }
}
