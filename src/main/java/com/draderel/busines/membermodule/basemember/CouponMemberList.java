/*
 * Lets the user pick members to receive a coupon, then posts the send request. initGetData reads
 * the coupon and a count from the "intent_bundle" extra. Row taps and the select-all button keep
 * each entity's check status, the ischoose flag and counntMember in step, and the chosen count is
 * shown in sendNumText. The send button builds a SendCouponBean and posts it to
 * "Ecoupon/SendCoupon". On success it opens CouponSendSuccessAct for a result, and a RESULT_OK
 * from that screen is passed back to this screen's caller before it closes.
 */
package com.draderel.busines.membermodule.basemember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.draderel.busines.coupon.CouponSendSuccessAct;
import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.busines.coupon.bean.SendSuccessBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.busines.membermodule.bean.SendCouponBean;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * 优惠券选择会员的列表界面
 */
public class CouponMemberList extends BaseMember implements
        AdapterView.OnItemClickListener {

    /**
     * Coupon to send, taken from the launch bundle; only its guid goes into the request.
     */
    private CouponEntity couponEntity;
    /**
     * Value of "Num" from the launch bundle, sent unchanged as the request's sendcount.
     */
    private int couponNum;
    /**
     * Reused between sends; sendCoupon clears it with setLength(0) before each build so guids from
     * an earlier attempt are not repeated.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private SendCouponBean sendCouponBean;
    private String Tag = "CouponMemberList";
    /**
     * Request code that onActivityResult matches when the success screen returns.
     */
    private final int SENDCOUPONSUCCESS = 3;
    // 是否全选标志
    private boolean ischoose = false;
    /**
     * Count shown as chosen. With select-all on it is the server's total member count, not the
     * number of rows loaded, so it can be larger than the list.
     */
    private int counntMember = 0;


    @Override
    protected void initGetData() {
        showcheck = true;
        bundle = getIntent().getBundleExtra("intent_bundle");
        couponEntity = (CouponEntity) bundle.getSerializable("CouponEntity");
        couponNum = bundle.getInt("Num");
        // Sets the label to zero chosen before the user has ticked any row.
        sendNumText.setText(String.format(getResources().getString(R.string.member_num_choose, 0)));
    }

    @Override
    protected void widgetListener() {
        listView.setOnItemClickListener(this);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {
                initpopWindows();
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
        sendText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops an empty send; counntMember is the only check here, so it must stay in
                // step with the ticks.
                if (counntMember == 0) {
                    ShowToast("请选择要发送会员");
                    return;
                }
                sendCoupon();
            }
        });
        textChooseAll.setActivated(true);
        textChooseAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Receives the value before the flip. False means nothing is selected yet, so
                // every row is checked; true clears every row. The flag is then inverted and the
                // label swapped to match.
                chooseAllMember(ischoose);
                ischoose = !ischoose;
                if (ischoose) {
                    textChooseAll.setText("取消全选");
                } else {
                    textChooseAll.setText("全选");
                }

            }
        });
    }

    /**
     * Builds the request in one of two ways. Without select-all it lists the guids of the ticked
     * loaded rows. With select-all it sends the current search text and filter ranges instead, so
     * members that are not loaded are still covered.
     */
    private void sendCoupon() {
        sendCouponBean = new SendCouponBean();
        sendCouponBean.setIsselectedallmember(ischoose);
        sendCouponBean.setSendcount(couponNum);
        // 判断是否选择了所有会员
        if (!ischoose) {
            // 若没有全选
            stringBuilder.setLength(0);
            // Joins the guid of each checked entity with a trailing comma, for example rows A and
            // C ticked gives "A,C,".
            for (MemberEntity memberEntity : adapterBean.getList()) {
                if (memberEntity.isCheckStatus()) {
                    stringBuilder.append(memberEntity.getGuid() + ",");
                }
            }
            sendCouponBean.setIsselectedallmember(false);
            sendCouponBean.setMemberguids(stringBuilder.toString());
        } else {
            sendCouponBean.setMemberinfo(successSeachText);
            // The filter ranges are copied only when a filter result exists; otherwise only the
            // search text goes with the select-all flag.
            if (successScreBean != null) {
                sendCouponBean.setTotalmoney_start(successScreBean.getTotalmoney_start());
                sendCouponBean.setTotalmoney_end(successScreBean.getTotalmoney_end());
                sendCouponBean.setTotalexpensenum_start(successScreBean.getTotalexpensenum_start());
                sendCouponBean.setTotalexpensenum_end(successScreBean.getTotalexpensenum_end());
                sendCouponBean.setLastexpensetime(successScreBean.getLastexpensetime());
            }
            sendCouponBean.setIsselectedallmember(true);
        }
        sendCouponBean.setCouponguid(couponEntity.getGuid());

        String object = JsonParse.toJsonString(sendCouponBean);
        WelcomeAct.myLog("----------->>>> object = " + object);
        // Posts the JSON body asynchronously; the AsyncNoticeBean carries the "发送中" notice text
        // and context, and Tag is passed along with the call.
        OkHttpClientManager.getInstance().postAsync("Ecoupon/SendCoupon",
                object,
                new MyResultCallback<JsonMessage<SendSuccessBean>>() {
                    @Override
                    public void onSuccess(JsonMessage<SendSuccessBean> response) {
                        if (response.isSuccess()) {
                            SendSuccessBean sendSuccessBean = response
                                    .getData();
                            // Replaces the inherited bundle field with a new one for the success
                            // screen.
                            bundle = new Bundle();
                            bundle.putSerializable("SendSuccessBean",
                                    sendSuccessBean);
                            // Tells the success screen which screen opened it.
                            bundle.putString("Tag", Tag);
                            switchToActivityForResult(CouponMemberList.this,
                                    CouponSendSuccessAct.class, bundle,
                                    SENDCOUPONSUCCESS);
                        } else
                            ShowToast(response.getMessage());
                    }

                    @Override
                    public void onFailure(JsonMessage<SendSuccessBean> errorMsg) {

                    }
                }, new AsyncNoticeBean(true, "发送中", context), Tag);
    }

    /**
     * 全选或取消全选
     */
    private void chooseAllMember(boolean ischoose) {
        int size = adapterBean.getList().size();
        if (!ischoose) {
            for (MemberEntity clientEntity : adapterBean.getList()) {
                clientEntity.setCheckStatus(true);
            }
            // The label and count are updated only when the paged result is present; the total
            // comes from memberListBean. For example, 20 rows loaded of 85 members shows 85.
            if (memberListBean != null) {
                counntMember = memberListBean.getTotalmember();
                sendNumText.setText(String.format(getResources()
                        .getString(R.string.member_num_choose, counntMember)));
            }
        } else {
            for (MemberEntity clientEntity : adapterBean.getList()) {
                clientEntity.setCheckStatus(false);
                counntMember = 0;
                sendNumText.setText(String.format(getResources()
                        .getString(R.string.member_num_choose, counntMember)));
            }
        }
        // Entities are changed in place, so the adapter must be told before the new check states
        // appear.
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        int size = adapterBean.getList().size();
        for (int i = 0; i < size; i++) {
            // List positions are offset by one: position 1 maps to index 0, and position 0 matches
            // no index, so tapping it only redraws.
            if (i == position - 1) {
                MemberEntity memberEntity = adapterBean.getList().get(i);
                // An unticked row adds one; a ticked row subtracts one before its state is
                // flipped.
                if (!memberEntity.isCheckStatus())
                    counntMember++;
                else {
                    counntMember--;
                    // 若项有处于全选状态则取消全选
                    if (ischoose) {
                        textChooseAll.setText("全选");
                        ischoose = !ischoose;
                        // Unticking while select-all is on turns select-all off and resets the
                        // count to the loaded rows minus this one. For example, 20 loaded rows
                        // give 19, and the other 19 stay ticked.
                        counntMember = size - 1;
                    }
                }
                // Flips the stored state after the count is adjusted, because the branch above
                // read the old state.
                adapterBean.getList().get(i)
                        .setCheckStatus(!memberEntity.isCheckStatus());
                break;
            }
        }
        contactAdapter.notifyDataSetChanged();
        sendNumText.setText(String.format(getResources().getString(
                R.string.member_num_choose, counntMember)));
    }

    @Override
    protected void initMember() {
        // The right button ("筛选") opens the inherited filter popup through initpopWindows.
        topbar.setTitle("会员", "筛选");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Leaves 45 dp, converted to pixels for the screen density, below the list container.
        layoutParams.bottomMargin = Utils.dp2px(context, 45);
        fLayout.setLayoutParams(layoutParams);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the success screen closes this screen, and the success screen's
        // data is forwarded unchanged.
        if (requestCode == SENDCOUPONSUCCESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void updateMemberList(boolean flag) {
        super.updateMemberList(flag);
        // The send bar is shown only once member data has been loaded.
        sendcouponLin.setVisibility(View.VISIBLE);
        // With select-all on, newly loaded rows are ticked too and the count is reset to the
        // server total. Otherwise, when flag is true, the count returns to zero.
        if (ischoose) {
            for (MemberEntity clientEntity : adapterBean.getList()) {
                clientEntity.setCheckStatus(true);
            }
            if (memberListBean != null) {
                counntMember = memberListBean.getTotalmember();
                sendNumText.setText(String.format(getResources()
                        .getString(R.string.member_num_choose, counntMember)));
            }
        } else if (flag) {
            counntMember = 0;
            sendNumText.setText(String.format(getResources().getString(
                    R.string.member_num_choose, counntMember)));
        }
    }

}
