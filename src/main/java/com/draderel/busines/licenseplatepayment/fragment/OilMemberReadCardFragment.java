/*
 * Collects a member card number and passes it to the host activity's GetGasMemberListV1. The
 * number comes from the camera scanner (scanResult), the card-reader hardware (ReadHandler), a
 * MIFARE Classic card over NFC (readNfC), or the text field confirmed with the continue button.
 * Machine-read paths clear isManualInput before writing the field, so the input filter, when
 * installed, admits that write but rejects typing. Lifecycle callbacks start and stop the scanner,
 * NFC dispatch and hardware reader. The host must be NewLicensePlateReadCardAct, because every
 * result goes through a cast to it.
 */
package com.draderel.busines.licenseplatepayment.fragment;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.Result;
import com.draderel.busines.hardwarefactory.HardwareManager;
import com.draderel.busines.licenseplatepayment.NewLicensePlateReadCardAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.fragment.BaseInjectFragment;
import com.draderel.commonmodule.utils.ShortTextWatcher;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.LicensePlateScanImageView;
import com.draderel.commonmodule.zxing.ScanListener;
import com.draderel.commonmodule.zxing.ScanManager;
import com.draderel.easystore.R;

import java.io.IOException;

/**
 * 读会员卡页面
 */
public class OilMemberReadCardFragment extends BaseInjectFragment implements ScanListener {
    @BindView(R.id.connectscan_sfv_preview)
    SurfaceView sfvPreview;
    @BindView(R.id.connectscan_img_scanframe)
    LicensePlateScanImageView connectscanImgScanframe;
    @BindView(R.id.connectscan_rl_scanframe)
    RelativeLayout rlScanframe;
    @BindView(R.id.connectscan_line_scan)
    LinearLayout connectscanLineScan;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tvContinue)
    TextView tvContinue;
    @BindView(R.id.tvNonMemberConfirm)
    TextView tvNonMemberConfirm;
    @BindView(R.id.layHead)
    RelativeLayout layHead;
    @BindView(R.id.connectscan_rl_container)
    RelativeLayout rlContainer;
    /**
     * Starts true, so the filter rejects typed text. Each machine read sets it false just before
     * et.setText, and the filter sets it back to true after letting that one change through.
     * Example: a scan sets false, setText("A123") passes the filter and restores true, and the
     * next keystroke is rejected with a toast.
     */
    private boolean isManualInput = true;

    /**
     * Returning "" discards the proposed text, and returning source accepts it unchanged. The
     * filter is installed only when IsManualInputCardId is false.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (isManualInput) {
                ShowToast("不允许手动输入卡号");
                return "";
            }
            isManualInput = true;
            return source;
        }
    };
    /**
     * Parsed in initData from the "Parameter"/"IsManualInputCardId" permission entry.
     * Boolean.valueOf gives true only for the text "true" in any case, so a missing or different
     * value blocks typing.
     */
    boolean IsManualInputCardId;
    @BindView(R.id.top_mask)
    ImageView topMask;
    @BindView(R.id.left_mask)
    ImageView leftMask;
    @BindView(R.id.right_mask)
    ImageView rightMask;
    @BindView(R.id.connectscan_img_line)
    ImageView imgLine;

    @OnClick({R.id.tvContinue, R.id.tvNonMemberConfirm})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the branch is chosen by view id. The cast to the
        // host throws ClassCastException under any other activity.
        switch (view.getId()) {
            case R.id.tvNonMemberConfirm:
                ((NewLicensePlateReadCardAct) mActivity).oilFinish();
                break;
            case R.id.tvContinue:
                // Trimmed, so whitespace-only input counts as empty. A typed value goes in the
                // third argument, the same slot the card readers use.
                String cardNo = et.getText().toString().trim();
                if (!TextUtils.isEmpty(cardNo)) {
                    ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1(((NewLicensePlateReadCardAct) mActivity).getGoodsItemGuid(), "", cardNo, "", "", "");
                } else {
                    ShowToast("输入手机/卡号不能为空");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_readcard;
    }

    @Override
    protected void initData() {
        // Must be read before the filter decision further down in this method.
        IsManualInputCardId = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsManualInputCardId"));
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The surface, container, frame and line views are handed over here, so view binding must
        // already have filled them.
        scanManager = new ScanManager(mActivity,
                sfvPreview,
                rlContainer,
                rlScanframe,
                imgLine,
                768,
                this);
        // Hardware read results arrive as messages on a ReadHandler created on this thread.
        HardwareManager.getInstance().initReadCard(new ReadHandler(), mActivity);
        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every write to the field, including machine reads, passes through here. It
                // switches the continue button between one background for text and another for an
                // empty field.
                if (editable.toString().length() > 0) {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow_radius_8));
                } else {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow1_radius_8));
                }
            }
        });
        if (!IsManualInputCardId) {
            et.setFilters(new InputFilter[]{filter});
        }
        // NFC is used only on machine model 4. The first startNFC is postponed by 500 ms after
        // setup, and onResume calls it again on the same model.
        if (App.mMachineModel == 4) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startNFC();
                }
            }, 500);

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
        // Re-enables NFC dispatch on each resume for model 4, pairing with stopNFC in onPause.
        if (App.mMachineModel == 4) {
            startNFC();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // NFC dispatch and the hardware reader are torn down on every pause; onResume restarts the
        // scanner and NFC dispatch, but startScan must be called to bring the card reader back.
        stopNFC();
        scanManager.onPause();
        HardwareManager.getInstance().destroyReadCard();
    }

    /**
     * Pairs the scanner restart with a fresh hardware reader bound to a new ReadHandler.
     */
    public void startScan() {
        scanManager.reScan();
        HardwareManager.getInstance().initReadCard(new ReadHandler(), mActivity);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the reader again on destroy, although onPause normally has already done so.
        HardwareManager.getInstance().destroyReadCard();
    }

    /**
     * Enables foreground dispatch of MIFARE Classic tech intents to the host activity. If the
     * adapter is off, it asks the settings service to enable NFC and then polls.
     */
    private void startNFC() {
        PackageManager mPackageManager = mActivity.getPackageManager();
        if (mPackageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(mActivity);
            if (!adapter.isEnabled()) {
                com.blankj.utilcode.util.LogUtils.d("NFC功能尚未开启");
                openNFC(true);
                // Polls up to 20 times, 100 ms apart, for about two seconds on the calling thread.
                // If NFC is still off, a toast points the user to settings and the method returns.
                for (int i = 0; !adapter.isEnabled(); i++) {
                    if (i >= 20) {
                        ShowToast("请到设置更多中开启NFC功能");
                        return;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter now reports enabled, so this call reaches the dispatch branch
                // instead of looping again.
                startNFC();
            } else {
                // The pending intent reopens the host's own class with SINGLE_TOP, so a tapped
                // card is delivered to the existing activity instance rather than starting a new
                // one.
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(mActivity, 0, new Intent(mActivity,
                                mActivity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
                IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
                try {
                    tech.addDataType("*/*");
                } catch (IntentFilter.MalformedMimeTypeException e) {
                    throw new RuntimeException("fail", e);
                }
                IntentFilter[] intentFilters = new IntentFilter[]{tech};
                // Dispatch is limited to tags exposing MifareClassic, which readNfC then requires.
                String[][] techList = new String[][]{{MifareClassic.class.getName()}};
                adapter.enableForegroundDispatch(mActivity, pendingIntent, intentFilters, techList);
            }
        } else {
            com.blankj.utilcode.util.LogUtils.d("当前设备不支持nfc");
        }
    }

    /**
     * Only sends the request. Whether NFC actually turns on is observed solely through the polling
     * in startNFC.
     */
    private void openNFC(boolean open) {
        // 请求系统设置服务打开或关闭NFC
        Intent intent = new Intent("com.hdx.enableNfc");
        intent.putExtra("enable", open);
        intent.setPackage("com.android.settings");
        mActivity.startService(intent);
    }

    private void stopNFC() {
        //NFC对象,用来处理NFC相关
        NfcAdapter mNFCAdapter = NfcAdapter.getDefaultAdapter(mActivity);//获得NfcAdapter,开始nfc设备判断
        // Skipped when there is no adapter or it is off, since startNFC only enables dispatch on
        // an enabled adapter.
        if (null != mNFCAdapter && mNFCAdapter.isEnabled()) {
            mNFCAdapter.disableForegroundDispatch(mActivity);
        }
    }

    /**
     * Handles only ACTION_TECH_DISCOVERED intents; other actions are ignored. It authenticates
     * sector 1, reads the length-prefixed card number and passes it to the host like the other
     * read paths. I/O errors are only printed.
     */
    public void readNfC(Intent intent) {
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // Returns null for tags that are not MIFARE Classic, which ends in the card-type
            // toast.
            MifareClassic mfc = MifareClassic.get(tag);
            try {
                if (mfc != null) {
                    byte[] authKey = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00};// 扇区1的A密钥
                    if (!mfc.isConnected()) {
                        mfc.connect();
                    }
                    // Authentication covers the whole sector. On MIFARE Classic 1K and 4K, sector
                    // 1 spans blocks 4 to 7, so the first read hits block 5 and the overflow block
                    // 6 lies in the same sector.
                    if (mfc.authenticateSectorWithKeyA(1, authKey)) {
                        byte[] buffer = mfc.readBlock(mfc.sectorToBlock(1) + 1);
                        // 首字节为卡号长度，卡号从第3字节开始，超过14字节的部分存于块6
                        int length = buffer[0];
                        // Accepts 1 to 30 characters: 14 fit in bytes 2 to 15 of the first block
                        // and up to 16 more in block 6. Example: length 20 copies 14 bytes from
                        // block 5 and the first 6 bytes of block 6.
                        if (length > 0 && length <= 14 + 16) {
                            byte[] uid = new byte[length];
                            if (length <= 14) {
                                for (int i = 0; i < length; i++) {
                                    uid[i] = buffer[i + 2];
                                }
                            } else {
                                for (int i = 0; i < 14; i++) {
                                    uid[i] = buffer[i + 2];
                                }
                                buffer = mfc.readBlock(6);
                                // Block 6 holds at most 16 more bytes; a length above 30 is
                                // rejected above as abnormal card data.
                                for (int i = 0; i < length - 14; i++) {
                                    uid[i + 14] = buffer[i];
                                }
                            }
                            // The bytes are decoded with the platform's default charset.
                            LogUtils.i("获取卡数据：" + new String(uid));
                            if (!TextUtils.isEmpty(new String(uid))) {
                                // Cleared so that the filter admits the setText that follows.
                                isManualInput = false;
                                et.setText(new String(uid));
                                Utils.playSound(this.mActivity.getBaseContext());
                                ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1(((NewLicensePlateReadCardAct) mActivity).getGoodsItemGuid(), "", new String(uid), "", "", "");
                            }
                        } else {
                            ShowToast("卡数据异常");
                        }
                    } else {
                        ShowToast("验证失败");
                    }
                } else {
                    ShowToast("卡类型错误");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void scanResult(Result result, Bundle bundle) {
        String userAuthCode = result.getText();
        // An empty scan is rejected with a toast; anything else is shown in the field and sent on.
        if (TextUtils.isEmpty(userAuthCode)) {
            ShowToast("卡号不能为空");
        } else {
            isManualInput = false;
            et.setText(userAuthCode);
            // Codes recognised by isWxAliPaymentCode go in the fourth argument of
            // GetGasMemberListV1, and anything else in the third, the card-number slot the other
            // paths use.
            if (Utils.isWxAliPaymentCode(userAuthCode)) {
                ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1(((NewLicensePlateReadCardAct) mActivity).getGoodsItemGuid(), "", "", userAuthCode, "", "");
            } else {
                ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1(((NewLicensePlateReadCardAct) mActivity).getGoodsItemGuid(), "", userAuthCode, "", "", "");
            }
        }
    }

    @Override
    public void scanError(Exception e) {
        ShowToast(e.getMessage());
    }

    /**
     * Assigned only in initData. onResume, onPause and startScan dereference it, so they must not
     * run before initData.
     */
    private ScanManager scanManager;


    /**
     * Handles hardware reader results on the thread that created it. A null obj is rejected first
     * for every code, and codes other than success and failure are then ignored.
     */
    private class ReadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj == null) {
                ShowToast("数据为空!");
                return;
            }
            if (msg.what == Constant.ReadCard_Success) {
                // Normalises the filtered text. Text before the first "=" wins, so "12345=6789"
                // gives "12345". Otherwise a 16-character numeric string is cut to its first 10
                // characters, so "1234567890123456" gives "1234567890". Anything else is used
                // whole.
                String field1 = Utils.StringFilter(msg.obj.toString());
                String cardNo;
                if (field1.contains("=")) {
                    cardNo = field1.split("=")[0];
                } else if (field1.length() == 16 && Utils.isNumeric(field1)) {
                    cardNo = field1.substring(0, 10);
                } else {
                    cardNo = field1;
                }
                // Text that begins with "=" leaves an empty number and ends here with a toast.
                if (TextUtils.isEmpty(cardNo)) {
                    ShowToast("卡号不能为空");
                } else {
                    isManualInput = false;
                    et.setText(cardNo);
                    ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1(((NewLicensePlateReadCardAct) mActivity).getGoodsItemGuid(), "", cardNo, "", "", "");
                }
            } else if (msg.what == Constant.ReadCard_Fail) {
                ShowToast(msg.obj.toString());
            }
        }
    }


}
