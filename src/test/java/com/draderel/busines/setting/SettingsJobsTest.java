package com.draderel.busines.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.busines.login.LoginAct;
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

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        assertNotNull("login started nothing", login(AppHost.PASSWORD));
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
