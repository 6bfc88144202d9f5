/*
 * Scans a code with the camera and hands its text back to the caller. findViews keeps the screen
 * on, binds the preview and overlay views and builds a ScanManager that reports to this activity
 * as its ScanListener. onResume and onPause forward to the manager so scanning follows the
 * activity's lifecycle. A decoded result ends the screen with RESULT_OK, while an error only shows
 * a toast and leaves it open.
 */
package com.draderel.busines.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.zxing.ScanListener;
import com.draderel.commonmodule.zxing.ScanManager;
import com.draderel.easystore.R;

/**
 * 读卡器扫码
 */
public class ReadCardScanAct extends BaseActivity implements ScanListener {
    private SurfaceView sfvPreview;
    private View rlContainer;
    private View rlScanframe;
    private ImageView imgLine;
    private CheckBox cbLight;
    private ScanManager scanManager;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan_readcard;
    }

    @Override
    protected void findViews() {

        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        sfvPreview = (SurfaceView) $(R.id.connectscan_sfv_preview);
        rlContainer = $(R.id.connectscan_rl_container);
        rlScanframe = $(R.id.connectscan_rl_scanframe);
        imgLine = (ImageView) $(R.id.connectscan_img_line);
        cbLight = (CheckBox) $(R.id.connectscan_cb_light);

        scanManager = new ScanManager(this, sfvPreview, rlContainer, rlScanframe, imgLine, 768, this);

    }

    @Override
    protected void init() {
        topbar.setTitle("扫码选择", "");
    }

    @Override
    protected void initGetData() {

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
    }

    protected void onResume() {
        super.onResume();
        // scanManager is created in findViews, so it must exist before the first onResume.
        scanManager.onResume();
    }

    protected void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // The launching intent is reused as the result, so its original extras go back along with
        // "scanInfo".
        Intent intent = getIntent();

        intent.putExtra("scanInfo", rawResult.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void scanError(Exception e) {
        ShowToast(e.getMessage());
    }
}
