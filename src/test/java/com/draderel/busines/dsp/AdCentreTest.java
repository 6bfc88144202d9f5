package com.draderel.busines.dsp;

import static com.draderel.start.AppHost.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draderel.busines.dsp.adf.AdFlow;
import com.draderel.busines.dsp.adf.AdFlowExtractCashAct;
import com.draderel.busines.dsp.adf.StoreSpreadAct;
import com.draderel.busines.dsp.adf.bean.AdPromote;
import com.draderel.busines.dsp.adf.fragment.PromoteListFragment;
import com.draderel.busines.dsp.ado.AddActivityAct;
import com.draderel.busines.dsp.ado.AdoAct;
import com.draderel.busines.dsp.ado.AdoCommissionListAct;
import com.draderel.busines.dsp.ado.ExtensionActivityAct;
import com.draderel.busines.dsp.ado.actdetail.ProgressAct;
import com.draderel.busines.dsp.ado.actdetail.StopAct;
import com.draderel.busines.dsp.ado.commissiondet.CommissionDetialListAct;
import com.draderel.busines.mainact.MainAct;
import com.draderel.busines.setting.SuggestionBackAct;
import com.draderel.commonmodule.weidget.swipemenulistview.PullToRefreshSwipeMenuListView;
import com.draderel.easystore.R;
import com.draderel.start.AppHost;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The ad centre against the stand-in server, through its own screens after a boss login: the two
 * dashboards, a campaign's life (add, list, offline, online, remove), the commission notes, the
 * blacklist of advertisers and a withdrawal of the store's income.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdCentreTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        assertNotNull("login started nothing", AppHost.loginAsBoss());
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static boolean shows(Activity a, int id, String text) {
        return AppHost.waitFor(() -> text.contentEquals(((TextView) a.findViewById(id)).getText()), 8000);
    }

    private static ListView rows(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    private static Map<String, Object> campaign(String title) {
        return StandInServer.store().find("adCampaigns", "title", title);
    }

    /** The ad centre's two sides open from its home and show what the server sums from the notes. */
    @Test
    public void dashboardsShowServerTotals() throws Exception {
        DspAct dsp = open(DspAct.class, null);
        AppHost.screenshot(dsp, new File("target/screens/dsp.png"));
        assertTrue(dsp.findViewById(R.id.dsp_line_adf).getHeight() > 0 && dsp.findViewById(R.id.dsp_line_ado).getHeight() > 0);
        dsp.findViewById(R.id.dsp_line_adf).performClick();
        AdFlow publisher = (AdFlow) AppHost.launch(AppHost.nextStarted(3000));
        assertTrue(shows(publisher, R.id.adf_text_totalM, "8.00"));
        AppHost.screenshot(publisher, new File("target/screens/dsp-adflow.png"));
        assertEquals("10.00", ((TextView) publisher.findViewById(R.id.adf_text_getToatalM)).getText().toString());

        dsp.findViewById(R.id.dsp_line_ado).performClick();
        AdoAct advertiser = (AdoAct) AppHost.launch(AppHost.nextStarted(3000));
        assertTrue(shows(advertiser, R.id.ado_text_paymoney, "5.00"));
        assertEquals("12", ((TextView) advertiser.findViewById(R.id.ado_text_sendnum)).getText().toString());
        AppHost.screenshot(advertiser, new File("target/screens/dsp-ado.png"));
    }

    /** The older drawer main screen opens with the store's name and its menu; its 广告互推 tile opens the ad centre. */
    @Test
    public void legacyMainScreenOpensAdCentre() throws Exception {
        MainAct main = open(MainAct.class, null);
        assertTrue(shows(main, R.id.mainact_text_accountName, "示例便利店"));
        main.findViewById(R.id.mainact_image_slide).performClick();
        AppHost.settle(500);
        AppHost.screenshot(main, new File("target/screens/mainact-drawer.png")); // drawing runs the drawer's slide
        assertNotNull(AppHost.findText(main.findViewById(R.id.main_menu), "退出登录"));
        ((View) AppHost.findText(main.findViewById(R.id.main_content), "广告互推").getParent()).performClick();
        assertEquals(DspAct.class.getName(), AppHost.nextStarted(3000).getComponent().getClassName());
    }

    /** The older main screen's version check, run when its window first gains focus, leaves it open. */
    @Test
    public void legacyMainScreenChecksItsVersionOnFirstFocus() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().windowFocusChanged(true).get();
        assertTrue(shows(main, R.id.mainact_text_accountName, "示例便利店"));
    }

    /** 意见反馈 in the older main screen's menu, with the account's email on file, opens the feedback form. */
    @Test
    public void legacyMenuFeedbackOpensTheFeedbackForm() throws Exception {
        MainAct main = open(MainAct.class, null);
        main.findViewById(R.id.mainact_image_slide).performClick();
        AppHost.settle(500);
        AppHost.screenshot(main, new File("target/screens/mainact-drawer.png")); // drawing runs the drawer's slide
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        AppHost.tap(AppHost.findText(main.findViewById(R.id.main_menu), "意见反馈"));
        assertEquals(SuggestionBackAct.class.getName(), AppHost.nextStarted(8000).getComponent().getClassName());
    }

    /** A campaign filled in on the add screen is stored and listed among the running ones. */
    @Test
    public void addedCampaignIsListed() throws Exception {
        AddActivityAct add = open(AddActivityAct.class, new Bundle());
        // the coupons and the industries come by two requests, and the form shows once either is in: the coupon
        // row opens its picker once the coupons are in, the industry row takes a tap once the industries are
        assertTrue(AppHost.waitFor(() -> add.findViewById(R.id.addact_scrll_content).isShown()
                && ReflectionHelpers.getField(add, "listSendCouponEntities") != null
                && add.findViewById(R.id.addact_line_industry).hasOnClickListeners(), 8000));
        ((EditText) add.findViewById(R.id.addact_edit_name)).setText("新品试吃");
        add.findViewById(R.id.addact_text_choosecoupon).performClick();
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) add.findViewById(R.id.addact_edit_sendcouponNum)).setText("50");
        ((EditText) add.findViewById(R.id.addact_edit_rewardM)).setText("0.5");
        ((EditText) add.findViewById(R.id.addact_edit_rewardRatio)).setText("10");
        ((EditText) add.findViewById(R.id.addact_edit_rewardLessM)).setText("1");

        // industries: the picker screen, one sub-industry ticked, saved back
        add.findViewById(R.id.addact_line_industry).performClick();
        Intent pick = AppHost.nextStarted(3000);
        IndustrySelectAct industries = (IndustrySelectAct) AppHost.launch(pick);
        ExpandableListView lv = industries.findViewById(R.id.lv);
        lv.getExpandableListAdapter().getChildView(0, 0, false, null, lv).performClick();
        AppHost.findText(industries.getWindow().getDecorView(), "保存").performClick();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(industries).getResultIntent());

        AppHost.screenshot(add, new File("target/screens/dsp-addact.png"));
        assertTrue(add.findViewById(R.id.addact_line_arrange).getHeight() > 0 && add.findViewById(R.id.addact_line_industry).getHeight() > 0);
        add.findViewById(R.id.addact_line_arrange).performClick();
        AppHost.settle(300);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.level_yes).performClick();
        add.findViewById(R.id.addact_text_save).performClick();
        assertTrue(AppHost.waitFor(() -> campaign("新品试吃") != null, 8000));
        assertEquals("food-fast", campaign("新品试吃").get("industry"));

        ExtensionActivityAct list = open(ExtensionActivityAct.class, new Bundle());
        ListView running = list.findViewById(R.id.fragment_list_progress);
        assertTrue(AppHost.waitFor(() -> running.getAdapter() != null && running.getAdapter().getCount() == 2, 8000));
    }

    /** A running campaign is paused from its detail, resumed from the stopped detail, then removed. */
    @Test
    public void campaignGoesOfflineOnlineAndIsRemoved() {
        Bundle b = new Bundle();
        b.putString("Guid", "AC01");
        ProgressAct running = open(ProgressAct.class, b);
        assertTrue(shows(running, R.id.actdetial_text_title, "满50减10推广"));
        assertNotNull(AppHost.findText(running.findViewById(R.id.flowlay), "快餐")); // its industry, by name
        AppHost.findText(running.getWindow().getDecorView(), "更多").performClick();
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "暂停投放").performClick();
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(5).equals(campaign("满50减10推广").get("status")), 8000));

        StopAct stopped = open(StopAct.class, b);
        AppHost.findText(stopped.getWindow().getDecorView(), "更多").performClick();
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "恢复投放").performClick();
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(3).equals(campaign("满50减10推广").get("status")), 8000));

        ProgressAct again = open(ProgressAct.class, b);
        AppHost.findText(again.getWindow().getDecorView(), "更多").performClick();
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "删除").performClick();
        assertTrue(AppHost.waitFor(() -> campaign("满50减10推广") == null, 8000));
    }

    /** The store's commission notes: a withdrawal row shows money going out and opens its detail; the advertiser's payouts open theirs. */
    @Test
    public void commissionNotesAndTheirDetails() throws Exception {
        CommissionDetialListAct income = open(CommissionDetialListAct.class, null);
        ListView incomeRows = rows(income, R.id.commission_listview);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(incomeRows, "-2.00") != null, 8000));
        assertNotNull(AppHost.findText(incomeRows, "+6.50"));
        AppHost.screenshot(income, new File("target/screens/dsp-commission-notes.png"));
        AppHost.tap(AppHost.findText(incomeRows, "-2.00")); // yesterday's withdrawal
        Activity withdrawal = AppHost.launch(AppHost.nextStarted(3000));
        assertTrue(shows(withdrawal, R.id.comdet_text_totalM, "2.00"));
        assertEquals("处理中", ((TextView) withdrawal.findViewById(R.id.comdet_text_status)).getText().toString());

        AdoCommissionListAct payouts = open(AdoCommissionListAct.class, null);
        ListView payoutRows = rows(payouts, R.id.commission_listview);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(payoutRows, "满50减10推广") != null, 8000));
        payoutRows.performItemClick(null, 1, 0);
        Activity payout = AppHost.launch(AppHost.nextStarted(3000));
        assertTrue(shows(payout, R.id.comaddvalue_text_actname, "满50减10推广"));
        assertEquals("街角面包房", ((TextView) payout.findViewById(R.id.comaddvalue_text_busname)).getText().toString());
    }

    /** Two notes a page: pulling up the income notes brings in the second and last page. */
    @Test
    public void pullingUpIncomeNotesLoadsTheLastPage() throws Exception {
        StandInServer.store().object("settings").put("pageSize", 2);
        CommissionDetialListAct income = open(CommissionDetialListAct.class, null);
        PullToRefreshListView ptr = income.findViewById(R.id.commission_listview);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(ptr.getRefreshableView(), "+6.50") != null, 8000));
        assertNull(AppHost.findText(ptr.getRefreshableView(), "+0.50"));
        // a person's pull-up: a drag from low on the list to high on it, released there
        int[] at = new int[2];
        ptr.getLocationInWindow(at);
        float x = at[0] + ptr.getWidth() / 2f, from = at[1] + ptr.getHeight() * 0.8f, to = at[1] + ptr.getHeight() * 0.2f;
        long t = SystemClock.uptimeMillis();
        ptr.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        ptr.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, to, 0));
        assertTrue(AppHost.waitFor(() -> AppHost.findText(ptr.getRefreshableView(), "+0.50") != null, 8000));
    }

    /** The swipe action of an advertiser's row in one tab of the store's promotion lists. */
    private static void swipeAction(PromoteListFragment tab, String businessName) {
        ListView lv = ((PullToRefreshSwipeMenuListView) tab.getView().findViewById(R.id.selectspread_listview)).getRefreshableView();
        assertTrue(AppHost.waitFor(() -> lv.getAdapter().getCount() > 0, 8000));
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof AdPromote.DataBean && businessName.equals(((AdPromote.DataBean) item).getBusinessName())) {
                ViewGroup row = (ViewGroup) lv.getAdapter().getView(i, null, lv);
                ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick(); // the menu's one item
                return;
            }
        }
        throw new AssertionError(businessName + " not listed");
    }

    /** Blocking an advertiser moves it from the promoted list to the blocked one; restoring moves it back. */
    @Test
    public void advertiserBlacklistedAndRestored() {
        StoreSpreadAct spread = open(StoreSpreadAct.class, null);
        List<Fragment> tabs = spread.getSupportFragmentManager().getFragments();
        swipeAction((PromoteListFragment) tabs.get(0), "街角面包房");
        assertTrue(AppHost.waitFor(() -> StandInServer.store().find("adBlacklist", "advertiserGuid", "ADV01") != null, 8000));

        swipeAction((PromoteListFragment) tabs.get(1), "街角面包房");
        assertTrue(AppHost.waitFor(() -> StandInServer.store().find("adBlacklist", "advertiserGuid", "ADV01") == null, 8000));
    }

    /** A withdrawal within the balance is recorded and lowers it; one above the balance is refused. */
    @Test
    public void withdrawalWithinBalanceOnly() throws Exception {
        AdFlowExtractCashAct cash = open(AdFlowExtractCashAct.class, null);
        assertTrue(shows(cash, R.id.adflow_extartcash_text_totalmoney, "¥ 8.00"));
        AppHost.screenshot(cash, new File("target/screens/dsp-withdraw.png"));
        EditText money = cash.findViewById(R.id.adflow_extartcash_edit_money);
        money.setText("9");
        cash.findViewById(R.id.adflow_extartcash_text_save).performClick();
        AppHost.settle(1000);
        assertEquals(1, StandInServer.store().rows("adNotes", AppHost.ACCOUNT).stream().filter(n -> "withdraw".equals(n.get("kind"))).count());

        money.setText("5");
        cash.findViewById(R.id.adflow_extartcash_text_save).performClick();
        assertTrue(AppHost.waitFor(() -> StandInServer.store().rows("adNotes", AppHost.ACCOUNT).stream()
                .anyMatch(n -> "withdraw".equals(n.get("kind")) && "5.00".equals(n.get("money"))), 8000));

        AdFlowExtractCashAct again = open(AdFlowExtractCashAct.class, null);
        assertTrue(shows(again, R.id.adflow_extartcash_text_totalmoney, "¥ 3.00"));
    }

    /** A WeChat account bound for withdrawals keeps its name as WeChat gives it, "&" and all. */
    @Test
    public void boundWeChatKeepsItsName() {
        AdFlowExtractCashAct cash = open(AdFlowExtractCashAct.class, null);
        assertTrue(shows(cash, R.id.adflow_extartcash_text_totalmoney, "¥ 8.00"));
        cash.findViewById(R.id.adflow_extartcash_chec_2).performClick();
        AppHost.settle(300);
        // WeChat's login answer, as the app's own WeChat entry screen passes it on
        cash.sendBroadcast(new Intent(AdFlowExtractCashAct.WEACHATBROAD).setPackage(cash.getPackageName())
                .putExtra("OPENID", "oWx123").putExtra("WEXINNAME", "小王&小李 #1").putExtra("issuccess", true));
        Map<String, Object> merchant = StandInServer.store().find("merchants", "account", AppHost.ACCOUNT);
        assertTrue(AppHost.waitFor(() -> merchant.get("adWxName") != null, 8000));
        assertEquals("小王&小李 #1", merchant.get("adWxName"));
    }
}
