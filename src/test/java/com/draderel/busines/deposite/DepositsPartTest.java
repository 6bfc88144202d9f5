package com.draderel.busines.deposite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.busines.login.LoginAct;
import com.draderel.busines.pluginmarket.PluginDetailAct;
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

import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * Deposits and the plugin market against the stand-in server, through the app's own screens after
 * a boss login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepositsPartTest {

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

    private static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtra("intent_bundle", extras);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.settle(300);
        return activity;
    }

    private static Map<String, Object> deposit(String number) {
        return StandInServer.store().find("deposits", "depositNumber", number);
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

        Bundle paid = new Bundle();
        paid.putString("guid", "P003");
        PluginDetailAct invoice = open(PluginDetailAct.class, paid);
        assertTrue(AppHost.waitFor(() -> ((TextView) invoice.findViewById(R.id.plugin_detail_tv_title)).getText().length() > 0, 8000));
        invoice.findViewById(R.id.plugin_detail_btn_submit).performClick();
        assertTrue(AppHost.waitFor(() -> StandInServer.store().find("pluginOrders", "keyname", "ElectronicInvoicePlugins") != null, 8000));
        assertFalse(tile("ElectronicInvoicePlugins"));
    }
}
