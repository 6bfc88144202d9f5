/*
 * Shows a member's coupons in three ViewPager tabs. init builds the three fragments with empty
 * lists, attaches them to the pager and indicator, then calls loadcoupon. spliteCoupon sorts the
 * async response into three lists, puts server counts into the tab titles and passes each list to
 * its fragment's onUpdateView. Requests carry Tag so onDestroy can cancel them, and
 * MyResultCallback shows a dialog around each request and dismisses it afterwards.
 */
package com.draderel.busines.membermodule;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.okhttp.Request;
import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.busines.membermodule.bean.MemberCouponBean;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @功能描述：会员优惠券ACT
 */
public class MemberConuponAct extends BaseActivity implements View.OnClickListener {
    private ViewPager pager;
    private ViewPagerIndicator pagerIndicator;
    private MemberEntity memberEntity;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mTabContents = new ArrayList<>();
    /**
     * Arrays.asList gives a fixed-size list: set works as spliteCoupon uses it, but add or remove
     * would throw UnsupportedOperationException.
     */
    private List<String> mDatas =Arrays.asList("未核销", "已核销", "已过期");
    private ConuponFragment0 cFragment0;
    private ConuponFragment1 cFragment1;
    private ConuponFragment2 cFragment2;
    private MemberCouponBean memberCouponBean;
    private List<CouponEntity> couponList;
    private List<CouponEntity> noVerificationList = new ArrayList<>();
    private List<CouponEntity> verificationList = new ArrayList<>();
    private List<CouponEntity> expiredList = new ArrayList<>();
    /**
     * Groups this activity's requests so onDestroy can cancel them together.
     */
    private String Tag = "MemberConuponAct";

    /**
     * 获取电子券列表
     */
    private void loadcoupon(){
        // Needs memberEntity from initGetData; the member guid becomes the last path segment.
        String url = "Ecoupon/GetMemberCouponDetail/"+memberEntity.getGuid();
        OkHttpClientManager.getInstance().getAsyn(url, new MyResultCallback<JsonMessage<MemberCouponBean>>() {
            @Override
            public void onSuccess(JsonMessage<MemberCouponBean> response) {
                if (response.isSuccess()){
                    memberCouponBean = response.getData();
                    // A successful response with no data leaves the tabs and fragments unchanged.
                    if (memberCouponBean != null) spliteCoupon();
                }else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<MemberCouponBean> response) {

            }
        }, new AsyncNoticeBean(true,"获取电子券列表", this.context),Tag);
    }

    /**
     * addAll appends without clearing, so a second successful load would add to what these lists
     * already hold.
     */
    private void spliteCoupon(){
        noVerificationList.addAll(memberCouponBean.getLastcouponlist());
        verificationList.addAll(memberCouponBean.getUsedcouponlist());
        expiredList.addAll(memberCouponBean.getOverdatecouponlist());
        // Titles use the counts the server reports, not the list sizes; for example, a count of 5
        // gives "未核销(5)".
        mDatas.set(0,"未核销("+memberCouponBean.getLastcouponcount()+")");
        mDatas.set(1,"已核销("+memberCouponBean.getUsedcouponcount()+")");
        mDatas.set(2,"已过期("+memberCouponBean.getOverdatecouponcount()+")");
        pagerIndicator.reSettext(mDatas);

        // Each fragment copies the entries into its own list, so later changes to these lists need
        // another onUpdateView to show.
        cFragment0.onUpdateView(noVerificationList);
        cFragment1.onUpdateView(verificationList);
        cFragment2.onUpdateView(expiredList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests sent with Tag, such as the one from loadcoupon.
        OkHttpClientManager.getInstance().cancelTag(Tag);
    }

    @Override
    protected void findViews() {
        pager = (ViewPager) findViewById(R.id.memberconupon_pager);
        pagerIndicator = (ViewPagerIndicator) findViewById(R.id.memberconupon_indicator);
    }

    @Override
    protected void initGetData() {
        // The starting intent must carry a bundle extra "intent_bundle" holding a MemberEntity; if
        // the bundle is missing, this line throws.
        memberEntity = (MemberEntity) getIntent().getBundleExtra("intent_bundle").getSerializable("MemberEntity");
    }

    @Override
    protected void init() {
        topbar.setTitle("会员优惠券","");
        // The fragments must exist before loadcoupon runs, because spliteCoupon calls them
        // directly.
        cFragment0 = new ConuponFragment0(new ArrayList<>());
        cFragment1 = ConuponFragment1.newInstance(new ArrayList<>());
        cFragment2 = ConuponFragment2.newInstance(new ArrayList<>());

        mTabContents.add(cFragment0);
        mTabContents.add(cFragment1);
        mTabContents.add(cFragment2);
        // getItem returns the prebuilt fragments in a fixed order that matches mDatas: 0 not
        // verified, 1 verified, 2 expired.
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
        // With three pages, a limit of 3 keeps every page's fragment alive once created, so none
        // is torn down when the user swipes away.
        pager.setOffscreenPageLimit(3);
        pagerIndicator.setViewPager(pager, 0);
        loadcoupon();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                MemberConuponAct.this.finish();
            }

            @Override
            public void onrightClick() {

            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_conupon;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Ties the progress dialog to a request: onBefore shows it with the notice message only when
     * isShow is true, and onAfter always dismisses it.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {
        public MyResultCallback() {
        }

        @Override
        public void onBefore(Request request, AsyncNoticeBean noticeBean) {
            super.onBefore(request, noticeBean);
            if(noticeBean.isShow()) showDialoge(noticeBean.getMessage());
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }
}
