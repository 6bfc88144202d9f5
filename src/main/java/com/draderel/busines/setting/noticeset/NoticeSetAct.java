/*
 * Settings screen for payment and top-up voice broadcasts. The master broadcast switch and the
 * voice-enhance switch are stored only on the device through CacheUtils. The other options are
 * loaded from the server once by GetBroadcastParameter. Each change goes back to the server
 * through SetBroadcast, which posts every current option with the changed one overriding.
 * setResult then either undoes the widget change after a failure or rebuilds the summary text
 * after a success. Each checkbox pair stands for one server field coded "0" or "1", and the code
 * keeps the two boxes opposite.
 */
package com.draderel.busines.setting.noticeset;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.draderel.busines.setting.bean.BroadcastBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.squareup.okhttp.Request;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.receiver.pushutils.MobileTypeUtils;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知设置
 */
public class NoticeSetAct extends BaseActivity implements View.OnClickListener {
    /**
     * Master broadcast switch. It is stored locally under "moneynotice" and is never sent to the
     * server.
     */
    private ToggleButton button;
    //避免重复播报
    private ToggleButton avoidButton;
    /**
     * Stored locally under "app_ttsenhance" (default false). It is not part of the server request.
     */
    private ToggleButton voiceEnhanceButton;
    //微信提醒
    private LinearLayout layWeachartSets, layWeachartSet;
    //通知内容播报设置
    private LinearLayout layNoticeContent;
    //微信通知
    private TextView tvBoundCount;

    //收款播报
    //播报优惠信息
    private CheckBox cbBroadcast2;
    //支付播报内容
    private CheckBox cbBroadcastOrginal;//原价金额
    /**
     * Paired with cbBroadcastOrginal for paymentBroadcastWay: "0" means the original amount and
     * "1" means the amount actually paid.
     */
    private CheckBox cbBroadcastPaidMoney;//实付金额

    /**
     * Both links open system settings pages; see onClick.
     */
    private TextView tvPms1,tvPms2;
    private TextView tvPms3;


    //充值播报
    //充值播报内容
    private CheckBox cbBroadcastAddvalueAndStaff;//充值金额+员工
    /**
     * Paired with cbBroadcastAddvalueAndStaff for addValueBroadcastWay: "0" means amount only and
     * "1" means staff plus amount.
     */
    private CheckBox cbBroadcastAddvalue;//充值金额

    /**
     * Summary text of what a payment broadcast says. It is rebuilt both after loading and after
     * each successful change.
     */
    private TextView tvPayBroadcast;
    private TextView tvAddValueBroadcast;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_notice_set;
    }

    @Override
    protected void findViews() {
        layWeachartSets = (LinearLayout) $(R.id.layWeachartSets);
        layWeachartSet = (LinearLayout) $(R.id.layWeachartSet);
        layNoticeContent = (LinearLayout) $(R.id.layNoticeContent);
        tvBoundCount = (TextView) $(R.id.tvBoundCount);
        button = (ToggleButton) $(R.id.notice_set_btn);
        avoidButton = (ToggleButton) $(R.id.notice_set_btn_avoid);
        cbBroadcast2 = (CheckBox) $(R.id.cbBroadcast2);
        tvPms1 = (TextView) $(R.id.tvPms1);
        tvPms2 = (TextView) $(R.id.tvPms2);
        tvPms3 = (TextView) $(R.id.tvPms3);
        cbBroadcastOrginal = (CheckBox) $(R.id.cbBroadcastOrginal);
        cbBroadcastPaidMoney = (CheckBox) $(R.id.cbBroadcastPaidMoney);
        cbBroadcastAddvalueAndStaff = (CheckBox) $(R.id.cbAddvalueStaffAndMoney);
        cbBroadcastAddvalue = (CheckBox) $(R.id.cbMoney);
        tvPayBroadcast = (TextView) $(R.id.cbPayFinal);
        tvAddValueBroadcast = (TextView) $(R.id.cbAddFinal);
        voiceEnhanceButton = (ToggleButton) $(R.id.voice_set_btn_enhance);
    }


    @Override
    protected void initGetData() {
        GetBroadcastParameter();
    }

    @Override
    protected void init() {
        topbar.setTitle("通知设置", "");
        // The content section is made visible only when the cached admin flag is true; otherwise
        // it keeps its layout visibility.
        if (CacheUtils.getBoolean(this, "isIsadmin"))
            layNoticeContent.setVisibility(View.VISIBLE);
        // Defaults to true when nothing has been stored yet, so broadcasting starts switched on.
        button.setChecked(CacheUtils.getBoolean(context, "moneynotice", true));
        voiceEnhanceButton.setChecked(CacheUtils.getBoolean(context,"app_ttsenhance",false));
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {

            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
        layWeachartSets.setOnClickListener(this);
        button.setOnClickListener(this);
        avoidButton.setOnClickListener(this);
        cbBroadcast2.setOnClickListener(this);
        cbBroadcastPaidMoney.setOnClickListener(this);
        cbBroadcastOrginal.setOnClickListener(this);
        cbBroadcastAddvalueAndStaff.setOnClickListener(this);
        cbBroadcastAddvalue.setOnClickListener(this);
        tvPms1.setOnClickListener(this);
        tvPms2.setOnClickListener(this);
        tvPms3.setOnClickListener(this);
        voiceEnhanceButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A CheckBox or ToggleButton has already flipped its checked state when this runs, so
        // isChecked() returns the value the user just chose.
        if (v == layWeachartSets) {
            switchToActivity(context, MessageSetAct.class);
        } else if (v == button) {
            CacheUtils.setBoolean(context, "moneynotice", button.isChecked());
        } else if (v == avoidButton) {
            SetBroadcast("isOpendAvoidBroadcast", avoidButton.isChecked() ? "true" : "false");
        } else if (v == cbBroadcastOrginal) {
            // Unchecking one box of a pair requests the other option. For example, unchecking the
            // original-amount box sends "1", which selects the amount paid.
            SetBroadcast("paymentBroadcastWay", cbBroadcastOrginal.isChecked() ? "0" : "1");
        } else if (v == cbBroadcastPaidMoney) {
            SetBroadcast("paymentBroadcastWay", cbBroadcastPaidMoney.isChecked() ? "1" : "0");
        } else if (v == cbBroadcast2) {
            SetBroadcast("isBroadcastPreferentials", cbBroadcast2.isChecked() ? "true" : "false");
        } else if (v == cbBroadcastAddvalueAndStaff) {
            SetBroadcast("addValueBroadcastWay", cbBroadcastAddvalueAndStaff.isChecked() ? "1" : "0");
        } else if (v == cbBroadcastAddvalue) {
            SetBroadcast("addValueBroadcastWay", cbBroadcastAddvalue.isChecked() ? "0" : "1");
        } else if (v == tvPms1) {//白名单设置
            MobileTypeUtils.addAutoStartup();
        }  else if (v == tvPms2) {//通知权限
            // tvPms2 and tvPms3 both open this app's details page in system settings.
            Uri uri = Uri.parse("package:" + getPackageName());
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
        } else if (v == tvPms3) {//后台管理
            Uri uri = Uri.parse("package:" + getPackageName());
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
        } else if (v == voiceEnhanceButton) {
            CacheUtils.setBoolean(context,"app_ttsenhance",voiceEnhanceButton.isChecked());
        }
    }


    private void GetBroadcastParameter() {
        // Loads the server-side options once. A non-success response shows its message and closes
        // the screen, as does onError; onFailure does nothing.
        OkHttpClientManager.getInstance().getAsyn("Settings/GetBroadcastParameterV1", new ActResultCallback<JsonMessage<BroadcastBean>>() {
            @Override
            public void onSuccess(JsonMessage<BroadcastBean> response) {
                if (response.isSuccess()) {
                    BroadcastBean bean = response.getData();

                    avoidButton.setChecked(bean.getIsOpendAvoidBroadcast());
                    // The bound-user count and its row are shown only when the count is above
                    // zero. Otherwise the row keeps its layout visibility.
                    if (bean.getWeChatNoticeUserCount() > 0) {
                        layWeachartSet.setVisibility(View.VISIBLE);
                        tvBoundCount.setText(bean.getWeChatNoticeUserCount() + "");
                    }

                    String payMent = "";
                    //paymentBroadcastWay
                    if (bean.getPaymentBroadcastWay().equals("0")) {
                        cbBroadcastOrginal.setChecked(true);
                        cbBroadcastPaidMoney.setChecked(false);
                        payMent = "播报内容：收款【原价金额】";
                    } else if (bean.getPaymentBroadcastWay().equals("1")) {
                        cbBroadcastOrginal.setChecked(false);
                        cbBroadcastPaidMoney.setChecked(true);
                        payMent = "播报内容：收款【实付金额】";
                    } else {
                        payMent = "播报内容：收款";
                    }

                    cbBroadcast2.setChecked(bean.isBroadcastPreferentials());

                    // The discount suffix depends only on the preferentials flag, whatever payment
                    // mode is set.
                    payMent = payMent + (bean.isBroadcastPreferentials() ? "，优惠【优惠金额】" : "");
                    tvPayBroadcast.setText(payMent);


                    String addValueBroadcastContent = "播报内容：";
                    //充值播报方式 0 充值金额 1 员工充值充值金额
                    if (bean.getAddValueBroadcastWay().equals("0")) {
                        cbBroadcastAddvalue.setChecked(true);
                        cbBroadcastAddvalueAndStaff.setChecked(false);
                        addValueBroadcastContent = addValueBroadcastContent + "充值【充值金额】";

                    } else if (bean.getAddValueBroadcastWay().equals("1")) {
                        cbBroadcastAddvalue.setChecked(false);
                        cbBroadcastAddvalueAndStaff.setChecked(true);
                        addValueBroadcastContent = addValueBroadcastContent + "【员工】充值【充值金额】";
                    }
                    tvAddValueBroadcast.setText(addValueBroadcastContent);
                } else {
                    ShowToast(response.getMessage());
                    finish();
                }
            }

            @Override
            public void onFailure(JsonMessage<BroadcastBean> errorMsg) {

            }

            @Override
            public void onError(Request request, Exception e, AsyncNoticeBean bean) {
                super.onError(request, e, bean);
                finish();
            }
        }, new AsyncNoticeBean(true, "加载中...", context));
    }


    private void SetBroadcast(final String key, final String value) {
        // The body carries every server-side option, not just the changed one, because getData
        // fills in the rest from the widgets.
        String s = JsonParse.toJsonString(getData(key, value));
        // A failure or a non-success response both call setResult(false, ...) to undo the widget
        // change before the message is shown.
        OkHttpClientManager.getInstance().postAsync("Settings/SetBroadcastNewV1", s, new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> errorMsg) {
                NoticeSetAct.this.setResult(false, key, value);
                NoticeSetAct.this.ShowToast(errorMsg.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    NoticeSetAct.this.setResult(true, key, value);
                } else {
                    NoticeSetAct.this.setResult(false, key, value);
                    NoticeSetAct.this.ShowToast(response.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "设置中...", NoticeSetAct.this), this);
    }

    /**
     * Builds the request from the current widget states, then writes the requested key last so it
     * wins. For example, if the user checks "paid" while "original" is still checked, the widget
     * checks first put "0", and the final put replaces it with "1". If the user unchecks the only
     * checked box of a pair, the widget checks add no entry for that field, and the final put
     * supplies it.
     */
    private Map<String, String> getData(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("isOpendAvoidBroadcast", avoidButton.isChecked() ? "true" : "false");
        if (cbBroadcastOrginal.isChecked()) {
            map.put("paymentBroadcastWay", "0");
        } else if (cbBroadcastPaidMoney.isChecked()) {
            map.put("paymentBroadcastWay", "1");
        }

        map.put("isBroadcastPreferentials", cbBroadcast2.isChecked() ? "true" : "false");

        if (cbBroadcastAddvalue.isChecked()) {
            map.put("addValueBroadcastWay", "0");
        } else if (cbBroadcastAddvalueAndStaff.isChecked()) {
            map.put("addValueBroadcastWay", "1");
        }
        // The value from onClick overrides whatever the widget checks put in.
        map.put(key, value);
        return map;
    }

    /**
     * On failure, the two boolean options are flipped back. For a checkbox pair, the option
     * opposite the requested value is checked again. On success, the pair is set to match the
     * value and the related summary is rebuilt. A successful isOpendAvoidBroadcast change needs no
     * text update.
     */
    private void setResult(boolean isSuccess, String key, String value) {
        if (!isSuccess) {//失败
            if (key.equals("isOpendAvoidBroadcast")) {
                avoidButton.setChecked(!avoidButton.isChecked());
            } else if (key.equals("isBroadcastPreferentials")) {
                cbBroadcast2.setChecked(!cbBroadcast2.isChecked());
            } else if (key.equals("paymentBroadcastWay")) {

                // A failed request for "1" (amount paid) puts the original-amount box back, and a
                // failed "0" does the reverse.
                if (value.equals("1")) {
                    cbBroadcastOrginal.setChecked(true);
                    cbBroadcastPaidMoney.setChecked(false);
                } else if (value.equals("0")) {
                    cbBroadcastOrginal.setChecked(false);
                    cbBroadcastPaidMoney.setChecked(true);
                }

            } else if (key.equals("addValueBroadcastWay")) {
                if (value.equals("1")) {
                    cbBroadcastAddvalue.setChecked(true);
                    cbBroadcastAddvalueAndStaff.setChecked(false);
                } else if (value.equals("0")) {
                    cbBroadcastAddvalue.setChecked(false);
                    cbBroadcastAddvalueAndStaff.setChecked(true);
                }
            }
        } else {//成功修改显示内容
            if (key.equals("paymentBroadcastWay")) {
                // Starts with the paid-amount text. It is replaced by the original-amount text for
                // "0", or by the bare text for any other value.
                String paydetail = "播报内容：收款【实付金额】";
                if (value.equals("0")) {//原价金额
                    cbBroadcastOrginal.setChecked(true);
                    cbBroadcastPaidMoney.setChecked(false);
                    paydetail = "播报内容：收款【原价金额】";
                } else if (value.equals("1")) {//实收金额
                    cbBroadcastOrginal.setChecked(false);
                    cbBroadcastPaidMoney.setChecked(true);
                } else {
                    paydetail = "播报内容：收款";
                }
                // The discount suffix is taken from the checkbox, because this key carries no
                // preferentials value.
                paydetail = paydetail + (cbBroadcast2.isChecked() ? "，优惠【优惠金额】" : "");
                tvPayBroadcast.setText(paydetail);
            } else if (key.equals("isBroadcastPreferentials")) {
                // The base text comes from whichever payment box is checked, while the suffix
                // comes from the new value. For example, with "original" checked and value "true",
                // the text ends in 【原价金额】，优惠【优惠金额】.
                String paydetail = "播报内容：收款";
                if (cbBroadcastOrginal.isChecked()) {
                    paydetail = "播报内容：收款【原价金额】";
                } else if (cbBroadcastPaidMoney.isChecked()) {//实收金额
                    paydetail = "播报内容：收款【实付金额】";
                }
                paydetail = paydetail + (value.equals("true") ? "，优惠【优惠金额】" : "");
                tvPayBroadcast.setText(paydetail);
            } else if (key.equals("addValueBroadcastWay")) {
                String addValueBroadcastContent = "播报内容：";

                //充值播报方式 0 充值金额 1 员工充值充值金额
                if (value.equals("0")) {
                    cbBroadcastAddvalue.setChecked(true);
                    cbBroadcastAddvalueAndStaff.setChecked(false);
                    addValueBroadcastContent = addValueBroadcastContent + "充值【充值金额】";

                } else if (value.equals("1")) {
                    cbBroadcastAddvalue.setChecked(false);
                    cbBroadcastAddvalueAndStaff.setChecked(true);
                    addValueBroadcastContent = addValueBroadcastContent + "【员工】充值【充值金额】";
                }
                tvAddValueBroadcast.setText(addValueBroadcastContent);
            }
        }
    }
}
