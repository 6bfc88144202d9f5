/*
 * Reads a licence plate from a CameraX preview or the custom plate keyboard and asks the host
 * NewLicensePlateReadCardAct for matching members. initData sets up the keyboard, then uses the
 * cached bus_is_license_plate flag to choose BaiduLPRAnalyzer or HyperLPRAnalyzer for
 * initCameraScan. The camera starts in onResume, asking for the camera permission first if needed.
 * It stops in onPause and is released along with the analyzer in onDestroy. The first non-empty
 * plate result turns off frame analysis, fills the field and runs the same GetGasMemberListV1
 * lookup as the continue button.
 */
package com.draderel.busines.licenseplatepayment.fragment;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.draderel.busines.licenseplatepayment.NewLicensePlateReadCardAct;
import com.draderel.busines.licenseplatepayment.utils.KeyboardUtil;
import com.draderel.commonmodule.fragment.BaseInjectFragment;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.ShortTextWatcher;
import com.draderel.commonmodule.zxing.BaiduLPRAnalyzer;
import com.draderel.easystore.R;
import com.draderel.lpr.analyze.BaseAnalyzer;
import com.draderel.lpr.analyze.HyperLPRAnalyzer;
import com.draderel.lpr.bean.Plate;
import com.draderel.scan.BaseCameraScan;
import com.draderel.scan.CameraScan;

public class OilLicensePlateReadCardFragment2 extends BaseInjectFragment {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tvNonMemberConfirm)
    TextView tvNonMemberConfirm;
    @BindView(R.id.tvContinue)
    TextView tvContinue;
    @BindView(com.draderel.zxing.R.id.previewView)
    PreviewView previewView;
    /**
     * Null until initCameraScan runs. startCamera, onPause and releaseCamera all check for that
     * before using it.
     */
    private CameraScan mCameraScan;
    /**
     * Kept so releaseCamera can release the analyzer chosen in initData.
     */
    private BaseAnalyzer mAnalyzer;


    /**
     * 车牌号键盘工具类
     */
    private KeyboardUtil keyboardUtil;

    @Override
    protected void initData() {
        keyboardUtil = new KeyboardUtil(mActivity, et);
        keyboardUtil.hideSoftInputMethod();
        // 增加常亮状态
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Returning false keeps the EditText's own touch handling after the plate keyboard is
        // shown.
        et.setOnTouchListener((View view, MotionEvent motionEvent) -> {
            keyboardUtil.showKeyboard();
            return false;
        });
        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The continue button's background follows whether the field has any text.
                if (editable.toString().length() > 0) {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow_radius_8));
                } else {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow1_radius_8));
                }
            }
        });

        boolean is_license_plate = CacheUtils.getBoolean(mActivity, "bus_is_license_plate", false);
        LogUtils.d("百度车牌初始化：" + is_license_plate);
        // True selects BaiduLPRAnalyzer; false, including a missing cache entry, selects
        // HyperLPRAnalyzer. This choice also decides which result type the callback in
        // initCameraScan casts to.
        if (is_license_plate) {

            initCameraScan(new BaiduLPRAnalyzer());
        } else {

            initCameraScan(new HyperLPRAnalyzer());
        }
    }

    @OnClick({R.id.tvContinue, R.id.tvNonMemberConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvContinue:
                // Trimmed, so spaces alone count as empty and only show a toast.
                String memNo = et.getText().toString().trim();
                if (!TextUtils.isEmpty(memNo)) {
                    ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1(((NewLicensePlateReadCardAct) mActivity).getGoodsItemGuid(),
                            "", "", "", memNo, "");
                } else {
                    ShowToast("输入车牌号不能为空");
                }
                break;
            case R.id.tvNonMemberConfirm:
                ((NewLicensePlateReadCardAct) mActivity).oilFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the camera restarts after onPause has stopped it.
        startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCameraScan != null) {
            mCameraScan.stopCamera();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }

    public void initCameraScan(BaseAnalyzer analyzer) {
        this.mAnalyzer = analyzer;
        // The analyzer is initialised with the activity before it is attached to the camera.
        mAnalyzer.init(mActivity);

        //初始化CameraScan
        mCameraScan = new BaseCameraScan<>(mActivity, this, previewView);
        // The fragment is passed as the lifecycle owner along with previewView. Beep and vibration
        // are turned on for scan results.
        mCameraScan.setAnalyzer(analyzer)
                .setPlayBeep(true)
                .setVibrate(true);
        //设置分析结果回调
        if (analyzer instanceof BaiduLPRAnalyzer) {
            // The Baidu analyzer delivers the plate as a String and the HyperLPR analyzer as a
            // Plate, so each branch casts to its own type.
            mCameraScan.setOnScanResultCallback((result) -> {
                String resultS = (String) result.getResult();
                if (!TextUtils.isEmpty(resultS)) {
                    // Analysis is switched off before the lookup, so later frames cannot start
                    // more lookups for the same car; nothing in this class switches it back on. An
                    // empty result leaves analysis running.
                    mCameraScan.setAnalyzeImage(false);
                    et.setText(resultS);
                    ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1(((NewLicensePlateReadCardAct) mActivity).getGoodsItemGuid(),
                            "", "", "", resultS, "");
                }
            });
        } else {
            mCameraScan.setOnScanResultCallback((result) -> {
                String codes = ((Plate) result.getResult()).getCode();
                if (!TextUtils.isEmpty(codes)) {
                    // Handled the same way as the Baidu branch, using the Plate's code.
                    mCameraScan.setAnalyzeImage(false);
                    et.setText(codes);
                    ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1(((NewLicensePlateReadCardAct) mActivity).getGoodsItemGuid(),
                            "", "", "", codes, "");
                }
            });
        }
    }

    public void startCamera() {
        if (mCameraScan != null) {
            // Without the permission, it is requested first. The camera starts only if every
            // requested permission is granted; otherwise a toast is shown and the camera stays
            // off.
            if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                mCameraScan.startCamera();
            } else {
                PermissionUtils.permission(Manifest.permission.CAMERA)
                        .callback((isAllGranted, granted, deniedForever, denied) -> {
                            if (isAllGranted) {
                                mCameraScan.startCamera();
                            } else {
                                ToastUtils.showShort("没有权限");
                            }
                        })
                        .request();
            }
        }
    }

    private void releaseCamera() {
        // Each object is null-checked separately, so releasing works whether or not initCameraScan
        // ran.
        if (mCameraScan != null) {
            mCameraScan.release();
        }
        if (mAnalyzer != null) {
            mAnalyzer.release();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_licenseplate_readcard2;
    }
}
