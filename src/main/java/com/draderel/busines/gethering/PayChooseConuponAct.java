/*
 * Shows a member's coupons in two pager tabs, usable and not usable, and lets the cashier choose
 * which to apply to a payment. initGetData reads the member id, the order total and a JSON list of
 * already chosen PayParams from the intent bundle. init builds both fragments with empty lists,
 * connects them to the pager and indicator, then starts an asynchronous coupon request. When it
 * succeeds, spliteCoupon sorts the coupons, pre-checks earlier choices, updates the tab titles and
 * pushes both lists into the fragments. The top-left button and the back key both hand the
 * selection back through PayConUsedFg.usedCoupon.
 */
package com.draderel.busines.gethering;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.busines.gethering.bean.PayParams;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.easystore.R;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayChooseConuponAct extends BaseActivity {

    private Bundle bundle;
    private String memberGuid;
    private BigDecimal totalmoney;
    private ViewPagerIndicator pagerIndicator;
    private ViewPager payPager;
    /**
     * Fixed-size list from Arrays.asList. The set calls in spliteCoupon work, but add or remove
     * would throw UnsupportedOperationException. Order must match mTabContents: index 0 is the
     * usable tab.
     */
    private List<String> mDatas = Arrays.asList("可用优惠券", "不可用优惠券");
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mTabContents = new ArrayList<>();
    private PayConUsedFg usedFg;
    private PayConUnusedFg unusedFg;
    private List<CouponEntity> couponList;
    private String Tag = "PayChooseConuponAct";
    /**
     * Filled only by spliteCoupon. A coupon whose status is neither 0 nor 3 lands in neither list
     * and is not shown.
     */
    private List<CouponEntity> available = new ArrayList<>();//可用
    private List<CouponEntity> notAvailable = new ArrayList<>();//不可用
    /**
     * Coupons chosen on an earlier visit; replaced by the parsed bundle JSON and used to pre-check
     * matching coupons.
     */
    private List<PayParams> paList =new ArrayList<>();
    @Override
    protected void findViews() {
        pagerIndicator = (ViewPagerIndicator) findViewById(R.id.payment_choose_indicator);
        payPager = (ViewPager) findViewById(R.id.payment_choose_pager);
    }

    @Override
    protected void initGetData() {
        // If the bundle is absent, memberGuid, totalmoney and paList keep their initial values.
        bundle = this.getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            memberGuid = bundle.getString("MemberGuid");
            // BigDecimal's String constructor needs a numeric string such as "35.50"; a null or
            // non-numeric value throws.
            totalmoney = new BigDecimal(bundle.getString("TotalMoney"));
            String payParams =bundle.getString("PayParams");
            // The TypeToken keeps the generic element type, so Gson builds PayParams objects
            // instead of generic maps.
            Type type = new TypeToken<ArrayList<PayParams>>() {}.getType();
            Gson gson =new Gson();
            paList = gson.fromJson(payParams, type);
            WelcomeAct.myLog(" payParams size ---->>> "+paList.size());
            if(paList.size()>0){
                WelcomeAct.myLog("palist---？？ "+paList.get(0).getCouponGuid());
            }
        }
    }

    @Override
    protected void init() {
        topbar.setTitle("使用优惠券", "");
        // Each fragment keeps the list it is given and later refills it in place through
        // onUpdateView.
        usedFg = new PayConUsedFg(new ArrayList<CouponEntity>());
        unusedFg = new PayConUnusedFg(new ArrayList<CouponEntity>());
        mTabContents.add(usedFg);
        mTabContents.add(unusedFg);
        // Serves the two prebuilt fragments by position, so position 0 is the usable tab and 1 the
        // unusable one.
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
        payPager.setAdapter(mAdapter);
        pagerIndicator.setViewPager(payPager, 0);
             // Called after the pager is wired. The fragments' onUpdateView also copes with data
             // that arrives before their views exist.
             loadcoupon();
    }

    /**
     * 券包券
     */
    private void loadcoupon() {
        String url = "Ecoupon/QueryMemberCouponList/" + memberGuid;
        // Passing true in AsyncNoticeBean makes MyResultCallback show a loading dialog with this
        // message before the request.
        OkHttpClientManager.getInstance().getAsyn(url, new MyResultCallback<JsonMessage<List<CouponEntity>>>() {

            @Override
            public void onSuccess(JsonMessage<List<CouponEntity>> response) {
                if (response.isSuccess()) {
                    couponList = response.getData();
                    spliteCoupon();
                } else
                    ShowToast(response.getMessage());
            }

            // Empty, so on failure both tabs keep their empty lists.
            @Override
            public void onFailure(JsonMessage<List<CouponEntity>> response) {

            }
        }, new AsyncNoticeBean(true, "获取优惠券列表", context), Tag);
    }

    private void spliteCoupon() {
        for (CouponEntity couponEntity : couponList) {
            if (couponEntity.getCouponstatus() == 0) {
                BigDecimal minconsumevalue = couponEntity.getMinconsumevalue();
                // compareTo returning 1 or 0 means totalmoney >= minconsumevalue. For a total of
                // 100, a minimum of 100 gives 0 (usable) and a minimum of 120 gives -1 (not
                // usable).
                if (totalmoney.compareTo(minconsumevalue) == 1||totalmoney.compareTo(minconsumevalue) == 0) {
                    for(PayParams payParams:paList){
                        // Matches by send-note guid. A checked coupon is later re-added to
                        // PayConUsedFg's selection and total in its onUpdateView.
                        if(payParams.getCouponSendNoteGuid().equals(couponEntity.getCouponsendnoteguid())){
                            couponEntity.setCheckStates(true);
                        }

                    }
                    available.add(couponEntity);
                } else {
                    //不可使用
                    notAvailable.add(couponEntity);
                }
            } else if (couponEntity.getCouponstatus() == 3) {
                //不可使用
                notAvailable.add(couponEntity);
            }
        }
        // Appends the counts to the tab titles: with 3 usable coupons the first title becomes
        // "可用优惠券(3)".
        mDatas.set(0, "可用优惠券(" + available.size() + ")");
        mDatas.set(1, "不可用优惠券(" + notAvailable.size() + ")");
        pagerIndicator.reSettext(mDatas);
        usedFg.onUpdateView(available);
        unusedFg.onUpdateView(notAvailable);
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {

            }

            @Override
            public void onleftClick() {
                // Does not just close the screen: usedCoupon stores the selection as the result
                // and finishes the activity.
                usedFg.usedCoupon();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returns the selection first; super.onKeyDown still runs afterwards.
            usedFg.usedCoupon();

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.acitivity_paychoose_coupon;
    }

    /**
     * An inner class, so every request made with it can show and dismiss this activity's progress
     * dialog around the call.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean noticeBean) {
            super.onBefore(request, noticeBean);
            if (noticeBean.isShow()) {
                showDialoge(noticeBean.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }
}
