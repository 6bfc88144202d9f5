package com.draderel.busines.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.draderel.busines.cashier.CashierAct;
import com.draderel.busines.cashier.CashierInfoAct;
import com.draderel.busines.cashier.bean.CashierListBean;
import com.draderel.busines.login.LoginAct;
import com.draderel.busines.logout.LogoutActivity;
import com.draderel.easystore.R;
import com.draderel.start.AppHost;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import server.Store;

/**
 * Staff, shift hand-over and account jobs against the stand-in server, through the app's own
 * screens after a boss login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    /** The main screen the boss login started. */
    private Intent main;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // the user grants the storage the home tab asks for (it keeps the staff roles there)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = login(AppHost.PASSWORD);
        assertNotNull("login started nothing", main);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static Intent login(String password) {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_phone_2)).setText(AppHost.ACCOUNT);
        ((EditText) login.findViewById(R.id.login_edit_password_2)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        AppHost.settle(600);
        login.findViewById(R.id.login_btn_login_2).performClick();
        return AppHost.nextStarted(8000);
    }

    private static <T extends Activity> T open(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        AppHost.settle(300);
        return activity;
    }

    /** Launches the next started Activity of class cls, skipping others the screens started before it. */
    private static Activity next(Class<? extends Activity> cls) throws Exception {
        for (Intent i; (i = AppHost.nextStarted(4000)) != null; ) {
            if (cls.getName().equals(i.getComponent().getClassName())) return AppHost.launch(i);
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    private static TextView topbarText(Activity act, String text) {
        return AppHost.findText(act.findViewById(R.id.basic_topbar), text);
    }

    private static List<String> staffNumbers(Activity act) {
        List<String> numbers = new ArrayList<>();
        ListView lv = ((PullToRefreshListView) act.findViewById(R.id.lv)).getRefreshableView();
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof CashierListBean.CashierBean) numbers.add(((CashierListBean.CashierBean) item).getUseraccount());
        }
        return numbers;
    }

    @Test
    public void staffAddedOnTheStaffScreenIsListedAndLogsInByStaffNumber() throws Exception {
        AppHost.launch(main);
        AppHost.settle(1500);
        CashierAct act = open(CashierAct.class);
        assertTrue(AppHost.waitFor(() -> staffNumbers(act).containsAll(List.of("1001", "1002")), 8000));
        assertTrue("the list is laid out", act.findViewById(R.id.lv).getHeight() > 0);

        topbarText(act, "添加").performClick();
        AppHost.settle(1000);
        ((EditText) act.findViewById(R.id.et_number)).setText("1003");
        ((EditText) act.findViewById(R.id.et_name)).setText("王五");
        ((EditText) act.findViewById(R.id.et_tel)).setText("13900000003");
        ((EditText) act.findViewById(R.id.et_pwd)).setText("abc123");
        ((EditText) act.findViewById(R.id.et_pwd_rep)).setText("abc123");
        act.findViewById(R.id.layUsergroup).performClick();
        AppHost.settle(200);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        topbarText(act, "保存").performClick();
        assertTrue(AppHost.waitFor(() -> staffNumbers(act).contains("1003"), 8000));

        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.tvCashier).performClick();
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(AppHost.ACCOUNT);
        ((EditText) login.findViewById(R.id.et_number)).setText("1003");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("abc123");
        ((CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        AppHost.settle(600);
        login.findViewById(R.id.login_btn_login).performClick();
        assertNotNull(next(com.draderel.busines.main.MainAct.class));
    }

    @Test
    public void printCopiesChosenAreShownAgainOnTheNextVisit() throws Exception {
        PrintSetAct act = open(PrintSetAct.class);
        act.findViewById(R.id.printset_rela_count).performClick();
        NumsAct nums = (NumsAct) next(NumsAct.class);
        ((com.draderel.commonmodule.view.NumericBox) nums.findViewById(R.id.print_count)).setText("3");
        topbarText(nums, "保存").performClick();
        shadowOf(act).receiveResult(nums.getIntent(), Activity.RESULT_OK, shadowOf(nums).getResultIntent());
        assertEquals("3份数", ((TextView) act.findViewById(R.id.tvNums)).getText().toString());
        assertEquals("3份数", ((TextView) open(PrintSetAct.class).findViewById(R.id.tvNums)).getText().toString());
    }

    @Test
    public void checkoutSettingIsStoredAndReadBack() {
        CommonSettingAct act = open(CommonSettingAct.class);
        AppHost.settle(1500);
        act.findViewById(R.id.tbtnRegister).performClick();
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(((Map<?, ?>) StandInServer.store()
                .find("merchants", "account", AppHost.ACCOUNT).get("currencyParam")).get("isneedmember")), 8000));
        CommonSettingAct again = open(CommonSettingAct.class);
        assertTrue(AppHost.waitFor(() -> ((ToggleButton) again.findViewById(R.id.tbtnRegister)).isChecked(), 8000));
    }

    @Test
    public void personalAlipayCodePickedAndCroppedIsReadBackOnTheNextVisit() throws Exception {
        SetAlipayPersonAct act = open(SetAlipayPersonAct.class);
        assertTrue(AppHost.waitFor(() -> act.findViewById(R.id.qr_paramete_layout).getVisibility() == View.VISIBLE, 8000));
        assertEquals(View.GONE, act.findViewById(R.id.weachat_rela_pen).getVisibility());

        act.findViewById(R.id.weachat_image_add).performClick();
        Intent gallery = AppHost.nextStarted(2000);
        shadowOf(act).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/qr.png"))));
        Intent cut = AppHost.nextStarted(2000);
        assertEquals(SetCutviewAct.class.getName(), cut.getComponent().getClassName());
        // the crop screen's answer (its BitmapFactory.decodeFile needs java.io opened to Robolectric on JDK 17)
        Bitmap bmp = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLACK);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        shadowOf(act).receiveResult(cut, Activity.RESULT_OK, new Intent().putExtra("bitmap", jpeg.toByteArray()));
        assertTrue(AppHost.waitFor(() -> String.valueOf(((Map<?, ?>) StandInServer.store().find("merchants", "account", AppHost.ACCOUNT)
                .getOrDefault("parameters", Map.of())).get("PersonalAlipayQrPath")).contains("/Upload/"), 8000));

        SetAlipayPersonAct again = open(SetAlipayPersonAct.class);
        assertTrue(AppHost.waitFor(() -> again.findViewById(R.id.weachat_rela_pen).getVisibility() == View.VISIBLE, 8000));
    }

    @Test
    public void noticeSettingIsStoredAndReadBackWithTheBoundWeChatUsers() {
        com.draderel.busines.setting.noticeset.NoticeSetAct act = open(com.draderel.busines.setting.noticeset.NoticeSetAct.class);
        assertTrue(AppHost.waitFor(() -> "1".contentEquals(((TextView) act.findViewById(R.id.tvBoundCount)).getText()), 8000));
        act.findViewById(R.id.notice_set_btn_avoid).performClick();
        assertTrue(AppHost.waitFor(() -> "true".equals(Store.str((Map<String, Object>) StandInServer.store()
                .find("merchants", "account", AppHost.ACCOUNT).get("broadcast"), "isOpendAvoidBroadcast")), 8000));
        Activity again = open(com.draderel.busines.setting.noticeset.NoticeSetAct.class);
        assertTrue(AppHost.waitFor(() -> ((ToggleButton) again.findViewById(R.id.notice_set_btn_avoid)).isChecked(), 8000));
    }

    @Test
    public void storeContactEditedFromTheMyTabIsStored() throws Exception {
        Activity home = AppHost.launch(main);
        AppHost.settle(2000);
        ((AlphaTabsIndicator) home.findViewById(R.id.main_tabs)).getTabView(3).performClick();
        AppHost.settle(500);
        home.findViewById(R.id.my_lay_head).performClick();
        Activity info = next(BusinessInfoAct.class);
        info.findViewById(R.id.layContact).performClick();
        Activity edit = next(BusinessInfoEditAct.class);
        ((EditText) edit.findViewById(R.id.et)).setText("赵六");
        topbarText(edit, "保存").performClick();
        assertTrue(AppHost.waitFor(() -> "赵六".equals(Store.str(StandInServer.store().find("chainstores", "guid", "CS0001"), "contact")), 8000));
    }

    @Test
    public void feedbackFromTheAboutScreenIsStored() throws Exception {
        open(AboutourAct.class).findViewById(R.id.about_rela_sugestion).performClick();
        Activity act = next(SuggestionBackAct.class);
        ((EditText) act.findViewById(R.id.remarklayout_edit)).setText("希望增加夜间模式");
        ((EditText) act.findViewById(R.id.suggestion_edit)).setText("13800000000");
        act.findViewById(R.id.suggestion_text_save).performClick();
        assertTrue(AppHost.waitFor(() -> StandInServer.store().find("suggestions", "title", "希望增加夜间模式") != null, 8000));
    }

    @Test
    public void deletedAccountNoLongerLogsIn() throws Exception {
        CashierInfoAct info = open(CashierInfoAct.class);
        assertTrue(AppHost.waitFor(() -> {
            info.findViewById(R.id.lay_logoff).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, 8000));
        Activity out = next(LogoutActivity.class);
        String tel = Store.str(StandInServer.store().find("merchants", "account", AppHost.ACCOUNT), "businesstel");
        assertTrue(AppHost.waitFor(() -> tel.contentEquals(((TextView) out.findViewById(R.id.tv_phone_number)).getText()), 8000));
        out.findViewById(R.id.btn_code).performClick();
        assertTrue(AppHost.waitFor(() -> StandInServer.store().find("smsCodes", "type", "logout") != null, 8000));
        ((EditText) out.findViewById(R.id.et_code)).setText(Store.str(StandInServer.store().find("smsCodes", "type", "logout"), "code"));
        ((CheckBox) out.findViewById(R.id.cb_logout)).setChecked(true);
        out.findViewById(R.id.btn_sure_logout).performClick();
        assertTrue(AppHost.waitFor(() -> StandInServer.store().find("merchants", "account", AppHost.ACCOUNT) == null, 8000));
        next(LoginAct.class);
        assertNull(login(AppHost.PASSWORD));
    }

    @Test
    public void handOverShowsTheTakingsOfTheBossBillsOfToday() {
        double expected = 0;
        java.util.Date from = Store.dayStart(new java.util.Date(), 0);
        for (Map<String, Object> b : StandInServer.store().rows("bills", AppHost.ACCOUNT)) {
            if ("10000".equals(Store.str(b, "useraccount")) && Store.within(b, "operateTime", from, null)) expected += Store.num(b, "totalPaid");
        }
        HandOverAct act = open(HandOverAct.class);
        String want = "¥" + Store.money(expected);
        assertTrue(AppHost.waitFor(() -> want.equals(((TextView) act.findViewById(R.id.tvRevenue)).getText().toString()), 8000));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        ChangePasswordAct act = open(ChangePasswordAct.class);
        ((EditText) act.findViewById(R.id.changePw_edit_old)).setText(AppHost.PASSWORD);
        ((EditText) act.findViewById(R.id.changePw_edit_pw)).setText("abc12345");
        ((EditText) act.findViewById(R.id.changePw_edit_surepw)).setText("abc12345");
        act.findViewById(R.id.change_btn_rg).performClick();
        assertTrue(AppHost.waitFor(() -> "abc12345".equals(Store.str(StandInServer.store().find("merchants", "account", AppHost.ACCOUNT), "password")), 8000));
        assertNotNull(login("abc12345"));
        assertEquals("abc12345", Store.str(StandInServer.store().find("merchants", "account", AppHost.ACCOUNT), "password"));
    }
}
