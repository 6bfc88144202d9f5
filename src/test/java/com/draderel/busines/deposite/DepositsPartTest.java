package com.draderel.busines.deposite;

import static com.draderel.start.AppHost.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.busines.main.MainAct;
import com.draderel.busines.pluginmarket.PluginDetailAct;
import com.draderel.busines.pluginmarket.PluginMarketAct;
import com.draderel.busines.pluginmarket.bean.PluginBean;
import com.draderel.easystore.R;
import com.draderel.start.AppHost;
import com.google.zxing.Result;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Request;
import server.StandInServer;

/**
 * Deposits and the plugin market against the stand-in server, through the app's own screens after
 * a boss login: taking a deposit, its list and detail, refunds (by scanning, in part, refused over
 * the deposit), the market list and detail, a free and a paid subscription.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepositsPartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        assertNotNull("login started nothing", AppHost.loginAsBoss());
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static Map<String, Object> deposit(String number) {
        return StandInServer.store().find("deposits", "depositNumber", number);
    }

    /** A deposit keyed on the pad and paid with the payer's scanned code: once paid, its result and today's total show it. */
    @Test
    public void takeDepositByScanningPayersCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DepositReceivedAct received = open(DepositReceivedAct.class, null);
        for (int key : new int[]{R.id.payment_1_btn, R.id.payment_2_btn, R.id.payment_0_btn}) {
            received.findViewById(key).performClick();
        }
        received.findViewById(R.id.layScan).performClick();
        DepositScannerPaymentAct scanner = (DepositScannerPaymentAct) AppHost.launch(AppHost.nextStarted(3000));
        scanner.scanResult(new Result("284567890123456789", null, null, null), null);
        assertTrue(AppHost.waitFor(() -> deposit("YJ0003") != null, 8000));
        assertEquals("120.00", deposit("YJ0003").get("money"));
        // the cover's 返回 asks first, as the payment may still go through; 取消 keeps waiting
        AppHost.tap(AppHost.findText(scanner.findViewById(R.id.topbarA), "返回"));
        assertNotNull(AppHost.dialog());
        AppHost.tap(AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "取消"));
        assertNull(AppHost.dialog());
        assertTrue(StandInServer.store().markPaid("YJ0003"));
        Activity result = AppHost.launch(AppHost.nextStarted(8000));
        assertEquals("YJ0003", ((TextView) result.findViewById(R.id.paysuccess_text_order)).getText().toString());
        AppHost.screenshot(result, new File("target/screens/deposit-payresult.png"));
        // the paid deposit's receipt goes to the printer: rows the server serves for it
        String url = AppHost.nextStarted(3000).getBundleExtra("intent_bundle").getString("url");
        assertTrue(AppHost.fetch(url).contains("押金单号：YJ0003"));

        DepositAct main = open(DepositAct.class, null);
        TextView taken = main.findViewById(R.id.tvReceivedDepositMoney);
        assertTrue(AppHost.waitFor(() -> taken.getText().toString().startsWith("320"), 8000));
    }

    /** From 押金, the deposit list (today) draws its rows and the server's sums; a row opens its detail, whose 退押金 opens the refund. */
    @Test
    public void depositListAndDetail() throws Exception {
        DepositAct home = open(DepositAct.class, null);
        AppHost.screenshot(home, new File("target/screens/deposit-home.png"));
        home.findViewById(R.id.layBill).performClick();
        Activity list = AppHost.launch(AppHost.nextStarted(3000));
        TextView summary = list.findViewById(R.id.bllmanger_text_chooseMoney);
        assertTrue(AppHost.waitFor(() -> "共1笔,共收200.00元,退0.00元".contentEquals(summary.getText()), 8000));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.bllmanger_list_detial)).getRefreshableView();
        assertTrue("no row drawn", AppHost.waitFor(() -> AppHost.findText(rows, "包间押金") != null, 3000));
        assertNotNull(AppHost.findText(rows, "冻结中"));
        AppHost.screenshot(list, new File("target/screens/deposit-list.png"));
        rows.performItemClick(null, 1, 0);
        Activity detail = AppHost.launch(AppHost.nextStarted(3000));
        TextView money = detail.findViewById(R.id.tvDepositMoney);
        assertTrue(AppHost.waitFor(() -> "￥200.00".contentEquals(money.getText()), 8000));
        assertEquals("YJ0001", ((TextView) detail.findViewById(R.id.tvBillNumber)).getText().toString());
        AppHost.screenshot(detail, new File("target/screens/deposit-detail.png"));
        AppHost.findText(detail.getWindow().getDecorView(), "退押金").performClick();
        Activity refund = AppHost.launch(AppHost.nextStarted(3000));
        assertEquals(DepositRefundAct.class, refund.getClass());
        AppHost.screenshot(refund, new File("target/screens/deposit-refund.png"));
    }

    /** The list's 备注 search finds a deposit by its memo, which the 单据号 search does not. */
    @Test
    public void depositListSearchesByMemo() {
        DepositBillMangementAct list = open(DepositBillMangementAct.class, null);
        TextView summary = list.findViewById(R.id.bllmanger_text_chooseMoney);
        // today's list first (a search sent while it loads is merged with its page)
        assertTrue(AppHost.waitFor(() -> "共1笔,共收200.00元,退0.00元".contentEquals(summary.getText()), 8000));
        EditText search = list.findViewById(R.id.billmanagment_edt_search);
        search.setText("包间");
        list.findViewById(R.id.billmanagments_tv_search).performClick();
        assertTrue(AppHost.waitFor(() -> list.findViewById(R.id.layEmpty).isShown(), 8000));
        list.onItemClick(1); // the search field's 备注
        list.findViewById(R.id.billmanagments_tv_search).performClick();
        assertTrue(AppHost.waitFor(() -> "共1笔,共收200.00元,退0.00元".contentEquals(summary.getText()) && summary.isShown(), 8000));
    }

    /** Scanning the payer's code finds the deposit it paid; refunding it in full finishes the deposit. */
    @Test
    public void refundByScanningPayersCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DepositScannerRevokeAct scanner = open(DepositScannerRevokeAct.class, null);
        scanner.scanResult(new Result("134567890123456789", null, null, null), null);
        AppHost.screenshot(scanner, new File("target/screens/deposit-revoke-scan.png"));
        scanner.findViewById(R.id.tvContinue).performClick();
        Activity found = AppHost.launch(AppHost.nextStarted(8000));
        assertEquals("200.00", ((TextView) found.findViewById(R.id.tvShow)).getText().toString());
        AppHost.screenshot(found, new File("target/screens/deposit-refund-detail.png"));
        found.findViewById(R.id.tvRefund).performClick();
        DepositRefundAct refund = (DepositRefundAct) AppHost.launch(AppHost.nextStarted(3000));
        ((EditText) refund.findViewById(R.id.etMoney)).setText("200");
        refund.findViewById(R.id.tvContinue).performClick();
        assertTrue(AppHost.waitFor(() -> "refunded".equals(deposit("YJ0001").get("state")), 8000));
        assertEquals("200.00", deposit("YJ0001").get("refundMoney"));
        AppHost.screenshot(AppHost.launch(AppHost.nextStarted(3000)), new File("target/screens/deposit-refund-result.png"));
    }

    /** The scanner's decoder thread, started by a camera frame, ends when the scanner screen is closed. */
    @Test
    public void closedScannerLeavesNoDecoderThread() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<DepositScannerRevokeAct> screen = Robolectric.buildActivity(DepositScannerRevokeAct.class).setup();
        SurfaceView preview = screen.get().findViewById(R.id.connectscan_sfv_preview);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
            // a frame without a code
            ((Camera.PreviewCallback) c).onPreviewFrame(new byte[size.width * size.height * 3 / 2], camera);
        }
        AppHost.settle(300);
        List<Thread> decoders = new ArrayList<>(Thread.getAllStackTraces().keySet());
        decoders.removeIf(t -> before.contains(t) || !t.getName().matches("pool-\\d+-thread-\\d+"));
        assertFalse(decoders.isEmpty());
        screen.pause().stop().destroy();
        for (Thread t : decoders) t.join(2000);
        decoders.removeIf(t -> !t.isAlive());
        assertTrue(decoders.toString(), decoders.isEmpty());
    }

    /** Two deposits paid with one code: the scan lists both, and the row a person taps (the last) opens that deposit. */
    @Test
    public void refundByScanOpensTappedDepositOfTwo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StandInServer.store().insert("deposits", Request.map("account", AppHost.ACCOUNT, "depositNumber", "YJ0009",
                "money", "45.00", "state", "received", "payType", "WeChatPay", "payCode", "134567890123456789",
                "memo", "衣帽押金", "createTime", deposit("YJ0001").get("createTime"), "useraccount", "10000"));
        DepositScannerRevokeAct scanner = open(DepositScannerRevokeAct.class, null);
        scanner.scanResult(new Result("134567890123456789", null, null, null), null);
        AppHost.tap(scanner.findViewById(R.id.tvContinue));
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null && AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "45.00") != null, 8000));
        AppHost.screenshot(scanner, new File("target/screens/deposit-revoke-pick.png"));
        AppHost.tap(AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "45.00"));
        Activity found = AppHost.launch(AppHost.nextStarted(3000));
        assertEquals("45.00", ((TextView) found.findViewById(R.id.tvShow)).getText().toString());
        AppHost.screenshot(found, new File("target/screens/deposit-revoke-picked.png"));
    }

    /** A part refund changes the stored deposit, and the deposit screen shows the day's refunds. */
    @Test
    public void partRefundChangesDepositAndTodaysTotals() {
        Bundle b = new Bundle();
        b.putString("BillNumber", "YJ0001");
        b.putString("DepositMoney", "200.00");
        DepositRefundAct refund = open(DepositRefundAct.class, b);
        ((EditText) refund.findViewById(R.id.etMoney)).setText("150");
        refund.findViewById(R.id.tvContinue).performClick();
        assertTrue(AppHost.waitFor(() -> "refunded".equals(deposit("YJ0001").get("state")), 8000));
        assertEquals("150.00", deposit("YJ0001").get("refundMoney"));

        DepositAct main = open(DepositAct.class, null);
        TextView refunds = main.findViewById(R.id.tvRevokeDepositMoney);
        assertTrue(AppHost.waitFor(() -> refunds.getText().toString().startsWith("150"), 8000));
    }

    /** The same part refund on a device whose language writes decimals with a comma. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void partRefundOnACommaDecimalDevice() {
        partRefundChangesDepositAndTodaysTotals();
    }

    /** A refund larger than the deposit is refused and leaves the deposit held. */
    @Test
    public void refundOverDepositIsRefused() {
        Bundle b = new Bundle();
        b.putString("BillNumber", "YJ0001");
        b.putString("DepositMoney", "200.00");
        DepositRefundAct refund = open(DepositRefundAct.class, b);
        ((EditText) refund.findViewById(R.id.etMoney)).setText("500");
        refund.findViewById(R.id.tvContinue).performClick();
        AppHost.settle(1500);
        assertEquals("received", deposit("YJ0001").get("state"));
    }

    private static boolean tile(String keyname) {
        Map<String, Object> merchant = StandInServer.store().find("merchants", "account", AppHost.ACCOUNT);
        for (Object o : (List<?>) merchant.get("plugins")) {
            if (keyname.equals(((Map<?, ?>) o).get("keyname"))) return true;
        }
        return false;
    }

    /** The market lists the plugins the server offers; a row opens that plugin's detail. */
    @Test
    public void pluginMarketListOpensDetail() throws Exception {
        PluginMarketAct market = open(PluginMarketAct.class, null);
        ListView rows = ((PullToRefreshListView) market.findViewById(R.id.pluginmarket_lv_content)).getRefreshableView();
        assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3, 8000));
        int invoice = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof PluginBean.ListBean && "电子发票".equals(((PluginBean.ListBean) item).getTitle())) invoice = i;
        }
        assertTrue("电子发票 not listed", invoice >= 0);
        rows.performItemClick(null, invoice, 0);
        Activity detail = AppHost.launch(AppHost.nextStarted(3000));
        assertTrue(AppHost.waitFor(() -> "电子发票".contentEquals(((TextView) detail.findViewById(R.id.plugin_detail_tv_title)).getText()), 8000));
    }

    /** A free plugin subscribes and gets its home tile; a paid one stays an unpaid order. */
    @Test
    public void freePluginSubscribesPaidPluginStaysUnpaid() {
        Bundle free = new Bundle();
        free.putString("guid", "P002");
        PluginDetailAct dinner = open(PluginDetailAct.class, free);
        assertTrue(AppHost.waitFor(() -> dinner.findViewById(R.id.plugin_detail_btn_submit).isEnabled()
                && ((TextView) dinner.findViewById(R.id.plugin_detail_tv_title)).getText().length() > 0, 8000));
        dinner.findViewById(R.id.plugin_detail_btn_submit).performClick();
        assertTrue(AppHost.waitFor(() -> tile("DinnerPlugins"), 8000));
        MainAct home = Robolectric.buildActivity(MainAct.class).setup().get();
        assertTrue(AppHost.waitFor(() -> AppHost.findText(home.getWindow().getDecorView(), "点餐") != null, 8000));
        ImageView logo = (ImageView) ((ViewGroup) AppHost.findText(home.getWindow().getDecorView(), "点餐").getParent()).getChildAt(0);
        assertTrue("tile without its logo", AppHost.waitFor(() -> logo.getDrawable() != null, 8000));

        Bundle paid = new Bundle();
        paid.putString("guid", "P003");
        PluginDetailAct invoice = open(PluginDetailAct.class, paid);
        assertTrue(AppHost.waitFor(() -> ((TextView) invoice.findViewById(R.id.plugin_detail_tv_title)).getText().length() > 0, 8000));
        invoice.findViewById(R.id.plugin_detail_btn_submit).performClick();
        assertTrue(AppHost.waitFor(() -> StandInServer.store().find("pluginOrders", "keyname", "ElectronicInvoicePlugins") != null, 8000));
        assertFalse(tile("ElectronicInvoicePlugins"));
    }

    /** Unsubscribing a subscribed plugin on its detail screen ends the subscription and takes its home tile off. */
    @Test
    public void unsubscribeTakesTileOffHome() {
        Bundle b = new Bundle();
        b.putString("guid", "P001");
        PluginDetailAct deposit = open(PluginDetailAct.class, b);
        TextView button = deposit.findViewById(R.id.plugin_detail_btn_submit);
        assertTrue(AppHost.waitFor(() -> "取消订阅".contentEquals(button.getText()), 8000));
        button.performClick();
        assertTrue(AppHost.waitFor(() -> !tile("DepositPayPlugins"), 8000));
        MainAct home = Robolectric.buildActivity(MainAct.class).setup().get();
        assertTrue(AppHost.waitFor(() -> AppHost.findText(home.getWindow().getDecorView(), "订阅") != null, 8000));
        assertNull(AppHost.findText(home.getWindow().getDecorView(), "押金"));
    }
}
