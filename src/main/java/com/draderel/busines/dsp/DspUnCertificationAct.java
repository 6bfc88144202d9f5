/*
 * Collects the details a merchant must confirm before using the ad centre: store name, logo,
 * region, map coordinates, detailed address and a two-level industry choice, plus agreement to the
 * ad protocol. Store info comes from a serialized file and seeds certificationBean in init. The
 * industry tree is read from the shared file or fetched, turned into a LevelBean, and picked in a
 * DoubleLevelView popup. A map screen refreshes the region and coordinates. uploadDate validates
 * the form, posts certificationBean as JSON, caches the chosen industry code and opens DspAct.
 */
package com.draderel.busines.dsp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.draderel.busines.dsp.bean.FileIndustryData;
import com.draderel.busines.dsp.bean.IndustryData;
import com.draderel.busines.dsp.bean.LevelBean;
import com.draderel.busines.main.LoadH5Act;
import com.draderel.busines.main.bean.MainBean;
import com.draderel.busines.main.bean.NewInfoBeanSerizable;
import com.draderel.busines.setting.AmapLocationAct;
import com.draderel.busines.setting.bdlocationbean.AmapLocBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.DoubleLevelView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告中心待认证的页面。
 */
public class DspUnCertificationAct extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the map screen; onActivityResult only applies a location result under this
     * code with RESULT_OK.
     */
    public static final int AMAPLOCATION = 200;

    private TextView tvStoreName, tvIndustry, tvAddressMain, tvProtocol, tvSave;
    private EditText etAddressDetail;
    private CheckBox cb;
    private ImageView ivLogo, ivLoc;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Store info read from file; when it is null, init and widgetListener stop early and the form
     * stays unbound.
     */
    private MainBean.NewInfoBean newInfoBean;
    /**
     * Industry tree shown in the picker; uploadDate reads the chosen group and child indices from
     * it.
     */
    private LevelBean bean;
    /**
     * Request body built up from store info, the map result and the form, then sent by uploadDate;
     * created only in init once newInfoBean exists.
     */
    private DspUnCertificationBean certificationBean;

    @Override
    protected void findViews() {
        tvStoreName = (TextView) $(R.id.tvStoreName);
        tvIndustry = (TextView) $(R.id.tvIndustry);
        tvAddressMain = (TextView) $(R.id.tvAddressMain);
        ivLogo = (ImageView) $(R.id.ivLogo);
        ivLoc = (ImageView) $(R.id.ivLoc);
        etAddressDetail = (EditText) $(R.id.etAddressDetail);
        cb = (CheckBox) $(R.id.cb);
        tvProtocol = (TextView) $(R.id.tvProtocol);
        tvSave = (TextView) $(R.id.tvSave);

        imageLoader = ImageLoader.getInstance();
        // Every loading, empty and failed state shows the same circular placeholder, and the logo
        // is drawn with corners rounded to 46dp.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.basic_logo_circle)
                .showImageForEmptyUri(R.drawable.basic_logo_circle)
                .showImageOnFail(R.drawable.basic_logo_circle)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(Utils.dp2px(context, 46)))
                .build();
    }

    @Override
    protected void initGetData() {
        NewInfoBeanSerizable fileBean = null;

        // Without storage permission the prompt is shown and fileBean stays null, so newInfoBean
        // remains null until the permission result reloads it.
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            fileBean = (NewInfoBeanSerizable) FileUtils.readObjectFromFile(FileUtils.newInfoObjectFilePath);
        }
        if (fileBean != null) {
            newInfoBean = fileBean.getInfoBean();
        }


        // The same check runs again for the industry file, so a denied permission can trigger a
        // second prompt.
        FileIndustryData fileObject = null;
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            fileObject = (FileIndustryData) FileUtils.readObjectFromFile(FileUtils.industryObjectFilePath);
        }
        // No usable cache (null file, null list or empty list) means the industry list is fetched,
        // saved and then handled.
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
        // When permission is missing nothing is written, so the next load fetches again.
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
     * The industry picker listener is attached only here, so tapping the label cannot open the
     * popup before bean has been built; passing "" excludes no sub-industry.
     */
    private void handleIndustryData(List<IndustryData> industryData) {
        mcontentView.setVisibility(View.VISIBLE);
        bean = transferToLevelBean(industryData, "");
        tvIndustry.setOnClickListener(this);
    }

    @Override
    protected void init() {
        topbar.setTitle("完善信息", "");

        // Store info may still be missing if storage permission was not granted;
        // onRequestPermissionsResult calls init again once it loads.
        if (newInfoBean == null) {
            return;
        }
        certificationBean = new DspUnCertificationBean();
        certificationBean.setProvinceid(newInfoBean.getChainstoreprovinceid());
        certificationBean.setCityid(newInfoBean.getChainstorecityid());
        certificationBean.setCountyid(newInfoBean.getChainstorecountyid());
        certificationBean.setLatitude(newInfoBean.getChainstorelatitude());
        certificationBean.setLongitude(newInfoBean.getChainstorelongitude());
        certificationBean.setAddress(newInfoBean.getChainstoreaddress());

        tvStoreName.setText(newInfoBean.getChainstorename());
        // The region label shows the three region ids joined together, until a map result replaces
        // it with a readable area.
        tvAddressMain.setText(newInfoBean.getChainstoreprovinceid() + newInfoBean.getChainstorecityid() + newInfoBean.getChainstorecountyid());
        etAddressDetail.setText(newInfoBean.getChainstoreaddress());
        imageLoader.displayImage(newInfoBean.getBusinesslogo(), ivLogo, options);
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
        // Form listeners are bound only when store info exists; the permission callback calls this
        // method again after loading it.
        if (newInfoBean == null) {
            return;
        }
        tvAddressMain.setOnClickListener(this);
        ivLoc.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        cb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvIndustry) {
            showLevelDialoge(bean, tvIndustry);
        } else if (v == tvAddressMain) {
            goLocation();
        } else if (v == ivLoc) {
            goLocation();
        } else if (v == tvProtocol) {
            Bundle b = new Bundle();

            Log.d("jack", "---1---url" + newInfoBean.getAgreementurl());
            b.putString("data", newInfoBean.getAgreementurl());
            b.putString("title", "示例平台广告协议");
            switchToActivity(this, LoadH5Act.class, b);
        } else if (v == tvSave) {
            // Submission only happens when the protocol checkbox is ticked; otherwise the tap does
            // nothing.
            if (cb.isChecked()) {
                uploadDate();
            }
        } else if (v == cb) {
            // The save button's background follows the checkbox state: yellow when ticked,
            // disabled style otherwise.
            tvSave.setBackground(getResources().getDrawable(cb.isChecked() ? R.drawable.btn_yellow : R.drawable.btn_disable));
        }
    }

    /**
     * Returns null for a null or empty list. Each industry becomes a group whose children are its
     * sub-industries minus excludeId, and groups left with no children are dropped, so group
     * positions can differ from list positions: with three industries where the second has only
     * the excluded code, the result has two groups and the third industry is at index 1.
     */
    public static LevelBean transferToLevelBean(List<IndustryData> list, String excludeId) {
        if (list == null || list.size() == 0) {
            return null;
        }

        LevelBean levelBean = new LevelBean();
        List<LevelBean.LevelGroup> groupList = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            LevelBean.LevelGroup group = new LevelBean.LevelGroup();
            IndustryData data = list.get(i);
            group.setId(data.getCode());
            group.setGroupname(data.getName());

            List<LevelBean.LevelChild> child = getChildData(list.get(i).getSubIndustryCode(), excludeId);
            if (child.size() != 0) {
                group.setChildlist(child);
                groupList.add(group);
            }
        }
        levelBean.setGrouplist(groupList);
        return levelBean;
    }

    /**
     * Requires a non-null list; an empty excludeId keeps every sub-industry, otherwise only
     * entries whose code equals excludeId are skipped.
     */
    private static List<LevelBean.LevelChild> getChildData(List<IndustryData.SubIndustryCodeBean> subIndustryCodeBeanList, String excludeId) {
        List<LevelBean.LevelChild> list = new ArrayList<>(subIndustryCodeBeanList.size());
        boolean needExclude = !TextUtils.isEmpty(excludeId);
        for (int j = 0; j < subIndustryCodeBeanList.size(); j++) {
            IndustryData.SubIndustryCodeBean codeBean = subIndustryCodeBeanList.get(j);
            if (!needExclude || !excludeId.equals(codeBean.getCode())) {
                LevelBean.LevelChild child = new LevelBean.LevelChild();
                child.setId(codeBean.getCode());
                child.setChildname(codeBean.getName());
                list.add(child);
            }
        }
        return list;
    }

    /**
     * Dims the window to 70% while the popup is open and restores full opacity when it is
     * dismissed; the popup sits at the bottom centre of the content root.
     */
    private void showLevelDialoge(LevelBean bean, TextView mDspTime) {
        DoubleLevelView mDoubleLevelView = new DoubleLevelView(DspUnCertificationAct.this, bean, mDspTime);
        mDoubleLevelView.setFocusable(true);
        mDoubleLevelView.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.7f);
        mDoubleLevelView.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void goLocation() {
        // If location permission is missing, the explanation or system request is shown instead,
        // and onRequestPermissionsResult calls this method again on grant.
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_loc)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_loc)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_loc, PermissionUtils.GET_LOCATION_INFO);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_loc, PermissionUtils.GET_LOCATION_INFO);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass((DspUnCertificationAct.this), AmapLocationAct.class);
            startActivityForResult(intent, AMAPLOCATION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AMAPLOCATION && resultCode == RESULT_OK) {
            // The map screen returns an AmapLocBean under "area"; its province, city, county and
            // coordinates replace the values seeded from store info.
            AmapLocBean bean = (AmapLocBean) data.getSerializableExtra("area");
            tvAddressMain.setText(bean.getArea());
            etAddressDetail.setText(bean.getDetialArea());

            certificationBean.setProvinceid(bean.getProvinceid());
            certificationBean.setCityid(bean.getCityid());
            certificationBean.setCountyid(bean.getCountyid());
            certificationBean.setLatitude(bean.getLatitude());
            certificationBean.setLongitude(bean.getLongitude());
            // Address is stored as area plus detail here, but uploadDate overwrites it with the
            // typed detail before sending.
            certificationBean.setAddress(bean.getArea() + bean.getDetialArea());
        }else if(requestCode==14){
            goLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.GET_LOCATION_INFO:
                if (PermissionUtils.allPermissionGranted(grantResults)) {

                    goLocation();

                } else {
                    // When the system will no longer show an explanation (the user chose not to be
                    // asked again), the user is sent to settings; otherwise only a toast is shown.
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        //系统弹框选择了用户不再提示，按钮点击提示去开启权限
                        PermissionUtils.goSetting(this);
                    } else {
                        Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE:
                // Reloads store info only when it is still missing, then repeats init and
                // widgetListener so the form is filled and bound.
                if (PermissionUtils.allPermissionGranted(grantResults) && newInfoBean == null) {
                    NewInfoBeanSerizable fileBean = (NewInfoBeanSerizable) FileUtils.readObjectFromFile(FileUtils.newInfoObjectFilePath);
                    if (fileBean != null) {
                        newInfoBean = fileBean.getInfoBean();
                        init();
                        widgetListener();
                    }
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void uploadDate() {
        String area = tvAddressMain.getText().toString().trim();
        String addressDetail = etAddressDetail.getText().toString().trim();
        // Checks run in order: province and city are required, an empty county takes the city id,
        // coordinates must come from the map, both address fields must be non-empty, and an
        // industry must be picked.
        if (TextUtils.isEmpty(certificationBean.getProvinceid()) || TextUtils.isEmpty(certificationBean.getCityid())) {
            ShowToast("请确定省市区");
            return;
        } else if (TextUtils.isEmpty(certificationBean.getCountyid())) {
            certificationBean.setCountyid(certificationBean.getCityid());
        }
        if (TextUtils.isEmpty(certificationBean.getLatitude()) || TextUtils.isEmpty(certificationBean.getLongitude())) {
            ShowToast("请使用地图确定经纬度");
            return;
        }

        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(addressDetail)) {
            ShowToast("请完善您的位置信息");
            return;
        }

        String industry = tvIndustry.getText().toString().trim();
        // "请选择" is treated as the unpicked state of the industry label.
        if (industry.equals("请选择")) {
            ShowToast("请选择行业");
            return;
        }

        // Indices into bean's filtered group list and that group's child list, used to read the
        // chosen sub-industry's code.
        int groupPosition = bean.getGroupIndex();
        int childPosition = bean.getChildIndex();

        LevelBean.LevelChild child = (LevelBean.LevelChild) ((LevelBean.LevelGroup) bean.getGrouplist().get(groupPosition)).getChildlist().get(childPosition);
        certificationBean.setIndustrycode(child.getId());
        certificationBean.setIsagree(true);
        //手动填写的详细地址
        certificationBean.setAddress(addressDetail);

        String json = JsonParse.toJsonString(certificationBean);

        OkHttpClientManager.getInstance().postAsync("UserManage/ConsummateAgreement", json, new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> bean) {
                if (bean.isSuccess()) {
                    // Stores the code under the same "Industrycode" key DspAct reads, so DspAct
                    // can show the chosen industry before finishing this screen.
                    CacheUtils.setPreferenceValue(getBaseContext(), "Industrycode", certificationBean.getIndustrycode());
                    Log.d("jack", "save industrycode=" + certificationBean.getIndustrycode());
                    switchToActivity(context, DspAct.class);
                    finish();
                } else {
                    ShowToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> bean) {

            }
        }, new AsyncNoticeBean(true, "上传信息中...", context), this);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_adp_uncertification;
    }
}
