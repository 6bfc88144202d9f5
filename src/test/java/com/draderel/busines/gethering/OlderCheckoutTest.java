package com.draderel.busines.gethering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.busines.gethering.bean.PayParams;
import com.draderel.busines.membermodule.bean.ConsumeEntity;

import com.draderel.easystore.R;
import com.draderel.start.AppHost;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** The calculator checkout with the WeChat collection QR: the order waits until its gateway is paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderCheckoutTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // the checkout's requests need the merchant's session: log in first
        assertNotNull(AppHost.loginAsBoss());
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void calculatorTotalPaidByWeChatQrEndsOnTheSuccessScreen() throws Exception {
        Activity calculator = Robolectric.buildActivity(CalculatorAct.class).setup().get();
        for (int id : new int[]{R.id.payment_8_btn, R.id.payment_plus_btn, R.id.payment_1_btn, R.id.payment_2_btn}) {
            calculator.findViewById(id).performClick();
        }
        calculator.findViewById(R.id.payment_confirm).performClick();

        Intent choose = AppHost.nextStarted(3000);
        assertEquals(PaymentAct.class.getName(), choose.getComponent().getClassName());
        Activity payment = AppHost.launch(choose);
        payment.findViewById(R.id.payment_text_wechat).performClick();

        Activity qr = AppHost.launch(AppHost.nextStarted(3000));
        assertTrue(AppHost.waitFor(() -> StandInServer.store().table("payOrders").size() == 1, 8000));
        Map<String, Object> order = StandInServer.store().table("payOrders").get(0);
        assertEquals("20.00", order.get("total"));
        // no success while the customer has not paid
        assertNull(AppHost.nextStarted(1000));
        assertTrue(qr.findViewById(R.id.customescan_imag_qrcode).getBackground() != null);

        assertTrue(StandInServer.store().markPaid(String.valueOf(order.get("orderNo"))));
        Intent success = AppHost.nextStarted(8000);
        assertNotNull(success);
        assertEquals(PayCommonSuccess.class.getName(), success.getComponent().getClassName());
        Activity done = AppHost.launch(success);
        List<String> shown = AppHost.texts(done.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(String.valueOf(order.get("orderNo"))));
    }

    @Test
    public void paymentToTheMerchantsOwnQrIsPaidOnceTheCashierConfirms() throws Exception {
        ConsumeEntity consume = new ConsumeEntity();
        consume.setUseraccount("10000");
        consume.setTotalmoney(new BigDecimal("20.00"));
        consume.setTotalpaid(new BigDecimal("20.00"));
        consume.setPaidthirdpay(new BigDecimal("20.00"));
        consume.setThirdpaytype(2);
        Bundle extras = new Bundle();
        extras.putSerializable("ConsumeEntity", consume);
        extras.putInt("PayType", 1);
        Activity qr = AppHost.open(PayQrcodePersonAct.class, extras);
        AppHost.screenshot(qr, new File("target/screens/PayQrcodePersonAct.png"));
        qr.findViewById(R.id.pay_button_success).performClick();

        Intent success = AppHost.nextStarted(8000);
        assertNotNull(success);
        assertEquals(PayCommonSuccess.class.getName(), success.getComponent().getClassName());
        List<Map<String, Object>> orders = StandInServer.store().table("payOrders");
        assertEquals(1, orders.size());
        Map<String, Object> bill = StandInServer.store().find("bills", "billNumber", String.valueOf(orders.get(0).get("orderNo")));
        assertEquals("WeChatPay", bill.get("checkOutType"));
        assertEquals("20.00", bill.get("totalPaid"));
    }

    @Test
    public void tappedCouponRowIsCountedAndHandedBackAsPayParams() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("TotalMoney", "75");
        extras.putString("MemberGuid", "M001");
        extras.putString("PayParams", "[]");
        PayChooseConuponAct act = AppHost.open(PayChooseConuponAct.class, extras);
        ListView rows = act.findViewById(R.id.pay_coupon_list);
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).getHeight() > 0, 8000));
        // a tap on the coupon's value, anywhere on the row but its box
        AppHost.tap(act, "10.00");
        assertEquals("￥10.00", ((TextView) act.findViewById(R.id.paycoupon_text_money)).getText().toString());
        // the box's tick is an animation that the host never runs: show its end
        rows.jumpDrawablesToCurrentState();
        AppHost.screenshot(act, new File("target/screens/PayChooseConuponAct-chosen.png"));

        AppHost.tap(act, "确定");
        assertEquals(2, shadowOf(act).getResultCode());
        PayParams[] chosen = new Gson().fromJson(shadowOf(act).getResultIntent().getStringExtra("PayParams"), PayParams[].class);
        assertEquals(1, chosen.length);
        assertEquals(Arrays.asList("C001", "MC02", "10.00"),
                Arrays.asList(chosen[0].getCouponGuid(), chosen[0].getCouponSendNoteGuid(), chosen[0].getCouponValue().toPlainString()));
    }
}
