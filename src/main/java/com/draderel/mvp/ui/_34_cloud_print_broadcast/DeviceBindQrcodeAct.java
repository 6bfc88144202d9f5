/*
 * Shows the QR codes used to bind a cloud device and sends the bind request the user makes from
 * them. initGetData reads the device guid and, for each of the two pages "a" and "b", a business
 * type and a long URL from the "intent_bundle" extra. init then fetches the device's dynamic QR
 * code data, and only a successful reply builds the two page fragments inside a ViewPager. Each
 * page reports a bind through a BindCallback that leads to bind(), which posts the parameters to
 * the server. The activity itself also implements the callback, so a page that the system restores
 * can reach it.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.ViewPagerIndicator.ViewPagerIndicator;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceBindQrCodeInfoBean;
import com.draderel.mvp.ui._34_cloud_print_broadcast.view.BindQrCodePageFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceBindQrcodeAct extends BaseActivity implements BindQrCodePageFragment.BindCallback {
    @BindView(R.id.device_bind_qrcode_viewpager)
    ViewPager pager;
    @BindView(R.id.device_bind_qrcode_a_indicator)
    ViewPagerIndicator pagerAIndicator;
    @BindView(R.id.device_bind_qrcode_b_indicator)
    ViewPagerIndicator pagerBIndicator;
    /**
     * Pages for the adapter, filled in the order A then B so that each index matches the title at
     * the same index in mBindQrcodeDatas.
     */
    private List<Fragment> mTabContents = new ArrayList<Fragment>();
    private FragmentPagerAdapter mAdapter;
    /**
     * Tab titles for the indicator: index 0 belongs to page A and index 1 to page B.
     */
    private List<String> mBindQrcodeDatas = Arrays.asList("绿面绑定", "红面绑定");

    private String device_guid;
    private String page_a_business_type;
    private String page_a_long_url;
    private String page_b_business_type;
    private String page_b_long_url;
    private DeviceBindQrCodeInfoBean deviceBindQrCodeInfoBean;

    private BindQrCodePageFragment pageAFragment;
    private BindQrCodePageFragment pageBFragment;

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initGetData() {
        // Without the bundle, every device and page field stays null, and the request URL then
        // ends in the text "null".
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            device_guid = bundle.getString("device_guid");
            page_a_business_type = bundle.getString("page_a_business_type");
            page_a_long_url = bundle.getString("page_a_long_url");
            page_b_business_type = bundle.getString("page_b_business_type");
            page_b_long_url = bundle.getString("page_b_long_url");
        }
    }

    @Override
    protected void init() {
        getData();
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("二维码绑定", "");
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

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cloud_device_bind_qrcode;
    }

    private void getData() {
        // The GET path is built from device_guid, so initGetData must already have run for the
        // path to name a real device.
        String url = "CloudDevice/GetBusinessDynamicQrcode/" + device_guid;
        OkHttpClientManager.getInstance().getAsyn(url, new BaseActivity.ActResultCallback<JsonMessage<DeviceBindQrCodeInfoBean>>() {

            @Override
            public void onFailure(JsonMessage<DeviceBindQrCodeInfoBean> o) {
                ShowToast(o.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<DeviceBindQrCodeInfoBean> deviceBindQrCodeInfoBeanJsonMessage) {
                // A reply can arrive without a transport failure and still carry success false;
                // that case shows a dialog whose button does nothing, and the pager stays empty.
                if (deviceBindQrCodeInfoBeanJsonMessage.isSuccess()) {
                    deviceBindQrCodeInfoBean = deviceBindQrCodeInfoBeanJsonMessage.getData();
                    // Pages are built only once the QR code data has been stored in the field,
                    // because initFragment reads it.
                    initFragment();
                } else {
                    showMsg("提示", deviceBindQrCodeInfoBeanJsonMessage.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

            }
        }, new AsyncNoticeBean(true, "加载二维码详情", context));
    }

    private void initFragment() {
        // Only the A indicator is used; the B indicator stays hidden.
        pagerBIndicator.setVisibility(View.GONE);
        pagerAIndicator.setVisibility(View.VISIBLE);

        String pageAShortUrl = null;
        String pageBShortUrl = null;
        // Picks each page's short URL by its page key. Keys other than "a" or "b" are ignored, a
        // later duplicate overwrites an earlier one, and a page with no entry keeps null. For
        // example, entries a→u1, b→u2, a→u3 give A u3 and B u2.
        for (int i = 0; i < deviceBindQrCodeInfoBean.getDynamicQrcode().size(); i++) {
            final DeviceBindQrCodeInfoBean.dynamicQrcodeBean dynamicQrcodeBean = deviceBindQrCodeInfoBean.getDynamicQrcode().get(i);
            if (dynamicQrcodeBean.getPage().equals("a")) {
                pageAShortUrl = dynamicQrcodeBean.getShortUrl();
            } else if (dynamicQrcodeBean.getPage().equals("b")) {
                pageBShortUrl = dynamicQrcodeBean.getShortUrl();
            }
        }
        // The two pages share the guid and the QR code type from the server, and differ by page
        // key, short URL and their own business type and long URL from the intent. Each callback
        // forwards to bind().
        pageAFragment = new BindQrCodePageFragment(this, device_guid, "a", pageAShortUrl, page_a_business_type, page_a_long_url, deviceBindQrCodeInfoBean.getQrcodeType(), new BindQrCodePageFragment.BindCallback() {
            @Override
            public void onBind(JsonObject jsonObject) {
                bind(jsonObject);
            }
        });

        pageBFragment = new BindQrCodePageFragment(this, device_guid, "b", pageBShortUrl, page_b_business_type, page_b_long_url, deviceBindQrCodeInfoBean.getQrcodeType(), new BindQrCodePageFragment.BindCallback() {
            @Override
            public void onBind(JsonObject jsonObject) {
                bind(jsonObject);
            }
        });
        mTabContents.add(pageAFragment);
        mTabContents.add(pageBFragment);


        // The adapter serves fragments straight from mTabContents, so the count is the list size,
        // which is 2 after initFragment.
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

        // Titles are set before the pager is attached, and the indicator starts at position 0,
        // which is page A.
        pagerAIndicator.setTabItemTitles(mBindQrcodeDatas);
        pager.setAdapter(mAdapter);
        // A limit of 2 covers both pages, so neither fragment is torn down while the user swipes.
        pager.setOffscreenPageLimit(2);
        pagerAIndicator.setViewPager(pager, 0);

    }


    /** The bind call of a page that the system restored. */
    @Override
    public void onBind(JsonObject jsonObject) {
        bind(jsonObject);
    }

    /**
     * Turns the page's JSON parameters into a string and posts them. A success shows the server
     * message as a toast. A reply with success false shows it in a dialog with a no-op button. A
     * transport failure shows a toast.
     */
    private void bind(JsonObject params) {
        String param = JsonParse.toJsonString(params);
        OkHttpClientManager.getInstance().postAsync("/CloudDevice/BindQrcode", param, new BaseActivity.ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> jsonMessage) {
                ShowToast(jsonMessage.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<String> jsonMessage) {
                if (jsonMessage.isSuccess()) {
                    ShowToast(jsonMessage.getMessage());
                } else {
                    showMsg("提示", jsonMessage.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        }, new AsyncNoticeBean(true, "绑定中......", context), context);
    }

}
