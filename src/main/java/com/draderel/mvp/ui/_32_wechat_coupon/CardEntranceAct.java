/*
 * Lets the user edit one card entrance and hands the edited object back to the caller. MODE_CENTER
 * edits the center entrance, and any larger mode edits a marketing entrance. initGetData reads the
 * "intent_bundle" extra, fills the title and hint fields, and asks the presenter for the link
 * choices. showContent stores those choices, and showConnect matches the stored url against them
 * to display the link's title. Picking from the LevelView popup writes the chosen url into the
 * edited object. The topbar's right button validates the fields and returns the object with
 * RESULT_OK, under "centerresult" or "entranceresult".
 */
package com.draderel.mvp.ui._32_wechat_coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.LevelView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardDetail;
import com.draderel.mvp.ui._32_wechat_coupon.bean.Entrance;
import com.draderel.mvp.ui._32_wechat_coupon.contract.EnhanceContract;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.EnhancePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信卡券的自定义入口页面
 */
public class CardEntranceAct extends RxBaseAct<EnhancePresenter> implements EnhanceContract.View {
    @BindView(R.id.cbPay)
    CheckBox cbPay;
    @BindView(R.id.layModelPay)
    LinearLayout layModelPay;
    @BindView(R.id.cbConnect)
    CheckBox cbConnect;
    @BindView(R.id.layModelConnect)
    LinearLayout layModelConnect;
    @BindView(R.id.etTitle)
    ClearEditText etTitle;
    @BindView(R.id.etHint)
    ClearEditText etHint;
    @BindView(R.id.tvConnectWay)
    TextView tvConnectWay;
    @BindView(R.id.layTitle)
    View layTitle;
    /**
     * Selects which object is edited: MODE_CENTER edits center and any larger value edits
     * entrance. In the marketing title the number is appended, so mode 2 shows the
     * marketing-entrance text followed by 2.
     */
    public static final int MODE_CENTER = 0;
    public static final int MODE_ET1 = 1;
    public static final int MODE_ET2 = 2;
    public static final int MODE_ET3 = 3;
    /**
     * Overwritten from the bundle in initGetData. widgetListener reads mode to build the title, so
     * the title reflects the bundle's mode only if widgetListener runs after initGetData.
     */
    private int mode = MODE_CENTER;
    private LevelView levelBuilder;
    /**
     * The position picked in the popup, which is -1 until the first dismiss.
     */
    private int arrangeIndex = -1;
    /**
     * The link choices from the presenter. Until showContent delivers them, the popup does not
     * open and showConnect changes nothing.
     */
    private List<Entrance> grouplist;
    /**
     * Only one of center and entrance is used, chosen by mode, and the unused one may be null.
     */
    private CardDetail.CenterEntryBean center;
    private CardDetail.EntryBean entrance;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_card_entrance;
    }

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected void initGetData() {
        // getBundleExtra gives null when the extra is absent, which would make the reads below
        // throw, so callers must supply this bundle. A missing "mode" reads as 0 and selects the
        // center branch.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        center = bundle.getParcelable("center");
        entrance = bundle.getParcelable("entrance");
        mode = bundle.getInt("mode");
        if (mode == MODE_CENTER) {
            // Later steps in center mode read center without a null check, so the caller must pass
            // a center object for this mode.
            if (center != null) {
                etTitle.setText(center.getName());
                etHint.setText(center.getTips());
                // The two check boxes start out opposite each other: a swipe-card center checks
                // cbPay and unchecks cbConnect.
                cbPay.setChecked(center.isIs_swipe_card());
                cbConnect.setChecked(!center.isIs_swipe_card());
                showConnect();
            }
        } else if (mode > MODE_CENTER) {
            if (entrance != null) {
                etTitle.setText(entrance.getName());
                etHint.setText(entrance.getTips());
                showConnect();
            }
            // For marketing entrances, the two mode rows and layTitle are hidden, so only the
            // title, hint and link stay editable.
            layModelConnect.setVisibility(View.GONE);
            layModelPay.setVisibility(View.GONE);
            layTitle.setVisibility(View.GONE);
        }
        // The presenter returns the link list through showContent, which then fills in the link
        // label.
        mPresenter.GetItems();
    }

    /**
     * Keeps cbPay and cbConnect mutually exclusive. A tapped check box has already toggled itself,
     * so only the other box is set, while a tapped row toggles its own box first. Example: with
     * cbPay checked, tapping layModelConnect checks cbConnect, and the next step unchecks cbPay.
     */
    @OnClick({R.id.cbPay, R.id.cbConnect, R.id.tvConnectWay, R.id.layModelConnect, R.id.layModelPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cbPay:
            case R.id.layModelPay:
                if (view.getId() == R.id.layModelPay) {
                    cbPay.setChecked(!cbPay.isChecked());
                }
                cbConnect.setChecked(!cbPay.isChecked());
                break;
            case R.id.cbConnect:
            case R.id.layModelConnect:
                if (view.getId() == R.id.layModelConnect) {
                    cbConnect.setChecked(!cbConnect.isChecked());
                }
                cbPay.setChecked(!cbConnect.isChecked());
                break;
            case R.id.tvConnectWay:
                Utils.closeSoftInput(context, etHint);
                showLevelDialoge();
                break;
        }
    }

    /**
     * Builds the popup's labels from grouplist in list order, so the popup's selected index maps
     * straight back to a grouplist item. Does nothing while grouplist is null or empty.
     */
    private void showLevelDialoge() {
        if (grouplist != null && grouplist.size() > 0) {
            List<String> levels = new ArrayList<>();
            for (int i = 0; i < grouplist.size(); i++) {
                levels.add(grouplist.get(i).getTitle());
            }
            levelBuilder = new LevelView(this, levels, tvConnectWay);
            // Anchored to the first child of the content frame and shown at the bottom of the
            // screen, centred horizontally.
            levelBuilder.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            levelBuilder.setFocusable(true);
            // This 0.7f is undone by backgroundAlpha(1f) when the popup is dismissed.
            backgroundAlpha(0.7f);
            levelBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // dialog消失让背景恢复1f
                    backgroundAlpha(1f);
                    // The selected index is used directly as a grouplist position, so it must fall
                    // inside the list. The chosen url goes to center in center mode and to
                    // entrance otherwise, and the label shows the chosen title.
                    arrangeIndex = levelBuilder.getSelectedIndex();
                    if (mode == MODE_CENTER) {
                        center.setUrl(grouplist.get(arrangeIndex).getUrl());
                    } else if (mode > MODE_CENTER) {
                        entrance.setUrl(grouplist.get(arrangeIndex).getUrl());
                    }
                    tvConnectWay.setText(grouplist.get(arrangeIndex).getTitle());
                }
            });
        }
    }

    @Override
    public void showContent(List<Entrance> grouplist) {
        // Stores the list for the popup, then shows the title for the url that is already loaded.
        this.grouplist = grouplist;
        showConnect();
    }

    /**
     * Finds the title of the stored url. For example, with url u2 and a list [u1, u2], the label
     * shows the second item's title. An empty or null url leaves the label unchanged, and if
     * several items share the url the last one wins. Each item's url must be non-null, because
     * equals is called on it.
     */
    private void showConnect() {
        String url = "";
        if (mode == MODE_CENTER) {
            url = center.getUrl();
        }
        if (mode > MODE_CENTER) {
            url = entrance.getUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            if (grouplist != null && grouplist.size() > 0) {
                for (Entrance e : grouplist) {
                    if (e.getUrl().equals(url)) {
                        tvConnectWay.setText(e.getTitle());
                    }
                }
            }
        }
    }


    @Override
    protected void widgetListener() {
        topbar.setTitle(mode == MODE_CENTER ? "中心入口" : "营销入口" + mode, "保存");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                // In center mode the fields are checked only while cbConnect is checked, so with
                // cbPay checked an empty title, hint and url are still saved. Marketing mode
                // always requires all three. The first check that fails shows a message and keeps
                // the screen open.
                String title = etTitle.getText().toString().trim();
                String hint = etHint.getText().toString().trim();
                // The launching intent is reused as the result, so the result also carries the
                // original extras.
                Intent intent = getIntent();
                if (mode == MODE_CENTER) {
                    if (cbConnect.isChecked()) {
                        if (TextUtils.isEmpty(title)) {
                            showMsg("请输入标题");
                            return;
                        }
                        if (TextUtils.isEmpty(hint)) {
                            showMsg("请输入提示");
                            return;
                        }
                        if (TextUtils.isEmpty(center.getUrl())) {
                            showMsg("请选择连接");
                            return;
                        }
                    }
                    // is_swipe_card follows cbPay, which mirrors how initGetData set the boxes
                    // from it.
                    center.setIs_swipe_card(cbPay.isChecked());
                    center.setName(title);
                    center.setTips(hint);
                    intent.putExtra("centerresult", center);
                } else if (mode > MODE_CENTER) {
                    if (TextUtils.isEmpty(title)) {
                        showMsg("请输入标题");
                        return;
                    }
                    if (TextUtils.isEmpty(hint)) {
                        showMsg("请输入提示");
                        return;
                    }
                    if (TextUtils.isEmpty(entrance.getUrl())) {
                        showMsg("请选择连接");
                        return;
                    }
                    entrance.setName(title);
                    entrance.setTips(hint);
                    intent.putExtra("entranceresult", entrance);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

}
