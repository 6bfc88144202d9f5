/*
 * Finds deposit payments to refund. A code scanned by the camera, or typed in, fills the input
 * box, and the Continue button sends the trimmed text to Deposit/GetDepositPayListByAuthCode. A
 * single matching record opens DepositRefundDetailAct at once and closes this screen, several
 * records are listed in a popup where tapping one opens its detail screen, and an empty result
 * shows nothing. Scanning never submits by itself, so the lookup always waits for Continue. A
 * single onClick handles both the Continue button and the popup's close text.
 */
package com.draderel.busines.deposite;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.deposite.adapter.DepositSingleShowAdapter;
import com.draderel.busines.deposite.bean.DepositPayListBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.zxing.ScanListener;
import com.draderel.commonmodule.zxing.ScanManager;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class DepositScannerRevokeAct extends BaseActivity implements ScanListener, View.OnClickListener {

    private SurfaceView sfvPreview;
    private View rlContainer, rlScanframe;
    private ImageView imgLine;
    private ScanManager scanManager;
    private View layCover;
    private AnimationDrawable mAnimation;
    private TextView tv;
    private static final String TAG = "DepositScannerRevokeAct";
    private EditText et;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    private TextView tvContinue;
    /**
     * Holds the latest server result and is replaced on each successful query; the popup adapter
     * is built from the list that was current when the popup opened.
     */
    private List<DepositPayListBean> list = new ArrayList<>();
    /**
     * A new dialog is created by each showBillSelect call, and onClick dismisses the latest one;
     * tvRight exists only once such a dialog has been built.
     */
    private PopDialoge popDialoge;
    private TextView tvTitle;
    private TextView tvRight;
    private PullToRefreshListView alv;
    private DepositSingleShowAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit_scanner_revoke;
    }

    @Override
    protected void findViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sfvPreview = (SurfaceView) $(R.id.connectscan_sfv_preview);
        rlContainer = $(R.id.connectscan_rl_container);
        rlScanframe = $(R.id.connectscan_rl_scanframe);
        imgLine = (ImageView) $(R.id.connectscan_img_line);
        layCover = $(R.id.layCover);
        et = (EditText) $(R.id.et);
        tvContinue = (TextView) $(R.id.tvContinue);
        // Scanned codes arrive in scanResult through this activity's ScanListener.
        scanManager = new ScanManager(this, sfvPreview, rlContainer, rlScanframe, imgLine, 768, this);

    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        topbar.setTitle("退押金", "");
        // Continue starts with the lighter green1 background, and the watcher below switches it to
        // the full green one once the box has text.
        tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_deposit_gradient_green1_radius_6));

    }

    @Override
    protected void widgetListener() {
        tvContinue.setOnClickListener(this);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The background only signals state: three spaces give length 3 here and turn the
                // button green, but they trim to empty in onClick, which then shows the
                // empty-input toast.
                if (s.toString().length() > 0) {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_deposit_gradient_green_radius_6));
                } else {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_deposit_gradient_green1_radius_6));
                }
            }
        });
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {

            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded so the camera follows the activity lifecycle.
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
        // Rescans when the user comes back, for example from a DepositRefundDetailAct opened from
        // the popup, because that path leaves this screen open.
        startScan();
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        String qrcode = rawResult.getText();
        Log.d(TAG, "scanResult: qrcode:" + qrcode);
        if (TextUtils.isEmpty(qrcode)) {
            ShowToast("二维码为空");
            return;
        }
        // The code only fills the box, so the user can check or edit it before pressing Continue.
        et.setText(qrcode);
    }

    @Override
    public void scanError(Exception e) {
        Log.d(TAG, "scanError " + e.getMessage());
        ShowToast(e.getMessage());
    }

    private void showBillSelect(List<DepositPayListBean> list) {
        // A new dialog and adapter are built on every call from the list that is passed in.
        popDialoge = new PopDialoge(this, R.layout.single_select_dialoge, R.style.PopDialoge);
        View view = popDialoge.getView();
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvRight = (TextView) view.findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        alv = (PullToRefreshListView) view.findViewById(R.id.lv);
        alv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before opening the detail screen, and this screen stays
                // open underneath, unlike the single-record path.
                popDialoge.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DepositConsumeRecord", (DepositPayListBean) mAdapter.getItem(position));
                switchToActivity(DepositScannerRevokeAct.this, DepositRefundDetailAct.class, bundle);
            }
        });
        ListView mListView = alv.getRefreshableView();
        this.registerForContextMenu(mListView);
        // Pull-to-refresh is switched off, so the widget acts as a plain list.
        alv.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new DepositSingleShowAdapter(this, list);
        alv.setAdapter(mAdapter);
        UIUtils.setDialog(this, popDialoge, mListView, 5);
        popDialoge.show();
    }

    private void getBillManagementList(String msg) {
        // The entered text is appended to the query string exactly as typed or scanned.
        String action = "Deposit/GetDepositPayListByAuthCode" + "?id=" + msg;
        WelcomeAct.myLog("----------->>>> action = " + action);
        OkHttpClientManager client = OkHttpClientManager.getInstance();
        client.getAsyn(action, new ActResultCallback<JsonMessage<List<DepositPayListBean>>>() {
            @Override
            public void onFailure(JsonMessage<List<DepositPayListBean>> data) {
                ShowToast(data.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<List<DepositPayListBean>> data) {
                if (data.isSuccess()) {
                    list = data.getData();
                    // With zero records the list is emptied and nothing else happens: no toast and
                    // no dialog.
                    if (list == null || list.size() == 0) {
                        if (list != null) {
                            list.clear();
                        }
                    } else if (list.size() == 1) {
                        // A single match skips the picker, and the scanner is closed so that going
                        // back returns to the screen before it.
                        DepositPayListBean depositPayListBean = list.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DepositConsumeRecord", depositPayListBean);
                        switchToActivity(DepositScannerRevokeAct.this, DepositRefundDetailAct.class, bundle);
                        finish();
                    } else {
                        // Two or more matches, for example three payments for one code, are shown
                        // so the user can pick one.
                        showBillSelect(list);
                    }
                } else {
                    ShowToast(data.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "处理中...",
                context));
    }

    @Override
    public void onClick(View v) {
        // The view ids tell Continue apart from the popup's close text.
        switch (v.getId()) {
            case R.id.tvContinue:
                String cash = et.getText().toString().trim();
                // The trimmed text is checked here rather than relying on the button colour, so
                // blank input never reaches the server.
                if (!TextUtils.isEmpty(cash)) {
                    getBillManagementList(cash);
                } else {
                    ShowToast("输入单号不能为空");
                }
                break;
            case R.id.tvRight:
                popDialoge.dismiss();
                break
                        ;
        }
    }
}
