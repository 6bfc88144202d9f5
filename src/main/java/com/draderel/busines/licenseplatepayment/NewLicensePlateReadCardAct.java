/*
 * Lets the user identify a gas-station member in one of three ways: by phone or card number, by
 * license plate, or by name. Each way has its own fragment, and the chosen way is saved in
 * preferences. The Tags stack and the fragment back stack grow together in goPages, and backPress
 * shrinks them together, so the title always matches the fragment on top. GetGasMemberListV1 looks
 * up members on the server, shows a picker when more than one matches, and returns the chosen
 * member to the caller through oilFinishIntent.
 */
package com.draderel.busines.licenseplatepayment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.fragment.OilLicensePlateReadCardFragment2;
import com.draderel.busines.licenseplatepayment.fragment.OilMemberReadCardFragment;
import com.draderel.busines.licenseplatepayment.fragment.OilNameReadCardFragment;
import com.draderel.busines.licenseplatepayment.view.CustomPopWindow;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;

public class NewLicensePlateReadCardAct extends BaseActivity {
    public static final short MEMBER_WAY = 1;
    public static final short LICENSEPLATE_WAY = 2;
    public static final short NAME_WAY = 3;

    private PopupWindow popSelectCardId;

    private OilMemberReadCardFragment memberFragment;
    private Fragment currentFragment;

    private OilLicensePlateReadCardFragment2 licensePlateFragment;
    private OilNameReadCardFragment nameReadCardFragment;

    /**
     * One entry is pushed for each goPages call, mirroring the fragment back stack, so backPress
     * can recover which way is showing after a pop.
     */
    private Stack<Short> tags = new Stack<>();

    /**
     * The way currently on screen; the switch popup uses it to decide which two other ways to
     * offer.
     */
    private short pageNum = 0;

    private String goodsItemGuid;

    @Override
    protected void findViews() {

    }

    /**
     * Reads goodsItemGuid from the "intent_bundle" bundle of the launching intent;
     * getGoodsItemGuid exposes it.
     */
    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("intent_bundle");
        goodsItemGuid = bundle.getString("goodsItemGuid");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fragment;
    }

    /**
     * Scanning is restarted only when the member fragment is current; the other ways need nothing
     * on restart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (currentFragment instanceof OilMemberReadCardFragment) {
            ((OilMemberReadCardFragment) currentFragment).startScan();
        }
    }

    /**
     * The new intent is handed to the member fragment only while it is current; otherwise it is
     * ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (currentFragment instanceof OilMemberReadCardFragment) {
            ((OilMemberReadCardFragment) currentFragment).readNfC(intent);
        }
    }

    /**
     * Each way gets its own title and the same right-hand label, which opens the switch popup in
     * widgetListener; any other value leaves the title unchanged.
     */
    private void setToolbar(short customWay) {
        switch (customWay) {
            case MEMBER_WAY:
                topbar.setTitle("读手机号/卡号", "切换");
                break;
            case LICENSEPLATE_WAY:
                topbar.setTitle("读车牌", "切换");
                break;
            case NAME_WAY:
                topbar.setTitle("读姓名", "切换");
                break;
        }
    }

    @Override
    protected void init() {
        // Opens the way last saved under "oil_read_card_way" by the switch popup, or MEMBER_WAY on
        // first launch.
        goPages((short) CacheUtils.getIntpreferenceValue(context, "oil_read_card_way", MEMBER_WAY));
    }

    /**
     * Fragments are created on first use and reused afterwards. Every call pushes onto tags and
     * adds a back stack entry, even when the same way is chosen again, so the two stacks stay the
     * same size. An unknown value leaves currentFragment unchanged but is still pushed.
     */
    public void goPages(short customWay) {
        this.pageNum = customWay;
        setToolbar(customWay);

        switch (customWay) {
            case MEMBER_WAY:
                if (memberFragment == null) {
                    memberFragment = new OilMemberReadCardFragment();
                }
                currentFragment = memberFragment;
                break;
            case LICENSEPLATE_WAY:
                if (licensePlateFragment == null) {
                    licensePlateFragment = new OilLicensePlateReadCardFragment2();
                }
                currentFragment = licensePlateFragment;
                break;
            case NAME_WAY:
                if (nameReadCardFragment == null) {
                    nameReadCardFragment = new OilNameReadCardFragment();
                }
                currentFragment = nameReadCardFragment;
                break;
            default:
                break;
        }
        tags.push(customWay);

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.main_content, currentFragment);
        // This entry is what backPress counts and pops.
        t.addToBackStack(null);
        t.commit();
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
                // These end up holding the two ways not on screen; for example, from MEMBER_WAY
                // they become LICENSEPLATE_WAY and NAME_WAY.
                int tv1action = 0, tv2action = 0;
                View popView = LayoutInflater.from(NewLicensePlateReadCardAct.this.context).inflate(R.layout.pop_layout1, null);
                LinearLayout linearLayout = (LinearLayout) popView.findViewById(R.id.lay);
                final TextView tv1 = (TextView) popView.findViewById(R.id.tv1);
                final TextView tv2 = (TextView) popView.findViewById(R.id.tv2);
                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(NewLicensePlateReadCardAct.this.context).setView(popView)
                        .setFocusable(true)
                        .setOutsideTouchable(true).create();

                if (pageNum == MEMBER_WAY) {
                    tv1.setText("读车牌");
                    tv2.setText("读姓名");
                    tv1action = LICENSEPLATE_WAY;
                    tv2action = NAME_WAY;
                } else if (pageNum == LICENSEPLATE_WAY) {
                    tv1.setText("读手机号/卡号");
                    tv2.setText("读姓名");
                    tv1action = MEMBER_WAY;
                    tv2action = NAME_WAY;
                } else if (pageNum == NAME_WAY) {
                    tv1.setText("读手机号/卡号");
                    tv2.setText("读车牌");
                    tv1action = MEMBER_WAY;
                    tv2action = LICENSEPLATE_WAY;
                }

                final int finalTv1action = tv1action;
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is saved before switching, so the next launch opens on this
                        // way through init.
                        CacheUtils.setIntpreferenceValue(context, "oil_read_card_way", (short) finalTv1action);
                        goPages((short) finalTv1action);
                        popWindow.dissmiss();
                    }
                });
                final int finalTv2action = tv2action;
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CacheUtils.setIntpreferenceValue(context, "oil_read_card_way", (short) finalTv2action);
                        goPages((short) finalTv2action);
                        popWindow.dissmiss();
                    }
                });

                // Shown under the right-hand topbar text, 10 pixels lower.
                popWindow.showAsDropDown(topbar.getRightTextView(), 0, 10);
            }
        });
    }

    /**
     * With one match, the member is returned right away. With several, the user picks one from a
     * list. With none, a toast is shown and the screen stays open. If the server reports failure,
     * the message is shown, and when a dynamicId was given the screen still returns it, with
     * carId, but no member.
     */
    public void GetGasMemberListV1(String goodsItemGuid, String openId, String query, final String dynamicId, final String carId, final String trueName) {
        String url = "GasStationPlugin/GetGasMemberListV1?goodsItemGuid=" + goodsItemGuid
                + "&openId=" + openId + "&query=" + query + "&dynamicId=" + dynamicId + "&carId=" + carId + "&trueName=" + trueName;
        WelcomeAct.myLog("----------->>>> action = " + url);
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<List<GasMemberInfoBean>>>() {
            @Override
            public void onSuccess(JsonMessage<List<GasMemberInfoBean>> code) {
                if (code.isSuccess()) {
                    List<GasMemberInfoBean> data = code.getData();
                    if (data == null || data.size() == 0) {
                        ShowToast("未获取到会员信息");
                        return;
                    }

                    if (data.size() == 1) {
                        oilFinishIntent(carId, dynamicId, data.get(0));
                    } else {
                        popCardIdSelect(carId, dynamicId, data);
                    }
                } else {
                    ShowToast(code.getMessage());
                    if (!TextUtils.isEmpty(dynamicId)) {
                        oilFinishIntent(carId, dynamicId, null);
                    }
                }
            }

            // Nothing happens here on failure, so the screen stays as it was.
            @Override
            public void onFailure(JsonMessage<List<GasMemberInfoBean>> code) {
            }
        }, new AsyncNoticeBean(true, "获取会员油卡信息...", context), "");
    }

    /**
     * Returns RESULT_OK with no data, unlike oilFinishIntent.
     */
    public void oilFinish() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The launching intent is reused as the result, so the caller gets its own extras back plus
     * only the non-empty plate number and dynamicId and the non-null member.
     */
    private void oilFinishIntent(String licensePlateNo, String dynamicId, GasMemberInfoBean gasMemberInfoBean) {
        Intent resultIntent = getIntent();
        if (!TextUtils.isEmpty(licensePlateNo)) {
            resultIntent.putExtra("licensePlateNo", licensePlateNo);
        }
        if (!TextUtils.isEmpty(dynamicId)) {
            resultIntent.putExtra("dynamicId", dynamicId);
        }
        if (gasMemberInfoBean != null) {
            resultIntent.putExtra("gasMemberInfoBean", gasMemberInfoBean);
        }
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void popCardIdSelect(final String licensePlateNo, final String dynamicId, final List<GasMemberInfoBean> memberInfoBeans) {
        if (memberInfoBeans == null) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.pop_selectlist_cardid, null);
        ListView popSelectOherList = (ListView) view.findViewById(R.id.pop_selectoter_list);

        int listHeight = 0;
        // More than three members gives six rows of 64dp, which is 384dp; otherwise each member
        // gets 64dp, so two members give 128dp.
        if (memberInfoBeans.size() > 3) {
            listHeight = Utils.dp2px(context, 64 * 6);
        } else {
            listHeight = Utils.dp2px(context, 64 * memberInfoBeans.size());
        }
        ViewGroup.LayoutParams layoutParams = popSelectOherList.getLayoutParams();
        layoutParams.height = listHeight;
        popSelectOherList.setLayoutParams(layoutParams);

        CommonAdapter<GasMemberInfoBean> adapter = new CommonAdapter<GasMemberInfoBean>(context, memberInfoBeans, R.layout.list_item_member) {
            @Override
            public void convert(ViewHolder holder, GasMemberInfoBean memberInfoBean) {
                holder.setText(R.id.listitem_text_cardid, memberInfoBean.getCardId());
                String memberGroupName = memberInfoBean.getMemberGroupName();
                // A name longer than five characters keeps its first five plus "...": a
                // seven-character name shows five characters then the dots.
                if (memberGroupName.length() > 5) {
                    memberGroupName = memberGroupName.substring(0, 5) + "...";
                }
                holder.setText(R.id.listitem_text_group, memberGroupName);
                holder.setText(R.id.listitem_text_mobile, memberInfoBean.getPhone());
                holder.setText(R.id.listitem_text_name, memberInfoBean.getTrueName());
                holder.getView(R.id.listitem_lay_member).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is closed before finishing so it is not left attached to a
                        // finishing activity.
                        if (popSelectCardId.isShowing()) {
                            popSelectCardId.dismiss();
                        }
                        oilFinishIntent(licensePlateNo, dynamicId, memberInfoBean);
                    }
                });
            }
        };
        popSelectOherList.setAdapter(adapter);

        // Stored in a field so that the row click handlers above can dismiss it; it is full screen
        // and focusable, and resizes when the soft keyboard appears.
        popSelectCardId = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        popSelectCardId.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popSelectCardId.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popSelectCardId.showAtLocation(topbar, Gravity.CENTER, 0, 0);
    }

    /**
     * With one back stack entry or fewer, the screen closes. Otherwise the fragment and its tag
     * are popped together, and the title follows the tag now on top. If tags runs empty, the peek
     * throws and the screen closes instead.
     */
    public void backPress() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            try {
                getSupportFragmentManager().popBackStack();
                tags.pop();
                pageNum = tags.peek();
                setToolbar(pageNum);
            } catch (EmptyStackException e) {
                finish();
            }

        }
    }

    /**
     * The hardware back key closes the screen at once rather than stepping back through backPress.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public String getGoodsItemGuid() {
        return goodsItemGuid;
    }
}
