/*
 * Runs a camera code scanner whose decoded text is a comma-separated list of license plates, lets
 * the operator pick one in a dialog, and returns it to the caller. ScanManager owns the preview
 * and scan frame; it is paused and resumed with the activity, rescans on restart, and reports back
 * through scanResult and scanError. scanResult rebuilds the plate list and opens the selection
 * dialog. In that dialog onItemClick keeps at most one plate selected, and onClick either returns
 * the selected plate as the activity result or dismisses the dialog and scans again.
 */
package com.draderel.busines.licenseplatepayment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.licenseplatepayment.adapter.LicensePlateSingleShowAdapter;
import com.draderel.busines.licenseplatepayment.bean.LicensePlateBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.zxing.ScanListener;
import com.draderel.commonmodule.zxing.ScanManager;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码扫描
 */
public class LicensePlateScannerAct extends BaseActivity implements ScanListener, View.OnClickListener, LicensePlateSingleShowAdapter.ItemListener {

    private final static String TAG = "LicensePlateScannerAct";
    private SurfaceView sfvPreview;
    private View rlContainer;
    private View rlScanframe;
    private ImageView imgLine;
    private ScanManager scanManager;
    private Topbar mytopbar;
    private ImageView ivSwitch;
    private ImageView ivLight;
    /**
     * Rebuilt on every scan; the dialog adapter is created over this list and the confirm handler
     * reads the selection from it.
     */
    private List<LicensePlateBean> licensePlateBeans = new ArrayList<LicensePlateBean>();
    private LicensePlateSingleShowAdapter mAdapter;
    private PullToRefreshListView alv;
    private TextView tvReconfirm;
    private TextView tvConfirm;
    private TextView tvRight;
    private TextView tvTitle;
    private PopDialoge popDialoge;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_licenseplate_scanner;
    }

    @Override
    protected void findViews() {
        // Hides the base layout's title line and separator; this layout has its own top bar,
        // mytopbar.
        baseActLine.setVisibility(View.GONE);
        findViewById(R.id.basic_title_line).setVisibility(View.GONE);
        // 保持Activity处于唤醒状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sfvPreview = (SurfaceView) $(R.id.connectscan_sfv_preview);
        rlContainer = $(R.id.connectscan_rl_container);
        rlScanframe = $(R.id.connectscan_rl_scanframe);
        imgLine = (ImageView) $(R.id.connectscan_img_line);
        mytopbar = (Topbar) $(R.id.mytopbar);
        ivLight = (ImageView) $(R.id.ivLight);
        ivSwitch = (ImageView) $(R.id.ivSwitch);

        // ScanManager receives the preview surface, the container, frame and scan line views, and
        // this activity as its ScanListener, through which results reach scanResult and scanError.
        scanManager = new ScanManager(this, sfvPreview, rlContainer,
                rlScanframe, imgLine, 768, this); // 须传入扫码结果监听事件
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void widgetListener() {
        mytopbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
        ivLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon follows the boolean that switchLightB returns: true shows the light-off
                // icon, false the light icon.
                if (scanManager.switchLightB()) {
                    ivLight.setImageResource(R.drawable.light_off);
                } else {
                    ivLight.setImageResource(R.drawable.lignt);
                }
            }
        });
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera scanning follows the activity lifecycle: resumed here and paused in onPause.
        scanManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    public void startScan() {
        Log.d(TAG, "startScan");
        scanManager.reScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen starts a fresh scan instead of keeping the last decoded result.
        startScan();
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        String qrcode = rawResult.getText();
        Log.d(TAG, "scanResult: qrcode:" + qrcode);
        // Empty text only shows a toast; no rescan is requested here.
        if (TextUtils.isEmpty(qrcode)) {
            ShowToast("扫描内容为空");
            return;
        }
        licensePlateBeans.clear();
        // Each comma-separated part becomes one plate: "A,B" gives two entries, trailing empty
        // parts are dropped by split, and an empty middle part such as "A,,B" gives an entry with
        // an empty plate number.
        String[] w = qrcode.split(",");
        for (String s : w) {
            LicensePlateBean bean = new LicensePlateBean();
            bean.setLicensePlateNo(s);
            licensePlateBeans.add(bean);
        }
        showLicensePlateSelect(licensePlateBeans);

    }

    @Override
    public void scanError(Exception e) {
        Log.d(TAG, "scanError " + e.getMessage());
        ShowToast(e.getMessage());
    }

    private void showLicensePlateSelect(List<LicensePlateBean> licensePlateBeans) {
        // A new dialog is built for every result; outside touches and the back key are ignored, so
        // it closes only through its buttons.
        popDialoge = new PopDialoge(this, R.layout.licenseplate_single_select_dialoge, R.style.PopDialoge);
        popDialoge.setCanceledOnTouchOutside(false);
        popDialoge.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//自定义需要的操作
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        View v = popDialoge.getView();
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvRight = (TextView) v.findViewById(R.id.tvRight);
        alv = (PullToRefreshListView) v.findViewById(R.id.lv);
        tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
        tvReconfirm = (TextView) v.findViewById(R.id.tvReconfirm);
        tvRight.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvReconfirm.setOnClickListener(this);
        ListView lv = alv.getRefreshableView();
        registerForContextMenu(lv);

        alv.setMode(PullToRefreshBase.Mode.DISABLED);

        // With a single plate the confirm button starts in the active colour, otherwise in the
        // pale one until a plate is tapped.
        if (licensePlateBeans.size() == 1) {
            tvConfirm.setBackgroundColor(Color.parseColor("#FFB257"));
        } else {
            tvConfirm.setBackgroundColor(Color.parseColor("#F8E1C8"));
        }
        mAdapter = new LicensePlateSingleShowAdapter(this, licensePlateBeans);
        mAdapter.setItemListener(this);
        alv.setAdapter(mAdapter);
        UIUtils.setDialog(this, popDialoge, lv, 5);
        popDialoge.show();
    }


    @Override
    public void onItemClick(int position) {
        // Single-choice toggle: the tapped plate flips its selection, every other plate is
        // cleared, and the confirm colour follows the tapped plate's new state. Tapping plate 0
        // twice leaves nothing selected and the button pale.
        List<LicensePlateBean> list = mAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                LicensePlateBean memberBean = list.get(i);
                memberBean.setSelect(!memberBean.isSelect());
                if (memberBean.isSelect()) {
                    tvConfirm.setBackgroundColor(Color.parseColor("#FFB257"));
                } else {
                    tvConfirm.setBackgroundColor(Color.parseColor("#F8E1C8"));
                }
            } else {
                LicensePlateBean memberBean = list.get(i);
                memberBean.setSelect(false);
                memberBean.setSelect(memberBean.isSelect());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        String carno = "";
        switch (v.getId()) {
            case R.id.tvConfirm:
                // Takes the last selected plate; after any tap onItemClick leaves at most one
                // selected. The plate is returned as extra licensePlateNo with RESULT_OK, while no
                // selection only shows a toast and the dialog stays open.
                for (int i = 0; i < licensePlateBeans.size(); i++) {
                    if (licensePlateBeans.get(i).isSelect()) {
                        carno = licensePlateBeans.get(i).getLicensePlateNo();
                    }
                }
                if (!TextUtils.isEmpty(carno)) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("licensePlateNo", carno);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else {
                    ShowToast("输入车牌号不能为空");
                }
                break;
            case R.id.tvRight:
            // Both buttons discard the current list by closing the dialog and asking ScanManager
            // to scan again.
            case R.id.tvReconfirm:
                popDialoge.dismiss();
                scanManager.reScan();
                break;

        }
    }
}
