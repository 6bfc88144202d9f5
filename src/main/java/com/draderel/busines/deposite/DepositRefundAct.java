/*
 * Lets staff refund the deposit on a bill, either by typing the refund amount directly or by
 * typing an amount consumed, in which case the refund is the deposit minus that amount. The bill
 * number and deposit arrive in the intent bundle, and the chosen mode is stored in preferences so
 * that init reopens the screen on the same tab. In consume mode a text watcher keeps a live refund
 * preview up to date. Continue checks and normalises the amount, then posts it with the memo to
 * the refund endpoint; on status -1 it can offer a cash refund with the same body, and on success
 * it may start printing, opens the result screen and finishes.
 */
package com.draderel.busines.deposite;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.draderel.busines.deposite.bean.DepositRefundResultBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.ShortTextWatcher;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.Locale;

public class DepositRefundAct extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DepositRefundAct";

    /**
     * Separator searched for when counting the fraction digits of the amount before it is sent.
     */
    private static final String POINT = ".";
    private EditText etMoney;
    private View viewRefundWay;
    private View viewConsumeWay;
    private View viewDeposit;
    private TextView tvRefundWay, tvConsumeWay, tvDepositMoneyDesc, tvRefundAll, tvRefundDesc, tvChangeMemo, tvRefundMemo,
            tvContinue;
    private LinearLayout layRefundWay, layConsumeWay, layRefund, layRefundMemo;
    private Bundle bundle;
    /**
     * Holds "RefundWay" or "ConsumeWay", as set in init and onClick; initDeposit, the text watcher
     * and the continue handler all branch on it.
     */
    private String depositRefundWay;
    private String billNumber;
    /**
     * Kept as the string from the intent and handed to ArithHelper for comparison and subtraction,
     * so this class never parses it to a double.
     */
    private String depositMoney;

    @Override
    protected void findViews() {
        initView();
    }

    @Override
    protected void initGetData() {
        // Expects BillNumber and DepositMoney inside the "intent_bundle" extra, the keys
        // DepositRefundDetailAct puts there.
        bundle = getIntent().getBundleExtra("intent_bundle");
        billNumber = bundle.getString("BillNumber");
        depositMoney = bundle.getString("DepositMoney");
    }

    @Override
    protected void init() {
        topbar.setTitle("退押金", "");
        // Without both a bill number and a deposit the screen is left unconfigured: no mode is
        // loaded, no tab is highlighted and the preview keeps its layout text.
        if (!TextUtils.isEmpty(billNumber) && !TextUtils.isEmpty(depositMoney)) {
            String showDeposit = "押金金额￥" + depositMoney;
            tvDepositMoneyDesc.setText(showDeposit);
            // Restores the mode that onClick stores under "deposit_refund_way".
            depositRefundWay = CacheUtils.getStringpreferenceValue(this, "deposit_refund_way", "RefundWay");
            SpannableStringBuilder bs = null;
            // The prefix "退款：" plus "￥" is 4 characters, so in "退款：￥0.00" the amount occupies
            // indexes 4 to 8 and the spans below cover exactly "0.00".
            bs = new SpannableStringBuilder("退款：￥0.00");
            bs.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 4, 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            bs.setSpan(new StyleSpan(Typeface.BOLD), 4, 8, 0);
            // The second argument true makes 21 a size in density-independent pixels rather than
            // raw pixels.
            bs.setSpan(new AbsoluteSizeSpan(21, true), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRefundDesc.setText(bs);
            initDeposit();
        }
    }

    @Override
    protected void widgetListener() {
        setListeners();
    }


    private void initView() {
        etMoney = (EditText) $(R.id.etMoney);
        viewRefundWay = $(R.id.viewRefundWay);
        viewConsumeWay = $(R.id.viewConsumeWay);
        viewDeposit = $(R.id.viewDeposit);
        tvRefundWay = (TextView) $(R.id.tvRefundWay);
        tvConsumeWay = (TextView) $(R.id.tvConsumeWay);
        tvDepositMoneyDesc = (TextView) $(R.id.tvDepositMoneyDesc);
        tvRefundAll = (TextView) $(R.id.tvRefundAll);
        tvRefundDesc = (TextView) $(R.id.tvRefundDesc);
        tvRefundMemo = (TextView) $(R.id.tvRefundMemo);
        tvChangeMemo = (TextView) $(R.id.tvChangeMemo);
        tvContinue = (TextView) $(R.id.tvContinue);
        layRefundWay = (LinearLayout) $(R.id.layRefundWay);
        layConsumeWay = (LinearLayout) $(R.id.layConsumeWay);
        layRefund = (LinearLayout) $(R.id.layRefund);
        layRefundMemo = (LinearLayout) $(R.id.layRefundMemo);
        Utils.showSoftInputFromWindow(context, etMoney);

    }

    /**
     * Applies depositRefundWay to the views: refund mode highlights its tab and shows the deposit
     * view and the refund-all shortcut, while any other value counts as consume mode, which hides
     * those two and shows layRefund instead.
     */
    private void initDeposit() {
        if (depositRefundWay.equals("RefundWay")) {//退款方式
            tvRefundWay.setTextColor(Color.parseColor("#04D287"));
            tvConsumeWay.setTextColor(Color.parseColor("#333333"));
            viewRefundWay.setVisibility(View.VISIBLE);
            viewConsumeWay.setVisibility(View.INVISIBLE);
            viewDeposit.setVisibility(View.VISIBLE);
            tvRefundAll.setVisibility(View.VISIBLE);
            layRefund.setVisibility(View.GONE);
        } else {
            tvRefundWay.setTextColor(Color.parseColor("#333333"));
            tvConsumeWay.setTextColor(Color.parseColor("#04D287"));
            viewRefundWay.setVisibility(View.INVISIBLE);
            viewConsumeWay.setVisibility(View.VISIBLE);
            viewDeposit.setVisibility(View.GONE);
            tvRefundAll.setVisibility(View.GONE);
            layRefund.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {
        layRefundWay.setOnClickListener(this);
        layConsumeWay.setOnClickListener(this);
        layRefundMemo.setOnClickListener(this);
        tvRefundAll.setOnClickListener(this);
        tvRefundMemo.setOnClickListener(this);
        tvChangeMemo.setOnClickListener(this);
        tvContinue.setOnClickListener(this);
        // Acts only in consume mode and only on non-empty text; in refund mode the typed value is
        // already the refund and needs no preview.
        etMoney.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Passed through Utils.removeLastPoint first, the same step the continue
                    // handler applies before it reads the amount.
                    String tips = Utils.removeLastPoint(s.toString());
                    if (depositRefundWay.equals("ConsumeWay")) {
                        // Taken when strcompareTo reports the typed amount against the deposit,
                        // the case the toast describes as exceeding the deposit.
                        if (ArithHelper.strcompareTo(tips, depositMoney)) {
                            ShowToast("消费金额不能大于押金金额");
                            // Drops the last character and writes the text back; setText fires
                            // this watcher again with the shorter text, so a pasted value keeps
                            // losing characters until it passes the check or becomes empty.
                            tips = tips.substring(0, tips.length() - 1);
                            etMoney.setText(tips);
                            // Puts the caret back at the end after the text is replaced.
                            etMoney.setSelection(tips.length());
                        } else {
                            // Refund preview is the deposit minus the consumed amount, computed by
                            // ArithHelper on the strings.
                            String refound = ArithHelper.sub(depositMoney, tips).toString();
                            // The 4-character prefix "退款：￥" is added in front, so the amount spans
                            // indexes 4 to end; for a refund string "69.5" end is 4 + 4 = 8.
                            int end = refound.length() + 4;
                            String text = "退款：￥" + refound;
                            SpannableStringBuilder bs = null;
                            bs = new SpannableStringBuilder(text);
                            // A refund for which strcompareTo against "0" holds is shown in red;
                            // otherwise it is shown in the same grey as the initial "0.00".
                            if (ArithHelper.strcompareTo(refound, "0")) {
                                bs.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4343")), 4, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            } else {
                                bs.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 4, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                            bs.setSpan(new StyleSpan(Typeface.BOLD), 4, end, 0);
                            bs.setSpan(new AbsoluteSizeSpan(21, true), 4, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvRefundDesc.setText(bs);
                        }
                    }
                }
            }
        });
        // The left topbar button closes the screen; the right one does nothing here.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layRefundWay:
                // Persisting the mode means the next visit opens on this tab through init.
                CacheUtils.setPreferenceValue(context, "deposit_refund_way", "RefundWay");
                depositRefundWay = "RefundWay";
                initDeposit();
                // Resetting to "0" discards an amount typed under the other mode, whose meaning
                // differs. It also fires the watcher, so in consume mode the preview is recomputed
                // as the deposit minus 0.
                etMoney.setText("0");
                etMoney.requestFocus();
                etMoney.setSelection(etMoney.length());
                break;
            case R.id.layConsumeWay:
                CacheUtils.setPreferenceValue(context, "deposit_refund_way", "ConsumeWay");
                depositRefundWay = "ConsumeWay";
                initDeposit();
                etMoney.setText("0");
                etMoney.requestFocus();
                etMoney.setSelection(etMoney.length());
                break;
            case R.id.tvRefundAll:
                Log.d(TAG, "onClick: refund");
                // Fills in the whole deposit as the refund; initDeposit shows this shortcut only
                // in refund mode.
                etMoney.setText(depositMoney);
                etMoney.requestFocus();
                etMoney.setSelection(etMoney.length());
                break;
            // All three memo views open the same popup.
            case R.id.layRefundMemo:
            case R.id.tvRefundMemo:
            case R.id.tvChangeMemo:
                Log.d(TAG, "onClick: meno");
                setRefundMeno();
                break;
            case R.id.tvContinue:
                String totalCash = etMoney.getText().toString();
                totalCash = Utils.removeLastPoint(totalCash);
                // Removes any "退款说明" text from the memo view's content before it is sent as the
                // memo.
                String memo = tvRefundMemo.getText().toString().replace("退款说明", "");
                // Non-numeric or negative input stops here with a toast, and nothing is posted.
                if (Utils.isNumeric(totalCash)) {
                    if (Double.parseDouble(totalCash) >= 0) {
                        if (depositRefundWay.equals("ConsumeWay")) {
                            // In consume mode the field holds the amount consumed, so it is turned
                            // into the refund: a deposit of 100 with 30 consumed sends 70.
                            totalCash = ArithHelper.sub(depositMoney, totalCash).toString();
                        }
                        // With no point indexOf returns -1, so substring(0) is the whole string
                        // and every digit counts. "100" gives 3 and is reformatted to "100.00",
                        // while "5" gives 1 and is sent unchanged.
                        int subIndex = totalCash.indexOf(POINT);
                        int decimalLength = totalCash.substring(subIndex + 1).length();
                        // Any value with more than two fraction digits, such as "12.345", is
                        // rounded to two by the format below.
                        if (decimalLength > 2) {
                            double value = Double.parseDouble(totalCash);
                            // Formatted with Locale.US, so the decimal separator is always a
                            // point whatever the device settings.
                            totalCash = String.format(Locale.US, "%.2f", value);
                        }
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("billNumber", billNumber);
                        jsonObject.addProperty("refundMoney", totalCash);
                        jsonObject.addProperty("meno", memo);
                        String body = JsonParse.toJsonString(jsonObject);
                        // The anonymous callback needs a copy that does not change, because
                        // totalCash is reassigned above.
                        final String finalTotalCash = totalCash;
                        // This body is reused unchanged if the cash refund is chosen, so the cash
                        // request carries the same bill, amount and memo.
                        OkHttpClientManager.getInstance().postAsync("Deposit/DepositRefundV1", body, new ActResultCallback<JsonMessage<DepositRefundResultBean>>() {
                            @Override
                            public void onSuccess(JsonMessage<DepositRefundResultBean> response) {
                                if (response.isSuccess()) {
                                    DepositRefundResultBean depositRefundResultBean = response.getData();
                                    // Status -1 leads to the cash-refund offer only when
                                    // strcompareTo(finalTotalCash, "0") holds; otherwise only the
                                    // server message is shown.
                                    if (depositRefundResultBean.getStatus() == -1) {
                                        if (ArithHelper.strcompareTo(finalTotalCash, "0")) {
                                            briefCarshDepositRefund(body);
                                        } else {
                                            LongToast(response.getMessage());
                                        }
                                    } else {
                                        String printUrl = depositRefundResultBean.getPrintUrl();
                                        // Printing runs on its own thread and is not waited for;
                                        // the result screen opens at once.
                                        if (!TextUtils.isEmpty(printUrl)) {
                                            goPrint(printUrl);
                                        }
                                        Bundle depositRefundBundle = new Bundle();
                                        // DepositRefundResultAct reads the bean back under this
                                        // key.
                                        depositRefundBundle.putParcelable("depositRefundNotice", depositRefundResultBean);
                                        switchToActivity(DepositRefundAct.this, DepositRefundResultAct.class, depositRefundBundle);
                                        // Finishing keeps this screen off the back stack behind
                                        // the result screen.
                                        finish();
                                    }
                                } else {
                                    LongToast(response.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(JsonMessage<DepositRefundResultBean> response) {

                            }
                        }, new AsyncNoticeBean(true, "", context), context);
                    } else {
                        ShowToast("输入金额小于0或有误");
                    }
                } else {
                    ShowToast("输入金额输入有误");
                }

                break;
        }
    }

    /**
     * Asks whether to refund in cash instead. Only the positive button sends a request; cancel
     * just closes the dialog.
     */
    private void briefCarshDepositRefund(final String body) {
        new AlertDialog(this).builder().setTitle("提示").setMsg("退押金失败\n是否需要以现金退押金?").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                depositRefundByCarsh(body);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Posts the original body to the cash endpoint. On success it follows the same print,
     * result-screen and finish steps as the main refund, but checks no status.
     */
    private void depositRefundByCarsh(String body) {
        OkHttpClientManager.getInstance().postAsync("Deposit/DepositRefundCash", body, new ActResultCallback<JsonMessage<DepositRefundResultBean>>() {
            @Override
            public void onSuccess(JsonMessage<DepositRefundResultBean> response) {
                if (response.isSuccess()) {
                    DepositRefundResultBean depositRefundResultBean = response.getData();
                    String printUrl = depositRefundResultBean.getPrintUrl();
                    if (!TextUtils.isEmpty(printUrl)) {
                        goPrint(printUrl);
                    }
                    Bundle depositRefundBundle = new Bundle();
                    depositRefundBundle.putParcelable("depositRefundNotice", depositRefundResultBean);
                    switchToActivity(DepositRefundAct.this, DepositRefundResultAct.class, depositRefundBundle);
                    finish();
                } else {
                    LongToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<DepositRefundResultBean> response) {

            }
        }, new AsyncNoticeBean(true, "", context), context);
    }

    private void LongToast(String arg) {
        Toast.makeText(this, arg, Toast.LENGTH_LONG).show();
    }

    /**
     * Calls autoPrint on a new thread after a 200 ms pause. The thread is not tied to this
     * activity, and both callers finish the activity right after starting it.
     */
    private void goPrint(final String printUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d("zlj", " go run: printUrl" + printUrl);
                autoPrint(printUrl);
            }
        }).start();
    }

    /**
     * Callback through which the memo popup hands back the confirmed text.
     */
    public interface BackPip {
        void back(String str);
    }

    /**
     * Opens the popup with no prefill and writes the confirmed text into tvRefundMemo, where the
     * continue handler reads it.
     */
    private void setRefundMeno() {
        initPop("", new BackPip() {
            @Override
            public void back(String str) {
                tvRefundMemo.setText(str);
            }
        });
    }

    /**
     * Builds a full-screen memo popup over the topbar. lis receives the trimmed text only when it
     * is non-empty, so blank input keeps the previous memo. Both buttons dismiss the popup.
     */
    private void initPop(String hint, final BackPip lis) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_refund_meno, null);
        final EditText et = (EditText) view.findViewById(R.id.et);
        Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        // Made focusable (last argument true) so the EditText inside can take keyboard input.
        final PopupWindow popAddrule = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Lets the popup content resize to fit above the soft keyboard.
        popAddrule.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popAddrule.showAtLocation(topbar, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(context);
        // setRefundMeno passes an empty hint, so nothing is prefilled on that path.
        if (!TextUtils.isEmpty(hint)) {
            et.setText(hint == "退款说明" ? "" : hint);
            et.setSelection(hint.length());
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popAddrule.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = et.getText().toString().trim();
                if (lis != null) {
                    if (!TextUtils.isEmpty(str)) {
                        lis.back(str);
                    }
                }
                popAddrule.dismiss();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit_refund;
    }
}
