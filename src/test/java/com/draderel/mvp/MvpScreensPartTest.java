package com.draderel.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draderel.busines.login.LoginAct;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._31_textmessage.MsgListAct;
import com.draderel.mvp.ui._31_textmessage.MsgSendAllAct;
import com.draderel.mvp.ui._31_textmessage.TemplateAddEditAct;
import com.draderel.mvp.ui._31_textmessage.TemplateMainAct;
import com.draderel.mvp.ui._31_textmessage.TxtMsgMainAct;
import com.draderel.mvp.ui._32_wechat_coupon.CardEditAct;
import com.draderel.mvp.ui._32_wechat_coupon.CouponListAct;
import com.draderel.mvp.ui._32_wechat_coupon.ThresholdAct;
import com.draderel.start.AppHost;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * SMS marketing, WeChat cards, QD11 ads and cloud devices: their screens after a real login, each
 * presenter injected by the app component, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpScreensPartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_phone_2)).setText(AppHost.ACCOUNT);
        ((EditText) login.findViewById(R.id.login_edit_password_2)).setText(AppHost.PASSWORD);
        ((CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        AppHost.settle(600);
        login.findViewById(R.id.login_btn_login_2).performClick();
        assertNotNull("login started nothing", AppHost.nextStarted(8000));
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> cls, Bundle bundle) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (bundle != null) intent.putExtra("intent_bundle", bundle);
        return (T) AppHost.launch(intent);
    }

    /** Opens the screen the app asked to start last. */
    private static Activity follow() throws Exception {
        Intent intent = AppHost.nextStarted(3000);
        assertNotNull("nothing started", intent);
        return AppHost.launch(intent);
    }

    private static void await(String what, BooleanSupplier done) {
        assertTrue(what, AppHost.waitFor(done, 8000));
    }

    private static void pressRight(Activity activity) {
        ((Topbar) activity.findViewById(R.id.basic_topbar)).getRightTextView().performClick();
    }

    private static String shown(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView()).toString();
    }

    /** Hands an editor's result back to the screen that started it for a result, as the system does. */
    private static void returnResult(Activity from, Activity to) {
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void sendingToAllMembersLowersTheCountAndListsTheMessages() throws Exception {
        TxtMsgMainAct main = open(TxtMsgMainAct.class, null);
        TextView count = main.findViewById(R.id.tvNum);
        await("balance", () -> "100".contentEquals(count.getText()));

        main.findViewById(R.id.lay3).performClick();
        Activity send = follow();
        LinearLayout rows = send.findViewById(R.id.layCustomer);
        await("templates", () -> rows.getChildCount() == 1);
        pressRight(send);
        assertEquals("请选择模板", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(0).performClick();
        pressRight(send);
        await("sent", send::isFinishing);

        int members = 0;
        for (Map<String, Object> m : StandInServer.store().rows("members", AppHost.ACCOUNT)) {
            if (!String.valueOf(m.getOrDefault("mobile", "")).isEmpty()) members++;
        }
        TextView left = open(TxtMsgMainAct.class, null).findViewById(R.id.tvNum);
        int expected = 100 - members;
        await("balance after", () -> String.valueOf(expected).contentEquals(left.getText()));

        Activity list = open(MsgListAct.class, null);
        await("sent list", () -> shown(list).contains("本周末全场会员九折"));
        assertEquals(1, StandInServer.store().rows("smsTasks", AppHost.ACCOUNT).size());
    }

    @Test
    public void sendingBeyondTheBalanceIsRefusedAndChargesNothing() throws Exception {
        StandInServer.store().find("smsAccounts", "account", AppHost.ACCOUNT).put("smsCount", 0);
        Activity send = open(MsgSendAllAct.class, null);
        LinearLayout rows = send.findViewById(R.id.layCustomer);
        await("templates", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        pressRight(send);
        await("refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("短信余额不足"));
        assertTrue(StandInServer.store().rows("smsRecords", AppHost.ACCOUNT).isEmpty());
    }

    @Test
    public void templatesAreCreatedEditedAndDeleted() throws Exception {
        TemplateMainAct main = open(TemplateMainAct.class, null);
        LinearLayout own = main.findViewById(R.id.layCustomer);
        await("templates", () -> own.getChildCount() == 1);

        pressRight(main);
        Activity add = follow();
        ((EditText) add.findViewById(R.id.et)).setText("会员日");
        ((EditText) add.findViewById(R.id.remarklayout_edit)).setText("每月8号会员日双倍积分");
        pressRight(add);
        await("added", add::isFinishing);
        returnResult(add, main);
        await("new row", () -> own.getChildCount() == 2);

        own.getChildAt(1).findViewById(R.id.lay).performClick();
        Activity edit = follow();
        EditText content = edit.findViewById(R.id.remarklayout_edit);
        await("detail", () -> "每月8号会员日双倍积分".contentEquals(content.getText()));
        content.setText("每月18号会员日双倍积分");
        edit.findViewById(R.id.tvSave).performClick();
        await("edited", edit::isFinishing);
        returnResult(edit, main);
        await("edited row", () -> shown(main).contains("每月18号会员日双倍积分"));

        own.getChildAt(1).findViewById(R.id.lay).performClick();
        Activity detail = follow();
        pressRight(detail);
        await("deleted", detail::isFinishing);
        returnResult(detail, main);
        await("row gone", () -> own.getChildCount() == 1);
        assertNull(StandInServer.store().find("smsTemplates", "title", "会员日"));
    }

    private static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.lv)).getRefreshableView();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anApprovedMerchantSavesACardWithItsColourAndDetailAndTheListShowsIt() throws Exception {
        open(ThresholdAct.class, null);
        Activity edit = follow();
        assertTrue(edit instanceof CardEditAct);
        TextView brand = edit.findViewById(R.id.tvTitle);
        await("card", () -> "示例便利店".contentEquals(brand.getText()));

        edit.findViewById(R.id.ivEditBg).performClick();
        Activity bg = follow();
        ListView colours = list(((FragmentActivity) bg).getSupportFragmentManager().getFragments().get(0).getView());
        await("colours", () -> colours.getChildCount() > colours.getHeaderViewsCount() + 2);
        colours.getChildAt(colours.getHeaderViewsCount() + 2).performClick();
        pressRight(bg);
        assertTrue(bg.isFinishing());
        returnResult(bg, edit);

        edit.findViewById(R.id.layCardDetail).performClick();
        Activity detail = follow();
        pressRight(detail);
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("请输入特权说明"));
        AppHost.dialog().dismiss();
        ((EditText) detail.findViewById(R.id.et1)).setText("会员享九五折");
        ((EditText) detail.findViewById(R.id.et2)).setText("结账前出示会员卡");
        pressRight(detail);
        returnResult(detail, edit);

        edit.findViewById(R.id.btnSave).performClick();
        await("saved", edit::isFinishing);
        Map<String, Object> card = StandInServer.store().find("wxCards", AppHost.ACCOUNT, "brand_name", "示例便利店");
        assertEquals("#509fc9", card.get("background_color"));
        assertEquals("结账前出示会员卡", ((Map<String, Object>) card.get("member_card_detail")).get("use_note"));

        open(ThresholdAct.class, null);
        Activity cards = follow();
        assertTrue(cards instanceof CouponListAct);
        await("card list", () -> shown(cards).contains("示例便利店"));
    }
}
