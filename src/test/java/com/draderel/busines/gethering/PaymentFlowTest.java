package com.draderel.busines.gethering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.draderel.busines.main.MainAct;
import com.draderel.busines.main.bean.BillBean;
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
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * Collecting a payment against the stand-in server: home tile → keypad → scan the customer's code
 * → result → receipt printed; the bill shows in the bill tab. A wallet code waits for its gateway.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentFlowTest {

    private MainAct main;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // the user grants what the screens ask for: the scanner's camera, the home tab's storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = (MainAct) AppHost.launch(AppHost.loginAsBoss());
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Home tile 收款, keys 1 2 . 5, 扫码收款: the scanner screen for 12.5. */
    private ScannerPaymentAct keypadToScanner() throws Exception {
        main.findViewById(R.id.main_home_rl1).performClick();
        Intent gathering = AppHost.nextStarted(3000);
        assertEquals(GatheringAct.class.getName(), gathering.getComponent().getClassName());
        Activity keypad = AppHost.launch(gathering);
        for (int id : new int[]{R.id.payment_1_btn, R.id.payment_2_btn, R.id.payment_point_btn, R.id.payment_5_btn}) {
            keypad.findViewById(id).performClick();
        }
        keypad.findViewById(R.id.layScan).performClick();
        Intent scanner = AppHost.nextStarted(3000);
        assertEquals(ScannerPaymentAct.class.getName(), scanner.getComponent().getClassName());
        assertEquals("12.5", scanner.getBundleExtra("intent_bundle").getString("totalCash"));
        return (ScannerPaymentAct) AppHost.launch(scanner);
    }

    /** The bill tab, pulled down to reload as a user does after a payment: does it list billNumber? */
    private boolean billTabLists(String billNumber) {
        main.onTabSelected(1);
        PullToRefreshListView list = main.findViewById(R.id.bllmanger_list_detial);
        AppHost.settle(300);
        // the finger goes down near the top of the list, drags down and lets go
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float[] ys = {10, 40, 80, 700};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, x, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 700, 0));
        return AppHost.waitFor(() -> {
            ListView lv = list.getRefreshableView();
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                Object item = lv.getAdapter().getItem(i);
                if (item instanceof BillBean.BillListBean
                        && billNumber.equals(((BillBean.BillListBean) item).getBillNumber())) return true;
            }
            return false;
        }, 8000);
    }

    @Test
    public void memberCodePaysFromStoredValuePrintsAndTheBillIsListed() throws Exception {
        ScannerPaymentAct scanner = keypadToScanner();
        // the camera decodes the member's card code
        scanner.scanResult(new Result("8800001", null, null, null), null);

        Intent noticeIntent = AppHost.nextStarted(8000);
        assertEquals(PayNoticeAct.class.getName(), noticeIntent.getComponent().getClassName());
        Activity notice = AppHost.launch(noticeIntent);
        List<String> shown = AppHost.texts(notice.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("￥12.5"));
        String billNumber = ((android.widget.TextView) notice.findViewById(R.id.tv_order_number)).getText().toString();
        Map<String, Object> member = StandInServer.store().find("members", "guid", "M001");
        assertEquals("137.50", member.get("balance"));

        // the result screen prints the receipt the server made for the bill
        Intent print = AppHost.nextStarted(3000);
        assertEquals("com.draderel.busines.hardwarefactory.NewPrintAct2", print.getComponent().getClassName());
        assertTrue(print.getBundleExtra("intent_bundle").getString("url").endsWith("billNumber=" + billNumber));
        assertTrue(billTabLists(billNumber));
    }

    @Test
    public void walletCodeWaitsForItsGatewayAndCompletesOnceMarkedPaid() throws Exception {
        ScannerPaymentAct scanner = keypadToScanner();
        scanner.scanResult(new Result("134567890123456789", null, null, null), null);

        // the order waits: no result screen while the gateway has not answered
        assertNull(AppHost.nextStarted(1500));
        List<Map<String, Object>> orders = StandInServer.store().table("payOrders");
        String orderNo = String.valueOf(orders.get(orders.size() - 1).get("orderNo"));

        // the cover's 返回 asks first, as the payment may still go through; 取消 keeps waiting
        AppHost.tap(AppHost.findText(scanner.findViewById(R.id.topbarA), "返回"));
        assertNotNull(AppHost.dialog());
        AppHost.tap(AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "取消"));
        assertNull(AppHost.dialog());

        assertTrue(StandInServer.store().markPaid(orderNo));

        Intent noticeIntent = AppHost.nextStarted(8000);
        assertNotNull(noticeIntent);
        Activity notice = AppHost.launch(noticeIntent);
        assertTrue(AppHost.texts(notice.getWindow().getDecorView()).contains("微信支付"));
    }

    @Test
    public void unknownCodeIsRefusedAndScanningStartsAgain() throws Exception {
        ScannerPaymentAct scanner = keypadToScanner();
        scanner.scanResult(new Result("hello", null, null, null), null);
        assertTrue(AppHost.waitFor(() -> "无效的付款码".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 8000));
        assertNull(AppHost.nextStarted(300));
    }

    @Test
    public void backingOutOfTheLakalaCardCashierLeavesTheKeypadOpen() throws Exception {
        com.draderel.commonmodule.activity.App.mMachineModel = 3;
        try {
            AppHost.tap(main, "收款");
            Activity keypad = AppHost.launch(AppHost.nextStarted(3000));
            for (String key : new String[]{"5", "0", "银行卡"}) AppHost.tap(keypad, key);
            Intent card = AppHost.nextStarted(8000);
            assertEquals("com.lkl.cloudpos.payment", card.getComponent().getPackageName());
            // the cashier backs out of the card cashier, which then returns no result intent
            shadowOf(keypad).receiveResult(card, Activity.RESULT_CANCELED, null);
            AppHost.settle(300);
            assertFalse(keypad.isFinishing());
        } finally {
            com.draderel.commonmodule.activity.App.mMachineModel = 0;
        }
    }

    @Test
    public void bankCardOnANewlandPosGoesToTheCardAppWhichIsNotAvailable() throws Exception {
        com.draderel.commonmodule.activity.App.mMachineModel = 12;
        com.draderel.busines.hardwarefactory.newland.NewlandPosFactory.newPos = true;
        com.draderel.commonmodule.utils.CacheUtils.setString(main, "POSSN", "NL0012345678");
        try {
            main.findViewById(R.id.main_home_rl1).performClick();
            Activity keypad = AppHost.launch(AppHost.nextStarted(3000));
            keypad.findViewById(R.id.payment_3_btn).performClick();
            keypad.findViewById(R.id.payment_0_btn).performClick();
            keypad.findViewById(R.id.layUnionPay).performClick();

            // the server makes the card order, the SDK launches the card app by its action
            Intent card = AppHost.nextStarted(8000);
            assertEquals("cn.sellalix.sdk.splash", card.getAction());
            List<Map<String, Object>> orders = StandInServer.store().table("payOrders");
            assertEquals("30.00", orders.get(orders.size() - 1).get("total"));
            Robolectric.buildActivity(cn.sellalix.cardapp.CardPayAppStandIn.class, card).create();
            AppHost.settle(300);
            assertEquals(cn.sellalix.cardapp.CardPayAppStandIn.NOT_AVAILABLE,
                    org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((Number) orders.get(orders.size() - 1).get("status")).intValue());
        } finally {
            com.draderel.commonmodule.activity.App.mMachineModel = 0;
        }
    }
}
