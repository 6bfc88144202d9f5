/*
 * Decides which screen to open from a status string. On start the root content view is hidden and
 * the presenter is asked for the status. showContent then does one of three things: it reveals
 * this page for "0", shows a configuration message for "-1", or opens the card edit, merchant
 * creation or coupon list screen and finishes itself. The page's button also opens merchant
 * creation, passing status "0".
 */
package com.draderel.mvp.ui._32_wechat_coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._32_wechat_coupon.contract.StatusContract;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.StatusPresenter;
import com.draderel.mvp.utils.LogUtil;

public class ThresholdAct extends RxBaseAct<StatusPresenter> implements StatusContract.View {

    /**
     * These status codes work as case labels in showContent's string switch only because each is a
     * compile-time constant. The same values travel as the "status" extra to CreateMerchantAct.
     */
    public static final String EXAMINE = "1";
    public static final String EDIT = "3";
    public static final String NOTEXIST = "0";
    public static final String UNSUPPORT = "-1";
    public static final String INIT = "2";
    @BindView(R.id.layMain)
    View layMain;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.btn)
    TextView btn;

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("微信卡券", "");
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

    @Override
    protected void initGetData() {
        // Keep the page hidden until the status decides what to show
        ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0).setVisibility(View.INVISIBLE);
        // If showContent never receives a status that reveals the page, the screen stays blank
        // because of the hiding step above.
        mPresenter.GetStatus();
    }

    @Override
    public void stateLoading() {

    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The button always sends "0" (NOTEXIST), whatever status was last received. It finishes
        // this page so that back navigation skips it.
        Bundle bundle = new Bundle();
        bundle.putString("status", NOTEXIST);
        switchToActivity(this, CreateMerchantAct.class, bundle);
        finish();

    }

    @Override
    public void showContent(String status) {
        LogUtil.d("云会员是否通了???   status=" + status);
        // A null or empty status, or any value without a case below, changes nothing, so the page
        // stays invisible as set in initGetData.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case NOTEXIST:
                    // Both views must be shown, since initGetData hid the root content child
                    // separately from layMain.
                    layMain.setVisibility(View.VISIBLE);
                    ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0).setVisibility(View.VISIBLE);
                    break;
                case INIT:
                    switchToActivity(this, CardEditAct.class);
                    finish();
                    // This comes right after finish so that the fade replaces the default closing
                    // transition.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case UNSUPPORT:
                    showMsg("请前往云会员后台进行配置");
                    // The root content child is still hidden from initGetData, so the user sees
                    // only the message.
                    layMain.setVisibility(View.INVISIBLE);
                    break;
                case EXAMINE:
                    // Only this branch forwards the received status, so CreateMerchantAct gets "1"
                    // from here and "0" from the button.
                    Bundle bundle = new Bundle();
                    bundle.putString("status", status);
                    switchToActivity(this, CreateMerchantAct.class, bundle);
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case EDIT:
                    switchToActivity(this, CouponListAct.class);
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wechat_coupon_threshold;
    }
}
