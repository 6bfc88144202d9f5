/*
 * Reads a licence plate, from the camera or from the custom plate keyboard, and asks the host
 * NewLicensePlateReadCardAct for matching members. initData wires up the keyboard, the ScanManager
 * preview and the hint text. onResume and onPause pass the fragment's lifecycle on to ScanManager.
 * A decoded scan and a typed plate both go to GetGasMemberListV1 with the plate as the fifth
 * argument. The non-member button ends the flow through oilFinish.
 */
package com.draderel.busines.licenseplatepayment.fragment;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.draderel.busines.licenseplatepayment.NewLicensePlateReadCardAct;
import com.draderel.busines.licenseplatepayment.utils.KeyboardUtil;
import com.draderel.commonmodule.fragment.BaseInjectFragment;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.ShortTextWatcher;
import com.draderel.commonmodule.zxing.ScanListener;
import com.draderel.commonmodule.zxing.ScanManager;
import com.draderel.easystore.R;

public class OilLicensePlateReadCardFragment extends BaseInjectFragment implements ScanListener {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    /**
     * 车牌号键盘工具类
     */
    private KeyboardUtil keyboardUtil;
    @BindView(R.id.tvNonMemberConfirm)
    TextView tvNonMemberConfirm;
    @BindView(R.id.tvContinue)
    TextView tvContinue;
    @BindView(R.id.layHead)
    RelativeLayout layHead;
    @BindView(R.id.connectscan_sfv_preview)
    SurfaceView sfvPreview;
    @BindView(R.id.connectscan_rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.connectscan_rl_scanframe)
    RelativeLayout rlScanframe;
    @BindView(R.id.connectscan_img_line)
    ImageView imgLine;
    /**
     * Created in initData. onResume, onPause and startScan call it without a null check, so
     * initData must run before any of them.
     */
    private ScanManager scanManager;

    @Override
    protected void initData() {
        // 车牌号键盘
        keyboardUtil = new KeyboardUtil(mActivity, et);
        // Stops the system soft keyboard from appearing on the field, so only the plate keyboard
        // is used.
        keyboardUtil.hideSoftInputMethod();
        // 增加常亮状态
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //扫码框属性
        int SCAN_FRAME_WIDTH = 768;
        // The scan frame width is passed as 768. The fragment itself is the listener, so results
        // arrive in scanResult and scanError.
        scanManager = new ScanManager(mActivity, sfvPreview, rlContainer, rlScanframe, imgLine, SCAN_FRAME_WIDTH, true, this);
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement keep working after the plate keyboard opens.
                keyboardUtil.showKeyboard();
                return false;
            }
        });
        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text gives the continue button one background and empty text the
                // other. The click handler still checks for empty input on its own.
                if (editable.toString().length() > 0) {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow_radius_8));
                } else {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow1_radius_8));
                }
            }
        });
        // A missing cache entry reads as false and shows the failure hint. Only the hint changes;
        // the scanner is set up either way.
        boolean is_license_plate = CacheUtils.getBoolean(mActivity, "bus_is_license_plate", false);
        if (is_license_plate) {
            tvHint.setText("授权成功，请对准车牌");
        } else {
            tvHint.setText("授权失败，无法识别车牌");
        }
    }

    @OnClick({R.id.tvContinue, R.id.tvNonMemberConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvContinue:
                // The text is trimmed, so input made only of spaces counts as empty and shows a
                // toast instead of running the lookup.
                String memNo = et.getText().toString().trim();
                if (!TextUtils.isEmpty(memNo)) {
                    ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1(((NewLicensePlateReadCardAct) mActivity).getGoodsItemGuid(),
                            "", "", "", memNo, "");
                } else {
                    ShowToast("输入车牌号不能为空");
                }
                break;
            // The non-member path skips the member lookup entirely.
            case R.id.tvNonMemberConfirm:
                ((NewLicensePlateReadCardAct) mActivity).oilFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        scanManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    /**
     * Re-arms scanning through reScan; nothing in this class calls it.
     */
    public void startScan() {
        scanManager.reScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_licenseplate_readcard;
    }

    @Override
    public void scanResult(Result obj, Bundle bundle) {
        String w_strCode = obj.getText();
        // Runs the same lookup as the continue button, and also writes the decoded text into the
        // field so the user can see it.
        if (!TextUtils.isEmpty(w_strCode)) {
            et.setText(w_strCode);
            ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1(((NewLicensePlateReadCardAct) mActivity).getGoodsItemGuid(), "",
                    "", "", w_strCode, "");
        } else {
            ShowToast("车牌号不能为空");
        }
    }

    @Override
    public void scanError(Exception e) {
        ShowToast(e.getMessage());
    }
}
