/*
 * Shows the ad centre home screen, with two entries that open the ad-order and ad-flow screens and
 * a label naming the merchant's current industry. initGetData reads the industry code cached under
 * "Industrycode", loads the industry tree from a serialized file or, failing that, from
 * "user/getUserParameter". A fresh network result is written back to the file through saveData.
 * handleIndustryData then finds the matching sub-industry and fills the label. The file is also
 * written by DspUnCertificationAct, which stores the "Industrycode" preference after a successful
 * submission.
 */
package com.draderel.busines.dsp;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.draderel.busines.dsp.adf.AdFlow;
import com.draderel.busines.dsp.ado.AdoAct;
import com.draderel.busines.dsp.bean.FileIndustryData;
import com.draderel.busines.dsp.bean.IndustryData;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 广告中心首页
 */
public class DspAct extends BaseActivity implements View.OnClickListener {

    private LinearLayout lineAdo, lineAdf;
    private TextView tvIndustry;
    /**
     * Badge images are only looked up here; nothing in this class changes them.
     */
    private ImageView ivBadge3, ivBadge4;

    /**
     * Sub-industry code read from preferences; handleIndustryData compares each sub-industry code
     * against it.
     */
    private String industrycode;

    @Override
    protected void findViews() {
        lineAdo = (LinearLayout) $(R.id.dsp_line_ado);
        lineAdf = (LinearLayout) $(R.id.dsp_line_adf);
        tvIndustry = (TextView) $(R.id.tvIndustry);

        ivBadge3 = (ImageView) $(R.id.ivBadge3);
        ivBadge4 = (ImageView) $(R.id.ivBadge4);
    }

    @Override
    protected void initGetData() {
        industrycode = CacheUtils.getStringpreferenceValue(this, "Industrycode");
        Log.d("jack", "fetch industrycode=" + industrycode);

        // With no cached code there is nothing to match, so the label keeps its layout state and
        // no data is loaded or fetched.
        if (TextUtils.isEmpty(industrycode)) {
            return;
        }
        FileIndustryData fileObject = null;
        // Without storage permission the prompt is shown but fileObject stays null, so the code
        // falls through to the network fetch below.
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            fileObject = (FileIndustryData) FileUtils.readObjectFromFile(FileUtils.industryObjectFilePath);
        }
        // A missing file, a null list or an empty list all count as no cache and trigger a fetch.
        if (fileObject == null || fileObject.getData() == null || fileObject.getData().size() == 0) {
            Log.d("jack", "读取文件对象失败");
            //读取序列化信息失败，则重新获取数据
            OkHttpClientManager.getInstance().mGetDelegate.getAsyn("user/getUserParameter", new ActResultCallback<JsonMessage<List<IndustryData>>>() {
                @Override
                public void onSuccess(JsonMessage<List<IndustryData>> bean) {
                    if (bean.isSuccess()) {
                        FileIndustryData fileData = new FileIndustryData();
                        fileData.setData(bean.getData());

                        //本地保存对象
                        saveData(fileData);

                        handleIndustryData(bean.getData());
                    } else {
                        ShowToast(bean.getMessage());
                    }
                }

                @Override
                public void onFailure(JsonMessage<List<IndustryData>> bean) {
                }
            }, new AsyncNoticeBean(true, "加载数据中", this), context, 2);
        } else {
            handleIndustryData(fileObject.getData());
        }
    }

    /**
     * 本地保存需要联网的数据对象
     */
    private void saveData(FileIndustryData fileObject) {
        // If permission is missing the object is not written, so the next visit fetches again.
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            //写入文件对象
            FileUtils.writeObjectToFile(fileObject, FileUtils.industryObjectFilePath);
        }
    }

    /**
     * Walks every industry and each of its sub-industries, stopping at the first sub-industry
     * whose code equals industrycode; e.g. parent "Retail" with child code equal to the cached
     * code shows "当前行业:Retail-<child name>". If nothing matches, the label is left untouched.
     */
    private void handleIndustryData(List<IndustryData> industryData) {
        for (IndustryData data : industryData) {
            List<IndustryData.SubIndustryCodeBean> subIndustryCodeBeanList = data.getSubIndustryCode();
            for (IndustryData.SubIndustryCodeBean bean : subIndustryCodeBeanList) {
                if (bean.getCode().equals(industrycode)) {
                    tvIndustry.setVisibility(View.VISIBLE);
                    tvIndustry.setText("当前行业:" + data.getName() + "-" + bean.getName());
                    return;
                }
            }
        }
    }

    @Override
    protected void init() {
        topbar.setTitle("广告中心", "");
    }

    @Override
    protected void widgetListener() {
        lineAdo.setOnClickListener(this);
        lineAdf.setOnClickListener(this);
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
    public void onClick(View v) {
        // Compared by view identity, since both rows share this listener.
        if (v == lineAdo) {
            switchToActivity(context, AdoAct.class);
        } else if (v == lineAdf) {
            switchToActivity(context, AdFlow.class);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dsp;
    }
}
