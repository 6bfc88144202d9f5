package com.draderel.busines.coupon;

import static com.draderel.start.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draderel.busines.countcoupon.AddCountCouponAct;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.utils.Utils;
import com.soundcloud.android.crop.Crop;
import com.draderel.busines.countcoupon.CountCouponAct;
import com.draderel.busines.countcoupon.CouponRecordAct;
import com.draderel.busines.countcoupon.bean.BuyCouponBean;
import com.draderel.busines.countcoupon.VerificationCouponAct;
import com.draderel.busines.marking.AddRulesAct;
import com.draderel.busines.marking.AddValueDetailAct;
import com.draderel.busines.marking.MemAddvalueAct;
import com.draderel.busines.marking.PreferentialSetAct;
import com.draderel.busines.marking.RulesOrderAct;
import com.draderel.busines.login.LoginAct;
import com.draderel.busines.marking.MemberRightAct;
import com.draderel.busines.marking.RedEnvelopesAct;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.busines.membermodule.basemember.CouponMemberList;
import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.celendar.LunarCalendar;
import com.draderel.commonmodule.weidget.celendar.YangLiCelendar;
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
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Map;

import server.StandInServer;

/**
 * Coupons, count coupons and campaigns against the stand-in server, after a real login: the
 * coupon home's list, sending a coupon to a member, a new count coupon, the red-envelope list and
 * the points rule, the self-service verification code, a recharge campaign that meets a running one
 * and is ranked, one created into a tab that was empty, which discounts exclude each other, the
 * consume-send rule's coupon turned to on the wheel and the coupons chosen for a new-member gift.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponJobsTest {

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

    /** The cropper hands back its picture in the coupon image file; the screen uploads it. */
    private static void cropPicture(AddCouponAct add) throws Exception {
        try (FileOutputStream out = new FileOutputStream(Utils.GetDir("/dianjia/" + Constant.couponImage2))) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        add.onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK, new Intent());
        ImageView picture = add.findViewById(R.id.iv);
        assertTrue(AppHost.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable, 8000));
    }

    /** Taps row, which opens a LevelView, and confirms its entry at index. */
    private static void pickEntry(View row, int index) {
        row.performClick();
        View level = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.NumberPicker) level.findViewById(R.id.level_picker)).setValue(index);
        level.findViewById(R.id.level_yes).performClick();
        AppHost.settle(100);
    }

    @Test
    public void newCouponWithItsPictureAndExpiryShowsInTheCouponList() throws Exception {
        AddCouponAct add = open(AddCouponAct.class, null);
        // a refused 保存 first: the basis can still be picked after it
        pressRight(add);
        assertEquals("优惠券名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etName)).setText("到店礼券");
        ((EditText) add.findViewById(R.id.etAmt)).setText("10");
        ((EditText) add.findViewById(R.id.etLowAmt)).setText("100");
        pickEntry(add.findViewById(R.id.tvMinConsumeType), 1);
        add.findViewById(R.id.cbShare).performClick();
        AppHost.settle(100);
        ((EditText) add.findViewById(R.id.etPeopleNums)).setText("5");
        add.findViewById(R.id.tvExpiryTime).performClick();
        Intent asked = AppHost.nextStarted(8000);
        Activity expiry = AppHost.launch(asked);
        expiry.findViewById(R.id.cb1).performClick();
        ((EditText) expiry.findViewById(R.id.et1)).setText("30");
        pressRight(expiry);
        shadowOf(add).receiveResult(asked, shadowOf(expiry).getResultCode(), shadowOf(expiry).getResultIntent());
        pressRight(add);
        assertEquals("请编辑优惠券图片或图片上传异常", ShadowToast.getTextOfLatestToast());
        cropPicture(add);
        pressRight(add);
        assertTrue(AppHost.waitFor(() -> rows("coupons", "title", "到店礼券") == 1, 8000));
        Map<String, Object> saved = StandInServer.store().find("coupons", "title", "到店礼券");
        assertEquals("按原价", 2, saved.get("minconsumetype"));
        assertEquals(5, saved.get("fissioncount"));

        CouponAct home = open(CouponAct.class, null);
        ListView lv = home.findViewById(R.id.coupon_listview);
        assertTrue(AppHost.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 4, 8000));
        View row = lv.getAdapter().getView(3, null, lv);
        assertEquals("到店礼券", ((TextView) row.findViewById(R.id.coupon_tv_title)).getText().toString());
    }

    /**
     * The expiry date picker switched to lunar (a tab the screens hide) writes the lunar date of
     * the day it shows: the December day that begins a lunar month, in a year whose leap month
     * comes earlier.
     */
    @Test
    public void expiryDatePickerWritesTheLunarDateOfTheShownDay() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        ExpiryTimeAct expiry = open(ExpiryTimeAct.class, bundle);
        TextView start = expiry.findViewById(R.id.et2);
        start.performClick();
        YangLiCelendar picker = (YangLiCelendar) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = picker.getContentView();
        NumberPicker years = content.findViewById(R.id.calendar_year);
        NumberPicker days = content.findViewById(R.id.calendar_day);
        // a year of the list whose leap month comes before the lunar months of its December
        int index = 0, leap;
        while ((leap = LunarCalendar.leapMonth(Integer.parseInt(years.getDisplayedValues()[index]))) == 0 || leap > 7) index++;
        int year = Integer.parseInt(years.getDisplayedValues()[index]), day = 1;
        while (LunarCalendar.solarToLunar(year, 12, day)[2] != 1) day++;
        years.setValue(index);
        ((NumberPicker) content.findViewById(R.id.calendar_month)).setValue(11);
        picker.onScrollStateChange(years, 0);
        days.setValue(day - 1);
        picker.onScrollStateChange(days, 0);
        ((CompoundButton) content.findViewById(R.id.calendar_rd_nl)).setChecked(true);
        content.findViewById(R.id.calendar_yes).performClick();
        char month = "正二三四五六七八九十冬腊".charAt(LunarCalendar.solarToLunar(year, 12, day)[1] - 1);
        assertEquals(year + "年" + month + "月初一", start.getText().toString());
    }

    /** Waits for the list listId of home to hold count rows, then opens the first row's screen. */
    private static Activity openFirstRow(Activity home, int listId, int count) throws Exception {
        ListView lv = home.findViewById(listId);
        assertTrue(AppHost.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count, 8000));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        return AppHost.launch(AppHost.nextStarted(8000));
    }

    @Test
    public void couponDetailShowsItsAnalysisAndIsEditedThenDeleted() throws Exception {
        CouponDetail detail = (CouponDetail) openFirstRow(open(CouponAct.class, null), R.id.coupon_listview, 3);
        // C001: sent to M002 (2) and M001 (1), none used yet
        assertTrue(AppHost.waitFor(() -> "3".contentEquals(((TextView) detail.findViewById(R.id.coupon_text_sendnum)).getText()), 8000));
        assertEquals("0", ((TextView) detail.findViewById(R.id.coupon_text_usednum)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.couDet_text_usdeT)).getText().toString()
                .endsWith("至" + StandInServer.store().find("coupons", "guid", "C001").get("endTime")));

        pressRight(detail);
        AppHost.dialog().findViewById(R.id.coupondetail_edit).performClick();
        Intent asked = AppHost.nextStarted(8000);
        AddCouponAct edit = (AddCouponAct) AppHost.launch(asked);
        ((EditText) edit.findViewById(R.id.remarklayout_edit)).setText("周末可用");
        cropPicture(edit);
        pressRight(edit);
        assertTrue(AppHost.waitFor(edit::isFinishing, 8000));
        assertEquals("周末可用", StandInServer.store().find("coupons", "guid", "C001").get("content"));
        shadowOf(detail).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(AppHost.waitFor(() -> AppHost.findText(detail.getWindow().getDecorView(), "周末可用") != null, 8000));

        pressRight(detail);
        AppHost.dialog().findViewById(R.id.coupondetail_deleate).performClick();
        AppHost.settle(300);
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppHost.waitFor(detail::isFinishing, 8000));
        CouponAct again = open(CouponAct.class, null);
        ListView after = again.findViewById(R.id.coupon_listview);
        assertTrue(AppHost.waitFor(() -> after.getAdapter() != null && after.getAdapter().getCount() == 2, 8000));
        assertTrue(AppHost.findText(again.getWindow().getDecorView(), "满50减10") == null);
    }

    @Test
    public void couponSentToAPickedMemberIsListedInTheirCoupons() throws Exception {
        // the home grid's 优惠券 opens the list without a bundle; 发券 turns on select mode
        CoupontAllTypeAct act = open(CoupontAllTypeAct.class, null);
        ListView lv = act.findViewById(R.id.coupontype_list);
        assertTrue(AppHost.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 3, 8000));
        pressRight(act);
        // valid coupons only: C001 and C002, after the list's header row
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        act.findViewById(R.id.coupontype_next).performClick();
        Activity members = AppHost.launch(AppHost.nextStarted(8000));
        ListView ml = ((PullToRefreshListView) members.findViewById(R.id.memberlist_listview)).getRefreshableView();
        assertTrue(AppHost.waitFor(() -> ml.getAdapter() != null && ml.getAdapter().getCount() > 4, 8000));
        int row = 1;
        while (!"M003".equals(((MemberEntity) ml.getAdapter().getItem(row)).getGuid())) row++;
        ml.performItemClick(ml.getAdapter().getView(row, null, ml), row, row);
        members.findViewById(R.id.memberlist_text_sendcoupon).performClick();
        Activity done = AppHost.launch(AppHost.nextStarted(8000));
        assertTrue(done instanceof CouponSendSuccessAct);
        assertEquals("1人", ((TextView) done.findViewById(R.id.sendcouponsuccess_text_peonple)).getText().toString());

        MemberEntity member = new MemberEntity();
        member.setGuid("M003");
        Bundle b = new Bundle();
        b.putSerializable("MemberEntity", member);
        Activity coupons = open(com.draderel.busines.membermodule.MemberConuponAct.class, b);
        // M003 had no coupon: the unused tab now lists the one sent
        assertTrue(AppHost.waitFor(() -> AppHost.findText(coupons.getWindow().getDecorView(), "未核销(1)") != null
                && AppHost.findText(coupons.getWindow().getDecorView(), "9折券") != null, 8000));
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
    public void packageSalesAreListedNewestFirstAndOpenAsABill() throws Exception {
        CouponRecordAct act = open(CouponRecordAct.class, null);
        ViewPager pager = act.findViewById(R.id.couponrecord_viewpager);
        ListView[] lv = new ListView[1];
        // tabs: uses, sales
        assertTrue(AppHost.waitFor(() -> {
            View sales = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
            lv[0] = sales == null ? null : ((PullToRefreshListView) sales.findViewById(R.id.buycoupon_listview)).getRefreshableView();
            return lv[0] != null && lv[0].getAdapter() != null && lv[0].getAdapter().getCount() > 2;
        }, 8000));
        int first = 0;
        while (!(lv[0].getAdapter().getItem(first) instanceof BuyCouponBean.ListBean)) first++;
        assertEquals("QB000002", ((BuyCouponBean.ListBean) lv[0].getAdapter().getItem(first)).getBillnumber());
        lv[0].performItemClick(lv[0].getAdapter().getView(first, null, lv[0]), first, first);
        Activity bill = AppHost.launch(AppHost.nextStarted(8000));
        assertTrue(AppHost.waitFor(() -> AppHost.findText(bill.getWindow().getDecorView(), "QB000002") != null, 8000));
    }

    @Test
    public void runningRedEnvelopeCampaignIsListedWithItsRestAndEndedFromItsMenu() throws Exception {
        tap(open(com.draderel.busines.marking.MarkingAct.class, null), "消费返红包");
        Activity act = AppHost.launch(AppHost.nextStarted(8000));
        assertTrue(act instanceof RedEnvelopesAct);
        // 500 in all, 120 handed out
        assertTrue(AppHost.waitFor(() -> AppHost.findText(act.getWindow().getDecorView(), "周末手气红包") != null, 8000));
        assertNotNull(AppHost.findText(act.getWindow().getDecorView(), "380.00"));
        tap(act, "周末手气红包");
        Activity detail = AppHost.launch(AppHost.nextStarted(8000));
        assertTrue(AppHost.waitFor(() -> AppHost.findText(detail.getWindow().getDecorView(), "380.00元") != null, 8000));
        // the ··· menu rises from the bottom with its words on the screen
        tap(detail, "更多");
        AppHost.screenshot(detail, new java.io.File("target/screens/RedEnvelopesDetailMenu.png"));
        tap(AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "删除"));
        tap(AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确认"));
        assertTrue(AppHost.waitFor(detail::isFinishing, 8000));
        assertEquals(false, StandInServer.store().find("campaigns", "guid", "A003").get("enabled"));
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

    @Test
    public void verificationCodeOfTheCountCouponHomeIsDrawnAndSaved() throws Exception {
        tap(open(CountCouponAct.class, null), "自助核销码");
        Activity act = AppHost.launch(AppHost.nextStarted(8000));
        assertTrue(act instanceof VerificationCouponAct);
        ImageView qr = act.findViewById(R.id.verificationcoupon_image_qrcode);
        assertTrue(AppHost.waitFor(() -> qr.getDrawable() != null, 8000));
        assertNotNull(StandInServer.store().find("merchants", "account", AppHost.ACCOUNT).get("countCouponVerifyCode"));
        AppHost.screenshot(act, new java.io.File("target/screens/VerificationCouponAct.png"));
        // 保存 stores the code as drawn, 300dp a side
        tap(act, "保存");
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(Utils.GetDir("/dianjia/") + AppHost.ACCOUNT + "_verification.jpg");
        assertNotNull(saved);
        assertEquals(Utils.dipToPixel(act, 300), saved.getWidth());
        assertEquals(Utils.dipToPixel(act, 300), saved.getHeight());
    }

    /** Clicks "select all" and confirms in the picker AddRulesAct opens for stores or groups. */
    private static void selectAll(Activity act, int row) {
        act.findViewById(row).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null && AppHost.dialog().findViewById(R.id.cbAll) != null, 8000));
        Dialog d = AppHost.dialog();
        d.findViewById(R.id.cbAll).performClick();
        d.findViewById(R.id.btn).performClick();
        AppHost.settle(300);
    }

    /** Fills AddRulesAct's recharge form: its name, every store and group, the first rule's amounts. */
    private static void fillRechargeForm(Activity add, String name, String recharge, String send) {
        ((EditText) add.findViewById(R.id.etName)).setText(name);
        selectAll(add, R.id.layStores);
        selectAll(add, R.id.layMemberGroups);
        View rule = ((LinearLayout) add.findViewById(R.id.layItems)).getChildAt(0);
        ((EditText) rule.findViewById(R.id.et1)).setText(recharge);
        ((EditText) rule.findViewById(R.id.et2)).setText(send);
    }

    @Test
    public void rechargeCampaignMeetingARunningOneIsRankedFirst() throws Exception {
        Bundle b = new Bundle();
        b.putInt("Type", 1);
        AddRulesAct add = open(AddRulesAct.class, b);
        fillRechargeForm(add, "充200送50", "200", "50");
        add.findViewById(R.id.btnAdd).performClick();
        // it runs from today, so it meets the seeded A001: the screen offers to rank them
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null
                && AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "调整") != null, 8000));
        assertEquals(1, rows("campaigns", "title", "充200送50"));
        Object stored = ((java.util.List<?>) StandInServer.store().find("campaigns", "title", "充200送50").get("rules")).get(0);
        assertEquals("200", ((Map<?, ?>) stored).get("rechargeValue"));
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "调整").performClick();
        RulesOrderAct order = (RulesOrderAct) AppHost.launch(AppHost.nextStarted(8000));
        assertNotNull(AppHost.findText(order.getWindow().getDecorView(), "充100送20"));
        order.findViewById(R.id.btnConfirm).performClick();
        Map<String, Object> seeded = StandInServer.store().find("campaigns", "guid", "A001");
        assertTrue(AppHost.waitFor(() -> Double.valueOf(1).equals(seeded.get("priorityLevel")), 8000));
        assertEquals(2.0, StandInServer.store().find("campaigns", "title", "充200送50").get("priorityLevel"));
    }

    /** A free-bill campaign's rule set to 折扣, then 免单, then 折扣 again is stored with the discount its box still shows. */
    @Test
    public void discountChosenAgainIsStoredWithItsValue() throws Exception {
        Bundle b = new Bundle();
        b.putInt("Type", 3);
        AddRulesAct add = open(AddRulesAct.class, b);
        View rule = ((LinearLayout) add.findViewById(R.id.layItems)).getChildAt(0);
        fillRechargeForm(add, "消费满100打8折", "100", "2");
        tap(rule.findViewById(R.id.cbDiscount));
        ((EditText) rule.findViewById(R.id.et3)).setText("8");
        tap(rule.findViewById(R.id.cbFree));
        tap(rule.findViewById(R.id.cbDiscount));
        add.findViewById(R.id.btnAdd).performClick();
        assertTrue(AppHost.waitFor(() -> rows("campaigns", "title", "消费满100打8折") == 1, 8000));
        Object stored = ((java.util.List<?>) StandInServer.store().find("campaigns", "title", "消费满100打8折").get("rules")).get(0);
        assertEquals("8", ((Map<?, ?>) stored).get("discount"));
    }

    private static boolean checked(ListView lv, int row) {
        return ((CheckBox) lv.getAdapter().getView(row, null, lv).findViewById(R.id.preferentialset_list_checkbox)).isChecked();
    }

    @Test
    public void endedRechargeCampaignMovesToTheEndedTab() throws Exception {
        Bundle b = new Bundle();
        b.putString("id", "A001");
        b.putInt("flag", 2);
        b.putInt("type", 1);
        AddValueDetailAct detail = open(AddValueDetailAct.class, b);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(detail.getWindow().getDecorView(), "充100送20") != null, 8000));
        assertNotNull(AppHost.findText(detail.getWindow().getDecorView(), "不限制"));
        pressRight(detail);
        AppHost.dialog().findViewById(R.id.redenvelopes_detail_delete).performClick();
        AppHost.settle(300);
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确认").performClick();
        assertTrue(AppHost.waitFor(detail::isFinishing, 8000));

        b = new Bundle();
        b.putInt("Type", 1);
        MemAddvalueAct list = open(MemAddvalueAct.class, b);
        ViewPager pager = list.findViewById(R.id.redenvelopes_viewpager);
        // tabs: not started, under way, ended
        assertTrue(AppHost.waitFor(() -> {
            View ended = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
            ListView lv = ended == null ? null : ((PullToRefreshListView) ended.findViewById(R.id.lv)).getRefreshableView();
            for (int i = 0; lv != null && lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                TextView title = lv.getAdapter().getView(i, null, lv).findViewById(R.id.tvTitle);
                if (title != null && "充100送20".contentEquals(title.getText())) return true;
            }
            return false;
        }, 8000));
    }

    @Test
    public void discountsExcludeEachOtherOnlyTwoOrMoreAtATime() throws Exception {
        StandInServer.store().object("exclusionPolicy").put(AppHost.ACCOUNT, 24);
        PreferentialSetAct act = open(PreferentialSetAct.class, null);
        ListView lv = act.findViewById(R.id.preferentia_set_listview);
        // 24 = points (8) and stored value (16): the last two rows come checked
        assertTrue(AppHost.waitFor(() -> checked(lv, 3) && checked(lv, 2) && !checked(lv, 1), 8000));
        lv.performItemClick(lv.getAdapter().getView(3, null, lv), 3, 3);
        act.findViewById(R.id.preferential_text_save).performClick();
        assertEquals("优惠互斥，必须勾选两项及以上或不勾选", ShadowToast.getTextOfLatestToast());
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        act.findViewById(R.id.preferential_text_save).performClick();
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(10).equals(
                StandInServer.store().object("exclusionPolicy").get(AppHost.ACCOUNT)), 8000));
    }

    @Test
    public void countCouponDetailShowsTheCouponAndDeletesIt() throws Exception {
        Activity detail = openFirstRow(open(CountCouponAct.class, null), R.id.countcoupon_listview, 1);
        assertTrue(AppHost.waitFor(() -> "洗车10次卡".contentEquals(((TextView) detail.findViewById(R.id.couDet_text_title)).getText()), 8000));
        assertEquals("200.00", ((TextView) detail.findViewById(R.id.couponDetail_text_money)).getText().toString());
        pressRight(detail);
        AppHost.dialog().findViewById(R.id.countcoupon_detail_deleate).performClick();
        AppHost.settle(300);
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确认").performClick();
        assertTrue(AppHost.waitFor(detail::isFinishing, 8000));
        assertEquals(0, rows("coupons", "title", "洗车10次卡"));
    }

    @Test
    public void countCouponEditedPriceAndDaysAreStored() throws Exception {
        Activity detail = openFirstRow(open(CountCouponAct.class, null), R.id.countcoupon_listview, 1);
        assertTrue(AppHost.waitFor(() -> "洗车10次卡".contentEquals(((TextView) detail.findViewById(R.id.couDet_text_title)).getText()), 8000));
        pressRight(detail);
        AppHost.dialog().findViewById(R.id.countcoupon_detail_edit).performClick();
        Activity edit = AppHost.launch(AppHost.nextStarted(8000));
        ((EditText) edit.findViewById(R.id.countcouponedit_edit_money)).setText("180");
        ((EditText) edit.findViewById(R.id.countcouponedit_edit_day)).setText("30");
        pressRight(edit);
        assertTrue(AppHost.waitFor(edit::isFinishing, 8000));
        Map<String, Object> saved = StandInServer.store().find("coupons", "title", "洗车10次卡");
        assertEquals("180.00", saved.get("price"));
        assertEquals("30", saved.get("durationdays"));
    }

    /** The launching bundle of a screen that is handed a coupon. */
    private static Bundle couponBundle(String guid) {
        CouponEntity coupon = new CouponEntity();
        coupon.setGuid(guid);
        Bundle b = new Bundle();
        b.putSerializable("CouponEntity", coupon);
        return b;
    }

    @Test
    public void couponAnalysisCountsTheSentCoupons() throws Exception {
        Activity act = open(CouponEffectAnalysis.class, couponBundle("C001"));
        assertTrue(AppHost.waitFor(() -> "3".contentEquals(((TextView) act.findViewById(R.id.coupon_text_sendnum)).getText()), 8000));
    }

    @Test
    public void runningNewMemberCampaignIsListedUnderWay() throws Exception {
        Activity act = open(com.draderel.busines.marking.NewMemberAct.class, null);
        ViewPager pager = act.findViewById(R.id.redenvelopes_viewpager);
        assertTrue(AppHost.waitFor(() -> {
            View underWay = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
            return underWay != null && AppHost.findText(underWay, "新会员送满50减10") != null;
        }, 8000));
    }

    @Test
    public void newMemberCampaignCreatedOnItsScreenIsListedUnderItsTab() throws Exception {
        com.draderel.busines.marking.NewMemberAct home = open(com.draderel.busines.marking.NewMemberAct.class, null);
        home.findViewById(R.id.redenvelopes_btn_add).performClick();
        Intent asked = AppHost.nextStarted(8000);
        Activity add = AppHost.launch(asked);
        ((EditText) add.findViewById(R.id.etName)).setText("新会员送储值");
        pickEntry(add.findViewById(R.id.layRewards), 1);
        ((EditText) add.findViewById(R.id.etValue)).setText("100");
        selectAll(add, R.id.layStores);
        selectAll(add, R.id.layMemberGroups);
        // it starts later: the not-started tab, empty so far, gets it
        ((TextView) add.findViewById(R.id.tvStartTime)).setText("2099-1-1");
        ((TextView) add.findViewById(R.id.tvEndTime)).setText("2099-1-31");
        AppHost.screenshot(add, new java.io.File("target/screens/NewMemberAddRulesAct.png"));
        add.findViewById(R.id.btnAdd).performClick();
        assertTrue(AppHost.waitFor(add::isFinishing, 8000));
        assertEquals("赠送储值100元", StandInServer.store().find("campaigns", "title", "新会员送储值").get("giftRemark"));
        shadowOf(home).receiveResult(asked, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ViewPager pager = home.findViewById(R.id.redenvelopes_viewpager);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(
                ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(), "新会员送储值") != null, 8000));
        AppHost.findText(home.getWindow().getDecorView(), "未开始").performClick();
        AppHost.settle(500);
        AppHost.screenshot(home, new java.io.File("target/screens/NewMemberAct.png"));
    }

    @Test
    public void allMembersChosenGetTheCoupon() throws Exception {
        Bundle b = couponBundle("C002");
        b.putInt("Num", 1);
        Activity members = open(CouponMemberList.class, b);
        ListView ml = ((PullToRefreshListView) members.findViewById(R.id.memberlist_listview)).getRefreshableView();
        assertTrue(AppHost.waitFor(() -> ml.getAdapter() != null && ml.getAdapter().getCount() > 4, 8000));
        members.findViewById(R.id.memberlist_text_chooseAll).performClick();
        members.findViewById(R.id.memberlist_text_sendcoupon).performClick();
        Activity done = AppHost.launch(AppHost.nextStarted(8000));
        assertEquals("4人", ((TextView) done.findViewById(R.id.sendcouponsuccess_text_peonple)).getText().toString());
        assertEquals(5, rows("memberCoupons", "couponGuid", "C002"));
    }

    @Test
    public void consumeSendRuleTakesOnlyTheCouponTurnedToOnTheWheel() throws Exception {
        Activity add = open(com.draderel.busines.marking.ConsumeSendCouponAddAct.class, null);
        ((EditText) add.findViewById(R.id.addsend_edit_startM)).setText("100");
        ((EditText) add.findViewById(R.id.addsend_edit_endM)).setText("200");
        ((EditText) add.findViewById(R.id.addsend_edit_num)).setText("1");
        int before = StandInServer.store().table("consumeSendCouponRules").size();
        // the coupons have loaded into the wheel (the loading dialog is gone), but none was picked
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() == null, 8000));
        tap(add.findViewById(R.id.addsendCoupon_text_save));
        assertEquals("请选择赠送券", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandInServer.store().table("consumeSendCouponRules").size());

        tap(add.findViewById(R.id.addsend_text_choose));
        Dialog pop = AppHost.dialog();
        View wheel = pop.findViewById(R.id.popcounpontype_wheel);
        // the finger drags the wheel up by one row (of three shown) and rests before letting go
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f, row = wheel.getHeight() / 3f;
        View root = pop.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x, y - row * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, y - row, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 620, MotionEvent.ACTION_UP, x, y - row, 0));
        AppHost.settle(800);
        AppHost.screenshot(add, new java.io.File("target/screens/ConsumeSendCouponWheel.png"));
        tap(pop.findViewById(R.id.popcounpontype_text_ok));
        String second = String.valueOf(StandInServer.store().find("coupons", "guid", "C002").get("title"));
        assertEquals(second, ((TextView) add.findViewById(R.id.addsend_text_choose)).getText().toString());
        tap(add.findViewById(R.id.addsendCoupon_text_save));
        assertTrue(AppHost.waitFor(() -> rows("consumeSendCouponRules", "couponguid", "C002") == 1, 8000));
    }

    @Test
    public void rechargeCampaignCreatedIntoATabEmptyAtOpeningShowsThere() throws Exception {
        Bundle b = new Bundle();
        b.putInt("Type", 1);
        MemAddvalueAct list = open(MemAddvalueAct.class, b);
        ViewPager pager = list.findViewById(R.id.redenvelopes_viewpager);
        View notStarted = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        assertTrue(AppHost.waitFor(() -> notStarted.findViewById(R.id.empty).isShown(), 8000));
        tap(list.findViewById(R.id.redenvelopes_btn_add));
        Intent asked = AppHost.nextStarted(8000);
        AddRulesAct add = (AddRulesAct) AppHost.launch(asked);
        fillRechargeForm(add, "元旦充值礼", "300", "60");
        // it starts later: the not-started tab gets it
        ((TextView) add.findViewById(R.id.tvStartTime)).setText("2099-1-1");
        ((TextView) add.findViewById(R.id.tvEndTime)).setText("2099-1-31");
        tap(add.findViewById(R.id.btnAdd));
        assertTrue(AppHost.waitFor(add::isFinishing, 8000));
        shadowOf(list).receiveResult(asked, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        tap(AppHost.findText(list.getWindow().getDecorView(), "未开始"));
        assertTrue(AppHost.waitFor(() -> AppHost.findText(notStarted, "元旦充值礼") != null, 8000));
        AppHost.screenshot(list, new java.io.File("target/screens/MemAddvalueActNotStarted.png"));
    }

    /** A campaign the server gets after the under-way tab loaded shows there once a person pulls the list down. */
    @Test
    public void rechargeCampaignListPulledDownShowsOneAddedMeanwhile() throws Exception {
        Bundle b = new Bundle();
        b.putInt("Type", 1);
        MemAddvalueAct list = open(MemAddvalueAct.class, b);
        View underWay = ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) list.findViewById(R.id.redenvelopes_viewpager)).getAdapter()).getItem(1).getView();
        assertTrue(AppHost.waitFor(() -> AppHost.findText(underWay, "充100送20") != null, 8000));
        Map<String, Object> copy = new java.util.HashMap<>(StandInServer.store().find("campaigns", "guid", "A001"));
        copy.remove("guid");
        copy.put("title", "充500送120");
        StandInServer.store().insert("campaigns", copy);
        View lv = underWay.findViewById(R.id.lv), root = lv.getRootView();
        int[] at = new int[2];
        lv.getLocationInWindow(at);
        float x = at[0] + lv.getWidth() / 2f, y = at[1] + 10;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x, y + 40 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 320, MotionEvent.ACTION_UP, x, y + 400, 0));
        assertTrue(AppHost.waitFor(() -> AppHost.findText(underWay, "充500送120") != null, 8000));
    }

    @Test
    public void newMemberCouponGiftCountsOnlyTheCouponsChosen() throws Exception {
        Activity add = open(com.draderel.busines.marking.NewMemberAddRulesAct.class, null);
        ((EditText) add.findViewById(R.id.etName)).setText("新会员送券");
        pickEntry(add.findViewById(R.id.layRewards), 2);
        selectAll(add, R.id.layStores);
        selectAll(add, R.id.layMemberGroups);
        TextView chosen = add.findViewById(R.id.tvCouponItemHint);
        assertTrue(AppHost.waitFor(() -> "已选0张".contentEquals(chosen.getText()), 8000));
        tap(add.findViewById(R.id.btnAdd));
        assertEquals("请选择赠送的优惠券", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("campaigns", "title", "新会员送券"));

        tap(add.findViewById(R.id.layCouponItems));
        Intent asked = AppHost.nextStarted(8000);
        Activity select = AppHost.launch(asked);
        ListView lv = select.findViewById(R.id.lv);
        tap(lv.getChildAt(0).findViewById(R.id.cb));
        tap(select.findViewById(R.id.btnConfirm));
        shadowOf(add).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("已选1张", chosen.getText().toString());
        AppHost.screenshot(add, new java.io.File("target/screens/NewMemberCouponGift.png"));
        tap(add.findViewById(R.id.btnAdd));
        assertTrue(AppHost.waitFor(add::isFinishing, 8000));
        assertEquals("赠送优惠券1种", StandInServer.store().find("campaigns", "title", "新会员送券").get("giftRemark"));
    }

    @Test
    public void redEnvelopeOfAThreeDigitConditionIsStoredAndAnEndBeforeItsStartRefused() throws Exception {
        Activity add = open(com.draderel.busines.marking.AddRedEnvelopesAct.class, null);
        ((EditText) add.findViewById(R.id.addredenvelopes_edt_name)).setText("满减红包");
        ((EditText) add.findViewById(R.id.addredenvelopes_sui_edt_money)).setText("300");
        ((EditText) add.findViewById(R.id.addredenvelopes_sui_edt_minvalue)).setText("1");
        ((EditText) add.findViewById(R.id.addredenvelopes_sui_edt_maxvalue)).setText("5");
        ((EditText) add.findViewById(R.id.addredenvelopes_sui_edt_totalcount)).setText("100");
        ((EditText) add.findViewById(R.id.addredenvelopes_sui_edt_startvalue)).setText("150.5");
        TextView end = add.findViewById(R.id.addredenvelopes_tv_endTime);
        end.setText("2000-1-1");
        add.findViewById(R.id.addredenvelopes_btn_add).performClick();
        assertTrue(AppHost.waitFor(() -> "结束时间不能早于开始时间".equals(ShadowToast.getTextOfLatestToast()), 8000));
        end.setText("2099-1-1");
        add.findViewById(R.id.addredenvelopes_btn_add).performClick();
        assertTrue(AppHost.waitFor(() -> rows("campaigns", "title", "满减红包") == 1, 8000));
        Map<String, Object> c = StandInServer.store().find("campaigns", "title", "满减红包");
        assertEquals(150.5, c.get("startvalue"));
        assertEquals("2099-01-01", c.get("endTime"));
    }

    @Test
    public void bossReachesEveryCampaignAndTheCountCouponTile() throws Exception {
        Activity act = open(com.draderel.busines.marking.MarkingAct.class, null);
        for (String tile : new String[]{"充值返赠", "免单/折扣", "充值锁油价", "消费积分抵现", "消费返红包"}) {
            assertNotNull(tile, AppHost.findText(act.getWindow().getDecorView(), tile));
        }
        com.draderel.busines.main.MainAct home = Robolectric.buildActivity(com.draderel.busines.main.MainAct.class).setup().get();
        assertTrue(AppHost.waitFor(() -> AppHost.findText(home.getWindow().getDecorView(), "计次券") != null, 8000));
    }
}
