/*
 * Builds the merchant home screen. initView inflates the layout and binds the views, then initData
 * fills the fixed feature grid filtered by permissions, hides the four shortcut tiles the account
 * may not use, and requests the default statistics for the current account. A successful reply is
 * kept in mainBean and its parts. It is written to files, preferences and the Account table, and
 * passed to the host MainAct. It then drives the bulletin marquee, the amounts, the banner and the
 * plugin grid. Several click handlers read mainBean, so they act on the last successful reply.
 * onStart and onStop resume and pause the marquee and the banner.
 */
package com.draderel.busines.main.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.jude.rollviewpager.RollPagerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.draderel.busines.applicationmarket.PluginWebviewAct;
import com.draderel.busines.cashier.CashierAct;
import com.draderel.busines.comment.CommentInfoAct;
import com.draderel.busines.countcoupon.CountCouponAct;
import com.draderel.busines.coupon.CouponAct;
import com.draderel.busines.deposite.DepositAct;
import com.draderel.busines.dsp.DspAct;
import com.draderel.busines.dsp.bean.FileIndustryData;
import com.draderel.busines.dsp.bean.IndustryData;
import com.draderel.busines.gethering.GatheringAct;
import com.draderel.busines.licenseplatepayment.LicensePlateOilChooseAct;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.main.LoadH5Act;
import com.draderel.busines.main.LoadH5ByX5Act;
import com.draderel.busines.main.MainAct;
import com.draderel.busines.main.adapter.BannerAdapter;
import com.draderel.busines.main.bean.MainBean;
import com.draderel.busines.main.bean.NewInfoBeanSerizable;
import com.draderel.busines.main.bean.UserAccountSerizable;
import com.draderel.busines.main.bean.UserGroupSerizable;
import com.draderel.busines.mainact.bean.GridViewItemBean;
import com.draderel.busines.marking.MarkingAct;
import com.draderel.busines.membermodule.basemember.CommonMemberList;
import com.draderel.busines.pluginmarket.PluginMarketAct;
import com.draderel.busines.statistic.NewStatisticAct2;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.MyGridView;
import com.draderel.commonmodule.weidget.NoticeMF;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Also passed as the request tag to getAsyn in getRealtimeData.
     */
    public static final String Tag = "HomeFragment";
    private MyGridView gridView1, gridView2;
    /**
     * Four shortcut tiles, each hidden in initData when its permission is missing; onClick tells
     * them apart by view id.
     */
    private RelativeLayout rl1, rl2, rl3, rl4;
    /**
     * Memory and disk caching options, used when plugin logos are loaded from a URL in addModule.
     */
    private DisplayImageOptions options;
    /**
     * l0Plugin holds the fixed feature grid and is hidden when list1 ends up empty; llPlugin holds
     * the plugin grid and is made visible only when list2 has entries.
     */
    private LinearLayout llNews, llPlugin, l0Plugin;
    private MarqueeView tvNews;
    private TextView tvMoney;
    private TextView tvMember;
    private CommonAdapter<GridViewItemBean> adapter1;
    private CommonAdapter<GridViewItemBean> adapter2;
    /**
     * mainBean and the three fields below are set together from the last successful statistics
     * reply and stay null until one arrives.
     */
    private MainBean mainBean;
    private MainBean.StatisticinfoBean statisticInfo;
    private MainBean.BusinessinfoBean businessinfo;
    private MainBean.NewInfoBean newInfoBean;
    /**
     * resourceId and nameStr are parallel arrays matched by index. initGridView1 loops over
     * resourceId.length, so both must keep the same length and order. The name is also the switch
     * key in the grid click handler.
     */
    private int[] resourceId = new int[]{R.drawable.member, R.drawable.coupon, R.drawable.marketing, R.drawable.cashier, R.drawable.comment_on, R.drawable.in_activity};
    private String[] nameStr = {"会员", "优惠券", "营销", "用户", "点评", "活动中心"};
    private List<GridViewItemBean> list1 = new ArrayList<>();
    private List<GridViewItemBean> list2 = new ArrayList<>();
    /**
     * Bulletin titles for the marquee; refilled with a single title on each successful reply.
     */
    private List<String> datas = new ArrayList<>();
    private RollPagerView rollPagerView;
    /**
     * layMain is shown and layEmpty hidden when the reply succeeds, and the reverse when it fails.
     */
    private View layMain, layEmpty, tvSave;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is the fragment's root.
        View view = View.inflate(mActivity, R.layout.fragment_main_home, null);
        gridView1 = (MyGridView) view.findViewById(R.id.main_home_gdv1);
        gridView2 = (MyGridView) view.findViewById(R.id.main_home_gdv2);

        rl1 = (RelativeLayout) view.findViewById(R.id.main_home_rl1);
        rl2 = (RelativeLayout) view.findViewById(R.id.main_home_rl2);
        rl3 = (RelativeLayout) view.findViewById(R.id.main_home_rl3);
        rl4 = (RelativeLayout) view.findViewById(R.id.main_home_rl4);


        tvNews = (MarqueeView) view.findViewById(R.id.main_home_tv_news);
        tvMoney = (TextView) view.findViewById(R.id.main_home_tv_money);
        tvMember = (TextView) view.findViewById(R.id.main_home_tv_member);
        l0Plugin = (LinearLayout) view.findViewById(R.id.main_home_l0_plugin);
        llPlugin = (LinearLayout) view.findViewById(R.id.main_home_ll_plugin);
        llNews = (LinearLayout) view.findViewById(R.id.main_home_ll_news);
        rollPagerView = (RollPagerView) view.findViewById(R.id.rollPagerView);
        layMain = view.findViewById(R.id.layMain);
        layEmpty = view.findViewById(R.id.layEmpty);
        tvSave = view.findViewById(R.id.tvSave);
        LogUtils.d("initView HomeFragment");
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        initGridView1();
        // true shows the loading notice while the first statistics request runs.
        getRealtimeData(true);
        if (!App.getInstance().hasMenuPermissin("SelfPay"))
            rl1.setVisibility(View.GONE);
        // The tile stays visible only when the sub-permission evaluates to true; a missing or
        // false value hides it.
        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "GeneralFeature", "ClearBillCheak")).booleanValue() != true)
            rl2.setVisibility(View.GONE);
        if (!App.getInstance().hasMenuPermissin("Statistics"))
            rl3.setVisibility(View.GONE);
        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "CommonPermission", "GasPay")).booleanValue() != true)
            rl4.setVisibility(View.GONE);
        // Listeners are attached to all four tiles, including hidden ones, which cannot receive
        // taps.
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        llNews.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    private void getIndustryData() {
        String url = "user/getUserParameter";

        OkHttpClientManager.getInstance().mGetDelegate.getAsyn(url, new ActResultCallback<JsonMessage<List<IndustryData>>>() {
            @Override
            public void onSuccess(JsonMessage<List<IndustryData>> res) {
                if (res.isSuccess()) {
                    if (res.getData() != null && res.getData().size() > 0) {
                        FileIndustryData fileIndustryData = new FileIndustryData();
                        fileIndustryData.setData(res.getData());
                        saveData(fileIndustryData);
                    }
                } else {
                    ShowToast(res.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<List<IndustryData>> res) {

            }
        }, new AsyncNoticeBean(false, "加载广告行业数据", getContext()), getContext(), 2);
    }

    /**
     * Without storage permission this call only asks for it or shows the explanation, and the
     * object is not written.
     */
    private void saveData(FileIndustryData fileIndustryData) {
        // 动态添加存储卡权限
        if (PermissionUtils.hasNoPermission(getActivity(), PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(getActivity(), PermissionUtils.perms_storage))
                PermissionUtils.showExplain(getActivity(), PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            else
                ActivityCompat.requestPermissions(getActivity()
                        , PermissionUtils.perms_storage
                        , PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
        } else
            FileUtils.writeObjectToFile(fileIndustryData, FileUtils.industryObjectFilePath);
    }


    /**
     * Paired with onStop, so the marquee and the banner only move while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        tvNews.startFlipping();
        rollPagerView.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        tvNews.stopFlipping();
        rollPagerView.pause();
    }

    /**
     * Each nested condition drops one entry when its name matches and the matching permission is
     * missing; an entry is added only if no condition drops it. For example, without the "Coupon"
     * menu permission "优惠券" is skipped and at most five tiles remain. The list is cleared first so
     * repeated calls do not duplicate tiles, and a new adapter is built each time.
     */
    public void initGridView1() {
        list1.clear();
        for (int i = 0; i < resourceId.length; i++) {
            if (!(App.getInstance().hasMenuPermissin("User") == false && nameStr[i].equals("用户"))) {
                if (!(Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Member", "MemberList")).booleanValue() == false && nameStr[i].equals("会员"))) {
                    if (!(!App.getInstance().hasMenuPermissin("Coupon") && nameStr[i].equals("优惠券"))) {
                        if (!(!App.getInstance().hasMenuPermissin("MarketingExtend") && nameStr[i].equals("营销"))) {
                            if (!(!App.getInstance().hasMenuPermissin("ServiceMarket") && nameStr[i].equals("服务市场"))) {
                                if (!(!App.getInstance().hasMenuPermissin("CommentSet") && nameStr[i].equals("点评"))) {
                                    if (!(Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "GeneralFeature", "RegistrationOfActivities")).booleanValue() == false && nameStr[i].equals("活动中心"))) {
                                        GridViewItemBean bean = new GridViewItemBean();
                                        bean.setName(nameStr[i]);
                                        bean.setResourceId(resourceId[i]);
                                        list1.add(bean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // With every feature filtered out, the whole section is hidden instead of showing an empty
        // grid.
        l0Plugin.setVisibility(list1.size() == 0 ? View.GONE : View.VISIBLE);
        adapter1 = new CommonAdapter<GridViewItemBean>(mActivity, list1, R.layout.gridview_layout_contentfrag) {
            @Override
            public void convert(ViewHolder helper, final GridViewItemBean item) {
                helper.setImageResource(R.id.gridview_item_image, item.getResourceId());
                helper.setText(R.id.gridview_item_text, item.getName());
                helper.getView(R.id.gridview_item_line).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The display name is the dispatch key, so renaming an entry in nameStr
                        // also needs the matching case changed.
                        switch (item.getName()) {
                            case "用户":
                                switchToActivity(CashierAct.class);
                                break;
                            case "会员":
                                Bundle data = new Bundle();
                                data.putString("Tag", "mainact");
                                switchToActivity(CommonMemberList.class, data);
                                break;
                            case "优惠券":
                                Bundle data1 = new Bundle();
                                // Before any reply arrives newInfoBean is null, so the coupon
                                // screen gets false.
                                data1.putBoolean("dspIsAgree", newInfoBean != null ? newInfoBean.isIsagree() : false);
                                switchToActivity(CouponAct.class, data1);
                                break;
                            case "营销":
                                switchToActivity(MarkingAct.class);
                                break;
                            case "点评":
                                switchToActivity(CommentInfoAct.class);
                                break;
                            case "活动中心":
                                Bundle bundle = new Bundle();
                                // This reads mainBean, so the tile does nothing until a statistics
                                // response has arrived.
                                if (mainBean == null)
                                    break;
                                bundle.putString("data", mainBean.getActivitiyCenter());
                                bundle.putString("title", "活动中心");
                                bundle.putBoolean("cookie", true);
                                switchToActivity(LoadH5Act.class, bundle);
                                break;
                        }
                    }
                });
            }
        };
        gridView1.setAdapter(adapter1);
    }

    private void checkDsp() {
        switchToActivity(DspAct.class);
    }

    public void getRealtimeData(boolean showLoading) {
        // The account from Utils.getAccount is appended as the last path segment.
        String url = "UserManage/GetDefaultStatistic/" + Utils.getAccount(mActivity);
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<MainBean>>() {
            @Override
            public void onSuccess(JsonMessage<MainBean> res) {
                // Runs on each response callback; both the success and the error branches below
                // update the views.
                System.out.println("UserManage/GetDefaultStatistic -----> " + res.toString());
                if (res.isSuccess()) {
                    // The four fields are replaced together so they always come from the same
                    // reply.
                    mainBean = res.getData();
                    statisticInfo = mainBean.getStatisticinfo();
                    businessinfo = mainBean.getBusinessinfo();
                    newInfoBean = mainBean.getNewinfo();
                    // The business name is copied into newinfo only when the response carries
                    // both newinfo and businessinfo.
                    if (newInfoBean != null && businessinfo != null)
                        newInfoBean.setBusinessname(businessinfo.getBusinessname());
                    // 动态添加存储卡权限
                    if (PermissionUtils.hasNoPermission(getActivity(), PermissionUtils.perms_storage)) {
                        // When permission is missing, nothing is written to files on this reply;
                        // the files are written only on a reply that arrives after permission is
                        // granted.
                        if (PermissionUtils.shouldShowExplanation(getActivity(), PermissionUtils.perms_storage))
                            PermissionUtils.showExplain(getActivity(), PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
                        else
                            ActivityCompat.requestPermissions(getActivity()
                                    , PermissionUtils.perms_storage
                                    , PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
                    } else {
                        // The newinfo file is written only when newinfo exists, while the user
                        // group and user account files are written on every successful reply in
                        // this branch.
                        if (newInfoBean != null)
                            FileUtils.writeObjectToFile(new NewInfoBeanSerizable(newInfoBean), FileUtils.newInfoObjectFilePath);
                        FileUtils.writeObjectToFile(new UserGroupSerizable(mainBean.getUsergrouplist()), FileUtils.usergroupObjectFilePath);
                        FileUtils.writeObjectToFile(new UserAccountSerizable(mainBean.getUseraccountlist()), FileUtils.useraccountObjectFilePath);
                    }

                    // These preference keys are overwritten on every successful reply, so they
                    // hold the latest server values.
                    CacheUtils.setPreferenceValue(mActivity, "CurrentPaymentMode", businessinfo.getCurrentpaymentmode());
                    CacheUtils.setBoolean(mActivity, "cfd_display_ad", mainBean.isadministrator());
                    CacheUtils.setBoolean(mActivity, "isIsadmin", mainBean.isIsadmin());
                    CacheUtils.setBoolean(mActivity, "bus_Is_Direct", mainBean.getBusinessinfo().isDirect());
                    CacheUtils.setPreferenceValue(mActivity, "bus_True_name", mainBean.getBusinessinfo().getUserTrueName());
                    CacheUtils.setPreferenceValue(mActivity, "businessemail", mainBean.getBusinessinfo().getEmail());
                    CacheUtils.setPreferenceValue(mActivity, "chainstoreguid", mainBean.getBusinessinfo().getChainstoreguid());
                    // True only when the edition is shown and its text is exactly "基础版"; any other
                    // edition stores false.
                    CacheUtils.setBoolean(mActivity, "bus_Is_Market", mainBean.getEdition().isIsshow() && mainBean.getEdition().getText().equals("基础版"));
                    WelcomeAct.myLog("------->> CurrentPaymentMode" + businessinfo.getCurrentpaymentmode());
                    // updateAccountData reads businessinfo and statisticInfo, so it must run after
                    // they are assigned above.
                    updateAccountData();
                    if (newInfoBean != null) {
                        CacheUtils.setPreferenceValue(mActivity, "Industrycode", newInfoBean.getIndustrycode());
                    }
                    datas.clear();
                    datas.add(mainBean.getBulletin().getTitle());

                    // A new factory is built per reply with the bulletin list, and tapping its
                    // item opens the bulletin through gotoNews.
                    NoticeMF marqueeFactory = new NoticeMF(mActivity);
                    marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<TextView, String>() {
                        @Override
                        public void onItemClickListener(MarqueeFactory.ViewHolder<TextView, String> holder) {
                            gotoNews();
                        }
                    });

                    marqueeFactory.setData(datas);
                    tvNews.setMarqueeFactory(marqueeFactory);
                    // Started here as well as in onStart because the factory was just replaced.
                    tvNews.startFlipping();
                    // Concatenating with "" turns the value into a String, so setText never
                    // receives a number it would treat as a resource id.
                    tvMoney.setText(mainBean.getStatisticinfo().getDailyTotalPaid() + "");
                    tvMember.setText(mainBean.getStatisticinfo().getDailymember() + "");

                    tvNews.setOnClickListener(HomeFragment.this);
                    App.getInstance().setUseraccountlist(mainBean.getUseraccountlist());
                    ((MainAct) mActivity).setNewInfo(mainBean.getNewinfo());
                    ((MainAct) mActivity).setUserAccountList(mainBean.getUseraccountlist());
                    ((MainAct) mActivity).setMyFragmentInfo(mainBean.getCertificate(), mainBean.getEdition());
                    ((MainAct) mActivity).setUnreadMsg(mainBean.getUnreadmessage());
                    ((MainAct) mActivity).freshMyFragment();
                    // addModule reads mainBean, so it runs only after mainBean has been assigned.
                    addModule();

                    // Done last so the views are switched to the main layout only after the
                    // content is filled.
                    initBanner(mainBean.getBannerlist());
                    layMain.setVisibility(View.VISIBLE);
                    layEmpty.setVisibility(View.GONE);
                } else {
                    ((BaseActivity) mActivity).ShowToast(res.getMessage());
                    // A failed reply swaps in the empty layout, and the fields from any earlier
                    // reply stay as they were.
                    layMain.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                }
            }

            // Nothing happens here, so the layouts keep their previous state when the request
            // fails.
            @Override
            public void onFailure(JsonMessage<MainBean> res) {
            }
        }, new AsyncNoticeBean(showLoading, "", mActivity), Tag);
    }

    // Banner广告位
    private void initBanner(List<MainBean.Banner> bannerlist) {
        // Hidden first so that a null or empty list after a non-empty one leaves the banner
        // hidden.
        rollPagerView.setVisibility(View.GONE);
        if (bannerlist != null && bannerlist.size() > 0) {
            rollPagerView.setVisibility(View.VISIBLE);
            rollPagerView.setAdapter(new BannerAdapter(getContext(), bannerlist));
            rollPagerView.setOnItemClickListener(new com.jude.rollviewpager.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", bannerlist.get(position).getUrl());
                    bundle.putString("title", bannerlist.get(position).getTitle());
                    bundle.putBoolean("cookie", true);
                    switchToActivity(LoadH5Act.class, bundle);
                }
            });
        }
    }

    // 扩展模块
    private void addModule() {
        // Server plugins come first in server order; for administrators a "订阅" tile is then
        // appended last. For example, two plugins for an admin give three tiles, and the third
        // opens PluginMarketAct.
        List<MainBean.PluginsinfoBean> list = mainBean.getPluginsinfo();
        list2.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String keyName = list.get(i).getKeyname();
                GridViewItemBean bean2 = new GridViewItemBean();
                bean2.setKeyName(keyName);
                bean2.setUrl(list.get(i).getRemoteurl());
                bean2.setName(list.get(i).getTitle());
                bean2.setLogo(list.get(i).getLogo());
                list2.add(bean2);
            }
        }
        if (mainBean.isIsadmin()) {
            GridViewItemBean bean3 = new GridViewItemBean();
            bean3.setKeyName("AddPlugs");
            bean3.setUrl("");
            bean3.setName("订阅");
            bean3.setResourceId(R.drawable.add_plug_in);
            list2.add(bean3);
        }

        // With no tiles, this returns before llPlugin is made visible or a new adapter is set.
        if (list2.size() <= 0)
            return;
        llPlugin.setVisibility(View.VISIBLE);
        adapter2 = new CommonAdapter<GridViewItemBean>(mActivity, list2, R.layout.gridview_layout_contentfrag) {
            @Override
            public void convert(ViewHolder helper, final GridViewItemBean item) {
                // A logo URL takes priority; otherwise the bundled resource id is used, which only
                // the "订阅" tile sets.
                if (!TextUtils.isEmpty(item.getLogo()))
                    helper.setImageByUrlOnce(R.id.gridview_item_image, item.getLogo(), imageLoader, options);
                else if (!TextUtils.isEmpty(item.getResourceId() + ""))
                    helper.setImageResource(R.id.gridview_item_image, item.getResourceId());

                helper.setText(R.id.gridview_item_text, item.getName());
                helper.getView(R.id.gridview_item_line).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // DinnerPlugins and FreshPlugins fall through to the same branch. The
                        // plugin webview gets the URL under "url", while the H5 screens get it
                        // under "data" with cookies enabled. Any unknown key opens its URL in
                        // LoadH5ByX5Act without a title.
                        switch (item.getKeyName()) {
                            case "AddPlugs":
                                switchToActivity(PluginMarketAct.class);
                                break;
                            case "DepositPayPlugins":
                                switchToActivity(DepositAct.class);
                                break;
                            case "ElectronicInvoicePlugins":
                                bundle.putString("data", item.getUrl());
                                bundle.putString("title", "电子发票");
                                bundle.putBoolean("cookie", true);
                                switchToActivity(LoadH5Act.class, bundle);
                                break;
                            case "DinnerPlugins":
                            case "FreshPlugins":
                                bundle.putString("url", item.getUrl());
                                switchToActivity(PluginWebviewAct.class, bundle);
                                break;
                            case "installmentplugins":
                                bundle.putString("url", item.getUrl());
                                switchToActivity(PluginWebviewAct.class, bundle);
                                break;
                            case "TimesCountPlugins":
                                switchToActivity(CountCouponAct.class);
                                break;
                            case "GasStationPlugins":
                                bundle.putString("data", item.getUrl());
                                bundle.putString("title", "惠油吧");
                                bundle.putBoolean("cookie", true);
                                switchToActivity(LoadH5ByX5Act.class, bundle);
                                break;
                            default:
                                bundle.putString("data", item.getUrl());
                                bundle.putBoolean("cookie", true);
                                switchToActivity(LoadH5ByX5Act.class, bundle);
                                break;
                        }
                    }
                });
            }
        };
        gridView2.setAdapter(adapter2);

    }

    /**
     * Upserts one Account row keyed by the account stored in preferences. Business details and the
     * daily, weekly and monthly figures come from the current reply.
     */
    private void updateAccountData() {
        String account = CacheUtils.getStringpreferenceValue(mActivity, "account");
        ContentValues cv = new ContentValues();
        cv.put("businessname", businessinfo.getBusinessname());
        cv.put("account", businessinfo.getAccount());
        cv.put("businesslogo", businessinfo.getBusinesslogo());
        cv.put("businesscontact", businessinfo.getBusinesscontact());
        cv.put("businessindustryid", businessinfo.getBusinessindustryid());
        cv.put("businessaddress", businessinfo.getBusinessaddress());
        cv.put("businessprovinceid", businessinfo.getBusinessprovinceid());
        cv.put("businesscityid", businessinfo.getBusinesscityid());
        cv.put("businesscountyid", businessinfo.getBusinesscountyid());
        cv.put("dailymember", statisticInfo.getDailymember());
        cv.put("dailymoney", statisticInfo.getDailymoney());
        cv.put("weeklymember", statisticInfo.getWeeklymember());
        cv.put("weeklymoney", statisticInfo.getWeeklymoney());
        cv.put("monthlymember", statisticInfo.getMonthlymember());
        cv.put("monthlymoney", statisticInfo.getMonthlymoney());
        try {
            // quotes are doubled so the account cannot break out of the SQL literal
            String sql = String.format("Select * from Account where account ='%s' ", account == null ? null : account.replace("'", "''"));
            // A query count of zero means no row exists yet, so the row is inserted; otherwise the
            // existing row is updated through a bound parameter.
            if (((BaseActivity) mActivity).getDB().query(sql).getCount() == 0) {
                ((BaseActivity) mActivity).getDB().insert("Account", cv);
            } else {
                ((BaseActivity) mActivity).getDB().update("Account", cv, "account = ?", new String[]{account});
            }
        } catch (Exception e) {
        }
        CacheUtils.setPreferenceValue(mActivity, "businessname", businessinfo.getBusinessname());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_home_rl1:
                switchToActivity(GatheringAct.class);
                break;
            case R.id.main_home_rl2:
                // The bill check page opens only when a reply has arrived and its URL is
                // non-empty; otherwise a message is shown.
                if (mainBean != null && mainBean.getBillCheckUrl().length() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", mainBean.getBillCheckUrl());
                    bundle.putString("title", "对账");
                    bundle.putBoolean("cookie", true);
                    switchToActivity(LoadH5Act.class, bundle);
                } else {
                    showMsg("链接有误");
                }
                break;
            case R.id.main_home_rl3:
                switchToActivity(NewStatisticAct2.class);
                break;
            case R.id.main_home_rl4:
                switchToActivity(LicensePlateOilChooseAct.class);
                break;
            case R.id.main_home_ll_news:
                gotoNews();
                break;
            case R.id.tvSave:
                ((MainAct) mActivity).fresh();
                break;
            default:
                break;
        }
    }

    /**
     * 去消息界面
     */
    private void gotoNews() {
        // Before the first successful reply mainBean is null; the exception that follows is
        // caught, so the tap does nothing.
        try {
            String guid = mainBean.getBulletin().getGuid();
            String url = mainBean.getBulletin().getUrl();
            // A bulletin without a guid does not open the detail page.
            if (StringUtils.isEmpty(guid))
                return;
            Bundle data1 = new Bundle();
            data1.putString("data", url);
            data1.putString("title", "消息详情");
            data1.putString("guid", guid);
            switchToActivity(LoadH5Act.class, data1);
        } catch (Exception e) {
        }
    }
}
