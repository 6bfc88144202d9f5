package com.draderel.busines.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.draderel.busines.countcoupon.AddCountCouponAct;
import com.draderel.busines.countcoupon.CountCouponAct;
import com.draderel.busines.login.LoginAct;
import com.draderel.busines.marking.MemberRightAct;
import com.draderel.busines.marking.RedEnvelopesAct;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.commonmodule.view.Topbar;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;

/**
 * Coupons, count coupons and campaigns against the stand-in server, after a real login: the
 * coupon home's list, sending a coupon to a member, a new count coupon, the red-envelope list and
 * the points rule.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponJobsTest {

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

    private static void pressRight(Activity activity) {
        ((Topbar) activity.findViewById(R.id.basic_topbar)).getRightTextView().performClick();
    }

    private static int rows(String table, String field, String value) {
        int n = 0;
        for (Map<String, Object> row : StandInServer.store().table(table)) {
            if (value.equals(String.valueOf(row.get(field)))) n++;
        }
        return n;
    }

    @Test
    public void couponHomeListsTheMerchantsCouponsAndPackages() throws Exception {
        CouponAct act = open(CouponAct.class, null);
        assertTrue(AppHost.waitFor(() -> {
            ListView lv = act.findViewById(R.id.coupon_listview);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == 3;
        }, 8000));
        assertNotNull(AppHost.findText(act.getWindow().getDecorView(), "满50减10"));
        // the count coupon stays on the count-coupon home
        assertTrue(AppHost.findText(act.getWindow().getDecorView(), "洗车10次卡") == null);
    }

    @Test
    public void couponChosenForAMemberIsSentAndStored() throws Exception {
        MemberEntity member = new MemberEntity();
        member.setGuid("M001");
        Bundle b = new Bundle();
        b.putString("Tag", "MemberDetial");
        b.putSerializable("MemberEntity", member);
        ChooseCouponAct act = open(ChooseCouponAct.class, b);
        ListView lv = act.findViewById(R.id.coupontype_list);
        // valid coupons only: C001 and C002, after the list's header row
        assertTrue(AppHost.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 3, 8000));
        int before = rows("memberCoupons", "memberGuid", "M001");
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        act.findViewById(R.id.coupontype_next).performClick();
        assertTrue(AppHost.waitFor(() -> rows("memberCoupons", "memberGuid", "M001") == before + 1, 8000));
    }

    @Test
    public void newCountCouponIsStoredAndListedOnTheCountCouponHome() throws Exception {
        AddCountCouponAct add = open(AddCountCouponAct.class, null);
        pressRight(add);
        assertEquals("请输入优惠券名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.countcouponedit_edit_name)).setText("剪发5次卡");
        ((EditText) add.findViewById(R.id.countcouponedit_edit_money)).setText("100");
        ((EditText) add.findViewById(R.id.countcouponedit_edit_day)).setText("90");
        pressRight(add);
        assertTrue(AppHost.waitFor(() -> rows("coupons", "title", "剪发5次卡") == 1, 8000));

        CountCouponAct home = open(CountCouponAct.class, null);
        assertTrue(AppHost.waitFor(() -> {
            ListView lv = home.findViewById(R.id.countcoupon_listview);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == 2;
        }, 8000));
        assertNotNull(AppHost.findText(home.getWindow().getDecorView(), "剪发5次卡"));
    }

    @Test
    public void runningRedEnvelopeCampaignIsListedWithItsRest() throws Exception {
        RedEnvelopesAct act = open(RedEnvelopesAct.class, null);
        // 500 in all, 120 handed out
        assertTrue(AppHost.waitFor(() -> AppHost.findText(act.getWindow().getDecorView(), "周末手气红包") != null, 8000));
        assertNotNull(AppHost.findText(act.getWindow().getDecorView(), "380.00"));
    }

    @Test
    public void pointsRuleIsSavedAndAShareOverAHundredPercentRefused() throws Exception {
        MemberRightAct act = open(MemberRightAct.class, null);
        EditText rate = act.findViewById(R.id.etPointRate);
        EditText maxRate = act.findViewById(R.id.etPaidMoneyMaxRate);
        assertTrue(AppHost.waitFor(() -> "1".equals(rate.getText().toString()), 8000));
        maxRate.setText("150");
        pressRight(act);
        assertTrue(AppHost.waitFor(() -> "抵扣比例不能超过100%".equals(ShadowToast.getTextOfLatestToast()), 8000));
        maxRate.setText("30");
        rate.setText("2");
        pressRight(act);
        Map<String, Object> rule = StandInServer.store().object("pointRule");
        assertTrue(AppHost.waitFor(() -> "2".equals(rule.get("pointrate")) && "30".equals(rule.get("paidmoneymaxrate")), 8000));
    }
}
