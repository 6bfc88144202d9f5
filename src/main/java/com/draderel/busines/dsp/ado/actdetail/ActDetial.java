/*
 * Base screen for one ad campaign's details, identified by a Guid carried in the launching
 * intent's bundle. initGetData reads the guid. init then starts the detail request and has the
 * subclass build the actions popup through initpopDialoge, which the right topbar button opens.
 * The content stays invisible until the detail response arrives and updateView fills the fields.
 * deleteDate, shared by every subclass, removes the campaign and closes the screen with RESULT_OK
 * so the opener can reload.
 */
package com.draderel.busines.dsp.ado.actdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.draderel.busines.dsp.ado.bean.ActivityDetialBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.label.StatisFlowLayout;
import com.draderel.easystore.R;

import java.util.List;

public abstract class ActDetial extends BaseActivity {
    /**
     * Campaign identifier appended directly to the query string of every request built here and in
     * the subclasses.
     */
    protected String guid;
    protected ActivityDetialBean detialBean;
    private Bundle bundle;
    /**
     * Assigned by the subclass in initpopDialoge during init; the right topbar click depends on it
     * already existing.
     */
    protected PopDialoge popDialoge;
    protected View popview;
    protected TextView tvDelete, tvTop, tvCancel;
    private DisplayImageOptions options;

    protected ImageView imageCoupon;
    protected TextView textTitle, textCoupon, textDescrible, textTotalSend, textPrepareSend, textUnline;
    private StatisFlowLayout flowlay;
    protected TextView tvRange, tvIndustryTitle, tvRangeTitle, tvReason;
    protected LinearLayout layReason;

    /**
     * Builds image options that show the blank banner for an empty URI or a failed load, and cache
     * the result in memory and on disk.
     */
    private void initImageOptions() {
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.adbanner_null)
                .showImageOnFail(R.drawable.adbanner_null)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    protected void findViews() {
        // Hidden until the detail response fills the fields, so empty views never flash; if the
        // request fails, the content stays hidden.
        mcontentView.setVisibility(View.INVISIBLE);
        imageCoupon = (ImageView) $(R.id.actdetial_ima_coupon);
        textTitle = (TextView) $(R.id.actdetial_text_title);
        textUnline = (TextView) $(R.id.actdetial_text_unline);
        textPrepareSend = (TextView) $(R.id.actdetial_text_preparesend);
        textTotalSend = (TextView) $(R.id.actdetial_text_sendtotal);
        textDescrible = (TextView) $(R.id.actdetial_text_describe);
        textCoupon = (TextView) $(R.id.actdetial_text_coupontext);

        flowlay = (StatisFlowLayout) $(R.id.flowlay);
        tvRange = (TextView) $(R.id.tvRange);
        tvIndustryTitle = (TextView) $(R.id.tvIndustryTitle);
        tvRangeTitle = (TextView) $(R.id.tvRangeTitle);

        layReason = (LinearLayout) $(R.id.layReason);
        tvReason = (TextView) $(R.id.tvReason);
    }

    @Override
    protected void initGetData() {
        // Requires the launch intent to carry a bundle under "intent_bundle"; without it,
        // getString would be called on null.
        bundle = getIntent().getBundleExtra("intent_bundle");
        guid = bundle.getString("Guid");

    }

    @Override
    protected void init() {
        topbar.setTitle("活动详情", "更多");

        initImageOptions();

        // The request is asynchronous, so initpopDialoge runs right away, before any detail data
        // has arrived.
        uploadDate();

        initpopDialoge();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                popDialoge.show();

            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    private void uploadDate() {
        String url = "advertise/get?guid=" + guid;
        // On success, the fields are filled first and only then shown; on a server-side error,
        // only the message is toasted.
        OkHttpClientManager.getInstance().mGetDelegate.getAsyn(url, new ActResultCallback<JsonMessage<ActivityDetialBean>>() {
            @Override
            public void onSuccess(JsonMessage<ActivityDetialBean> response) {
                if (response.isSuccess()) {
                    detialBean = response.getData();

                    updateView();
                    mcontentView.setVisibility(View.VISIBLE);
                } else {
                    ShowToast(response.getMessage());
                }

            }

            @Override
            public void onFailure(JsonMessage<ActivityDetialBean> response) {
            }
        }, new AsyncNoticeBean(true, "获取活动详情", context), this, 2);
    }

    /**
     * With no detail loaded, the views are left untouched.
     */
    protected void updateView() {
        if (detialBean == null) {
            return;
        }

        textTitle.setText(detialBean.getTitle());
        textCoupon.setText(detialBean.getCouponTitle());
        // Prefixing with "" turns the count values into text for setText.
        textPrepareSend.setText("" + detialBean.getPreputtimes());
        textTotalSend.setText("" + detialBean.getPuttedtimes());
        textDescrible.setText(detialBean.getDescription());

        List<String> list = detialBean.getAdvertisingIndustry();
        // With no industries, both the title and the flow layout are hidden. Otherwise, one tag is
        // inflated per entry: two industries add tags at positions 0 and 1.
        if (list == null || list.size() == 0) {
            tvIndustryTitle.setVisibility(View.GONE);
            flowlay.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < list.size(); i++) {
                TextView showTag = (TextView) LayoutInflater.from(this).inflate(R.layout.industry_text_inflater, flowlay, false);
                showTag.setText(list.get(i));
                flowlay.addView(showTag, i);
            }
        }

        // An empty scope hides both the value and its title.
        if (TextUtils.isEmpty(detialBean.getAdvertingScope())) {
            tvRange.setVisibility(View.GONE);
            tvRangeTitle.setVisibility(View.GONE);
        } else {
            tvRange.setText(detialBean.getAdvertingScope());

        }


        // The refusal block is shown only when the server returns a reason, and is explicitly
        // hidden otherwise.
        if (TextUtils.isEmpty(detialBean.getRefusalReason())) {
            layReason.setVisibility(View.GONE);
        } else {
            layReason.setVisibility(View.VISIBLE);
            tvReason.setText(detialBean.getRefusalReason());
        }
    }

    //删除活动
    protected void deleteDate() {
        // Uses a GET to the removal endpoint. On success, it toasts, returns RESULT_OK and
        // finishes. A server error toasts the message, and a transport failure does nothing.
        String url = "advertise/removeAdvertise?advertiseGuid=" + guid;
        OkHttpClientManager.getInstance().mGetDelegate.getAsyn(url, new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {

                    ShowToast("删除成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ShowToast(response.getMessage());
                }

            }

            @Override
            public void onFailure(JsonMessage<String> response) {
            }
        }, new AsyncNoticeBean(true, "获取活动详情", context), this, 2);
    }

    /**
     * Package-private, so only subclasses in this package can implement it; implementations must
     * assign popDialoge, which the topbar's right click shows.
     */
    abstract void initpopDialoge();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_activity_detial;
    }


}
