/*
 * Builds the merchant home screen: a grid of feature tiles that open other activities, a
 * three-page pager of daily, weekly and monthly totals with dot indicators, and a header with logo
 * and business name. initData fills the grid from the parallel resourceId and nameStr arrays and
 * seeds the pager from the locally stored Account row. It then asks the server for fresh
 * statistics. A successful response rebuilds the pager data, upserts the Account row and cached
 * preferences, downloads the logo, and, the first time a non-empty plugin list arrives, appends
 * plugin tiles. Requests carry Tag so onDestroy can cancel them, and MyResultCallback shows and
 * dismisses a progress dialog around each request.
 */
package com.draderel.busines.mainact;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.squareup.okhttp.Request;
import com.draderel.busines.applicationmarket.PluginWebviewAct;
import com.draderel.busines.billmangement.BillmangementAct;
import com.draderel.busines.coupon.CoupontAllTypeAct;
import com.draderel.busines.dsp.DspAct;
import com.draderel.busines.dsp.DspUnCertificationAct;
import com.draderel.busines.extarctcash.StreamRecordNewAct;
import com.draderel.busines.loan.LoanAct;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.mainact.bean.Businessinfo;
import com.draderel.busines.mainact.bean.DefaultStatistic;
import com.draderel.busines.mainact.bean.GridViewItemBean;
import com.draderel.busines.mainact.bean.StatisticInfo;
import com.draderel.busines.makecollections.CollectionsAct;
import com.draderel.busines.marking.MarkingAct;
import com.draderel.busines.membermodule.basemember.CommonMemberList;
import com.draderel.busines.setting.BusinessInfoAct;
import com.draderel.busines.statistic.NewStatisticAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.adapter.ViewpagerAdapter;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.MyGridView;
import com.draderel.commonmodule.view.ScrollViewMainact;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host activity is cast both to onFragemntMenu and to BaseActivity, whose getDB and ShowToast
 * are used for persistence and messages.
 */
public class ContentFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Passed as the request tag in getRealtimeData and handed to cancelTag in onDestroy, so both
     * must use this same value.
     */
    public static final String Tag = "ContentFragment";

    private CommonAdapter<GridViewItemBean> adapter;

    private MyGridView gridView;
    private ViewPager viewPager; //轮播图像
    private LinearLayout groupPoint;//存储点
    private ImageView imageSlibar; //滑动view
    private ViewpagerAdapter viewpagerAdapter;
    private DrawerLayout drawerLayout; //滑动layout
    /**
     * Backs the statistics pager: setAdapterData fills it before ViewpagerAdapter is created, and
     * changeAdapterData clears and refills this same list instance rather than replacing it, then
     * the adapter is notified.
     */
    private ArrayList<Map<String, Object>> pagerlist = new ArrayList<>();
    private ImageView headBtn; //头像图标
    private TextView businessNameText; //商家姓名
    public LinearLayout netCheck;

    private StatisticInfo statisticInfo; //统计信息
    private Businessinfo businessinfo; //商家信息
    private List<DefaultStatistic.PluginsinfoBean> pluginsinfo;
    /**
     * Holds the host activity; it stays null when the host does not implement onFragemntMenu,
     * because initData swallows the failed cast.
     */
    private onFragemntMenu fragemntMenu;
    private ScrollViewMainact scrollViewMainact;

    /**
     * Request code for BusinessInfoAct, matched again in onActivityResult.
     */
    private static final int CONTENTEDIT = 1; //跳转到编辑页面的
    private DefaultStatistic defaultStatistic;

    private DisplayImageOptions options;

    /**
     * Guards addModule: it is cleared only when a non-empty plugin list arrives, so plugin tiles
     * are appended once, while refreshes with no plugins leave it true and keep retrying.
     */
    private Boolean isFrist = true;

    /**
     * Logo display settings: one placeholder image for loading, empty URI and failure, memory and
     * disk caching, and corners rounded by 30dp converted to pixels for the current screen.
     */
    private DisplayImageOptions initImageOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.basic_logo_circle) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.basic_logo_circle)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.basic_logo_circle) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(Utils.dp2px(mActivity, 30))) // 设置成圆角图片
                .build();
        return options;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragement_content_fragment, container, false);
    }


    /**
     * Parallel to nameStr: icon i belongs to label i. initData loops over resourceId.length and
     * reads nameStr[i], so both arrays must keep the same length and order.
     */
    private int[] resourceId = {
            R.drawable.user_icon, R.drawable.coupons_icon, R.drawable.statistical_icon, R.drawable.marketing,
            R.drawable.collection, R.drawable.receipts, R.drawable.advertising, R.drawable.loan, R.drawable.reconciliation};
    private String[] nameStr = {"会员", "优惠券", "统计", "营销", "收款",
            "单据", "广告互推", "我要贷款", "对账"};
    /**
     * Grid data: the nine built-in tiles plus any plugin tiles added later by addModule.
     */
    private List<GridViewItemBean> list = new ArrayList<>();


    @Override
    protected void initData() {

        try {
            fragemntMenu = (onFragemntMenu) mActivity;
        } catch (Exception e) {
        }

        // Views are looked up through the activity rather than the fragment's own view, so they
        // are found anywhere in the host's hierarchy.
        gridView = (MyGridView) mActivity.findViewById(R.id.mainact_girdview);


        for (int i = 0; i < resourceId.length; i++) {
            GridViewItemBean bean = new GridViewItemBean();
            bean.setName(nameStr[i]);
            bean.setResourceId(resourceId[i]);
            list.add(bean);
        }

        // Tile clicks are routed by the displayed label, so renaming an entry in nameStr requires
        // changing the matching case below.
        gridView.setAdapter(adapter = new CommonAdapter<GridViewItemBean>(mActivity, list, R.layout.gridview_layout_contentfrag) {
            @Override
            public void convert(ViewHolder holder, final GridViewItemBean item) {
                holder.setImageResource(R.id.gridview_item_image, item.getResourceId());
                holder.setText(R.id.gridview_item_text, item.getName());
                holder.getView(R.id.gridview_item_line).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (item.getName()) {
                            case "会员":
                                // The member list receives a "Tag" extra of "mainact" that
                                // identifies this screen as the caller.
                                Bundle bundle = new Bundle();
                                bundle.putString("Tag", "mainact");
                                switchToActivity(CommonMemberList.class, bundle);
                                break;
                            case "优惠券":
                                switchToActivity(CoupontAllTypeAct.class);
                                break;
                            case "统计":
                                switchToActivity(NewStatisticAct.class);
                                break;
                            case "营销":
                                switchToActivity(MarkingAct.class);
                                break;
                            case "收款":
                                switchToActivity(CollectionsAct.class);
                                break;
                            case "对账":
                                switchToActivity(StreamRecordNewAct.class);
                                break;
                            case "广告互推":
                                switchToActivity(DspAct.class);
                                break;
                            case "我要贷款":
                                switchToActivity(LoanAct.class);
                                break;
                            case "单据":
                                switchToActivity(BillmangementAct.class);
                                break;
                            // Tiles whose label matches no built-in case, such as plugin tiles
                            // from addModule, end up here. Only key DinnerPlugins opens the web
                            // view with the plugin URL; any other key does nothing. A plugin
                            // titled like a built-in label would take the built-in route instead.
                            default:
                                //服务端下发的插件模块
                                String keyName = item.getKeyName();
                                if (keyName != null && keyName.equals("DinnerPlugins")) {
                                    Bundle gridbundle = new Bundle();
                                    gridbundle.putString("url", item.getUrl());
                                    switchToActivity(PluginWebviewAct.class, gridbundle);
                                }
                                break;
                        }

                    }
                });
            }
        });

        options = initImageOptions();

        // true makes MyResultCallback.onBefore show a progress dialog while this first load runs.
        getRealtimeData(true);


        netCheck = (LinearLayout) mActivity.findViewById(R.id.net_text);
        scrollViewMainact = (ScrollViewMainact) mActivity.findViewById(R.id.mainact_scroll);
        drawerLayout = (DrawerLayout) mActivity.findViewById(R.id.main_drawerlayout);

        headBtn = (ImageView) mActivity.findViewById(R.id.mainact_image_accountHead);
        businessNameText = (TextView) mActivity.findViewById(R.id.mainact_text_accountName);
        viewPager = (ViewPager) mActivity.findViewById(R.id.mainact_viewpager);
        groupPoint = (LinearLayout) mActivity.findViewById(R.id.mainact_viewpager_point);
        imageSlibar = (ImageView) mActivity.findViewById(R.id.mainact_image_slide);
        // Three 6dp dots, one per pager page. Every dot except the first gets a 5dp left margin,
        // and the first starts focused to match page 0. This count must stay equal to the three
        // pages built by setAdapterData and changeAdapterData.
        for (int i = 0; i < 3; i++) {
            View view = new View(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dp2px(mActivity, 6), Utils.dp2px(mActivity, 6));
            if (i != 0) {
                params.leftMargin = Utils.dp2px(mActivity, 5);
                view.setBackgroundResource(R.drawable.page_indicator_unfocused);
            } else {
                view.setBackgroundResource(R.drawable.page_indicator_focused);
            }
            groupPoint.addView(view, params);
        }
        // Seeds the pager from the stored Account row so totals appear before the network
        // responds; with no stored row the pager starts empty.
        setAdapterData();
        viewpagerAdapter = new ViewpagerAdapter(mActivity, pagerlist);
        viewPager.setAdapter(viewpagerAdapter);

        // This fragment's onPageSelected moves the focused dot when the user swipes.
        viewPager.setOnPageChangeListener(this);
        headBtn.setOnClickListener(this);
        imageSlibar.setOnClickListener(this);
        businessNameText.setOnClickListener(this);


        // Shows the cached logo and name at once; getRealtimeData overwrites them once fresh data
        // arrives.
        imageLoader.displayImage(CacheUtils.getStringpreferenceValue(mActivity, Constant.LOGOPAHT), headBtn, options);
        businessNameText.setText(CacheUtils.getStringpreferenceValue(mActivity, Constant.BUSINESSNAME));
        scrollViewMainact.smoothScrollTo(0, 20);
    }

    /**
     * Fetches the current account's default statistics. isShow only controls the progress dialog,
     * so callers can refresh silently with false.
     */
    public void getRealtimeData(boolean isShow) {
        //获取该商家最新数据
        String url = "UserManage/GetDefaultStatistic/" + Utils.getAccount(mActivity);
        OkHttpClientManager.getInstance().getAsyn(url, new MyResultCallback<JsonMessage<DefaultStatistic>>() {
            @Override
            public void onSuccess(JsonMessage<DefaultStatistic> response) {
                System.out.println("UserManage/GetDefaultStatistic -----> " + response.toString());
                // On success the steps run in this order: keep the response parts, cache the
                // payment mode, reload the logo if it changed, rebuild and persist the totals,
                // refresh the pager, fetch the logo file, then add plugin tiles.
                if (response.isSuccess()) {
                    defaultStatistic = response.getData();
                    statisticInfo = defaultStatistic.getStatisticinfo();
                    businessinfo = defaultStatistic.getBusinessinfo();
                    pluginsinfo = defaultStatistic.getPluginsinfo();
                    CacheUtils.setPreferenceValue(mActivity, "CurrentPaymentMode", businessinfo.getcurrentpaymentmode());
                    WelcomeAct.myLog("------->> CurrentPaymentMode" + businessinfo.getcurrentpaymentmode());

                    // The cached logo path, name and header image are rewritten only when the
                    // server's logo differs from the cached one; the name is refreshed
                    // unconditionally later in updateAccountData.
                    if (!businessinfo.getBusinesslogo().equals(CacheUtils.getStringpreferenceValue(mActivity, Constant.LOGOPAHT))) {
                        CacheUtils.setPreferenceValue(mActivity, Constant.LOGOPAHT, businessinfo.getBusinesslogo());
                        CacheUtils.setPreferenceValue(mActivity, Constant.BUSINESSNAME, businessinfo.getBusinessname());
                        imageLoader.displayImage(businessinfo.getBusinesslogo(), headBtn, options);
                    }
                    // pagerlist must be refilled before viewpagerAdapter.notifyDataSetChanged, so
                    // the pager redraws with the new totals.
                    changeAdapterData();
                    updateAccountData();
                    viewpagerAdapter.notifyDataSetChanged();
                    downloadLogo(businessinfo.getBusinesslogo().trim());
                    if (isFrist) {
                        addModule();
                    }
                } else {
                    ((BaseActivity) mActivity).ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<DefaultStatistic> response) {
            }
        }, new AsyncNoticeBean(isShow, "", mActivity), Tag);//ContentFragment这个TAG 便于取消网络请求
    }

    /**
     * 添加所需要的模块
     */
    private void addModule() {
        // Only plugins with key DinnerPlugins become tiles, using the plugin's title, its remote
        // URL and the order icon; other keys are skipped. For example, a list of DinnerPlugins
        // plus one other key grows the grid from 9 tiles to 10.
        if (pluginsinfo != null && pluginsinfo.size() > 0) {
            isFrist = false;
            for (int i = 0; i < pluginsinfo.size(); i++) {
                String keyName = pluginsinfo.get(i).getKeyname();
                switch (keyName) {
                    case "DinnerPlugins":
                        GridViewItemBean bean = new GridViewItemBean();
                        bean.setKeyName(keyName);
                        bean.setUrl(pluginsinfo.get(i).getRemoteurl());
                        bean.setName(pluginsinfo.get(i).getTitle());
                        bean.setResourceId(R.drawable.order);
                        list.add(bean);
                        break;

                    default:
                        break;
                }

            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Saves the logo as <account>_logo.jpg under the app directory. It returns early when the URL
     * is empty or equals the URL stored under "LOGOPATH", which is written only after a successful
     * download, so a failed download is retried on the next refresh.
     */
    private void downloadLogo(String logourl) {
        System.out.println("------->>> get url = " + logourl);
        String url = CacheUtils.getStringpreferenceValue(mActivity, "LOGOPATH");
        System.out.println(" ----->> save logo url = " + url);
        if (logourl.equals("") || logourl.equals(url)) {
            return;
        }
        String absPath = Utils.GetDir("/dianjia/app/");
        String fileName = Utils.getAccount(mActivity) + "_logo.jpg";
        System.out.println("--------->>> absloutPath = " + absPath);
        OkHttpClientManager.getDownloadDelegate().downloadAsyn(logourl, absPath, fileName, new MyResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                System.out.println(" --------->>>>  down success  back");
                CacheUtils.setPreferenceValue(mActivity, "LOGOPATH", logourl);
            }

            @Override
            public void onFailure(String response) {

            }
        });


    }

    /**
     * Upserts the Account row for the cached account: it queries by account, inserts when no row
     * exists and otherwise updates with a bound selection argument. Money totals are stored as
     * their toString text. It then updates the header name, passes the info to the host menu and
     * caches the name.
     */
    private void updateAccountData() {
        String account = CacheUtils.getStringpreferenceValue(mActivity, "account");
        ContentValues values = new ContentValues();
        values.put("businessname", businessinfo.getBusinessname());
        values.put("account", businessinfo.getAccount());
        values.put("businesslogo", businessinfo.getBusinesslogo());
        values.put("businesscontact", businessinfo.getBusinesscontact());
        values.put("businessindustryid", businessinfo.getBusinessindustryid());
        values.put("businessaddress", businessinfo.getBusinessaddress());
        values.put("businessprovinceid", businessinfo.getBusinessprovinceid());
        values.put("businesscityid", businessinfo.getBusinesscityid());
        values.put("businesscountyid", businessinfo.getBusinesscountyid());
        values.put("dailymember", statisticInfo.getDailymember());
        values.put("dailymoney", statisticInfo.getDailymoney().toString());
        values.put("weeklymember", statisticInfo.getWeeklymember());
        values.put("weeklymoney", statisticInfo.getWeeklymoney().toString());
        values.put("monthlymember", statisticInfo.getMonthlymember());
        values.put("monthlymoney", statisticInfo.getMonthlymoney().toString());
        // Single quotes in the account are doubled because the value is placed inside a quoted SQL
        // literal.
        String sql = String.format("Select * from Account where account ='%s' ", account == null ? null : account.replace("'", "''"));
        Cursor cursor = ((BaseActivity) mActivity).getDB().query(sql);
        if (cursor.getCount() == 0) {
            ((BaseActivity) mActivity).getDB().insert("Account", values);
        } else {
            String selection = "account = ?";
            String[] selectionArgs = {account};
            ((BaseActivity) mActivity).getDB().update("Account", values, selection, selectionArgs);

        }
        businessNameText.setText(businessinfo.getBusinessname());
        // Every successful refresh pushes the latest business info to the host activity.
        fragemntMenu.setBusinessInfo(businessinfo);
        CacheUtils.setPreferenceValue(mActivity, "businessname", businessinfo.getBusinessname());

    }

    /**
     * Reads the stored Account row and turns it into three pager pages, formatting money to two
     * decimals; for example, a stored daily money of 12.5 becomes "12.50".
     */
    private void setAdapterData() {
        String account = CacheUtils.getStringpreferenceValue(mActivity, "account");
        String sql = String.format("Select * from Account where account ='%s' ", account == null ? null : account.replace("'", "''"));
        final Map<String, Object> map = new HashMap<String, Object>();
        Cursor cursor = ((BaseActivity) mActivity).getDB().query(sql);
        // Pages are built only when exactly one row matches; with zero rows, or several, pagerlist
        // stays empty.
        if (cursor != null && cursor.getCount() == 1) {
            HashMap<String, Object> hashMap1 = new HashMap<>();
            // The cursor is read by column position: 10/11 daily, 12/13 weekly, 14/15 monthly
            // member count and money. This only holds while the Account table keeps that column
            // order.
            hashMap1.put("money", String.format("%.2f", cursor.getFloat(11)));
            hashMap1.put("member", cursor.getInt(10));
            hashMap1.put("data", "今日累计");
            pagerlist.add(hashMap1);

            HashMap<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("money", String.format("%.2f", cursor.getFloat(13)));
            hashMap2.put("member", cursor.getInt(12));
            hashMap2.put("data", "本周累计");
            pagerlist.add(hashMap2);

            HashMap<String, Object> hashMap3 = new HashMap<>();
            hashMap3.put("money", String.format("%.2f", cursor.getFloat(15)));
            hashMap3.put("member", cursor.getInt(14));
            hashMap3.put("data", "本月累计");
            pagerlist.add(hashMap3);
        }

    }

    /**
     * Replaces the pager pages with server totals in day, week, month order, matching dots 0 to 2.
     * Money values here are placed as returned by the server, not formatted to two decimals as in
     * setAdapterData.
     */
    private void changeAdapterData() {
        if (pagerlist.size() > 0) {  //用于更新viewpage
            pagerlist.clear();
        }
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("money", statisticInfo.getDailymoney());
        hashMap1.put("member", statisticInfo.getDailymember());
        hashMap1.put("data", "今日累计");
        pagerlist.add(hashMap1);

        HashMap<String, Object> hashMap2 = new HashMap<>();
        hashMap2.put("money", statisticInfo.getWeeklymoney());
        hashMap2.put("member", statisticInfo.getWeeklymember());
        hashMap2.put("data", "本周累计");
        pagerlist.add(hashMap2);

        HashMap<String, Object> hashMap3 = new HashMap<>();
        hashMap3.put("money", statisticInfo.getMonthlymoney());
        hashMap3.put("member", statisticInfo.getMonthlymember());
        hashMap3.put("data", "本月累计");
        pagerlist.add(hashMap3);

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Focuses dot n and unfocuses the rest. It reads three children of groupPoint, which initData
     * creates; an n above 2 leaves every dot unfocused.
     */
    private void setImageBackground(int n) {
        for (int i = 0; i < 3; i++) {
            View view = groupPoint.getChildAt(i);
            if (i == n) {
                view.setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                view.setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }


    /**
     * 切换页面时更新指示点
     *
     * @param position 选中的页面位置
     */
    @Override
    public void onPageSelected(int position) {
        setImageBackground(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mainact_image_slide: //头部滑动条
                // The title-bar icon toggles the left drawer open or closed.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;

            case R.id.mainact_text_accountName:
                // Opens the business editor only after server data has loaded and a name is shown;
                // the edited info comes back through onActivityResult with CONTENTEDIT.
                if (null != businessinfo && !businessNameText.getText().equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Businessinfo", businessinfo);
                    switchToActivityForResult(BusinessInfoAct.class, bundle, CONTENTEDIT);

                }
                break;
        }

    }

    /**
     * Implemented by the host activity, which receives the business info after each successful
     * refresh in updateAccountData.
     */
    public interface onFragemntMenu {

        void setBusinessInfo(Businessinfo businessinfo);
    }


    /**
     * Lets outside code replace the business info and redraw the header logo and name; the
     * database and cached preferences are left unchanged.
     */
    public void resatbusinessInfo(Businessinfo businessinfo) {
        this.businessinfo = businessinfo;
        imageLoader.displayImage(this.businessinfo.getBusinesslogo(), headBtn, options);
        businessNameText.setText(this.businessinfo.getBusinessname());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under Tag, such as getRealtimeData, so their callbacks do
        // not touch a destroyed fragment.
        OkHttpClientManager.getInstance().cancelTag(Tag);
    }

    /**
     * Asks the "user" endpoint whether advertising is enabled: data "true" opens DspAct, any other
     * data opens DspUnCertificationAct, and a response that is not successful shows its message in
     * a long toast.
     */
    private void checkDsp() {
        OkHttpClientManager.getInstance().mGetDelegate.getAsyn("user", new MyResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    if (response.getData().equals("true")) {
                        switchToActivity(DspAct.class);
                    } else {
                        switchToActivity(DspUnCertificationAct.class);
                    }
                } else {
                    Toast.makeText(mActivity, response.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {

            }
        }, new AsyncNoticeBean(true, "", mActivity), this, 2);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BusinessInfoAct returns the edited Businessinfo under the "Businessinfo" extra; only the
        // field and the header are refreshed here.
        if (requestCode == CONTENTEDIT && resultCode == Activity.RESULT_OK) {
            businessinfo = (Businessinfo) data.getSerializableExtra("Businessinfo");
            imageLoader.displayImage(businessinfo.getBusinesslogo(), headBtn, options);
            businessNameText.setText(businessinfo.getBusinessname());
        }


    }

    /**
     * An inner class, so each request callback can use the fragment's dialog methods: onBefore
     * shows a dialog when the notice bean asks for one, onAfter dismisses it, and onError does
     * nothing here.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean isShowDialog) {
            super.onBefore(request, isShowDialog);
            if (null != isShowDialog && isShowDialog.isShow()) {
                // 显示提交数据对话框
                showDialoge(isShowDialog.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            // 请求结束关闭对话框
            dissMissDialoge();
        }

        @Override
        public void onError(Request call, Exception e, AsyncNoticeBean isShowDialog) {

        }
    }

}
