package com.draderel.busines.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.draderel.commonmodule.utils.Utils;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

    /** Launches the main screen the login started, once its home tab shows the takings it loaded (and kept the staff roles). */
    private Activity home() throws Exception {
        Activity home = AppHost.launch(main);
        TextView takings = home.findViewById(R.id.main_home_tv_money);
        assertTrue(AppHost.waitFor(() -> !"0.00".contentEquals(takings.getText()), 8000));
        return home;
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

    /** Fills CashierAct's add page (password abc123, the first role and store) and saves it. */
    private static void addStaff(CashierAct act, String number) {
        addStaff(act, number, store -> { });
    }

    /** As addStaff, and does more with the shown store field before the rest is filled in. */
    private static void addStaff(CashierAct act, String number, java.util.function.Consumer<TextView> onStore) {
        topbarText(act, "添加").performClick();
        AppHost.settle(1000);
        TextView store = page(act, com.draderel.busines.cashier.fragment.CashierEditFragment.class).findViewById(R.id.tv_store_name);
        assertTrue(AppHost.waitFor(() -> !"请选择".contentEquals(store.getText()), 8000)); // the stores have come
        onStore.accept(store);
        ((EditText) act.findViewById(R.id.et_number)).setText(number);
        ((EditText) act.findViewById(R.id.et_name)).setText("王五");
        ((EditText) act.findViewById(R.id.et_tel)).setText("13900000003");
        ((EditText) act.findViewById(R.id.et_pwd)).setText("abc123");
        ((EditText) act.findViewById(R.id.et_pwd_rep)).setText("abc123");
        act.findViewById(R.id.layUsergroup).performClick();
        AppHost.settle(200);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        topbarText(act, "保存").performClick();
    }

    /** Opens CashierAct's detail page of a staff member from the list, once it shows their name. */
    private static View staffDetail(CashierAct act, String number, String name) {
        assertTrue(AppHost.waitFor(() -> staffNumbers(act).contains(number), 8000));
        ((PullToRefreshListView) act.findViewById(R.id.lv)).getRefreshableView().performItemClick(null, staffNumbers(act).indexOf(number) + 1, 0);
        AppHost.settle(300);
        View detail = page(act, com.draderel.busines.cashier.fragment.CashierDetailFragment.class);
        assertTrue(AppHost.waitFor(() -> name.contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()), 8000));
        return detail;
    }

    /** Fills LoginAct in 工号 mode and taps 登录. */
    private static void staffLogin(String number, String password) {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.tvCashier).performClick();
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(AppHost.ACCOUNT);
        ((EditText) login.findViewById(R.id.et_number)).setText(number);
        ((EditText) login.findViewById(R.id.login_edit_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        AppHost.settle(600);
        login.findViewById(R.id.login_btn_login).performClick();
    }

    @Test
    public void staffNameEditedFromTheStaffDetailIsStoredAndShownOnTheDetailAndTheList() {
        CashierAct act = open(CashierAct.class);
        View detail = staffDetail(act, "1002", "李四");
        detail.findViewById(R.id.lay_name).performClick();
        AppHost.settle(300);
        ((EditText) page(act, com.draderel.busines.cashier.fragment.EditContentFragment.class).findViewById(R.id.etContent)).setText("李四四");
        topbarText(act, "保存").performClick();
        assertTrue(AppHost.waitFor(() -> "李四四".equals(Store.str(StandInServer.store().find("staff", "guid", "S1002"), "name")), 8000));
        assertTrue(AppHost.waitFor(() -> "李四四".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()), 8000));
        ListView lv = ((PullToRefreshListView) act.findViewById(R.id.lv)).getRefreshableView();
        assertEquals("李四四", ((CashierListBean.CashierBean) lv.getAdapter().getItem(staffNumbers(act).indexOf("1002") + 1)).getName());
    }

    /** A device of that name, paired, with Bluetooth on and its permissions granted. */
    private static BluetoothDevice paired(String address, String name) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setBondedDevices(Set.of(device));
        return device;
    }

    @Test
    public void pairedBluetoothDeviceIsListedByName() {
        paired("00:11:22:33:44:55", "电子秤A");
        BluetoothSettingAct act = open(BluetoothSettingAct.class);
        assertNotNull(AppHost.findText(act.findViewById(R.id.lv), "电子秤A"));
        assertNotNull(AppHost.findText(act.findViewById(R.id.lv), "可连接设备"));
    }

    @Test
    public void pairedDeviceWithoutANameIsListedByItsAddress() {
        BluetoothDevice unnamed = paired("00:11:22:33:44:88", null);
        BluetoothSettingAct act = open(BluetoothSettingAct.class);
        assertNotNull(AppHost.findText(act.findViewById(R.id.lv), unnamed.getAddress()));
    }

    @Test
    public void scaleFoundByTheScanWithNothingPairedIsListed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        BluetoothSettingAct act = open(BluetoothSettingAct.class);
        BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(scale).setName("电子秤B");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, scale));
        AppHost.settle(300);
        assertNotNull(AppHost.findText(act.findViewById(R.id.lv), "电子秤B"));
    }

    @Test
    public void codeSentByAPairedBluetoothScannerIsTheScanResult() throws Exception {
        BluetoothDevice scanner = paired("00:11:22:33:44:77", "扫码枪");
        java.util.concurrent.FutureTask<String> scan = new java.util.concurrent.FutureTask<>(() -> com.draderel.busines.setting.utils.BluetoothUtils.scale("扫码枪"));
        Thread reader = new Thread(scan);
        reader.setDaemon(true);
        reader.start();
        shadowOf(scanner.createRfcommSocketToServiceRecord(java.util.UUID.fromString(com.draderel.busines.setting.utils.BluetoothUtils.SPP_UUID)))
                .getInputStreamFeeder().write("6901234567890".getBytes());
        assertEquals("6901234567890", scan.get(5, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Test
    public void pairedDeviceIsFoundByNameWithAnUnnamedDevicePairedToo() {
        BluetoothDevice scale = paired("00:11:22:33:44:55", "电子秤A");
        BluetoothDevice unnamed = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:88");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new java.util.LinkedHashSet<>(List.of(unnamed, scale)));
        assertEquals(scale, com.draderel.busines.setting.utils.BluetoothUtils.findDevice("电子秤A"));
    }

    /** The receipt address of a bill, as its detail screen's 打印 hands it to the printer. */
    private static String receiptUrl(String bill) {
        Bundle extras = new Bundle();
        extras.putString("BillNumber", bill);
        extras.putString("PayWay", "1");
        Activity act = AppHost.open(com.draderel.busines.billmangement.BillDetailNewAct.class, extras);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        assertTrue(AppHost.waitFor(() -> act.findViewById(R.id.billdetail_tv_print).isShown(), 8000));
        AppHost.settle(600);
        act.findViewById(R.id.billdetail_tv_print).performClick();
        return AppHost.nextStarted(3000).getBundleExtra("intent_bundle").getString("url");
    }

    @Test
    public void businessLeftOutOfPrintingIsShownByNameAndItsReceiptsAreNotPrinted() throws Exception {
        PrintBusinessAct act = open(PrintBusinessAct.class);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(act.findViewById(R.id.print_business_list), "会员充值") != null, 8000));
        AppHost.findText(act.findViewById(R.id.print_business_list), "会员充值").performClick();
        topbarText(act, "保存").performClick();
        // canPrint reads the setting through utilcode's application, which keeps the first test's one
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        assertFalse(Utils.canPrint(receiptUrl("CZ000005")));
        assertTrue(Utils.canPrint(receiptUrl("XF000001")));
    }

    @Test
    public void printBusinessGroupWithoutBusinessesIsShownByName() {
        StandInServer.store().object("settings").put("checkOutWays", new ArrayList<>());
        PrintBusinessAct act = open(PrintBusinessAct.class);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(act.findViewById(R.id.print_business_list), "消费 (0/0)") != null, 8000));
    }

    @Test
    public void staffNumberInUseIsRefusedAndNothingIsAdded() throws Exception {
        home();
        CashierAct act = open(CashierAct.class);
        assertTrue(AppHost.waitFor(() -> staffNumbers(act).contains("1001"), 8000));
        int staff = StandInServer.store().rows("staff", AppHost.ACCOUNT).size();
        addStaff(act, "1001");
        assertTrue(AppHost.waitFor(() -> "工号已存在".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertEquals(staff, StandInServer.store().rows("staff", AppHost.ACCOUNT).size());
    }

    @Test
    public void staffAddedOnTheStaffScreenIsListedAndLogsInByStaffNumber() throws Exception {
        home();
        CashierAct act = open(CashierAct.class);
        assertTrue(AppHost.waitFor(() -> staffNumbers(act).containsAll(List.of("1001", "1002")), 8000));
        assertTrue("the list is laid out", act.findViewById(R.id.lv).getHeight() > 0);

        addStaff(act, "1003");
        assertTrue(AppHost.waitFor(() -> staffNumbers(act).contains("1003"), 8000));

        staffLogin("1003", "abc123");
        assertNotNull(next(com.draderel.busines.main.MainAct.class));
    }

    @Test
    public void storeWheelTurnedButNotConfirmedLeavesTheNewStaffInTheShownStore() throws Exception {
        home();
        CashierAct act = open(CashierAct.class);
        addStaff(act, "1003", store -> {
            AppHost.tap(store);
            View wheel = AppHost.dialog().findViewById(R.id.industy_wheel);
            int[] at = new int[2];
            wheel.getLocationInWindow(at);
            float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f, step = wheel.getHeight() / 3f;
            long t = android.os.SystemClock.uptimeMillis();
            View root = wheel.getRootView(); // the user turns the wheel one store on
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y - step * i / 10, 0));
            }
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y - step, 0));
            AppHost.settle(600);
            AppHost.dialog().onBackPressed(); // and leaves the picker without 确定
            AppHost.settle(300);
            assertEquals("示例便利店总店", store.getText().toString());
        });
        assertTrue(AppHost.waitFor(() -> StandInServer.store().find("staff", "useraccount", "1003") != null, 8000));
        assertEquals("CS0001", StandInServer.store().find("staff", "useraccount", "1003").get("chainstoreguid"));
    }

    @Test
    public void rolePickerClosedWhileTheRolesCantBeReadChangesNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE); // the user has not allowed storage yet
        CashierAct act = open(CashierAct.class);
        AppHost.tap(staffDetail(act, "1002", "李四").findViewById(R.id.layUsergroup));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        AppHost.settle(300);
        assertEquals("R002", StandInServer.store().find("staff", "guid", "S1002").get("roleguid"));
    }

    @Test
    public void staffLockedOnTheStaffDetailIsRefusedAtLogin() throws Exception {
        CashierAct act = open(CashierAct.class);
        staffDetail(act, "1001", "张三").findViewById(R.id.tb_lock).performClick();
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(StandInServer.store().find("staff", "guid", "S1001").get("islocked")), 8000));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        staffLogin("1001", "123456");
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null
                && AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "该工号已被锁定，请联系管理员") != null, 8000));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void staffSigningInAfterTheBossHasOnlyTheirOwnRights() throws Exception {
        assertNotNull(topbarText(open(HandOverAct.class), "交班记录"));
        staffLogin("1002", "654321");
        assertNotNull(next(com.draderel.busines.main.MainAct.class));
        assertNull("a cashier has no shift history", topbarText(open(HandOverAct.class), "交班记录"));
    }

    /** The takings HandOverAct shows for the running shift, once loaded. */
    private static String shiftTakings(Activity act) {
        TextView revenue = act.findViewById(R.id.tvRevenue);
        assertTrue(AppHost.waitFor(() -> revenue.getText().toString().startsWith("¥"), 8000));
        return revenue.getText().toString();
    }

    @Test
    public void cashierCollectsAPaymentFromTheHomeTileAndItCountsInTheirShift() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        staffLogin("1002", "654321");
        Activity home = next(com.draderel.busines.main.MainAct.class);
        double before = Double.parseDouble(shiftTakings(open(HandOverAct.class)).substring(1));
        AppHost.settle(1500);
        AppHost.tap(home, "收款");
        Activity keypad = next(com.draderel.busines.gethering.GatheringAct.class);
        for (String key : new String[]{"1", "2", ".", "5"}) AppHost.tap(keypad, key);
        AppHost.tap(keypad, "扫码收款");
        com.draderel.busines.gethering.ScannerPaymentAct scanner = (com.draderel.busines.gethering.ScannerPaymentAct)
                next(com.draderel.busines.gethering.ScannerPaymentAct.class);
        // the camera decodes the member's card code: it pays from their stored value
        scanner.scanResult(new com.google.zxing.Result("8800001", null, null, null), null);
        next(com.draderel.busines.gethering.PayNoticeAct.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }

        AppHost.tap(AppHost.findText(home.findViewById(R.id.main_tabs), "我的"));
        AppHost.tap(home, "交班");
        assertEquals("¥" + Store.money(before + 12.5), shiftTakings(next(HandOverAct.class)));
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
    public void autoPrintTurnedOffAfterSwitchingFromCloudToBluetoothPrintingIsStored() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        com.draderel.commonmodule.utils.CacheUtils.setPreferenceValue(app, "ref_printer_mobile_printer_model", "云打印");
        PrintSetAct act = open(PrintSetAct.class);
        act.findViewById(R.id.layMode).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.level_yes).performClick();
        AppHost.settle(300);
        act.findViewById(R.id.print_btn).performClick();
        assertFalse(com.draderel.commonmodule.utils.CacheUtils.getBoolean(app, Utils.getBussinessStr(app, "_print"), true));
    }

    @Test
    public void checkoutSettingIsStoredAndReadBack() {
        CommonSettingAct act = open(CommonSettingAct.class);
        AppHost.settle(1500);
        act.findViewById(R.id.tbtnRegister).performClick();
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(((Map<?, ?>) StandInServer.store()
                .find("merchants", "account", AppHost.ACCOUNT).getOrDefault("currencyParam", Map.of())).get("isneedmember")), 8000));
        CommonSettingAct again = open(CommonSettingAct.class);
        assertTrue(AppHost.waitFor(() -> ((ToggleButton) again.findViewById(R.id.tbtnRegister)).isChecked(), 8000));
    }

    @Test
    public void personalAlipayCodePickedAndCroppedIsReadBackOnTheNextVisit() throws Exception {
        SetAlipayPersonAct act = open(SetAlipayPersonAct.class);
        assertTrue(AppHost.waitFor(() -> act.findViewById(R.id.qr_paramete_layout).getVisibility() == View.VISIBLE, 8000));
        assertTrue(AppHost.waitFor(() -> act.findViewById(R.id.weachat_rela_pen).getVisibility() == View.GONE, 8000)); // no code set yet

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        Bitmap bmp = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        act.findViewById(R.id.weachat_image_add).performClick();
        shadowOf(act).receiveResult(AppHost.nextStarted(2000), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity cut = next(SetCutviewAct.class);
        ViewGroup bar = cut.findViewById(R.id.basic_topbar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(act).receiveResult(cut.getIntent(), Activity.RESULT_OK, shadowOf(cut).getResultIntent());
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
    public void weChatUserUnboundFromOrderNoticesIsGone() throws Exception {
        open(com.draderel.busines.setting.noticeset.NoticeSetAct.class).findViewById(R.id.layWeachartSets).performClick();
        Activity bindings = next(com.draderel.busines.setting.noticeset.MessageSetAct.class);
        ListView list = bindings.findViewById(R.id.messageset_listview);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 1, 8000));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王老板", ((TextView) row.findViewById(R.id.listitem_suggest_textname)).getText().toString());
        row.findViewById(R.id.listitem_suggest_textcancel).performClick();
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 0, 8000));
        assertNull(StandInServer.store().find("wechatBindings", "guid", "WB001"));
    }

    /** The view of the screen's page of class cls. */
    private static View page(androidx.fragment.app.FragmentActivity act, Class<?> cls) {
        for (androidx.fragment.app.Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    @Test
    public void customerDisplaySpotGetsTheAdPickedForIt() {
        ADPicSettingActivity act = open(ADPicSettingActivity.class);
        ListView devices = ((PullToRefreshListView) act.findViewById(R.id.lv)).getRefreshableView();
        assertTrue(AppHost.waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getCount() > 1
                && devices.getAdapter().getItem(1) instanceof com.draderel.busines.setting.bean.AppDevice, 8000));
        devices.performItemClick(null, 1, 0);
        AppHost.settle(300);
        View show = page(act, com.draderel.busines.setting.fragment.ADShowFragment.class);
        assertTrue(AppHost.waitFor(() -> "SN码: KX000001".contentEquals(((TextView) show.findViewById(R.id.tvSN)).getText()), 8000));
        show.findViewById(R.id.btn).performClick();
        AppHost.settle(300);
        View pick = page(act, com.draderel.busines.setting.fragment.ADDeleteFragment.class);
        android.widget.GridView grid = pick.findViewById(R.id.gridView);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3, 8000));
        grid.performItemClick(null, 2, 0);
        pick.findViewById(R.id.btn).performClick();
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确认").performClick();
        assertTrue(AppHost.waitFor(() -> "DA002".equals(Store.str(StandInServer.store().find("displaySpots", "snCode", "KX000001"), "advertiseGuid")), 8000));
    }

    @Test
    public void customerDisplayProtocolDownloadedIsKeptInTheAppsOwnFolder() throws Exception {
        com.draderel.commonmodule.activity.App.mMachineModel = 1; // a POS: the main screen reads the protocol list
        try {
            home();
        } finally {
            com.draderel.commonmodule.activity.App.mMachineModel = 0;
        }
        assertTrue(AppHost.waitFor(() -> com.draderel.commonmodule.utils.CacheUtils.getBean(RuntimeEnvironment.getApplication(), "systemtype") != null, 8000));
        CFDSettingAct act = open(CFDSettingAct.class);
        ListView list = act.findViewById(R.id.systemset_lv_list2);
        list.getChildAt(0).findViewById(R.id.doublelist_right_btn_download).performClick();
        assertTrue(AppHost.waitFor(() -> list.getChildAt(0).findViewById(R.id.doublelist_right_tv_downloaded).isShown(), 8000));
        assertTrue(new File(act.getDir("jar", Activity.MODE_PRIVATE), "cash_1.jar").isFile());
    }

    @Test
    public void storeContactEditedFromTheMyTabIsStored() throws Exception {
        Activity home = home();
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
    public void accountDeletedWithTheSmsCodeNoLongerLogsIn() throws Exception {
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
        String code = Store.str(StandInServer.store().find("smsCodes", "type", "logout"), "code");
        ((CheckBox) out.findViewById(R.id.cb_logout)).setChecked(true);
        ((EditText) out.findViewById(R.id.et_code)).setText(code.equals("000000") ? "000001" : "000000");
        out.findViewById(R.id.btn_sure_logout).performClick();
        assertTrue(AppHost.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertNotNull(StandInServer.store().find("merchants", "account", AppHost.ACCOUNT));
        ((EditText) out.findViewById(R.id.et_code)).setText(code);
        out.findViewById(R.id.btn_sure_logout).performClick();
        assertTrue(AppHost.waitFor(() -> StandInServer.store().find("merchants", "account", AppHost.ACCOUNT) == null, 8000));
        next(LoginAct.class);
        assertNull(login(AppHost.PASSWORD));
    }

    @Test
    public void handOverShowsTheTakingsOfTheBossBillsOfTodayAndClosesTheShift() throws Exception {
        double expected = 0;
        java.util.Date from = Store.dayStart(new java.util.Date(), 0);
        for (Map<String, Object> b : StandInServer.store().rows("bills", AppHost.ACCOUNT)) {
            if ("10000".equals(Store.str(b, "useraccount")) && Store.within(b, "operateTime", from, null)) expected += Store.num(b, "totalPaid");
        }
        HandOverAct act = open(HandOverAct.class);
        String want = "¥" + Store.money(expected);
        assertTrue(AppHost.waitFor(() -> want.equals(((TextView) act.findViewById(R.id.tvRevenue)).getText().toString()), 8000));

        act.findViewById(R.id.handover_btn).performClick();
        assertTrue(AppHost.waitFor(() -> StandInServer.store().find("shiftNotes", "useraccount", "10000") != null, 8000));
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null
                && AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确定") != null, 8000));
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确定").performClick();
        assertNotNull(next(LoginAct.class));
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
