/*
 * Shows the store's coupon list and lets the user either open a coupon's details or pick one
 * coupon to send to a member. loadCouponInfo fills a single list that atypeBean and
 * ConuponTypeAdapter share, and every refresh, edit or detail return refills that same list in
 * place. The boolean flag switches between browsing and selecting, and popSendCoupon redraws the
 * bottom send bar and title to match, clearing selections when selecting ends. sendCoupon either
 * posts straight to the member handed in by the caller or first routes through CouponMemberList,
 * and onActivityResult ties the child screens back to this one.
 */
package com.draderel.busines.coupon;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.draderel.busines.coupon.bean.CouponAtypeBean;
import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.busines.coupon.bean.SendSuccessBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.basemember.CouponMemberList;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.busines.membermodule.bean.SendCouponBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.adapter.ConuponTypeAdapter;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.PullrefershListview;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 优惠券类型列表
 */
public class CoupontAllTypeAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    private LinearLayout sLayout, notcouponLine;
    private PullrefershListview couponTypeList;
    private ConuponTypeAdapter typeAdapter;
    private TextView nextText, couponChooseMoneyText, addCoupontText;
    /**
     * Holds the coupon list and the show flag the adapter reads; its entity list is the same
     * object as couponList, so clearing or refilling it changes what the adapter draws.
     */
    private CouponAtypeBean atypeBean;
    private List<CouponEntity> couponList = new ArrayList<>();
    private Animation animation;
    private RelativeLayout parentRela;
    //true:点击查看详情，false:点击选择发送的券
    private boolean flag = true;
    private SendCouponBean sendCouponBean;
    /**
     * Member handed in by the caller under "MemberEntity"; send reads its guid and available
     * coupon count, so the direct send path depends on it being present.
     */
    private MemberEntity memberEntity;
    private SendSuccessBean successBean;
    //优惠券详情
    public static final int GOCOUPONDETIAL = 1;
    /**
     * Request codes told apart in onActivityResult: an edit or a detail view reloads the list on
     * RESULT_OK, a send-success return finishes this screen with a result, and a member choice
     * ends selection mode.
     */
    public static final int COUPONEDIT = 2;
    public static final int GOSENDSUCCESS = 3;
    public static final int CHOOSEMEMBER = 4;
    /**
     * Used as this screen's request tag for the send call and as the "Tag" value CouponMemberList
     * receives.
     */
    private String Tag = "CoupontAllTypeAct";
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
    /**
     * Captured once when the activity is created, so the expiry check in sendCoupon compares
     * against that day even if the screen stays open past midnight.
     */
    private Date now = new Date();
    private int couponCountTotal;//会员优惠券总数量

    @Override
    protected void findViews() {
        addCoupontText = (TextView) findViewById(R.id.coupontype_text_add);
        couponTypeList = (PullrefershListview) findViewById(R.id.coupontype_list);
        couponTypeList.setFreshcolor(0);
        sLayout = (LinearLayout) findViewById(R.id.coupontype_line_send);
        notcouponLine = (LinearLayout) findViewById(R.id.couponlist_null);
        parentRela = (RelativeLayout) findViewById(R.id.couponListParent);
        couponChooseMoneyText = (TextView) $(R.id.coupontype_text_money);
        nextText = (TextView) sLayout.findViewById(R.id.coupontype_next);
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCoupon();
            }
        });
        sLayout.setOnClickListener(this);
        //透明的底部占位视图
        View mHeaderView = LayoutInflater.from(this).inflate(R.layout.coupon_null_layout, null);
        mHeaderView.setAlpha(0.0f);
        // As a footer it sits after the last coupon, so it adds a position past the list that
        // onItemClick filters out.
        couponTypeList.addFooterView(mHeaderView);
    }

    /**
     * Takes the first checked coupon, then runs the checks in order: nothing chosen, expired by
     * end date, then the direct send or the member-picking path.
     */
    private void sendCoupon() {
        CouponEntity couponEntity = null;
        for (CouponEntity couponEntity1 : atypeBean.getEntities()) {
            if (couponEntity1.isCheckStates()) {
                couponEntity = couponEntity1;
                break;
            } else {
                WelcomeAct.myLog(flag);
            }
        }
        if (couponEntity == null) {
            ShowToast("请选择优惠券");
        } else if (couponEntity.getEnddate() != null && !"".equals(couponEntity.getEnddate()) && !Utils.compare_date(df.format(now), couponEntity.getEnddate())) {
            WelcomeAct.myLog(" date dui bi ----->>> " + Utils.compare_date(df.format(now), couponEntity.getEnddate()));
            ShowToast("亲,过期的优惠券无法发送哦!");
        } else if (fromActivity != null && (fromActivity.equals("MemberDetial") || fromActivity.equals("PayMeberSuccess"))) {//会员详情 或 开通成功页面跳转来的
            // Any other non-null fromActivity, for example "CouponAct", goes on to choose a
            // member below.
            if (fromActivity.equals("MemberDetial") || fromActivity.equals("PayMeberSuccess")) {
                send(couponEntity);
            }
        } else {
            // Otherwise, a member still has to be picked. CouponMemberList receives
            // the chosen coupon and a count of 1, and its RESULT_OK comes back under CHOOSEMEMBER.
            Bundle bundle = new Bundle();
            bundle.putString("Tag", Tag);
            bundle.putSerializable("CouponEntity", couponEntity);
            bundle.putInt("Num", 1);
            switchToActivityForResult(this, CouponMemberList.class, bundle, CHOOSEMEMBER);
        }
    }

    /**
     * Builds a one-coupon send request for the member passed in, posts it as JSON with a "发送中"
     * progress dialog, and on success opens CouponSendSuccessAct; a refused send only shows the
     * server message.
     */
    private void send(CouponEntity entity) {
        sendCouponBean = new SendCouponBean();
        sendCouponBean.setSendcount(1);
        sendCouponBean.setCouponguid(entity.getGuid());
        sendCouponBean.setMemberguids(memberEntity.getGuid());
        String str = JsonParse.toJsonString(sendCouponBean);
        OkHttpClientManager.getInstance().postAsync("ECoupon/SendCoupon", str, new MyResultCallback<JsonMessage<SendSuccessBean>>() {
            @Override
            public void onSuccess(JsonMessage<SendSuccessBean> response) {
                if (response.isSuccess()) {
                    successBean = response.getData();
                    Bundle bundle = new Bundle();
                    // Counts the sent coupon on top of the member's existing total, e.g. 3
                    // available becomes 4, which onActivityResult hands back to the caller after
                    // GOSENDSUCCESS.
                    couponCountTotal = memberEntity.getAvailablecoupon() + 1;
                    // Passes the original caller's tag on, not this screen's Tag.
                    bundle.putString("Tag", fromActivity);
                    bundle.putSerializable("SendSuccessBean", successBean);
                    switchToActivityForResult(CoupontAllTypeAct.this, CouponSendSuccessAct.class, bundle, GOSENDSUCCESS);
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<SendSuccessBean> messageJsonMessage) {

            }


        }, new AsyncNoticeBean(true, "发送中", context), Tag);

    }

    @Override
    protected void initGetData() {
        // With no bundle, fromActivity and memberEntity stay null, which puts the screen in plain
        // browse mode.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            fromActivity = bundle.getString("Tag");
            WelcomeAct.myLog(" fromActivity = " + fromActivity);
            memberEntity = (MemberEntity) bundle.getSerializable("MemberEntity");
        }
    }

    @Override
    protected void init() {
        atypeBean = new CouponAtypeBean();
        // atypeBean takes couponList itself, so later list changes reach the adapter once
        // notifyDataSetChanged is called.
        atypeBean.setEntities(couponList);
        atypeBean.setShow(false);
        typeAdapter = new ConuponTypeAdapter(this, atypeBean);
        couponTypeList.setAdapter(typeAdapter);
        // The first load shows a progress dialog; pull-to-refresh loads without one.
        loadCouponInfo(true);

        if (fromActivity != null) {//会员详情,开通成功 或 优惠券首页
            // These callers start directly in selection mode with the send bar shown, the same
            // state popSendCoupon builds when flag turns false.
            if (fromActivity.equals("MemberDetial") || fromActivity.equals("PayMeberSuccess") || fromActivity.equals("CouponAct")) {
                sLayout.setVisibility(View.VISIBLE);
                nextText.setText("发券");
                topbar.setTitle("选择优惠券", "取消");
                addCoupontText.setVisibility(View.GONE);
                atypeBean.setShow(true);
                typeAdapter.notifyDataSetChanged();
                animation = AnimationUtils.loadAnimation(CoupontAllTypeAct.this, R.anim.push_bottom_in1);
                sLayout.startAnimation(animation);
                flag = false;
            }
        } else {
            topbar.setTitle("优惠券", "发券");
        }

    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                // From a member screen the right button cancels and closes; a CouponAct caller
                // gets no action here; with no caller the button toggles between browsing and
                // selecting.
                if (fromActivity != null) {
                    if (fromActivity.equals("MemberDetial") || fromActivity.equals("PayMeberSuccess")) {
                        CoupontAllTypeAct.this.setResult(RESULT_CANCELED);
                        CoupontAllTypeAct.this.finish();
                    }
                } else {
                    flag = !flag;
                    popSendCoupon();
                }
            }

            @Override
            public void onleftClick() {
                CoupontAllTypeAct.this.finish();
            }
        });
        addCoupontText.setOnClickListener(this);
        couponTypeList.setOnItemClickListener(this);
        couponTypeList.setonRefreshListener(new PullrefershListview.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The task only hands loadCouponInfo(false) to OkHttpClientManager.getAsyn; the
                // pull-down indicator is cleared by the callbacks' onRefreshComplete, so
                // onPostExecute has nothing to do.
                AsyncTask asyncTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {

                        loadCouponInfo(false);

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {

                    }
                };
                asyncTask.execute();
            }
        });
    }

    /**
     * Called after flag has been flipped: false shows the send bar with a slide-in and turns on
     * the adapter's selection display, true hides it with a slide-out and unchecks every coupon so
     * the next selection starts empty.
     */
    private void popSendCoupon() {
        if (!flag) {
            sLayout.setVisibility(View.VISIBLE);
            topbar.setTitle("选择优惠券", "取消");
            addCoupontText.setVisibility(View.GONE);
            atypeBean.setShow(true);
            typeAdapter.notifyDataSetChanged();
            animation = AnimationUtils.loadAnimation(CoupontAllTypeAct.this, R.anim.push_bottom_in1);
            sLayout.startAnimation(animation);
        } else {
            topbar.setTitle("优惠券", "发券");
            addCoupontText.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(CoupontAllTypeAct.this, R.anim.push_bottom_out1);
            sLayout.startAnimation(animation);
            sLayout.setVisibility(View.GONE);
            atypeBean.setShow(false);
            int size = atypeBean.getEntities().size();
            for (int i = 0; i < size; i++) {
                if (atypeBean.getEntities().get(i).isCheckStates()) {
                    atypeBean.getEntities().get(i).setCheckStates(false);
                }
            }
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the account's coupon list; on success it replaces the shared list and resets every
     * check state, so a selection in progress is lost on reload. The empty placeholder shows when
     * zero coupons come back, and ishowDialoge only decides whether onBefore shows a progress
     * dialog.
     */
    private void loadCouponInfo(final boolean ishowDialoge) {
        String req_url = "ECoupon/QueryCouponList/" + Utils.getAccount(this);
        OkHttpClientManager.getInstance().getAsyn(req_url, new MyResultCallback<JsonMessage<List<CouponEntity>>>() {
            @Override
            public void onSuccess(JsonMessage<List<CouponEntity>> response) {
                if (response.isSuccess()) {
                    atypeBean.getEntities().clear();
                    for (int i = 0; i < response.getData().size(); i++) {
                        CouponEntity couponEntity = response.getData().get(i);
                        couponEntity.setCheckStates(false);
                        atypeBean.getEntities().add(couponEntity);
                    }
                    typeAdapter.notifyDataSetChanged();
                    couponTypeList.onRefreshComplete();
                    setParentVisibilty();
                    if (response.getData().size() <= 0) {
                        notcouponLine.setVisibility(View.VISIBLE);
                    } else {
                        notcouponLine.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(JsonMessage<List<CouponEntity>> messageJsonMessage) {
                // On failure the list keeps its previous contents; only the refresh indicator and
                // container visibility are updated.
                Log.d("couponlist failure:", messageJsonMessage.getMessage());
                couponTypeList.onRefreshComplete();
                setParentVisibilty();
            }
        }, new AsyncNoticeBean(ishowDialoge, "优惠券列表", context), "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupontype_text_add:
                switchToActivityForResult(CoupontAllTypeAct.this, CouponAddEditAct.class, new Bundle(), COUPONEDIT);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WelcomeAct.myLog(" flag == " + flag);
        // The first coupon arrives at position 1, so with 5 coupons only positions 1 to 5 are
        // handled and become indexes 0 to 4; position 0 and the footer after the last coupon are
        // ignored.
        if (position >= 1 && position <= atypeBean.getEntities().size()) {
            position = position - 1;
            if (flag) {
                couponDetail(position);
            } else {
                choSendCoupon(position);
            }
        }
    }

    //查看优惠券详情
    private void couponDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Guid", atypeBean.getEntities().get(position).getGuid());
        bundle.putInt("position", position);
        switchToActivityForResult(this, CouponDetail.class, bundle, GOCOUPONDETIAL);
    }

    //选择相对应的优惠券
    private void choSendCoupon(int position) {
        // Keeps at most one coupon checked: the tapped one is toggled and all others are cleared,
        // so tapping a checked coupon again leaves nothing chosen. A coupon whose
        // couponisavailable is not 1 cannot be chosen.
        int size = atypeBean.getEntities().size();
        CouponEntity entity = atypeBean.getEntities().get(position);
        if (entity.getCouponisavailable() != 1) {
            ShowToast("亲,过期的优惠券无法发送哦!");
        } else {
            boolean isChoose = false;
            for (int i = 0; i < size; i++) {
                if (position == i) {
                    WelcomeAct.myLog(" position == " + position + " i = " + i);
                    boolean checkStates = atypeBean.getEntities().get(i).isCheckStates();
                    atypeBean.getEntities().get(i).setCheckStates(!checkStates);
                } else {
                    atypeBean.getEntities().get(i).setCheckStates(false);
                }
                if (atypeBean.getEntities().get(i).isCheckStates()) {
                    isChoose = true;
                }
            }
            // Only the tapped coupon can remain checked, so isChoose means it is the selected one;
            // e.g. tapping a 20 yuan coupon shows its value, and tapping it again restores the
            // prompt.
            if (isChoose) {
                couponChooseMoneyText.setText("已选择  ¥" + atypeBean.getEntities().get(position).getCouponvalue() + " 元优惠券");
            } else {
                couponChooseMoneyText.setText("请选择优惠券");
            }

            typeAdapter.notifyDataSetChanged();
        }
    }

    //设置rla 为可见
    private void setParentVisibilty() {
        // Reveals the list container once a load ends in success, failure or error; a GONE
        // container is left as is.
        if (parentRela.getVisibility() == View.INVISIBLE) {
            parentRela.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared callback base for this screen's requests: onBefore shows the progress dialog when the
     * notice asks for it, onAfter dismisses it and ends the pull-down, and onError reports an
     * unreachable host before revealing the list.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onError(Request request, Exception e, AsyncNoticeBean asyncNoticeBean) {
            if (e instanceof UnknownHostException) {
                ShowToast("当前网络不可用");
            }
            setParentVisibilty();
        }

        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request, asyncNoticeBean);
            if (asyncNoticeBean.isShow()) {
                showDialoge(asyncNoticeBean.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            CoupontAllTypeAct.this.dissMissDialoge();
            couponTypeList.onRefreshComplete();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_coupon_alltype;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COUPONEDIT) {
            if (resultCode == RESULT_OK) {
                loadCouponInfo(true);
            }
        } else if (requestCode == GOCOUPONDETIAL) {
            if (resultCode == RESULT_OK) {
                loadCouponInfo(true);
            }
        } else if (requestCode == GOSENDSUCCESS) {
            // The send succeeded and the success screen returned RESULT_OK, so the updated coupon
            // count goes back to the caller on this activity's own intent and the screen closes.
            if (resultCode == RESULT_OK) {
                Intent intent = getIntent();
                intent.putExtra("couponCountTotal", couponCountTotal);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == CHOOSEMEMBER) {
            if (resultCode == RESULT_OK) {
                // After a member is chosen, flipping flag leaves selection mode through
                // popSendCoupon, which clears the checked coupon.
                flag = !flag;
                popSendCoupon();
            }
        }

    }
}
