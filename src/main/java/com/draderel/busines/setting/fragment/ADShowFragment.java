/*
 * Shows the advertising spots of the device chosen in the host ADPicSettingActivity as swipeable
 * image pages with a row of dots. loadData builds its URL from the host's SN code, fills data,
 * then calls initView to create one page per spot and the dots. Selecting a page updates the SN
 * and name labels and stores that spot's id and advertise GUID in the host. The button hands the
 * shown spot name to the host and switches it to page 2.
 */
package com.draderel.busines.setting.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.draderel.busines.setting.ADPicSettingActivity;
import com.draderel.busines.setting.bean.AppDeviceDetail;
import com.draderel.commonmodule.adapter.GuideAdapter;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.fragment.BaseInjectFragment;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class ADShowFragment extends BaseInjectFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.viewPager)
    ViewPager mPager;

    @BindView(R.id.viewGroup)
    LinearLayout pointLine;
    @BindView(R.id.tvSN)
    TextView tvSN;
    @BindView(R.id.tvADName)
    TextView tvADName;
    /**
     * Spots from the latest successful load; initView, onPageSelected and setImageBackground all
     * index into it.
     */
    private List<AppDeviceDetail> data;


    @Override
    protected void initData() {
        super.initData();
        data = new ArrayList<>();
        // Shows default_error for an empty URI and image_false when loading fails, and caches
        // images in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_error)
                .showImageOnFail(R.drawable.image_false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        loadData(true);
    }

    /**
     * Runs after each successful load and rebuilds every page from data with a new adapter.
     */
    private void initView(){
        mPagerDatas = new ArrayList<>();

        for(int i = 0;i< data.size(); i++){
            // Each spot gets its own inflated page, and the shared options load its image into the
            // page's ImageView.
            RelativeLayout pagerView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.image_viewpager, null);
            ImageView imageView = pagerView.findViewById(R.id.iv);
            imageLoader.displayImage(data.get(i).getImagePath(),imageView,options);
            mPagerDatas.add(pagerView);
        }
        mPager.setAdapter(new GuideAdapter(mPagerDatas));

        mPager.setOnPageChangeListener(this);
        // Dots appear only when there is more than one spot. Each dot is 8dp square; every dot
        // after the first gets an 8dp left margin, and the first starts focused.
        if (data.size() > 1) {
            for(int i = 0; i < data.size(); i++){
                View point = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dp2px(getContext(),8),Utils.dp2px(getContext(),8));
                if(i != 0){
                    params.leftMargin = Utils.dp2px(getContext(),8);
                    point.setBackgroundResource(R.drawable.welcome_indicator_unfocused);
                }else{
                    point.setBackgroundResource(R.drawable.welcome_indicator_focused);
                }
                pointLine.addView(point,params);
            }
        }
        // Page 0 is selected by hand so the labels and the host's spot id and GUID are set without
        // a swipe. The guard matters because data.get(0) would throw on an empty list.
        if (!data.isEmpty()) {
            this.onPageSelected(0);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This uses the same more-than-one check as the dot building, since with one spot there
        // are no dots to restyle.
        if (data.size() > 1) {
            setImageBackground(position);
        }
        AppDeviceDetail appAdvertiseSpot = data.get(position);
        tvSN.setText("SN码: " + appAdvertiseSpot.getSnCode());
        tvADName.setText(appAdvertiseSpot.getSpotName());
        ((ADPicSettingActivity) getContext()).setSpotId(appAdvertiseSpot.getSpotId()+"");
        ((ADPicSettingActivity) getContext()).setAdvertiseGuid(appAdvertiseSpot.getAdvertiseGuid());
    }



    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private DisplayImageOptions options;

    /**
     * Assumes pointLine's children match the items of data in order; the child at selectItems gets
     * the focused drawable and every other child gets the unfocused one.
     */
    private void setImageBackground(int selectItems){
        for(int i = 0; i < data.size();i++){
            View view = pointLine.getChildAt(i);
            if(i == selectItems){
                view.setBackgroundResource(R.drawable.welcome_indicator_focused);
            }else{
                view.setBackgroundResource(R.drawable.welcome_indicator_unfocused);
            }
        }
    }

    private List<RelativeLayout> mPagerDatas;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ad_show;
    }

    /**
     * Passes the trimmed spot name to the host before switching it to page 2.
     */
    @OnClick(R.id.btn)
    public void onViewClicked() {
        ((ADPicSettingActivity) getContext()).setADName(tvADName.getText().toString().trim());
        ((ADPicSettingActivity)getContext()).goPages((short)2);
    }

    public void loadData(boolean isShow) {

        // The SN code is appended as a path segment; for example, SN "A1" gives
        // "Advertisement/GetAppAdvertiseSpotList/A1".
        String method = "Advertisement/GetAppAdvertiseSpotList/" + ((ADPicSettingActivity) getActivity()).getSnCode();
        OkHttpClientManager.getInstance().getGetDelegate().getAsyn(method
                , new ActResultCallback<JsonMessage<List<AppDeviceDetail>>>() {
                    @Override
                    public void onFailure(JsonMessage<List<AppDeviceDetail>> response) {
                        ShowToast(response.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonMessage<List<AppDeviceDetail>> response) {
                        if (response.isSuccess()) {
                            // Clearing first makes data match the latest response exactly, before
                            // initView rebuilds the pages.
                            data.clear();
                            // A successful response with null data leaves the list empty.
                            if (response.getData() != null) {
                                data.addAll(response.getData());
                            }
                            initView();
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(isShow,"获取广告位列表", getContext()),getContext());

    }
}
