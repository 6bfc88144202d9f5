/*
 * Shows and edits general store settings held in a CommonSetting bean fetched from the server when
 * the screen opens. Two toggles post their own new state at once. The guiding-word, advertisement
 * and payment rows instead open sub-screens, passing current values in a Bundle. Their results are
 * merged back into the bean in onActivityResult. The bean stays null until loadData succeeds, so
 * row taps and returned results do nothing before then. initView hides the guiding-word row while
 * the member toggle is on and refreshes the two text labels from the bean.
 */
package com.draderel.busines.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.draderel.busines.setting.bean.CommonSetting;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;

public class CommonSettingAct extends BaseActivity {
    @BindView(R.id.tbtnRegister)
    ToggleButton tbtnRegister;
    @BindView(R.id.tvWords)
    TextView tvWords;
    @BindView(R.id.tvAD)
    TextView tvAD;
    @BindView(R.id.tbtnPay)
    ToggleButton tbtnPay;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.layWords)
    View layWords;

    /**
     * Null until the GET succeeds, then replaced as a whole by the server's data; all row taps and
     * results depend on it.
     */
    private CommonSetting bean;
    /**
     * Request codes that route onActivityResult to the matching branch; the three values must stay
     * distinct.
     */
    private static final int REQ_WORD = 12;
    private static final int REQ_PAY = 13;
    private static final int REQ_AD = 14;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_commom_setting;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initGetData() {
        loadData();
    }

    @Override
    protected void init() {
        topbar.setTitle("通用设置","");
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

    /**
     * Row taps need a loaded bean to fill the Bundle, but toggle taps do not, because post reads
     * the toggle's own checked state.
     */
    @OnClick({R.id.layWords, R.id.layAD, R.id.tbtnRegister, R.id.tbtnPay, R.id.tvPay})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.layWords:
                if (bean != null) {
                    bundle = new Bundle();
                    bundle.putString("guidingword", bean.getGuidingword());
                    switchToActivityForResult(this, EditAct.class, bundle, REQ_WORD);
                }
                break;
            case R.id.layAD:
                if (bean != null) {
                    bundle = new Bundle();
                    bundle.putString("advertise", bean.getAdvertise());
                    bundle.putInt("type", bean.getSelectType());
                    // The cast requires the bean's list to be an ArrayList of Parcelable items, or
                    // a ClassCastException is thrown here.
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) bean.getList());
                    switchToActivityForResult(this, EditChooseAct.class, bundle, REQ_AD);
                }
                break;
            case R.id.tbtnRegister:
                // A ToggleButton flips its checked state before the click is delivered, so post
                // sends the value the user just selected.
                post(1);
                break;
            case R.id.tbtnPay:
                post(2);
                break;
            case R.id.tvPay:
                if (bean != null) {
                    bundle = new Bundle();
                    bundle.putBoolean("ispointconsume", bean.isIspointconsume());
                    bundle.putBoolean("iscouponconsume", bean.isIscouponconsume());
                    bundle.putBoolean("isvalueconsume", bean.isIsvalueconsume());
                    bundle.putBoolean("iscreditconsume", bean.isIscreditconsume());
                    bundle.putInt("UPayMutex",  bean.getUPayMutex());
                    switchToActivityForResult(this, PaymentSettingAct.class, bundle, REQ_PAY);
                }
                break;
        }
    }

    /**
     * Each branch dereferences bean, so a result that arrives before the settings have been
     * loaded (for example after the activity is recreated) is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (bean == null) {
            return;
        }
        switch (requestCode) {
            case REQ_WORD://引导语
                if (resultCode == Activity.RESULT_OK) {
                    // An empty result clears the label but leaves the bean's stored guiding word
                    // as it was.
                    String result = data.getStringExtra("guidingword");
                    if (!TextUtils.isEmpty(result)) {
                        bean.setGuidingword(result);
                        tvWords.setText(result);
                    } else {
                        tvWords.setText("");
                    }
                }
                break;
            case REQ_AD://广告语
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("advertise");
                    // The type defaults to 0 when the extra is absent, and it is stored even when
                    // the advertisement text comes back empty.
                    int type = data.getIntExtra("type", 0);
                    bean.setSelectType(type);
                    if (!TextUtils.isEmpty(result)) {
                        bean.setAdvertise(result);
                        tvAD.setText(result);
                    } else {
                        tvAD.setText("");
                    }
                }
                break;
            case REQ_PAY:
                if (resultCode == Activity.RESULT_OK) {
                    // Each extra falls back to the bean's current value, so a missing key leaves
                    // that flag unchanged; the values are kept only in the bean and no label
                    // changes.
                    boolean ispointconsume = data.getBooleanExtra("ispointconsume", bean.isIspointconsume());
                    boolean iscouponconsume = data.getBooleanExtra("iscouponconsume", bean.isIscouponconsume());
                    boolean isvalueconsume = data.getBooleanExtra("isvalueconsume", bean.isIsvalueconsume());
                    boolean iscreditconsume = data.getBooleanExtra("iscreditconsume", bean.isIscreditconsume());
                    int UPayMutex = data.getIntExtra("UPayMutex", bean.getUPayMutex());
                    bean.setIspointconsume(ispointconsume);
                    bean.setIscouponconsume(iscouponconsume);
                    bean.setIsvalueconsume(isvalueconsume);
                    bean.setIscreditconsume(iscreditconsume);
                    bean.setUPayMutex(UPayMutex);
                }
                break;
        }
    }

    private void loadData() {
        OkHttpClientManager.getInstance().getAsyn("ExclusionPolicySettings/GetCurrencyParam", new ActResultCallback<JsonMessage<CommonSetting>>() {
            @Override
            public void onSuccess(JsonMessage<CommonSetting> response) {
                if (response.isSuccess()) {
                    bean = response.getData();
                    // The toggles are set before initView because initView reads tbtnRegister's
                    // checked state to decide which rows to show.
                    tbtnRegister.setChecked(bean.isIsneedmember());
                    tbtnPay.setChecked(bean.isIsautoregister());
                    initView();
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<CommonSetting> response) {
                ShowToast(response.getMessage());
            }
        }, new AsyncNoticeBean(true, "加载...", this), this);
    }

    /**
     * Callers pass 1 for the member toggle (isneedmember) or 2 for the auto-register toggle
     * (isautoregister); each sends a one-property JSON object to its own path.
     */
    private void post(final int type) {
        String path = "";
        JsonObject jsonObject = new JsonObject();
        if (type == 1) {//isneedmember	是否需要会员
            jsonObject.addProperty("isneedmember", tbtnRegister.isChecked());
            path = "/ExclusionPolicySettings/SetNeedMemberParam";
        } else if (type == 2) {
            jsonObject.addProperty("isautoregister", tbtnPay.isChecked());
            path = "/ExclusionPolicySettings/SetAutoRegisterParam";
        }
        String json = JsonParse.toJsonString(jsonObject);
        OkHttpClientManager.getInstance().postAsync(path, json, new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    ShowToast("保存成功");
                    // Only the member toggle changes the layout, so only type 1 re-runs initView
                    // after a save.
                    if (type == 1) {
                        initView();
                    }
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {
                // A failed request flips the tapped toggle back, so the switch again shows the
                // value the server still holds.
                if (type == 1) {
                    tbtnRegister.setChecked(!tbtnRegister.isChecked());
                }
                if (type == 2) {
                    tbtnPay.setChecked(!tbtnPay.isChecked());
                }
                ShowToast(response.getMessage());
            }
        }, new AsyncNoticeBean(true, "保存中...", this), this);
    }

    /**
     * Works from the toggle state alone, so it can run before data is loaded; the labels are
     * filled only once the bean exists.
     */
    private void initView() {
        space.setVisibility(tbtnRegister.isChecked() ? View.GONE : View.VISIBLE);
        layWords.setVisibility(tbtnRegister.isChecked() ? View.GONE : View.VISIBLE);
        if (bean != null) {
            tvWords.setText(bean.getGuidingword());
            tvAD.setText(bean.getAdvertise());
        }
    }
}
