package com.draderel.busines.billmangement;

import static com.draderel.start.AppHost.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.busines.extarctcash.ExtarctCashAct;
import com.draderel.busines.extarctcash.ExtarctCashRecordAct;
import com.draderel.busines.extarctcash.StreamRecordNewAct;
import com.draderel.busines.login.LoginAct;
import com.draderel.busines.main.LoadH5Act;
import com.draderel.busines.main.MainAct;
import com.draderel.busines.main.bean.BillBean;
import com.draderel.busines.main.bean.Condition;
import com.draderel.busines.main.adapter.ListDropDownAdapter;
import com.draderel.busines.statistic.NewOrderDetailAct;
import com.draderel.busines.statistic.NewStatisticAct;
import com.draderel.busines.statistic.NewStatisticAct2;
import com.draderel.busines.statistic.StatisFilterAct;
import com.draderel.busines.statistic.StatisticAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.easystore.R;
import com.draderel.start.AppHost;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import server.Store;

/**
 * Bills, refunds, statistics, statements and withdrawal against the stand-in server, through the
 * app's own screens after a boss login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillsPartTest {
    private LoginAct loginAct;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        loginAct = login();
    }

    private static LoginAct login() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_phone_2)).setText(AppHost.ACCOUNT);
        ((EditText) login.findViewById(R.id.login_edit_password_2)).setText(AppHost.PASSWORD);
        ((android.widget.CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        AppHost.settle(600);
        login.findViewById(R.id.login_btn_login_2).performClick();
        assertNotNull("login started nothing", AppHost.nextStarted(8000));
        return login;
    }

    /** The ListView of a drop-down menu whose conditions include the name. */
    private static ListView conditions(View root, String name) {
        if (root instanceof ListView && ((ListView) root).getAdapter() instanceof ListDropDownAdapter) {
            ListView lv = (ListView) root;
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                if (name.equals(((Condition) lv.getAdapter().getItem(i)).getKeyName())) return lv;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = conditions(((ViewGroup) root).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A person's tap on the shown word (AppHost.tap). */
    private static void tap(View root, String word) {
        TextView v = AppHost.findText(root, word);
        assertNotNull(word + " not shown", v);
        AppHost.tap(v);
    }

    /** The pop-up notice once it shows (BaseActivity.popNotice). */
    private static PopupWindow notice() {
        PopupWindow[] pop = new PopupWindow[1];
        assertTrue(AppHost.waitFor(() -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && pop[0].isShowing(), 8000));
        return pop[0];
    }

    /** Drains what the screens started on opening. */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // nothing to do with them
        }
    }

    /** 统计 of today, opened after the home tab loaded the staff list (useraccountlist) that its 筛选 needs. */
    private static NewStatisticAct statisticsAfterHome() {
        MainAct home = open(MainAct.class, null);
        assertTrue(AppHost.waitFor(() -> "213.50".equals(text(home, R.id.main_home_tv_money)), 8000));
        drainStarted();
        NewStatisticAct stats = open(NewStatisticAct.class, null);
        assertTrue(AppHost.waitFor(() -> "共计213.50元".equals(text(stats, R.id.static_text_totalMoney)), 8000));
        return stats;
    }

    /** 筛选 of the statistics screen: the filter screen it opens. */
    private static StatisFilterAct filterOf(NewStatisticAct stats) throws Exception {
        tap(stats.getWindow().getDecorView(), "筛选");
        return (StatisFilterAct) AppHost.launch(AppHost.nextStarted(3000));
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static List<String> billNumbers(Activity act) {
        List<String> numbers = new ArrayList<>();
        PullToRefreshListView list = act.findViewById(R.id.bllmanger_list_detial);
        if (list == null || list.getRefreshableView().getAdapter() == null) return numbers;
        ListView lv = list.getRefreshableView();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof BillBean.BillListBean) numbers.add(((BillBean.BillListBean) item).getBillNumber());
        }
        return numbers;
    }

    private static String text(Activity act, int id) {
        TextView v = act.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    private static Map<String, Object> storedBill(String number) {
        return StandInServer.store().find("bills", "billNumber", number);
    }

    private static BillDetailNewAct detail(String number, String totalPaid) {
        Bundle b = new Bundle();
        b.putString("BillNumber", number);
        b.putString("PayWay", "1");
        b.putString("totalpaid", totalPaid);
        BillDetailNewAct act = open(BillDetailNewAct.class, b);
        assertTrue(AppHost.waitFor(() -> act.findViewById(R.id.billdetail_tv_revoke).getVisibility() == View.VISIBLE, 8000));
        return act;
    }

    /** Opens the refund pop-up, picks part or whole, confirms and answers the dialog's 退款. */
    private static View refund(BillDetailNewAct act, String partMoney) {
        act.findViewById(R.id.billdetail_tv_revoke).performClick();
        AppHost.settle(300);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        if (partMoney != null) {
            content.findViewById(R.id.tvPart).performClick();
            ((EditText) content.findViewById(R.id.et)).setText(partMoney);
        }
        content.findViewById(R.id.btnConfirm).performClick();
        AppHost.settle(200);
        TextView yes = AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "退款");
        yes.performClick();
        return content;
    }

    @Test
    public void billListShowsTodaysBillsAndSearchesByScannedNumber() {
        BillmangementAct act = open(BillmangementAct.class, null);
        assertTrue(AppHost.waitFor(() -> billNumbers(act).size() == 4, 8000));
        assertTrue(billNumbers(act).containsAll(List.of("XF000001", "XF000002", "XF000003", "XF000004")));
        act.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("scanInfo", "XF000003"));
        assertTrue(AppHost.waitFor(() -> billNumbers(act).equals(List.of("XF000003")), 8000));
    }

    @Test
    public void shiftPeriodListsTheBillsOfThatShift() {
        BillmangementAct act = open(BillmangementAct.class, null);
        assertTrue(AppHost.waitFor(() -> billNumbers(act).size() == 4, 8000));
        ListView periods = conditions(act.getWindow().getDecorView(), "交班班次");
        periods.performItemClick(null, periods.getAdapter().getCount() - 1, 0);
        AppHost.settle(200);
        View picker = AppHost.dialog().getWindow().getDecorView();
        // staff 1001's shift yesterday 08:00-20:00 (the pull list's header is row 0)
        ((PullToRefreshListView) picker.findViewById(R.id.lvRight)).getRefreshableView().performItemClick(null, 1, 0);
        picker.findViewById(R.id.sure).performClick();
        assertTrue(AppHost.waitFor(() -> billNumbers(act).equals(List.of("XF000006", "CZ000005")), 8000));
    }

    @Test
    public void partRefundInCashLowersTheBillAndTheTotals() {
        BillDetailNewAct act = detail("XF000001", "58.00");
        refund(act, "8");
        assertTrue(AppHost.waitFor(act::isFinishing, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("1", Store.str(storedBill("XF000001").get("refundState")));
        assertEquals("-8.00", storedBill("TKXF000001-1").get("totalPaid"));

        // today's takings 213.50 less the 8.00 refunded
        NewStatisticAct2 stats = open(NewStatisticAct2.class, null);
        assertTrue(AppHost.waitFor(() -> "205.50".equals(text(stats, R.id.tvTotalReceipt)), 8000));
    }

    @Test
    public void goodsReturnRefundsTheChosenLinesShare() {
        BillDetailNewAct act = detail("XF000002", "120.50");
        act.findViewById(R.id.billdetail_tv_revoke).performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 8000));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.findViewById(R.id.tvPart).performClick();
        ListView goods = content.findViewById(R.id.lvRevokeGoods);
        assertEquals(2, goods.getAdapter().getCount());
        act.onItemClick(0); // 矿泉水 x3, 7.50 paid
        content.findViewById(R.id.btnConfirm).performClick();
        AppHost.settle(200);
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "退款").performClick();
        assertTrue(AppHost.waitFor(act::isFinishing, 8000));
        assertEquals("-7.50", storedBill("TKXF000002-1").get("totalPaid"));
        assertEquals("1", Store.str(storedBill("XF000002").get("refundState")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refundAsksForAStaffCodeWhenTheMerchantWantsOne() {
        Map<String, Object> parameter = (Map<String, Object>) ((Map<String, Object>) StandInServer.store()
                .object("settings").get("defaultPermissions")).get("Parameter");
        parameter.put("IsHaveTokenUser", true);
        parameter.put("UserTokenByReturnConsume", true);
        App.getInstance().exitApp(loginAct); // log out and in again for the new permissions
        assertEquals(LoginAct.class.getName(), AppHost.nextStarted(3000).getComponent().getClassName());
        AppHost.settle(500); // the logout request goes out first
        login();
        BillDetailNewAct act = detail("XF000001", "58.00");
        try {
            refund(act, null);
            View codeView = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((EditText) codeView.findViewById(R.id.authcode_password)).setText("123123");
            assertTrue(AppHost.waitFor(() -> codeView.findViewById(R.id.authcode_text_notexist).getVisibility() == View.VISIBLE, 8000));
            assertEquals("", Store.str(storedBill("XF000001").get("refundState")));
            ((EditText) codeView.findViewById(R.id.authcode_password)).setText("888888");
            assertTrue(AppHost.waitFor(act::isFinishing, 8000));
            assertEquals("2", Store.str(storedBill("XF000001").get("refundState")));
            assertEquals("-58.00", storedBill("TKXF000001-1").get("totalPaid"));
        } finally {
            App.getInstance().exitApp(act); // the app keeps the permissions it parsed until a logout
        }
    }

    @Test
    public void failedThirdPartyRefundIsRetriedFromTheDetail() {
        storedBill("XF000003").put("thirdRefundState", 2); // the gateway refused the refund before
        BillDetailNewAct act = detail("XF000003", "35.00");
        assertEquals(View.VISIBLE, act.findViewById(R.id.billdetail_rl_thirdrevoke).getVisibility());
        AppHost.settle(600);
        act.findViewById(R.id.billdetail_tv_thirdrevoke).performClick();
        assertTrue(AppHost.waitFor(act::isFinishing, 8000));
        assertEquals("AliPay", storedBill("TKXF000003-1").get("checkOutType"));
        assertEquals("2", Store.str(storedBill("XF000003").get("refundState")));
    }

    @Test
    public void reprintSendsTheBillsReceiptToThePrinter() {
        BillDetailNewAct act = detail("XF000001", "58.00");
        AppHost.settle(600);
        act.findViewById(R.id.billdetail_tv_print).performClick();
        Intent print = AppHost.nextStarted(3000);
        assertTrue(print.getBundleExtra("intent_bundle").getString("url").contains("/BillManage/PrintBill/XF000001"));
    }

    @Test
    public void refundOverThePaidMoneyIsRefusedBeforeAnyRequest() {
        BillDetailNewAct act = detail("XF000001", "58.00");
        refund(act, "60");
        assertEquals("不能大于原金额", ShadowToast.getTextOfLatestToast());
        assertEquals("", Store.str(storedBill("XF000001").get("refundState")));
    }

    @Test
    public void mobileRefundBeyondTheSettlementBalanceOffersCash() {
        StandInServer.store().find("cashAccounts", "account", AppHost.ACCOUNT).put("openingBalance", "-1000");
        BillDetailNewAct act = detail("XF000003", "35.00");
        refund(act, null);
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null
                && AppHost.texts(AppHost.dialog().getWindow().getDecorView()).toString().contains("是否需要以现金退款"), 8000));
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppHost.waitFor(act::isFinishing, 8000));
        assertEquals("CashPay", storedBill("TKXF000003-1").get("checkOutType"));
        assertEquals("2", Store.str(storedBill("XF000003").get("refundState")));
    }

    @Test
    public void fullRefundOfAGoodsBillGoesInCashWhenTheMobileRefundFails() {
        StandInServer.store().find("cashAccounts", "account", AppHost.ACCOUNT).put("openingBalance", "-1000");
        BillDetailNewAct act = detail("XF000002", "120.50"); // goods lines, paid by WeChat
        refund(act, null);
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null
                && AppHost.texts(AppHost.dialog().getWindow().getDecorView()).toString().contains("是否需要以现金退款"), 8000));
        tap(AppHost.dialog().getWindow().getDecorView(), "确定");
        assertTrue(AppHost.waitFor(act::isFinishing, 8000));
        assertEquals("-120.50", storedBill("TKXF000002-1").get("totalPaid"));
        assertEquals("CashPay", storedBill("TKXF000002-1").get("checkOutType"));
    }

    @Test
    public void statisticsShowTheServersTotalsOfToday() {
        NewStatisticAct2 act = open(NewStatisticAct2.class, null);
        assertTrue(AppHost.waitFor(() -> "213.50".equals(text(act, R.id.tvRevenue)), 8000));
        assertEquals("155.50", text(act, R.id.tvThirdPay));
        assertEquals("0.93", text(act, R.id.tvServiceFee));
        Map<?, ?> mobile = (Map<?, ?>) ((GridView) act.findViewById(R.id.gvMobilePay)).getAdapter().getItem(0);
        assertEquals("支付宝=35.00", mobile.get("payTypeDesc") + "=" + mobile.get("payWayValue"));
    }

    /** 确定 on the notice 提现成功 only closes it: the merchant stays logged in on the screen. */
    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheRecords() {
        ExtarctCashAct act = open(ExtarctCashAct.class, null);
        assertTrue(AppHost.waitFor(() -> text(act, R.id.extartcash_text_totalmoney).startsWith("¥ "), 8000));
        double before = Double.parseDouble(text(act, R.id.extartcash_text_totalmoney).substring(2));
        ((EditText) act.findViewById(R.id.extarctcash_edit_money)).setText("100");
        drainStarted();
        AppHost.tap(act.findViewById(R.id.extractcash_text_save));
        PopupWindow notice = notice();
        assertEquals(2, StandInServer.store().rows("withdrawals", AppHost.ACCOUNT).size());
        String ticket = CacheUtils.getStringpreferenceValue(act, "loginticket");
        assertFalse(ticket.isEmpty());
        tap(notice.getContentView(), "确定");
        assertFalse(notice.isShowing() || act.isFinishing());
        assertNull(AppHost.nextStarted(500));
        assertEquals(ticket, CacheUtils.getStringpreferenceValue(act, "loginticket"));

        ExtarctCashAct again = open(ExtarctCashAct.class, null);
        assertTrue(AppHost.waitFor(() -> text(again, R.id.extartcash_text_totalmoney)
                .equals("¥ " + Store.money(before - 100)), 8000));
        ExtarctCashRecordAct records = open(ExtarctCashRecordAct.class, null);
        PullToRefreshListView list = records.findViewById(R.id.pull_refresh_list);
        assertTrue(AppHost.waitFor(() -> list.getRefreshableView().getAdapter().getCount() >= 2, 8000));
    }

    /** A pull-up loads the second page of withdrawals and the list shows its rows. */
    @Test
    @SuppressWarnings("unchecked")
    public void withdrawalRecordsPullUpShowsTheNextPage() throws Exception {
        for (int i = 0; i < 21; i++) {
            StandInServer.store().insert("withdrawals", server.Request.map("account", AppHost.ACCOUNT,
                    "trsTime", "2020-01-01 10:" + (10 + i) + ":00", "amount", "1.00", "useraccount", "10000"));
        }
        ExtarctCashRecordAct records = open(ExtarctCashRecordAct.class, null);
        PullToRefreshListView list = records.findViewById(R.id.pull_refresh_list);
        ListView lv = list.getRefreshableView();
        int extras = lv.getHeaderViewsCount() + lv.getFooterViewsCount();
        assertTrue(AppHost.waitFor(() -> lv.getCount() == 20 + extras, 8000));
        // what the list calls when a pull-up gesture is released
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list)).onPullUpToRefresh(list);
        assertTrue(AppHost.waitFor(() -> lv.getAdapter().getCount() == 22 + extras, 8000));
        AppHost.settle(300);
        assertEquals(22 + extras, lv.getCount());
    }

    /** Logged in on another device meanwhile: 提现 answers 210 and 确定 on that notice signs the merchant out. */
    @Test
    public void withdrawalAfterALoginElsewhereSignsOut() {
        ExtarctCashAct act = open(ExtarctCashAct.class, null);
        assertTrue(AppHost.waitFor(() -> text(act, R.id.extartcash_text_totalmoney).startsWith("¥ "), 8000));
        StandInServer.store().login(AppHost.ACCOUNT, "10000", "another-device");
        ((EditText) act.findViewById(R.id.extarctcash_edit_money)).setText("100");
        drainStarted();
        AppHost.tap(act.findViewById(R.id.extractcash_text_save));
        PopupWindow notice = notice();
        tap(notice.getContentView(), "确定");
        assertEquals(LoginAct.class.getName(), AppHost.nextStarted(3000).getComponent().getClassName());
        assertEquals("", CacheUtils.getStringpreferenceValue(act, "loginticket"));
        assertTrue(act.isFinishing());
    }

    /** An amount pasted with more than two decimals and longer than the field keeps two decimals. */
    @Test
    public void withdrawalAmountPastedWithManyDecimalsKeepsTwo() {
        ExtarctCashAct act = open(ExtarctCashAct.class, null);
        EditText money = act.findViewById(R.id.extarctcash_edit_money);
        money.setText("100.123456789");
        assertEquals("100.12", money.getText().toString());
    }

    @Test
    public void withdrawalOverTheBalanceIsRefused() {
        ExtarctCashAct act = open(ExtarctCashAct.class, null);
        assertTrue(AppHost.waitFor(() -> text(act, R.id.extartcash_text_totalmoney).startsWith("¥ "), 8000));
        ((EditText) act.findViewById(R.id.extarctcash_edit_money)).setText("100000");
        act.findViewById(R.id.extractcash_text_save).performClick();
        assertEquals("提现金额不能大于 账号总余额", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandInServer.store().rows("withdrawals", AppHost.ACCOUNT).size());
    }

    @Test
    public void statementsOfTheMonthShowTheMobileTakingsLessFee() {
        StreamRecordNewAct act = open(StreamRecordNewAct.class, null);
        assertTrue(AppHost.waitFor(() -> "¥155.50".equals(text(act, R.id.tvTotalColectMoney)), 8000));
        assertEquals("¥0.93", text(act, R.id.tvTotalServiceFee));
        assertEquals("¥154.57", text(act, R.id.tvTotalPaymentMoney));

        // 上月: no mobile takings there; then back to this month
        Calendar c = Calendar.getInstance();
        String month = c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
        c.add(Calendar.MONTH, -1);
        act.findViewById(R.id.tvPrevMonth).performClick();
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月", text(act, R.id.tvSpinner));
        assertTrue(AppHost.waitFor(() -> "¥0.00".equals(text(act, R.id.tvTotalColectMoney)), 8000));
        act.findViewById(R.id.tvNextMonth).performClick();
        assertEquals(month, text(act, R.id.tvSpinner));
        assertTrue(AppHost.waitFor(() -> "¥155.50".equals(text(act, R.id.tvTotalColectMoney)), 8000));
    }

    @Test
    public void billCheckTileOpensTodaysStatementPage() throws Exception {
        MainAct main = open(MainAct.class, null);
        assertTrue(AppHost.waitFor(() -> "213.50".equals(text(main, R.id.main_home_tv_money)), 8000));
        drainStarted();
        main.findViewById(R.id.main_home_rl2).performClick();
        Intent started = AppHost.nextStarted(3000);
        assertEquals(LoadH5Act.class.getName(), started.getComponent().getClassName());
        LoadH5Act page = (LoadH5Act) AppHost.launch(started);
        String html = AppHost.fetch((WebView) page.findViewById(R.id.news_detail_web));
        assertTrue(html, html.contains("收款金额 ¥155.50") && html.contains("手续费 ¥0.93")
                && html.contains("应划款金额 ¥154.57"));
    }

    @Test
    public void storedValueRefundGoesBackOntoTheMembersBalance() {
        Map<String, Object> member = StandInServer.store().find("members", "guid", "M002");
        BillDetailNewAct act = detail("XF000006", "66.80");
        refund(act, "6.80");
        assertTrue(AppHost.waitFor(act::isFinishing, 8000));
        assertEquals("526.80", member.get("balance"));
    }

    @Test
    public void olderStatisticsScreensOpenWithFigures() {
        NewStatisticAct stats = open(NewStatisticAct.class, null);
        assertTrue(AppHost.waitFor(() -> "共计213.50元".equals(text(stats, R.id.static_text_totalMoney)), 8000));
        StatisticAct book = open(StatisticAct.class, null);
        assertTrue(AppHost.waitFor(() -> "¥ 213.50".equals(text(book, R.id.statis_text_totalM)), 8000));
        assertEquals("4", text(book, R.id.statis_text_totalN));
    }

    /** The drawer main screen's 统计 tile: the switch loads 消费统计 (original prices) and back 财务统计. */
    @Test
    public void drawerStatisticsSwitchBetweenFinanceAndConsume() throws Exception {
        com.draderel.busines.mainact.MainAct main = open(com.draderel.busines.mainact.MainAct.class, null);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(main.getWindow().getDecorView(), "统计") != null, 8000));
        drainStarted();
        tap(main.getWindow().getDecorView(), "统计");
        NewStatisticAct stats = (NewStatisticAct) AppHost.launch(AppHost.nextStarted(3000));
        View root = stats.getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> "共计213.50元".equals(text(stats, R.id.static_text_totalMoney)), 8000));
        tap(root, "消费统计");
        assertTrue(AppHost.waitFor(() -> "订单原价".equals(text(stats, R.id.tvMoney1)), 8000));
        assertEquals("共计213.50元", text(stats, R.id.static_text_totalMoney));
        AppHost.screenshot(stats, new File("target/screens/statistic-consume.png"));
        tap(root, "财务统计");
        assertTrue(AppHost.waitFor(() -> "总额".equals(text(stats, R.id.tvMoney1)), 8000));
    }

    /** 筛选 → 昨日 → 确认 counts every staff member's bills of yesterday (the 工号 chip 全部 is on); its 说明 line of 消费统计 leaves the recharge out, its 财务统计 line counts it in either mode. */
    @Test
    public void statisticsFilterOfYesterdayCountsEveryStaffMembersBills() throws Exception {
        NewStatisticAct stats = statisticsAfterHome();
        tap(stats.getWindow().getDecorView(), "筛选");
        Intent asked = AppHost.nextStarted(3000);
        StatisFilterAct filter = (StatisFilterAct) AppHost.launch(asked);
        View root = filter.getWindow().getDecorView(), accounts = filter.findViewById(R.id.custome_useraccount);
        tap(root, "昨日");
        accounts.requestRectangleOnScreen(new Rect(0, 0, accounts.getWidth(), accounts.getHeight()), true);
        AppHost.screenshot(filter, new File("target/screens/statistic-filter.png"));
        assertTrue(AppHost.findText(accounts, "全部").isActivated());
        tap(root, "确认");
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("", result.getStringExtra("useraccount"));
        shadowOf(stats).receiveResult(asked, Activity.RESULT_OK, result);
        assertTrue(AppHost.waitFor(() -> "共计166.80元".equals(text(stats, R.id.static_text_totalMoney)), 8000));
        // 财务统计 counts yesterday's recharge of 100.00; the 说明 dialog's 消费统计 line does not
        tap(stats.getWindow().getDecorView(), "备注：统计数据按所选日期和条件计算");
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("订单原价 66.80 元，优惠 0.00 元，实收 66.80 元"));
        // in 消费统计 mode too, its 财务统计 line counts the recharge, as 财务统计 does
        tap(AppHost.dialog().getWindow().getDecorView(), "我知道了");
        tap(stats.getWindow().getDecorView(), "消费统计");
        assertTrue(AppHost.waitFor(() -> "订单原价".equals(text(stats, R.id.tvMoney1)), 8000));
        tap(stats.getWindow().getDecorView(), "备注：统计数据按所选日期和条件计算");
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("总额 166.80 元，其中移动支付 0.00 元，会员账户支付 66.80 元"));
        tap(AppHost.dialog().getWindow().getDecorView(), "我知道了");
        tap(stats.getWindow().getDecorView(), "财务统计"); // isFinance is static: later screens open in 财务统计 again
        assertTrue(AppHost.waitFor(() -> "总额".equals(text(stats, R.id.tvMoney1)), 8000));
    }

    /** 筛选: 充值, then 购券, 确认 asks for 购券 (10) alone; reopened, the filter shows 购券 chosen. */
    @Test
    public void statisticsFilterKeepsTheLastBillTypeChosen() throws Exception {
        NewStatisticAct stats = statisticsAfterHome();
        StatisFilterAct filter = filterOf(stats);
        tap(filter.findViewById(R.id.custome_billtype), "充值");
        tap(filter.findViewById(R.id.custome_billtype), "购券");
        tap(filter.getWindow().getDecorView(), "确认");
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("10", result.getStringExtra("checkoutway"));
        shadowOf(stats).receiveResult(filter.getIntent(), Activity.RESULT_OK, result);
        AppHost.settle(500);
        drainStarted();
        assertTrue(AppHost.findText(filterOf(stats).findViewById(R.id.custome_billtype), "购券").isActivated());
    }

    /** The detail of a revoked bill (XF000004), opened as the 账本's list opens it, offers no 撤销. */
    @Test
    public void revokedBillsDetailOffersNoRevoke() {
        Bundle b = new Bundle();
        b.putString("Guid", "B0004");
        b.putString("BillNumber", "XF000004");
        b.putString("PayWay", "1");
        NewOrderDetailAct act = open(NewOrderDetailAct.class, b);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(act.getWindow().getDecorView(), "订单编号") != null, 8000));
        assertNull(AppHost.findText(act.getWindow().getDecorView(), "撤销"));
    }

    /** 账本 turned (recreated) still shows one tab's page, not the restored pages under new ones. */
    @Test
    public void ledgerShowsOnePageAfterARecreate() {
        ActivityController<StatisticAct> book = Robolectric.buildActivity(StatisticAct.class,
                new Intent(RuntimeEnvironment.getApplication(), StatisticAct.class)).setup();
        assertTrue(AppHost.waitFor(() -> "¥ 213.50".equals(text(book.get(), R.id.statis_text_totalM)), 8000));
        book.recreate();
        assertTrue(AppHost.waitFor(() -> "¥ 213.50".equals(text(book.get(), R.id.statis_text_totalM)), 8000));
        ViewGroup pages = book.get().findViewById(R.id.statis_framlayout);
        int shown = 0;
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        assertEquals(1, shown);
    }
}
