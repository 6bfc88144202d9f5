package com.draderel.busines.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.busines.main.MainAct;
import com.draderel.busines.main.bean.BillBean;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The start path against the stand-in server: login (boss account) from LoginAct to MainAct and
 * the home and bill tabs filled from the server; the login's refusals.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPathTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static LoginAct loginWith(String account, String password) {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_phone_2)).setText(account);
        ((EditText) login.findViewById(R.id.login_edit_password_2)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        AppHost.settle(600);// LoginAct ignores a second click within a short time
        login.findViewById(R.id.login_btn_login_2).performClick();
        return login;
    }

    private static MainAct loginToMain() throws Exception {
        loginWith(AppHost.ACCOUNT, AppHost.PASSWORD);
        Intent next = AppHost.nextStarted(8000);
        assertNotNull("login started nothing", next);
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        return (MainAct) AppHost.launch(next);
    }

    @Test
    public void rightPasswordReachesMainAndHomeShowsTodaysTakings() throws Exception {
        MainAct main = loginToMain();
        TextView money = main.findViewById(R.id.main_home_tv_money);
        // seeded bills of today: 58.00 + 120.50 + 35.00, the revoked 20.00 left out
        assertTrue(AppHost.waitFor(() -> "213.50".contentEquals(money.getText()), 8000));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithServersMessage() {
        LoginAct login = loginWith(AppHost.ACCOUNT, "wrong-password");
        // the "logging in" dialog shows first; wait for the one that carries the server's message
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null && AppHost.texts(
                AppHost.dialog().getWindow().getDecorView()).contains("账号或密码错误"), 8000));
        assertNull(AppHost.nextStarted(200));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void emptyAccountIsRefusedBeforeAnyRequest() {
        Activity login = loginWith("", AppHost.PASSWORD);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted(500));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void billTabListsTheSeededBills() throws Exception {
        MainAct main = loginToMain();
        ((AlphaTabsIndicator) main.findViewById(R.id.main_tabs)).getTabView(1).performClick();
        List<String> numbers = new ArrayList<>();
        assertTrue(AppHost.waitFor(() -> {
            PullToRefreshListView list = main.findViewById(R.id.bllmanger_list_detial);
            if (list == null || list.getRefreshableView().getAdapter() == null) return false;
            ListView lv = list.getRefreshableView();
            numbers.clear();
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                Object item = lv.getAdapter().getItem(i);
                if (item instanceof BillBean.BillListBean) numbers.add(((BillBean.BillListBean) item).getBillNumber());
            }
            return !numbers.isEmpty();
        }, 8000));
        // the default period is today: the seeded bills of today, the revoked one included
        assertTrue(numbers.toString(), numbers.containsAll(List.of("XF000001", "XF000002", "XF000003", "XF000004")));
        assertEquals(numbers.toString(), 4, numbers.size());
    }
}
