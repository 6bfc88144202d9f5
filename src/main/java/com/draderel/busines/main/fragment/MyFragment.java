package com.draderel.busines.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.draderel.busines.main.LoadH5Act;
import com.draderel.busines.main.bean.MainBean;
import com.draderel.busines.setting.AboutourAct;
import com.draderel.busines.setting.BusinessInfoAct;
import com.draderel.busines.setting.HandOverAct;
import com.draderel.busines.setting.MyCustomeServiceAct;
import com.draderel.busines.setting.PrintSetAct;
import com.draderel.busines.setting.noticeset.NoticeSetAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.easystore.R;

/**
 * "My" tab of the main screen: the store's logo and name, its certification and edition, and the
 * rows that open the store's settings. HomeFragment hands in the data of the home statistics
 * through MainAct (setNewInfo, setMyFragmentInfo, freshUI).
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvCertificate;
    private TextView tvEdition;
    private MainBean.NewInfoBean newInfo;
    private MainBean.CertificateBean certificate;
    private MainBean.EditionBean edition;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.fragment_main_my, null);
        ivLogo = (ImageView) view.findViewById(R.id.my_img_logo);
        tvName = (TextView) view.findViewById(R.id.my_tv_name);
        tvCertificate = (TextView) view.findViewById(R.id.my_tv_certificate);
        tvEdition = (TextView) view.findViewById(R.id.my_tv_edition);
        view.findViewById(R.id.my_lay_head).setOnClickListener(this);
        view.findViewById(R.id.my_tv_edition).setOnClickListener(this);
        view.findViewById(R.id.my_row_handover).setOnClickListener(this);
        view.findViewById(R.id.my_row_print).setOnClickListener(this);
        view.findViewById(R.id.my_row_notice).setOnClickListener(this);
        view.findViewById(R.id.my_row_service).setOnClickListener(this);
        view.findViewById(R.id.my_row_about).setOnClickListener(this);
        view.findViewById(R.id.my_tv_exit).setOnClickListener(this);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        freshUI();
    }

    public void setNewInfo(MainBean.NewInfoBean newInfo) {
        this.newInfo = newInfo;
    }

    public void setMyFragmentInfo(MainBean.CertificateBean certificate, MainBean.EditionBean edition) {
        this.certificate = certificate;
        this.edition = edition;
    }

    /**
     * Shows what was handed in last; before the first statistics arrive the cached store name.
     */
    public void freshUI() {
        if (tvName == null) return;
        if (newInfo != null) {
            tvName.setText(newInfo.getBusinessname());
            if (!TextUtils.isEmpty(newInfo.getBusinesslogo())) {
                imageLoader.displayImage(newInfo.getBusinesslogo(), ivLogo);
            }
        } else {
            tvName.setText(CacheUtils.getStringpreferenceValue(mActivity, "businessname"));
        }
        if (certificate != null) {
            tvCertificate.setText(certificate.getText());
        }
        if (edition != null) {
            tvEdition.setText(edition.getText());
            tvEdition.setVisibility(edition.isIsshow() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the print settings; MainAct calls it again once the camera permission it needs for
     * scanning a printer's code is granted (request 16066).
     */
    public void goPrintSet() {
        switchToActivity(PrintSetAct.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_lay_head:
                if (newInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("NewInfoBean", newInfo);
                    switchToActivity(BusinessInfoAct.class, bundle);
                }
                break;
            case R.id.my_tv_edition:
                if (edition != null && !TextUtils.isEmpty(edition.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", edition.getUrl());
                    bundle.putString("title", edition.getText());
                    bundle.putBoolean("cookie", true);
                    switchToActivity(LoadH5Act.class, bundle);
                }
                break;
            case R.id.my_row_handover:
                switchToActivity(HandOverAct.class);
                break;
            case R.id.my_row_print:
                if (PermissionUtils.hasNoPermission(mActivity, PermissionUtils.perms_camera)) {
                    ActivityCompat.requestPermissions(mActivity, PermissionUtils.perms_camera,
                            PermissionUtils.ACCESS_CAMERA);
                } else {
                    goPrintSet();
                }
                break;
            case R.id.my_row_notice:
                switchToActivity(NoticeSetAct.class);
                break;
            case R.id.my_row_service:
                switchToActivity(MyCustomeServiceAct.class);
                break;
            case R.id.my_row_about:
                switchToActivity(AboutourAct.class);
                break;
            case R.id.my_tv_exit:
                App.getInstance().exitAccount(mActivity);
                break;
            default:
                break;
        }
    }
}
