package com.draderel.busines.licenseplatepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.login.LoginAct;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.easystore.R;
import com.draderel.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The fuel jobs against the stand-in server: a pump order checked out in cash to the bill, a pump
 * order closed, the older plate checkout with a member's coupon and paid by a scanned code under the
 * scanner's waiting cover, the plate licence refused and a plate
 * typed in by hand; then the offers the server works out for a member, the member password, a bill
 * paid two ways (counted each way in the statistics, 对账 and its refund), and the offer that stands alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FuelJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        assertNotNull("login started nothing", AppHost.loginAsBoss());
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

    private static Map<String, Object> row(String table, String guid) {
        return StandInServer.store().find(table, "guid", guid);
    }

    /** The newest fuel bill. */
    private static Map<String, Object> lastFuelBill() {
        Map<String, Object> bill = null;
        for (Map<String, Object> b : StandInServer.store().table("bills")) {
            if (((String) b.get("billNumber")).startsWith("JY")) bill = b;
        }
        assertNotNull(bill);
        return bill;
    }

    /** The pump screen on its pump-order tab, and the pop-up of one pump's unpaid orders. */
    private static View pumpOrders(String gunName) throws Exception {
        LicensePlateOilChooseAct choose = open(LicensePlateOilChooseAct.class, null);
        assertTrue(AppHost.waitFor(() -> {
            ListView lv = choose.findViewById(R.id.fragment_lv_fast);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == 2;
        }, 8000));
        ListView lv = choose.findViewById(R.id.fragment_lv_fast);
        int row = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (gunName.equals(((OilGunBean) lv.getAdapter().getItem(i)).getGunName())) row = i;
        }
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        AppHost.settle(200);
        PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        View content = pop.getContentView();
        ListView orders = content.findViewById(R.id.lv_content);
        // a pump's only order is selected once its row is shown (a tap would unselect it); of several, the first is tapped
        View first = orders.getAdapter().getView(0, null, orders);
        if (orders.getAdapter().getCount() > 1) orders.performItemClick(first, 0, 0);
        return content;
    }

    /** The checkout screen of a pump's first unpaid order, once the server has worked out what is due. */
    private static OilCheckoutActivity checkoutOf(String gunName, String due) throws Exception {
        View orders = pumpOrders(gunName);
        orders.findViewById(R.id.btn_checkout).performClick();
        Intent next = AppHost.nextStarted(3000);
        assertEquals(OilCheckoutActivity.class.getName(), next.getComponent().getClassName());
        OilCheckoutActivity checkout = (OilCheckoutActivity) AppHost.launch(next);
        waitForDue(checkout, due);
        return checkout;
    }

    private static void waitForDue(Activity checkout, String due) {
        TextView needMoney = checkout.findViewById(R.id.oil_checkout_tv_need_money);
        assertTrue(needMoney.getText().toString(), AppHost.waitFor(() -> needMoney.getText().toString().contains(due), 8000));
    }

    /** Clicks the row of a list that shows the text (the row's root view takes the click). */
    private static void clickRow(RecyclerView list, String text) {
        assertTrue(text, AppHost.waitFor(() -> AppHost.findText(list, text) != null, 8000));
        View v = AppHost.findText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        v.performClick();
        AppHost.settle(200);
    }

    private static void pickPayWay(Activity activity, String name) {
        RecyclerView ways = activity.findViewById(R.id.oil_checkout_rcv_pay);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(ways, name) != null, 8000));
        ((View) AppHost.findText(ways, name).getParent()).performClick();
        AppHost.settle(200);
    }

    @Test
    public void pumpOrderPaidInCashBecomesABillAndLeavesTheUnpaidList() throws Exception {
        OilCheckoutActivity checkout = checkoutOf("2号枪", "80");
        pickPayWay(checkout, "现金支付");
        checkout.findViewById(R.id.oil_checkout_btn_checkout).performClick();

        Intent next = AppHost.nextStarted(8000);
        assertEquals(OilCheckoutResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = AppHost.launch(next);
        List<String> texts = AppHost.texts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("现金支付") && texts.contains("¥80.00") && texts.contains("95#汽油 10.00升"));
        assertEquals("paid", row("oilOrders", "OO03").get("state"));
        Map<String, Object> bill = lastFuelBill();
        assertEquals("80.00", bill.get("totalPaid"));
        assertEquals("CashPay", bill.get("checkOutType"));
        // the receipt goes to the print screen with the bill's print address
        Intent print = AppHost.nextStarted(3000);
        assertTrue(print.getBundleExtra("intent_bundle").getString("url").contains("/BillManage/PrintBill/" + bill.get("billNumber")));
    }

    @Test
    public void pumpOrderClosedLeavesTheUnpaidList() throws Exception {
        View orders = pumpOrders("1号枪");
        orders.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppHost.waitFor(() -> "消单成功！".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertEquals("closed", row("oilOrders", "OO01").get("state"));
        assertEquals("unpaid", row("oilOrders", "OO02").get("state"));
    }

    @Test
    public void backLeavesThePumpScreen() throws Exception {
        LicensePlateOilChooseAct choose = open(LicensePlateOilChooseAct.class, null);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(choose.getWindow().getDecorView(), "1号") != null, 8000));
        choose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        choose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.settle(200);
        assertTrue(choose.isFinishing());
    }

    /** The older plate checkout of pump 1号枪 (92#汽油), its staff chosen. */
    private static LicensePlateCheckoutAct plateCheckout() throws Exception {
        CacheUtils.setPreferenceValue(RuntimeEnvironment.getApplication(), "staffguid", "S1001");
        OilGunBean gun = new OilGunBean();
        gun.setGunName("1号枪");
        gun.setGasName("92#汽油");
        gun.setGoodsItemGuid("GI92");
        gun.setPrice("7.50");
        gun.setUnit("升"); // as the pump list (GetGasOilGunsInfo) serves it
        Bundle bundle = new Bundle();
        bundle.putParcelable("oilGunBean", gun);
        return open(LicensePlateCheckoutAct.class, bundle);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp-mdpi")
    public void olderPlateCheckoutTakesAnAmountLessTheMembersCouponFromTheirBalance() throws Exception {
        LicensePlateCheckoutAct checkout = plateCheckout();
        RecyclerView ways = checkout.findViewById(R.id.oil_checkout_recyclerview_pay);
        assertTrue(AppHost.waitFor(() -> ways.getAdapter() != null && ways.getAdapter().getItemCount() > 0, 8000));
        assertEquals("买单金额", ((TextView) checkout.findViewById(R.id.checkout_tv_number_title)).getText().toString());
        // the amount on the money keyboard the screen opens (once its staff list is in), 120; then member 赵一, whose coupon takes 10.00
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 8000));
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        keyboard.getContentView().findViewById(R.id.inputmember_btn_1).performClick();
        keyboard.getContentView().findViewById(R.id.inputmember_btn_2).performClick();
        keyboard.getContentView().findViewById(R.id.inputmember_btn_0).performClick();
        keyboard.getContentView().findViewById(R.id.inputmember_btn_finish).performClick();
        AppHost.settle(1000);
        readMember(checkout, R.id.checkout_ll_memberinfo, "8800001");
        assertTrue(AppHost.waitFor(() -> "已用1张".equals(((TextView) checkout.findViewById(R.id.checkout_tv_deduct_coupon)).getText().toString()), 8000));
        // the stored value the screen ticks takes the 110.00 left of 赵一's 150.00, above 100.00 with the member's password
        TextView taken = checkout.findViewById(R.id.checkout_tv_value);
        assertTrue(AppHost.waitFor(() -> "110".equals(taken.getText().toString()), 8000));
        assertEquals("余额¥150", ((TextView) checkout.findViewById(R.id.checkout_tv_available_value)).getText().toString());
        // beside it the running top-up campaign 充100送20 is offered with its amounts
        assertTrue(AppHost.waitFor(() -> AppHost.findText(checkout.findViewById(R.id.oil_checkout_recyclerview), "送20元") != null, 8000));
        AppHost.screenshot(checkout, new java.io.File("target/screens/fuel-older-checkout-balance.png"));
        ((EditText) checkout.findViewById(R.id.checkout_edt_memberpw)).setText("111111");
        AppHost.tap(checkout, "确认支付");
        Intent next = AppHost.nextStarted(8000);
        assertEquals(LicensePlatePayNoticeAct.class.getName(), next.getComponent().getClassName());
        assertEquals(Map.of("ValuePay", "110.00"), lastFuelBill().get("payments"));
        assertEquals("40.00", row("members", "M001").get("balance"));
        assertEquals("used", row("memberCoupons", "MC02").get("state"));
        // the notice tells of the payment taken, its rows as money
        Activity notice = AppHost.launch(next);
        assertEquals("¥ 110", ((TextView) notice.findViewById(R.id.tvSign)).getText().toString());
        List<String> texts = AppHost.texts(notice.getWindow().getDecorView());
        assertTrue(texts.toString(), java.util.Collections.indexOfSubList(texts, List.of("92#汽油 16.00升", "¥120")) >= 0
                && java.util.Collections.indexOfSubList(texts, List.of("支付明细", "¥110")) >= 0);
    }

    @Test
    public void mobilePayScannerShowsTheAmountAndCoversTheScreenWhileThePaymentWaits() throws Exception {
        LicensePlateCheckoutAct checkout = plateCheckout();
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 8000));
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keyboard.findViewById(R.id.inputmember_btn_3).performClick();
        keyboard.findViewById(R.id.inputmember_btn_0).performClick();
        keyboard.findViewById(R.id.inputmember_btn_finish).performClick();
        // once the server's pay info is in, 30 is due and 移动支付 is offered
        TextView due = checkout.findViewById(R.id.oil_checkout_tv_needmoney);
        assertTrue(AppHost.waitFor(() -> "30".contentEquals(due.getText())
                && AppHost.findText(checkout.getWindow().getDecorView(), "移动支付") != null, 8000));
        AppHost.tap(checkout, "移动支付");
        AppHost.tap(checkout, "立即支付");
        Intent toScan = AppHost.nextStarted(8000);
        assertEquals(LicensePlateScannerPayAct.class.getName(), toScan.getComponent().getClassName());
        Activity scanner = AppHost.launch(toScan);
        AppHost.settle(200);
        // one bar with its title, the amount with its word, no waiting message before a code is scanned
        List<String> shown = AppHost.texts(scanner.getWindow().getDecorView());
        assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown, List.of("返回", "扫码收款", "应收金额", "30")) == 0);
        assertTrue(shown.toString(), java.util.Collections.frequency(shown, "返回") == 1 && !shown.contains("正在交易中，请稍后..."));
        AppHost.screenshot(scanner, new java.io.File("target/screens/fuel-pay-scanner.png"));
        // while the server holds its answer, the payment waits under the cover: its bar and message over the whole screen
        View cover = scanner.findViewById(R.id.layCover);
        synchronized (StandInServer.store()) {
            ((LicensePlateScannerPayAct) scanner).scanResult(new com.google.zxing.Result("134567890123456789", null, null, null), null);
            AppHost.settle(200);
            assertTrue(cover.isShown() && cover.getHeight() == ((View) cover.getParent()).getHeight());
            assertEquals(List.of("返回", "扫码收款", "正在交易中，请稍后..."), AppHost.texts(cover));
            AppHost.screenshot(scanner, new java.io.File("target/screens/fuel-pay-scanner-waiting.png"));
        }
        assertEquals(LicensePlatePayNoticeAct.class.getName(), AppHost.nextStarted(8000).getComponent().getClassName());
    }

    @Test
    // the plate engine's native calls answer 0 (success) here, as its library can't be had: only the licence stands in the way
    @org.robolectric.annotation.Config(instrumentedPackages = "com.baidu.vis.platenumber")
    public void plateLicenceRefusedLeavesThePlateToBeTypedInAndItFindsTheMember() throws Exception {
        // a POS terminal with a plate-engine key on the server and its model already checked: the main
        // screen withdraws the engine of an earlier run and has the licence activated again, which is refused
        android.content.Context app = RuntimeEnvironment.getApplication();
        CacheUtils.setPreferenceValue(app, "POSSN", "POS0000001");
        CacheUtils.setBoolean(app, "bus_is_license_plate", true);
        CacheUtils.setBoolean(app, "is_model_check", true);
        new java.io.File(app.getCacheDir(), "platenumber_resource").mkdirs();
        AppHost.launch(new Intent(app, com.draderel.busines.main.MainAct.class));
        AppHost.settle(1000);
        assertTrue(!CacheUtils.getBoolean(app, "bus_is_license_plate", true));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CacheUtils.setIntpreferenceValue(RuntimeEnvironment.getApplication(), "oil_read_card_way", NewLicensePlateReadCardAct.LICENSEPLATE_WAY);
        Bundle bundle = new Bundle();
        bundle.putString("goodsItemGuid", "GI92");
        NewLicensePlateReadCardAct read = open(NewLicensePlateReadCardAct.class, bundle);
        // no plate engine (the licence is refused): the plate is typed in
        ((EditText) read.findViewById(R.id.et)).setText("京A12345");
        read.findViewById(R.id.tvContinue).performClick();
        assertTrue(AppHost.waitFor(read::isFinishing, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(read).getResultCode());
        GasMemberInfoBean member = shadowOf(read).getResultIntent().getParcelableExtra("gasMemberInfoBean");
        assertEquals("钱二", member.getTrueName());
        assertEquals("京A12345", shadowOf(read).getResultIntent().getStringExtra("licensePlateNo"));
    }

    @Test
    public void posWithoutThePlateModelIsToldThereIsNone() throws Exception {
        // a POS terminal with a plate-engine key and no model yet: the main screen asks for the model package
        android.content.Context app = RuntimeEnvironment.getApplication();
        CacheUtils.setPreferenceValue(app, "POSSN", "POS0000001");
        AppHost.launch(new Intent(app, com.draderel.busines.main.MainAct.class));
        AppHost.settle(1500);
        assertTrue(!"404 ".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!CacheUtils.getBoolean(app, "is_model_check", false));
    }

    // ------------------------------------------------------------------ rules and error paths

    /** Reads a member into a checkout: its member row opens the member screen, where the card number is typed in. */
    private static void readMember(Activity checkout, int memberRow, String cardId) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        checkout.findViewById(memberRow).performClick();
        Intent readIntent = AppHost.nextStarted(3000);
        assertEquals(NewLicensePlateReadCardAct.class.getName(), readIntent.getComponent().getClassName());
        Activity read = AppHost.launch(readIntent);
        ((EditText) read.findViewById(R.id.et)).setText(cardId);
        read.findViewById(R.id.tvContinue).performClick();
        assertTrue(AppHost.waitFor(read::isFinishing, 8000));
        shadowOf(checkout).receiveResult(readIntent, shadowOf(read).getResultCode(), shadowOf(read).getResultIntent());
        AppHost.settle(200);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp-mdpi") // the screen holds every offer row
    public void memberOffersComeFromLevelCouponsAndPointsAndPointsNeedThePassword() throws Exception {
        OilCheckoutActivity checkout = checkoutOf("2号枪", "80");
        readMember(checkout, R.id.oil_checkout_rl_memberInfo, "8800002");
        // 金卡会员 98折 on 80.00 takes 1.60 and the coupon 满50减10 10.00: 68.40 due
        waitForDue(checkout, "68.4");
        // 1200 points are worth 12.00; points need the member's password
        clickRow(checkout.findViewById(R.id.oil_checkout_rcv_share), "积分抵扣");
        waitForDue(checkout, "56.4");
        assertTrue(AppHost.waitFor(() -> checkout.findViewById(R.id.oil_checkout_rl_password).isShown(), 8000));
        pickPayWay(checkout, "现金支付");
        ((EditText) checkout.findViewById(R.id.oil_checkout_edt_password)).setText("000000");
        checkout.findViewById(R.id.oil_checkout_btn_checkout).performClick();
        // the server refuses the wrong password: no result, nothing taken from the member
        assertNull(AppHost.nextStarted(3000));
        assertEquals(1200.0, ((Number) row("members", "M002").get("points")).doubleValue(), 0);

        ((EditText) checkout.findViewById(R.id.oil_checkout_edt_password)).setText("123456");
        checkout.findViewById(R.id.oil_checkout_btn_checkout).performClick();
        Intent next = AppHost.nextStarted(8000);
        assertEquals(OilCheckoutResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, ((Number) row("members", "M002").get("points")).intValue());
        assertEquals(1, ((Number) row("memberCoupons", "MC01").get("number")).intValue());
        // the bill holds what was paid: 80.00 less the discount, the coupon and the points, which it keeps as its points discount
        assertEquals("56.40", lastFuelBill().get("totalPaid"));
        assertEquals("12.00", lastFuelBill().get("pointDiscount"));
    }

    /** The texts of an activity's window once they hold the run of words. */
    private static void waitForRun(Activity act, String... words) {
        assertTrue(AppHost.waitFor(() -> java.util.Collections.indexOfSubList(AppHost.texts(act.getWindow().getDecorView()),
                List.of(words)) >= 0, 8000));
    }

    /** A main screen once loaded, with what it started on opening drained. */
    private static Activity opened(Class<? extends Activity> cls) throws Exception {
        Activity main = open(cls, null);
        AppHost.settle(1000);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // nothing to do with them
        }
        return main;
    }

    /** Today's page of the home tile 对账 (which takes a tap once today's takings are in), as its WebView fetches it. */
    private static String billCheckPage() throws Exception {
        Activity home = opened(com.draderel.busines.main.MainAct.class);
        TextView takings = home.findViewById(R.id.main_home_tv_money);
        assertTrue(AppHost.waitFor(() -> !"0.00".contentEquals(takings.getText()), 8000));
        AppHost.tap(home, "对账");
        Activity page = AppHost.launch(AppHost.nextStarted(3000));
        return AppHost.fetch((android.webkit.WebView) page.findViewById(R.id.news_detail_web));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp-mdpi")
    public void billPaidByStoredValueAndWeChatCountsEachWayInStatisticsBillCheckAndRefund() throws Exception {
        // 周四 (88.00 stored value) on order OO01 of 300.00 less 满200减15: 88.00 stored value, 197.00 by a WeChat code
        OilCheckoutActivity checkout = checkoutOf("1号枪", "285");
        readMember(checkout, R.id.oil_checkout_rl_memberInfo, "8800004");
        clickRow(checkout.findViewById(R.id.oil_checkout_rcv_share), "储值支付");
        waitForDue(checkout, "197");
        pickPayWay(checkout, "移动支付");
        checkout.findViewById(R.id.oil_checkout_btn_checkout).performClick();
        Intent scan = AppHost.nextStarted(8000);
        assertEquals(LicensePlateScannerPayAct.class.getName(), scan.getComponent().getClassName());
        shadowOf(checkout).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("dynamicId", "134567890123456789"));
        assertTrue(AppHost.waitFor(() -> !StandInServer.store().table("gasConsumeOrders").isEmpty(), 8000));
        server.FuelRoutes.confirmPayment((String) StandInServer.store().table("gasConsumeOrders").get(0).get("orderno"), true);
        assertEquals(OilCheckoutResultActivity.class.getName(), AppHost.nextStarted(8000).getComponent().getClassName());
        Map<String, Object> bill = lastFuelBill();
        assertEquals("285.00", bill.get("totalPaid"));

        // the bill detail: both ways and the fuel
        Bundle b = new Bundle();
        b.putString("BillNumber", (String) bill.get("billNumber"));
        Activity detail = open(com.draderel.busines.billmangement.BillDetailNewAct.class, b);
        waitForRun(detail, "储值卡", "88.00", "微信", "197.00");
        waitForRun(detail, "92#汽油", "x40.00", "285.00");
        // the statistics and the shift note count the stored value as such
        waitForRun(open(com.draderel.busines.statistic.NewStatisticAct2.class, null), "88.00", "储值卡");
        waitForRun(open(com.draderel.busines.setting.HandOverAct.class, null), "储值卡", "¥ 88.00");
        // the drawer main screen's 统计: 微信 120.50 + 197.00, 储值卡 88.00
        AppHost.tap(opened(com.draderel.busines.mainact.MainAct.class), "统计");
        Activity stats = AppHost.launch(AppHost.nextStarted(3000));
        waitForRun(stats, "微信", "占比 63.69%", "￥ 317.50");
        waitForRun(stats, "储值卡", "占比 17.65%", "￥ 88.00");
        // its filter 储值 finds the bill with its stored-value part alone
        AppHost.tap(stats, "筛选");
        Intent toFilter = AppHost.nextStarted(3000);
        Activity filter = AppHost.launch(toFilter);
        waitForRun(filter, "储值");
        AppHost.tap(filter, "储值");
        AppHost.tap(filter, "确认");
        shadowOf(stats).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitForRun(stats, "储值卡", "占比 100.00%", "￥ 88.00");
        // 周四's 储值记录 (members → 周四 → 储值余额): the bill's stored-value part
        Activity members = opened(com.draderel.busines.membermodule.basemember.CommonMemberList.class);
        waitForRun(members, "周四");
        AppHost.tap(members, "周四");
        Activity member = AppHost.launch(AppHost.nextStarted(3000));
        waitForRun(member, "周四");
        AppHost.tap(member, "储值余额");
        Activity record = AppHost.launch(AppHost.nextStarted(3000));
        waitForRun(record, "储值消费");
        assertNotNull(AppHost.findText(record.getWindow().getDecorView(), "-88.00"));
        // 账本: its bars are 微信, 支付宝, 储值, 现金...
        com.github.mikephil.charting.charts.BarChart bars = open(com.draderel.busines.statistic.StatisticAct.class, null)
                .findViewById(R.id.statis_frag_barChart);
        assertTrue(AppHost.waitFor(() -> bars.getData() != null && bars.getData().getDataSets().get(0).getYVals().get(2).getVal() == 88f, 8000));
        // 对账: the WeChat part alone is mobile takings (seeded 155.50 + 197.00)
        String page = billCheckPage();
        assertTrue(page, page.contains("收款金额 ¥352.50"));

        // the whole bill refunded from its detail: 88.00 back onto 周四's balance, 197.00 through the gateway
        Activity again = open(com.draderel.busines.billmangement.BillDetailNewAct.class, b);
        assertTrue(AppHost.waitFor(() -> again.findViewById(R.id.billdetail_tv_revoke).isShown(), 8000));
        AppHost.tap(again.findViewById(R.id.billdetail_tv_revoke));
        // the refund pop-up opens once the server has listed what the bill can return
        View[] pop = new View[1];
        assertTrue(AppHost.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && (pop[0] = p.getContentView().findViewById(R.id.btnConfirm)) != null;
        }, 8000));
        AppHost.tap(pop[0]);
        AppHost.tap(AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "退款"));
        assertTrue(AppHost.waitFor(again::isFinishing, 8000));
        assertEquals("88.00", row("members", "M004").get("balance"));
        waitForRun(open(com.draderel.busines.statistic.NewStatisticAct2.class, null), "0.00", "储值卡");
        page = billCheckPage();
        assertTrue(page, page.contains("退款金额 ¥197.00"));
    }

    @Test
    public void walkInGetsTheSpendAndSaveCampaignThatStandsAlone() throws Exception {
        // no member: order OO01 of 300.00 reaches 满200减15, which is not combined with other offers
        OilCheckoutActivity checkout = checkoutOf("1号枪", "285");
        // the member row offers the choice of a member, and shows no member's name or card
        assertNotNull(AppHost.findText(checkout.findViewById(R.id.oil_checkout_rl_memberInfo), "请选择会员"));
        assertTrue(!checkout.findViewById(R.id.oil_checkout_tv_card_id).isShown());
        AppHost.screenshot(checkout, new java.io.File("target/screens/fuel-walk-in-checkout.png"));
        pickPayWay(checkout, "现金支付");
        checkout.findViewById(R.id.oil_checkout_btn_checkout).performClick();
        assertNotNull(AppHost.nextStarted(8000));
        // the bill holds what was paid: 300.00 less 15.00
        assertEquals("285.00", lastFuelBill().get("totalPaid"));
    }

    /** Types an amount into the cashier's reduction through its keypad (after clearing what it holds). */
    private static void typeReduction(Activity checkout, int... keys) {
        AppHost.tap(checkout.findViewById(R.id.oil_checkout_rl_discount));
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < 5; i++) pad.findViewById(R.id.inputmember_btn_delete).performClick();
        for (int key : keys) pad.findViewById(key).performClick();
        pad.findViewById(R.id.inputmember_btn_finish).performClick();
        AppHost.settle(200);
    }

    @Test
    public void reductionTakenBackBeforePayingIsNotOnTheBill() throws Exception {
        OilCheckoutActivity checkout = checkoutOf("1号枪", "285");
        typeReduction(checkout, R.id.inputmember_btn_1, R.id.inputmember_btn_0);
        waitForDue(checkout, "275");
        // 结账 by 移动支付 opens the scanner before anything is sent; the cashier backs out of it
        checkout.findViewById(R.id.oil_checkout_btn_checkout).performClick();
        assertEquals(LicensePlateScannerPayAct.class.getName(), AppHost.nextStarted(3000).getComponent().getClassName());
        typeReduction(checkout);
        waitForDue(checkout, "285");
        pickPayWay(checkout, "现金支付");
        checkout.findViewById(R.id.oil_checkout_btn_checkout).performClick();
        assertNotNull(AppHost.nextStarted(8000));
        assertEquals("285.00", lastFuelBill().get("totalPaid"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void litresOnlyStationTakesACashiersReduction() throws Exception {
        // the merchant's pumps sell by the litre alone (GasStationOilMode 3), read at the next login
        ((Map<String, Object>) ((Map<String, Object>) StandInServer.store().object("settings").get("defaultPermissions"))
                .get("CommonPermission")).put("GasStationOilMode", 3);
        assertNotNull(AppHost.loginAsBoss());
        OilCheckoutActivity checkout = checkoutOf("2号枪", "80");
        typeReduction(checkout, R.id.inputmember_btn_5);
        waitForDue(checkout, "75");
    }
}
