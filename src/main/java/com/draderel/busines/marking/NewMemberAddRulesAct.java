/*
 * Collects the settings for a new-member reward activity and posts them to the server. The user
 * enters a name, picks start and end dates in calendar popups, and chooses stores and member
 * groups in a shared multi-select dialog. A separate screen sets an optional participant cap, and
 * the user picks one reward type, which shows that type's input section and fetches its data when
 * needed. Store and group lists load on first open and are cached with per-item select flags,
 * which afterSelect and verify read back. verify checks the inputs in a fixed order, builds a
 * nested map, posts it as JSON and finishes with RESULT_OK on success.
 */
package com.draderel.busines.marking;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.cashier.bean.StoreBean;
import com.draderel.busines.marking.adapter.MultiShowAdapter;
import com.draderel.busines.marking.bean.CreateResult;
import com.draderel.busines.marking.bean.GiftPackageBean;
import com.draderel.busines.marking.bean.MemberGroup;
import com.draderel.busines.marking.bean.NewPeopleRuleBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.LevelView;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.celendar.CalendarYangLiFuntion;
import com.draderel.commonmodule.weidget.celendar.YangLiCelendar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMemberAddRulesAct extends RxBaseAct {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvStoreHint)
    TextView tvStoreHint;
    @BindView(R.id.layStore)
    LinearLayout layStore;
    @BindView(R.id.layStores)
    LinearLayout layStores;
    @BindView(R.id.tvStoreCount)
    TextView tvStoreCount;
    @BindView(R.id.layGroups)
    LinearLayout layGroups;
    @BindView(R.id.tvGroupsHint)
    TextView tvGroupsHint;
    @BindView(R.id.layHead)
    LinearLayout layHead;
    @BindView(R.id.etValue)
    EditText etValue;
    @BindView(R.id.layValueItems)
    LinearLayout layValueItems;
    @BindView(R.id.etPoint)
    EditText etPoint;
    @BindView(R.id.layPointItems)
    LinearLayout layPointItems;
    @BindView(R.id.layCouponItems)
    LinearLayout layCouponItems;
    @BindView(R.id.layGiftPackageItems)
    LinearLayout layGiftPackageItems;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.tvCouponItemHint)
    TextView tvCouponItemHint;
    @BindView(R.id.viewNotice)
    View viewNotice;
    @BindView(R.id.tvGiftPackageHint)
    TextView tvGiftPackageHint;
    @BindView(R.id.tvRewardHint)
    TextView tvRewardHint;
    @BindView(R.id.layRewards)
    LinearLayout layRewards;
    @BindView(R.id.tvTotalChoose)
    TextView tvTotalChoose;
    @BindView(R.id.layTotalMemberLimit)
    LinearLayout layTotalMemberLimit;
    @BindView(R.id.tvAnchor)
    TextView tvAnchor;
    @BindView(R.id.tvMemberGroups)
    TextView tvMemberGroups;
    @BindView(R.id.layMemberGroups)
    LinearLayout layMemberGroups;
    /**
     * The fields from here to cbAll belong to the currently open multi-select dialog and are
     * reassigned each time showMultiSelect runs.
     */
    private PopDialoge popDialoge;
    private Button btn;
    private TextView tvCount;
    private TextView tvTitle;
    private TextView tvHint;
    private CheckBox cbAll;
    private LevelView levelRewardBuilder;
    private LevelView levelGiftPackageBuilder;
    private YangLiCelendar startBirthBuilder;
    private YangLiCelendar endBirthBuilder;
    /**
     * Shared by both date popups: reopening a popup copies that popup's previous type id here
     * before building the new one, and a popup opened for the first time uses whatever value was
     * stored last by either.
     */
    private int id;
    private PullToRefreshListView alv;
    /**
     * Adapter of the open multi-select dialog; the dialog's listeners check it for null before
     * use.
     */
    private MultiShowAdapter mAdapter;
    //赠送类型 1、储值 2、积分 3、卡券 5、礼包
    private int giftType = 0;
    /**
     * Today's date as built by initTime; verify uses it as the earliest allowed start date.
     */
    private String startTimeStr;
    /**
     * Default end date shown in tvEndTime; verify declares its own local endTime read from the
     * text view, so this field is only the initial value.
     */
    private String endTime;

    /**
     * Coupon rule data, null until the coupon reward type is chosen and getNewPeopleRule succeeds;
     * it is later replaced by the object SelectCouponAct returns.
     */
    private NewPeopleRuleBean bean;
    /**
     * Gift packages fetched by getGiftPackage; arrangeIndex indexes into this list.
     */
    private List<GiftPackageBean> giftPackageBeans;

    /**
     * Integer.MAX_VALUE stands for no limit and is sent to the server unchanged; onActivityResult
     * replaces it with the chosen cap.
     */
    private int totalMemberLimit = Integer.MAX_VALUE;
    /**
     * Request code for the participant-limit screen, matched in onActivityResult.
     */
    private int TOTALMEMBERLIMIT = 202;
    /**
     * Request code for the coupon selection screen, matched in onActivityResult together with
     * RESULT_OK.
     */
    private int REQ_SELECT = 1231;

    /**
     * Position of the chosen gift package in giftPackageBeans; -1 means none chosen, which verify
     * rejects for the package reward.
     */
    private int arrangeIndex = -1;

    /**
     * Cached store list with select flags; while it is empty, a tap on the store row loads it from
     * the server first.
     */
    private List<StoreBean> storeData = new ArrayList<>();
    /**
     * Cached member group list, handled the same way as storeData.
     */
    List<MemberGroup> memberGroupList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_newmember_add_rules;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initGetData() {
        if (getIntent().getBundleExtra("intent_bundle") == null) {

        }
    }

    private void initTime() {
        {
            // Month and day are not zero-padded, so single-digit values appear as one digit in the
            // y-m-d text.
            Calendar c = Calendar.getInstance();
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            int d = c.get(Calendar.DAY_OF_MONTH);

            startTimeStr = y + "-" + m + "-" + d;

            tvStartTime.setText(startTimeStr);
        }

        {
            Calendar c = Calendar.getInstance();
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            int d = c.get(Calendar.DAY_OF_MONTH);

            CalendarYangLiFuntion calendarBean = new CalendarYangLiFuntion();
            // m is already 1-based here, so m + 1 asks the calendar helper for the month after the
            // current one.
            List<String> arraylist = calendarBean.getDaysByYearAndMonth(y, m + 1);

            // Clamps the day to the list size minus one whenever the list is non-empty and the
            // current day is larger.
            if (d > arraylist.size() - 1 && arraylist.size() != 0) {
                d = arraylist.size() - 1;
            }

            if (arraylist.size() == 0) {
                //说明是12月(1月份天数为0，那就直接是下一年的第一天)
                y += 1;
                // m is set to 0 so that the later m + 1 prints month 1 of the new year.
                m = 0;
                d = 1;
            }
            Log.d("jack", "initTime: d:" + d);

            // In the normal case m + 1 prints the following month, so the default end date falls
            // about a month after today.
            endTime = y + "-" + (m + 1) + "-" + d;
            tvEndTime.setText(endTime);
        }
    }


    @Override
    protected void widgetListener() {
        // Fills both date fields and startTimeStr before any date check in verify can run.
        initTime();

        topbar.setTitle("创建活动", "");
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

    /**
     * Builds a new popup on every open, seeding it with the previous popup's date and type id so
     * the last pick carries over; verify later reads the chosen dates back from tvStartTime and
     * tvEndTime.
     */
    private void showStartBirthDialoge(final TextView tvBirth) {

        String birth = "";


        if (startBirthBuilder != null) {
            birth = startBirthBuilder.getCalendarData();
            id = startBirthBuilder.getTypeID();
        }
        startBirthBuilder = new YangLiCelendar(
                this, id,
                birth, tvBirth,
                false);

        // 显示窗口
        startBirthBuilder.showAtLocation((View) this
                        .findViewById(R.id.btnAdd),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //强制获得焦点
        startBirthBuilder.setFocusable(true);
        //设置背景后，背景变成灰色
        backgroundAlpha(0.7f);

        startBirthBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Same flow as the start-date popup, but it keeps its own builder, so the two dates are
     * remembered separately and only id is shared.
     */
    private void showEndBirthDialoge(final TextView tvBirth) {

        String birth = "";


        if (endBirthBuilder != null) {
            birth = endBirthBuilder.getCalendarData();
            id = endBirthBuilder.getTypeID();
        }
        endBirthBuilder = new YangLiCelendar(
                this, id,
                birth, tvBirth,
                false);

        // 显示窗口
        endBirthBuilder.showAtLocation((View) this
                        .findViewById(R.id.btnAdd),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //强制获得焦点
        endBirthBuilder.setFocusable(true);
        //设置背景后，背景变成灰色
        backgroundAlpha(0.7f);

        endBirthBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: popups pass 0.7 when shown and 1 from
        // their dismiss listeners.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.tvStartTime, R.id.tvEndTime, R.id.layGiftPackageItems, R.id.layGroups, R.id.layRewards, R.id.layCouponItems, R.id.layStores, R.id.btnAdd, R.id.layTotalMemberLimit, R.id.layMemberGroups})
    public void onViewClicked(View view) {
        // The bundle is filled only by the limit and coupon branches that start another screen.
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.tvStartTime:
                showStartBirthDialoge(tvStartTime);
                break;
            case R.id.tvEndTime:
                showEndBirthDialoge(tvEndTime);
                break;
            case R.id.layTotalMemberLimit:
                // Passes the current cap so the limit screen can show it; the answer returns under
                // TOTALMEMBERLIMIT.
                b.putInt("flag", 2);
                b.putInt("totalMemberLimit", totalMemberLimit);
                switchToActivityForResult(this, JoinLimitAct.class, b, TOTALMEMBERLIMIT);
                break;
            case R.id.layRewards:
                showRewardLevelDialoge();
                break;
            case R.id.layCouponItems:
                // Returns silently until getNewPeopleRule has filled bean, which happens only
                // after coupon is chosen as the reward type.
                if (bean == null) {
                    return;
                }
                List<NewPeopleRuleBean.CouponlistBean> list = bean.getCouponlist();
                if (list == null || list.size() == 0) {
                    ShowToast("无优惠券");
                    return;
                }
                // Marks every coupon with a positive count as selected, so the selection screen
                // opens with those already checked.
                for (NewPeopleRuleBean.CouponlistBean couponlistBean : list) {
                    if (couponlistBean.getCount() > 0) {
                        couponlistBean.setSelect(true);
                    }
                }
                b.putParcelable("NewPeopleRuleBean", bean);
                switchToActivityForResult(this, SelectCouponAct.class, b, REQ_SELECT);
                break;
            case R.id.btnAdd:
                verify();
                break;
            case R.id.layStores:
                // The first tap loads the stores and opens the dialog from the network callback;
                // later taps reuse the cached list and its select flags.
                if (storeData.size() == 0) {
                    getChainStoreList();
                } else {
                    showMultiSelect("活动门店", storeData, null);
                }
                break;
            case R.id.layGiftPackageItems:
                // The package list is filled by getGiftPackage after the package reward is chosen,
                // so a tap before that load completes only shows a toast.
                if (giftPackageBeans == null || giftPackageBeans.size() == 0) {
                    ShowToast("无礼包");
                    return;
                }
                showGiftPackageLevelDialoge();

                break;
            case R.id.layMemberGroups:
                if (memberGroupList.size() == 0) {
                    loadMemberGroups();
                } else {
                    showMultiSelect("活动群体", null, memberGroupList);
                }
                break;
        }
    }

    /**
     * Offers four fixed labels; on dismiss, the reward type is taken from the text in
     * tvRewardHint, so these labels must match the strings compared below exactly.
     */
    private void showRewardLevelDialoge() {

        List<String> arrData = new ArrayList<>();
        arrData.add("积分");
        arrData.add("储值");
        arrData.add("优惠券");
        arrData.add("礼包");

        levelRewardBuilder = new LevelView(this, arrData, tvRewardHint);
        // 显示窗口
        levelRewardBuilder.showAtLocation(((ViewGroup) this
                        .findViewById(android.R.id.content)).getChildAt(0),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //强制获得焦点
        levelRewardBuilder.setFocusable(true);
        //设置背景后，背景变成灰色
        backgroundAlpha(0.7f);
        levelRewardBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                if (!tvRewardHint.getText().toString().equals("请选择")) {
                    tvRewardHint.setTextColor(UIUtils.getColor(R.color.blackText2));
                }
                // Each branch sets giftType and shows only that reward's input section; the coupon
                // and package branches refetch their data every time they are chosen.
                if (tvRewardHint.getText().toString().equals("积分")) {
                    giftType = 2;
                    UIUtils.setVisible(layPointItems);
                    UIUtils.setUnVisible(layValueItems, layCouponItems, layGiftPackageItems);

                } else if (tvRewardHint.getText().toString().equals("储值")) {
                    giftType = 1;
                    UIUtils.setVisible(layValueItems);
                    UIUtils.setUnVisible(layPointItems, layCouponItems, layGiftPackageItems);
                } else if (tvRewardHint.getText().toString().equals("优惠券")) {
                    giftType = 3;
                    getNewPeopleRule();
                    UIUtils.setVisible(layCouponItems);
                    UIUtils.setUnVisible(layPointItems, layValueItems, layGiftPackageItems);
                } else if (tvRewardHint.getText().toString().equals("礼包")) {
                    giftType = 5;
                    getGiftPackage();
                    UIUtils.setVisible(layGiftPackageItems);
                    UIUtils.setUnVisible(layPointItems, layValueItems, layCouponItems);
                }
            }
        });
    }

    private void showGiftPackageLevelDialoge() {

        // Built in the same order as giftPackageBeans, so the selected position maps straight back
        // to a package.
        final List<String> arrData = new ArrayList<>();
        for (int i = 0; i < giftPackageBeans.size(); i++) {
            arrData.add(giftPackageBeans.get(i).getGiftPackage());
        }

        levelGiftPackageBuilder = new LevelView(this, arrData, tvGiftPackageHint);
        // 显示窗口
        levelGiftPackageBuilder.showAtLocation(((ViewGroup) this
                        .findViewById(android.R.id.content)).getChildAt(0),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //强制获得焦点
        levelGiftPackageBuilder.setFocusable(true);
        //设置背景后，背景变成灰色
        backgroundAlpha(0.7f);
        levelGiftPackageBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                if (!tvGiftPackageHint.getText().toString().equals("请选择")) {
                    tvGiftPackageHint.setTextColor(UIUtils.getColor(R.color.blackText2));
                }
                // verify later uses this index to pick the package guid.
                arrangeIndex = levelGiftPackageBuilder.getSelectedIndex();
                tvGiftPackageHint.setText(arrData.get(arrangeIndex));

            }
        });

    }

    /**
     * Creates a fresh dialog on every call; in the calls shown, exactly one of the two lists is
     * non-null. The opening count and select-all state come from the items' isSelect flags.
     */
    private void showMultiSelect(String title, List<StoreBean> storeData, List<MemberGroup> groupData) {
        popDialoge = new PopDialoge(this, R.layout.multi_select_dialoge, R.style.PopDialoge);
        View view = popDialoge.getView();
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvHint = (TextView) view.findViewById(R.id.tvHint);
        alv = (PullToRefreshListView) view.findViewById(R.id.lv);
        ListView lv = alv.getRefreshableView();
        registerForContextMenu(lv);
        alv.setMode(PullToRefreshBase.Mode.DISABLED);
        btn = (Button) view.findViewById(R.id.btn);
        cbAll = (CheckBox) view.findViewById(R.id.cbAll);
        tvCount = (TextView) view.findViewById(R.id.tvCount);
        if (storeData != null) {
            int count = 0;
            for (StoreBean cardMemberInfo : storeData) {
                if (cardMemberInfo.isSelect()) {
                    count++;
                }
            }
            cbAll.setChecked(count == storeData.size());
            tvCount.setText(count + "");
            tvHint.setText("家门店");
        }
        if (groupData != null) {
            int count = 0;
            for (MemberGroup cardMemberInfo : groupData) {
                if (cardMemberInfo.isSelect()) {
                    count++;
                }
            }
            cbAll.setChecked(count == groupData.size());
            tvCount.setText(count + "");
            tvHint.setText("个群体");
        }
        // Forwards the checkbox state to the adapter so every row follows select-all.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.selectAll(cbAll.isChecked());
                }

            }
        });
        mAdapter = new MultiShowAdapter(this, storeData, groupData, new MultiShowAdapter.ItemClickBacklIS() {

            // Called by the adapter after a row changes, so the count and the select-all box track
            // the rows.
            @Override
            public void onBack() {
                if (mAdapter != null) {
                    int count = mAdapter.getSelectCount();
                    tvCount.setText(count + "");
                    cbAll.setChecked(mAdapter.isAll());
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates the summary rows on the main screen before the dialog closes.
                afterSelect();
                popDialoge.dismiss();
            }
        });
        tvTitle.setText(title);
        alv.setAdapter(mAdapter);
        UIUtils.setDialog(this, popDialoge, lv, 5);
        popDialoge.show();
    }


    //选中后
    private void afterSelect() {
        {
            // Recounts both cached lists from their isSelect flags rather than from the adapter,
            // so the store and group summaries both refresh whichever dialog was confirmed; a
            // count of zero shows the hint and hides the count row.
            int count = 0;
            for (StoreBean cardMemberInfo : storeData) {
                if (cardMemberInfo.isSelect()) {
                    count++;
                }
            }
            layStore.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            tvStoreHint.setVisibility(count == 0 ? View.VISIBLE : View.GONE);

            tvStoreCount.setText(count + "");
        }

        {
            int count = 0;
            for (MemberGroup cardMemberInfo : memberGroupList) {
                if (cardMemberInfo.isSelect()) {
                    count++;
                }
            }
            layGroups.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            tvGroupsHint.setVisibility(count == 0 ? View.VISIBLE : View.GONE);

            tvMemberGroups.setText(count + "");
        }
    }

    /**
     * 加载连锁门店
     */
    private void getChainStoreList() {
        // On success, rebuilds storeData from the response and then opens the store dialog, so the
        // first tap on the store row ends with the dialog shown.
        OkHttpClientManager.getInstance().getAsyn("/UserManage/GetChainStoreListExtend", new BaseActivity.ActResultCallback<JsonMessage<List<StoreBean>>>() {
            @Override
            public void onSuccess(JsonMessage<List<StoreBean>> response) {
                if (response.isSuccess()) {
                    storeData.clear();

                    for (StoreBean storeBean : response.getData()) {
                        //跳过空 guid 的门店
                        if (storeBean.getGuid().equals("00000000-0000-0000-0000-000000000000")) {
                            continue;
                        }
                        storeData.add(storeBean);
                    }
                    showMultiSelect("活动门店", storeData, null);
                } else {
                    ShowToast(response.getMessage());
                }

            }

            @Override
            public void onFailure(JsonMessage<List<StoreBean>> response) {
                ShowToast(response.getMessage());
            }
        }, new AsyncNoticeBean(false, "", this));
    }

    /**
     * 加载用户级别
     */
    private void loadMemberGroups() {
        // Called only while the cached list is empty; on success it copies the server list and
        // opens the group dialog.
        OkHttpClientManager.getInstance().getAsyn("Member/GetMemberGroup", new BaseActivity.ActResultCallback<JsonMessage<List<MemberGroup>>>() {
            @Override
            public void onSuccess(JsonMessage<List<MemberGroup>> response) {
                if (response.isSuccess()) {
                    memberGroupList.clear();
                    memberGroupList.addAll(response.getData());
                    showMultiSelect("活动群体", null, memberGroupList);
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<List<MemberGroup>> response) {

            }
        }, new AsyncNoticeBean(true, "", this.context), this);
    }


    /**
     * Colours only the number: for couponSum "12" the text is 已选12张 and the span covers characters
     * 2 to 4.
     */
    private SpannableString generateCenterSpannableText(String couponSum) {
        String str = "已选" + couponSum + "张";
        SpannableString s = new SpannableString(str);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.payment_yellow_color)), 2, couponSum.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }


    /**
     * 获取新用户礼包数据
     */
    private void getNewPeopleRule() {

        // Replaces bean with the server copy, so selections returned earlier by SelectCouponAct
        // are dropped; a null payload becomes an empty bean. Coupons with a positive count are
        // pre-selected, and the hint shows the server's coupon count.
        OkHttpClientManager.getInstance().getAsyn("PromotionActivity/GetNewPeopleRule", new BaseActivity.ActResultCallback<JsonMessage<NewPeopleRuleBean>>() {
            @Override
            public void onSuccess(JsonMessage<NewPeopleRuleBean> response) {
                if (response.isSuccess()) {
                    bean = response.getData();
                    if (bean == null) {
                        bean = new NewPeopleRuleBean();
                    }
                    for (NewPeopleRuleBean.CouponlistBean couponlistBean : bean.getCouponlist()) {
                        if (couponlistBean.getCount() > 0) {
                            couponlistBean.setSelect(true);
                        }
                    }
                    tvCouponItemHint.setText(generateCenterSpannableText(bean.getCouponcount() + ""));
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<NewPeopleRuleBean> response) {

            }
        }, new AsyncNoticeBean(true, "获取礼品营销列表", this.context), "");
    }

    private void getGiftPackage() {
        // Stores the list as returned; showGiftPackageLevelDialoge and verify read it later.
        OkHttpClientManager.getInstance().getAsyn("Activity/GetGiftPackage", new BaseActivity.ActResultCallback<JsonMessage<List<GiftPackageBean>>>() {
            @Override
            public void onSuccess(JsonMessage<List<GiftPackageBean>> response) {
                if (response.isSuccess()) {
                    giftPackageBeans = response.getData();
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<List<GiftPackageBean>> response) {

            }
        }, new AsyncNoticeBean(true, "获取礼品营销列表", this.context), "");
    }


    //赠送类型 1、储值 2、积分
    private void verify() {
        // Checks run in a fixed order (name, reward type, dates, stores, groups, participant cap,
        // reward input); the first failure shows a toast and returns, so nothing is sent.
        String name = etName.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ShowToast("请完善活动名称");
            return;
        }

        if (giftType == 0) {
            ShowToast("请选择赠送类型");
            return;
        }

        String startTime = tvStartTime.getText().toString().trim();
        String endTime = tvEndTime.getText().toString().trim();

        // Utils.compare_date must return true for each pair: today against the chosen start, then
        // the start against the end.
        if (!Utils.compare_date(startTimeStr, startTime)) {
            ShowToast("开始时间不能早于当天时间");
            return;
        }

        if (!Utils.compare_date(startTime, endTime)) {
            ShowToast("结束时间不能早于开始时间");
            return;
        }

        List<String> storeList = new ArrayList<>();
        // This local list shadows the field of the same name, so the loop below reads the field
        // through this and fills the local list with group guids.
        List<String> memberGroupList = new ArrayList<>();

        int count = 0;
        for (StoreBean cardMemberInfo : storeData) {
            if (cardMemberInfo.isSelect()) {
                count++;
                storeList.add(cardMemberInfo.getGuid());
            }
        }

        if (count == 0) {
            ShowToast("请选择门店");
            return;
        }

        int groupCount = 0;
        for (MemberGroup cardMemberInfo : this.memberGroupList) {
            if (cardMemberInfo.isSelect()) {
                groupCount++;
                memberGroupList.add(cardMemberInfo.getGuid());
            }
        }

        if (groupCount == 0) {
            ShowToast("请选择级别");
            return;
        }

        // Zero is refused, while the default Integer.MAX_VALUE passes as no limit.
        if (totalMemberLimit == 0) {
            ShowToast("参与人数不可输入0");
            return;
        }

        // Top-level fields plus store and group guid lists; the reward settings go into a nested
        // ruleList map.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("startDate", startTime);
        params.put("endDate", endTime);
        params.put("storeList", storeList);
        params.put("memberGroupList", memberGroupList);

        Map<String, Object> rules = new HashMap<>();
        rules.put("giftType", giftType);

        if (giftType == 1) {
            String value = etValue.getText().toString().trim();
            // The stored value and the points below are sent as the trimmed text, not as parsed
            // numbers.
            if (TextUtils.isEmpty(value)) {
                ShowToast("请输入赠送的储值");
                return;
            } else {
                rules.put("giftValue", value);
            }
        } else if (giftType == 2) {
            String point = etPoint.getText().toString().trim();
            if (TextUtils.isEmpty(point)) {
                ShowToast("请输入赠送的积分");
                return;
            } else {
                rules.put("giftPoint", point);
            }
        } else if (giftType == 3) {
            if (bean == null) {
                ShowToast("获取优惠券数据异常，请重新再试");
                return;
            }
            if (bean.getCouponcount() == 0) {
                ShowToast("请选择赠送的优惠券");
                return;
            }

            List<NewPeopleRuleBean.CouponlistBean> couponSelect = bean.getCouponlist();
            List<HashMap<String, String>> giftCoupon = new ArrayList<>();
            // Each selected coupon becomes a map of its guid and its count as text.
            for (NewPeopleRuleBean.CouponlistBean couponlistBean : couponSelect) {
                if (couponlistBean.isSelect()) {
                    Log.d("jack", "--after send---" + couponlistBean.getTitle());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("couponGuid", couponlistBean.getGuid());
                    map.put("number", couponlistBean.getCount() + "");
                    giftCoupon.add(map);
                }
            }
            rules.put("giftCoupon", giftCoupon);
        } else if (giftType == 5) {
            if (giftPackageBeans == null) {
                ShowToast("获取礼包数据异常，请重新再试");
                return;
            }
            if (arrangeIndex == -1) {
                ShowToast("请选择赠送的礼包");
                return;
            }
            // arrangeIndex was set from the list shown in the package popup, so it indexes
            // giftPackageBeans directly.
            rules.put("giftPackageGuid", giftPackageBeans.get(arrangeIndex).getGuid());
        }

        params.put("ruleList", rules);
        params.put("totalMemberLimit", totalMemberLimit);

        // The nested maps and lists are serialized into one JSON body for the POST.
        String aa = JsonParse.toJsonString(params);

        OkHttpClientManager.getInstance().postAsync("Activity/AddNewPeopleRuleActivity", aa, new BaseActivity.ActResultCallback<JsonMessage<CreateResult>>() {
            @Override
            public void onSuccess(JsonMessage<CreateResult> response) {
                if (response.isSuccess()) {
                    // RESULT_OK lets the calling screen know that an activity was created.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<CreateResult> response) {

            }
        }, new AsyncNoticeBean(true, "创建活动中...", this.context), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The limit result is handled whenever data is present, whatever the result code; type 0
        // means unlimited.
        if (requestCode == TOTALMEMBERLIMIT) {
            if (data != null) {
                int type = data.getIntExtra("type", 0);
                String totalMemberLimit = data.getStringExtra("numberLimit");
                if (type == 0) {//不限制
                    this.totalMemberLimit = Integer.MAX_VALUE;
                    tvTotalChoose.setText("不限制");

                } else {
                    // For numberLimit "50" the cap becomes 50 and the text reads 最多50人参与, with
                    // characters 2 to 4 coloured.
                    this.totalMemberLimit = Integer.valueOf(totalMemberLimit);

                    String str = "最多" + totalMemberLimit + "人参与";
                    SpannableString s = new SpannableString(str);
                    s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.payment_yellow_color)), 2, totalMemberLimit.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTotalChoose.setText(s);
                }
            }
        } else if (requestCode == REQ_SELECT && resultCode == RESULT_OK) {
            // The returned bean replaces the current one, selections included, and the summary
            // shows its coupon count.
            bean = data.getParcelableExtra("NewPeopleRuleBeanResult");
            tvCouponItemHint.setText(generateCenterSpannableText(bean.getCouponcount() + ""));
        }
    }
}
