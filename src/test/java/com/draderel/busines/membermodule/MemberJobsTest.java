package com.draderel.busines.membermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.busines.login.LoginAct;
import com.draderel.busines.membermodule.basemember.CommonMemberList;
import com.draderel.busines.membermodule.basemember.PaymentMemberList;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.dateselect.WheelView;
import com.draderel.easystore.R;
import com.draderel.start.AppHost;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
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
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The member jobs against the stand-in server: the member list (search, sort), the member's detail
 * with edit, delete, records, coupons and labels, and adding a member through the QR join page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberJobsTest {
    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        assertNotNull("login started nothing", AppHost.loginAsBoss());
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Opens a screen as switchToActivity does: the extras in the intent's "intent_bundle". */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Class<T> cls, Bundle bundle) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (bundle != null) intent.putExtra("intent_bundle", bundle);
        return (T) AppHost.launch(intent);
    }

    static Bundle bundle(String key, Object value) {
        Bundle b = new Bundle();
        if (value instanceof String) b.putString(key, (String) value);
        else b.putSerializable(key, (java.io.Serializable) value);
        return b;
    }

    static Map<String, Object> storedMember(String guid) {
        return StandInServer.store().find("members", "guid", guid);
    }

    public static void pressRight(Activity activity) {
        ((Topbar) activity.findViewById(R.id.basic_topbar)).getRightTextView().performClick();
    }

    private static List<String> names(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof MemberEntity) out.add(((MemberEntity) item).getTruename());
        }
        return out;
    }

    private MemberDetial openDetail(String guid) throws Exception {
        Bundle b = bundle("Guid", guid);
        b.putString("Tag", "CommonMemberList");
        MemberDetial detail = open(MemberDetial.class, b);
        TextView name = detail.findViewById(R.id.memberDet_text_name);
        assertTrue(AppHost.waitFor(() -> name.getText().length() > 0, 8000));
        return detail;
    }

    /** The address the QR code on the screen stands for, read as a phone's camera would; null while none shows. */
    private static String joinPage(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap bmp = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** Submits the join page's form as the customer's phone would. */
    private static void submit(String page, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void listShowsTheMembersSortsAndSearches() throws Exception {
        CommonMemberList list = open(CommonMemberList.class, null);
        TextView num = list.findViewById(R.id.tvNum);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv)).getRefreshableView();
        assertTrue(AppHost.waitFor(() -> "共4位会员".contentEquals(num.getText()), 8000));

        // consumption total: ascending on the first tap on the column, descending on the second: 120.50, 66.80, 15.00, 0
        list.findViewById(R.id.lay2).performClick();
        assertTrue(AppHost.waitFor(() -> names(lv).equals(List.of("周四", "孙三", "钱二", "赵一")), 8000));
        list.findViewById(R.id.lay2).performClick();
        assertTrue(AppHost.waitFor(() -> names(lv).equals(List.of("赵一", "钱二", "孙三", "周四")), 8000));

        // by card number, then by name
        ((EditText) list.findViewById(R.id.et)).setText("8800003");
        list.findViewById(R.id.tvSearch).performClick();
        assertTrue(AppHost.waitFor(() -> names(lv).equals(List.of("孙三")), 8000));
        ((EditText) list.findViewById(R.id.et)).setText("钱");
        list.findViewById(R.id.tvSearch).performClick();
        assertTrue(AppHost.waitFor(() -> names(lv).equals(List.of("钱二")), 8000));
        assertEquals("共1位会员", num.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullingUpLoadsTheNextPageUntilAllAreShown() throws Exception {
        StandInServer.store().object("settings").put("pageSize", 3);
        CommonMemberList list = open(CommonMemberList.class, null);
        PullToRefreshListView ptr = list.findViewById(R.id.lv);
        assertTrue(AppHost.waitFor(() -> names(ptr.getRefreshableView()).size() == 3, 8000));
        // what the list calls when a pull-up gesture is released
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> pull = (PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(ptr);
        pull.onPullUpToRefresh(ptr);
        assertTrue(AppHost.waitFor(() -> names(ptr.getRefreshableView()).size() == 4, 8000));
        pull.onPullUpToRefresh(ptr);
        assertEquals("已全部加载", ShadowToast.getTextOfLatestToast());
        assertEquals(4, names(ptr.getRefreshableView()).size());
    }

    @Test
    public void detailShowsTheServersFiguresAndEditSavesTheMember() throws Exception {
        MemberDetial detail = openDetail("M001");
        assertEquals("赵一", ((TextView) detail.findViewById(R.id.memberDet_text_name)).getText().toString());
        assertEquals("老顾客", ((TextView) detail.findViewById(R.id.memberDet_text_addlabel)).getText().toString());
        // one unused coupon (of three held: one used, one expired) and the stored value
        assertEquals("1", ((TextView) detail.findViewById(R.id.memberDet_text_conupon)).getText().toString());
        assertEquals("150.00", ((TextView) detail.findViewById(R.id.memberDet_text_consumeNum)).getText().toString());

        pressRight(detail);
        AppHost.dialog().findViewById(R.id.memberdet_text_edit).performClick();
        Intent next = AppHost.nextStarted(3000);
        assertEquals(MemberEdit.class.getName(), next.getComponent().getClassName());
        MemberEdit edit = (MemberEdit) AppHost.launch(next);
        assertEquals("男", ((TextView) edit.findViewById(R.id.memberEdit_text_sex)).getText().toString());
        ((EditText) edit.findViewById(R.id.memberEdit_edit_name)).setText("赵一一");
        ((EditText) edit.findViewById(R.id.memberEdit_edit_detialArea)).setText("东门街9号");
        // area: second province of the assets' list, its first city and county
        edit.findViewById(R.id.memberEdit_line_area).performClick();
        View ok = AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确定");
        ((WheelView) ((ViewGroup) ((ViewGroup) ok.getParent()).getChildAt(0)).getChildAt(0)).setCurrentItem(1);
        ok.performClick();
        assertEquals("广东省 广州市 越秀区", ((TextView) edit.findViewById(R.id.memberEdit_edit_area)).getText().toString());
        // remarks: written on RemarksAct, handed back to the edit screen
        edit.findViewById(R.id.memberEdit_line_remarks).performClick();
        Intent toRemarks = AppHost.nextStarted(3000);
        RemarksAct remarks = (RemarksAct) AppHost.launch(toRemarks);
        ((EditText) remarks.findViewById(R.id.remark_edit)).setText("爱喝咖啡");
        ((Topbar) remarks.findViewById(R.id.basic_topbar)).getLeftTextView().performClick();
        assertTrue(remarks.isFinishing());
        shadowOf(edit).receiveResult(toRemarks, shadowOf(remarks).getResultCode(), shadowOf(remarks).getResultIntent());
        pressRight(edit);
        assertTrue(AppHost.waitFor(edit::isFinishing, 8000));
        assertEquals("赵一一", storedMember("M001").get("name"));
        assertEquals("东门街9号", storedMember("M001").get("address"));
        assertEquals(List.of("44", "4401", "440104"), List.of(storedMember("M001").get("province"),
                storedMember("M001").get("city"), storedMember("M001").get("county")));
        assertEquals("爱喝咖啡", storedMember("M001").get("meno"));
    }

    /** A lunar birthday on 正月初一 (1991-2-15) turned to 公历 on the edit screen's picker is saved as that date. */
    @Test
    public void lunarBirthdaySwitchedToSolarIsSaved() throws Exception {
        storedMember("M002").put("birthtime", "1991-1-1:1");
        pressRight(openDetail("M002"));
        AppHost.dialog().findViewById(R.id.memberdet_text_edit).performClick();
        MemberEdit edit = (MemberEdit) AppHost.launch(AppHost.nextStarted(3000));
        AppHost.tap(edit.findViewById(R.id.memberEdit_line_birthday));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.tap(AppHost.findText(picker, "公历"));
        AppHost.tap(AppHost.findText(picker, "确定"));
        assertEquals("1991-2-15", ((TextView) edit.findViewById(R.id.memberEdit_edit_birthday)).getText().toString());
        pressRight(edit);
        assertTrue(AppHost.waitFor(edit::isFinishing, 8000));
        assertEquals("1991-2-15:0", storedMember("M002").get("birthtime"));
    }

    @Test
    public void editWithAnotherMembersMobileIsRefused() throws Exception {
        MemberDetial detail = openDetail("M003");
        pressRight(detail);
        AppHost.dialog().findViewById(R.id.memberdet_text_edit).performClick();
        MemberEdit edit = (MemberEdit) AppHost.launch(AppHost.nextStarted(3000));
        ((EditText) edit.findViewById(R.id.memberEdit_edit_mobile)).setText("13700000001");
        pressRight(edit);
        assertTrue(AppHost.waitFor(() -> "手机号已被其他会员使用".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(!edit.isFinishing());
        assertEquals("13700000003", storedMember("M003").get("mobile"));
    }

    @Test
    public void backKeyOnTheEditScreenAsksAndSavesTheEdit() throws Exception {
        pressRight(openDetail("M003"));
        AppHost.tap(AppHost.dialog().findViewById(R.id.memberdet_text_edit));
        MemberEdit edit = (MemberEdit) AppHost.launch(AppHost.nextStarted(3000));
        View root = edit.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.memberEdit_edit_name)).setText("孙三三");
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.settle(300);
        assertFalse(edit.isFinishing());
        AppHost.tap(AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "保存"));
        assertTrue(AppHost.waitFor(() -> "孙三三".equals(storedMember("M003").get("name")), 8000));
    }

    @Test
    public void deleteMovesTheMemberOutOfTheList() throws Exception {
        MemberDetial detail = openDetail("M004");
        pressRight(detail);
        AppHost.dialog().findViewById(R.id.memberdet_text_delte).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null && AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确定") != null, 3000));
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppHost.waitFor(detail::isFinishing, 8000));
        assertEquals("deleate", detail.getIntent().getStringExtra("OPERATE"));
        assertNull(storedMember("M004"));

        CommonMemberList list = open(CommonMemberList.class, null);
        TextView num = list.findViewById(R.id.tvNum);
        assertTrue(AppHost.waitFor(() -> "共3位会员".contentEquals(num.getText()), 8000));
    }

    @Test
    public void recordsAndCouponsShowWhatTheServerComputedFromTheBills() throws Exception {
        MemberEntity m002 = new MemberEntity();
        m002.setGuid("M002");
        MemebrConsumeRecord consume = open(MemebrConsumeRecord.class, bundle("MemberEntity", m002));
        TextView total = consume.findViewById(R.id.consumerecord_text_money);
        // the recharge bill is no consumption: only the 66.80 paid from the stored value
        assertTrue(AppHost.waitFor(() -> "66.80".contentEquals(total.getText()), 8000));
        assertEquals("1", ((TextView) consume.findViewById(R.id.consumerecord_text_conut)).getText().toString());

        AddValueRecordAct value = open(AddValueRecordAct.class, bundle("GUID", "M002"));
        TextView recharged = value.findViewById(R.id.addvaluerecord_text_money);
        assertTrue(AppHost.waitFor(() -> "100.00".contentEquals(recharged.getText()), 8000));
        assertEquals("66.80", ((TextView) value.findViewById(R.id.addvaluerecord_text_conut)).getText().toString());

        MemberEntity m001 = new MemberEntity();
        m001.setGuid("M001");
        MemberConuponAct coupons = open(MemberConuponAct.class, bundle("MemberEntity", m001));
        View root = coupons.getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> AppHost.findText(root, "未核销(1)") != null, 8000));
        assertNotNull(AppHost.findText(root, "已核销(1)"));
        assertNotNull(AppHost.findText(root, "已过期(1)"));
    }

    @Test
    public void labelPutOnTheMemberIsStored() throws Exception {
        MemberEntity m001 = new MemberEntity();
        m001.setGuid("M001");
        com.draderel.busines.label.MemberLabelAct labels = open(com.draderel.busines.label.MemberLabelAct.class, bundle("MemberEntity", m001));
        assertTrue(AppHost.waitFor(() -> AppHost.findText(labels.findViewById(R.id.label_tag), "周末来") != null, 8000));
        AppHost.findText(labels.findViewById(R.id.label_tag), "周末来").performClick();
        pressRight(labels);
        assertTrue(AppHost.waitFor(labels::isFinishing, 8000));
        assertEquals("老顾客, 周末来, ", labels.getIntent().getStringExtra("Label"));
        Map<String, Object> tag = StandInServer.store().find("memberTags", "guid", "T003");
        assertTrue(String.valueOf(tag.get("members")).contains("M001"));
    }

    @Test
    public void wornTemplateLabelRemovedByALongPressStaysGoneAfterSaving() throws Exception {
        MemberDetial detail = openDetail("M001");
        AppHost.tap(detail, "标签");
        Activity labels = AppHost.launch(AppHost.nextStarted(3000));
        View all = labels.findViewById(R.id.label_tag);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(all, "老顾客") != null, 8000));
        AppHost.tap(AppHost.findText(all, "周末来")); // put on the member here, worn from now on
        // a person's long press on each worn label in 全部标签: down, held past the timeout, up
        for (String label : List.of("老顾客", "周末来")) {
            TextView worn = AppHost.findText(all, label);
            int[] at = new int[2];
            worn.getLocationInWindow(at);
            float x = at[0] + worn.getWidth() / 2f, y = at[1] + worn.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            worn.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            AppHost.settle(ViewConfiguration.getLongPressTimeout() + 200);
            worn.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            assertNull(AppHost.findText(labels.getWindow().getDecorView(), label));
        }
        AppHost.tap(labels, "保存");
        assertTrue(AppHost.waitFor(labels::isFinishing, 8000));
        assertNull(StandInServer.store().find("memberTags", "guid", "T001"));
        assertNull(StandInServer.store().find("memberTags", "guid", "T003"));

        AppHost.tap(detail, "标签");
        Activity again = AppHost.launch(AppHost.nextStarted(3000));
        assertTrue(AppHost.waitFor(() -> AppHost.findText(again.findViewById(R.id.label_tag), "爱喝咖啡") != null, 8000));
        assertNull(AppHost.findText(again.getWindow().getDecorView(), "老顾客"));
    }

    @Test
    public void wornLabelTakenOffPutBackAndTakenOffAgainIsGoneAfterSaving() throws Exception {
        MemberDetial detail = openDetail("M001");
        AppHost.tap(detail, "标签");
        Activity labels = AppHost.launch(AppHost.nextStarted(3000));
        View worn = labels.findViewById(R.id.label_add_tag), all = labels.findViewById(R.id.label_tag);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(worn, "老顾客") != null, 8000));
        AppHost.tap(AppHost.findText(worn, "老顾客")); // picked: shows "老顾客x"
        AppHost.tap(AppHost.findText(worn, "老顾客x")); // taken off
        AppHost.tap(AppHost.findText(all, "老顾客")); // put back
        assertNotNull(AppHost.findText(worn, "老顾客"));
        AppHost.tap(AppHost.findText(all, "老顾客")); // taken off again
        assertNull(AppHost.findText(worn, "老顾客"));
        AppHost.screenshot(labels, new File("target/screens/member-labels-before-saving.png"));
        AppHost.tap(labels, "保存");
        assertTrue(AppHost.waitFor(labels::isFinishing, 8000));
        assertEquals("[M002]", String.valueOf(StandInServer.store().find("memberTags", "guid", "T001").get("members")));

        AppHost.tap(detail, "标签");
        Activity again = AppHost.launch(AppHost.nextStarted(3000));
        assertTrue(AppHost.waitFor(() -> AppHost.findText(again.findViewById(R.id.label_tag), "老顾客") != null, 8000));
        AppHost.screenshot(again, new File("target/screens/member-labels-reopened.png"));
        assertNull(AppHost.findText(again.findViewById(R.id.label_add_tag), "老顾客"));
    }

    @Test
    public void memberWhoJoinsThroughTheQrPageOpensInDetailAndList() throws Exception {
        AddMemerAct add = open(AddMemerAct.class, bundle("Tag", "CommonMemberList"));
        TextView rights = add.findViewById(R.id.member_leagl_right);
        assertTrue(AppHost.waitFor(() -> rights.getText().toString().startsWith("· 消费1元可获得1积分"), 8000));
        ImageView qr = add.findViewById(R.id.memberadd_image_qrcode);
        assertTrue(AppHost.waitFor(() -> joinPage(qr) != null, 8000));

        // the customer scans the QR code and fills the join page it stands for
        submit(joinPage(qr), "name=%E6%96%B0%E5%AE%A2&mobile=13711112222&sex=2");

        Intent next = AppHost.nextStarted(8000);
        assertEquals(MemberDetial.class.getName(), next.getComponent().getClassName());
        String guid = next.getBundleExtra("intent_bundle").getString("Guid");
        assertEquals("新客", storedMember(guid).get("name"));
        MemberDetial detail = (MemberDetial) AppHost.launch(next);
        TextView name = detail.findViewById(R.id.memberDet_text_name);
        assertTrue(AppHost.waitFor(() -> "新客".contentEquals(name.getText()), 8000));

        CommonMemberList list = open(CommonMemberList.class, null);
        TextView num = list.findViewById(R.id.tvNum);
        assertTrue(AppHost.waitFor(() -> "共5位会员".contentEquals(num.getText()), 8000));
    }

    @Test
    public void memberWhoJoinsAfterTheAddScreenWasLeftAndResumedOpensOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMemerAct.class)
                .putExtra("intent_bundle", bundle("Tag", "CommonMemberList"));
        ActivityController<AddMemerAct> add = Robolectric.buildActivity(AddMemerAct.class, intent).setup();
        ImageView qr = add.get().findViewById(R.id.memberadd_image_qrcode);
        assertTrue(AppHost.waitFor(() -> joinPage(qr) != null, 8000));
        add.pause().stop().restart().start().resume(); // the cashier looks at another app and comes back
        AppHost.settle(500);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }

        submit(joinPage(qr), "name=%E6%96%B0%E5%AE%A2&mobile=13711113333&sex=1");
        assertEquals(MemberDetial.class.getName(), AppHost.nextStarted(8000).getComponent().getClassName());
        assertNull("the member's detail opened twice", AppHost.nextStarted(3000));
    }

    @Test
    public void memberShowingTheirCardThroughTheQrIsChosenForThePayment() throws Exception {
        PaymentMemberList list = open(PaymentMemberList.class, null);
        assertEquals(View.GONE, list.findViewById(R.id.memberlist_line_send).getVisibility()); // no coupons sent here
        pressRight(list);
        Intent started = AppHost.nextStarted(3000);
        AddMemerAct add = (AddMemerAct) AppHost.launch(started);
        ImageView qr = add.findViewById(R.id.memberadd_image_qrcode);
        assertTrue(AppHost.waitFor(() -> joinPage(qr) != null, 8000));
        int members = StandInServer.store().table("members").size();

        // a member already holding a card scans with the same mobile: chosen, not added again
        submit(joinPage(qr), "name=x&mobile=13700000002");
        assertTrue(AppHost.waitFor(add::isFinishing, 8000));
        assertEquals("M002", shadowOf(add).getResultIntent().getStringExtra("MemberGuid"));
        assertEquals(members, StandInServer.store().table("members").size());
        shadowOf(list).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(list.isFinishing());
        assertEquals("M002", shadowOf(list).getResultIntent().getStringExtra("MemberGuid"));
    }

    @Test
    public void smsFromATemplateIsSentToTheMember() throws Exception {
        MemberDetial detail = openDetail("M002");
        detail.findViewById(R.id.memberDet_btn_message).performClick();
        Activity send = AppHost.launch(AppHost.nextStarted(3000));
        View root = send.getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> AppHost.findText(root, "周末促销") != null, 8000));
        ((View) AppHost.findText(root, "周末促销").getParent().getParent()).performClick(); // the template row
        pressRight(send);
        assertTrue(AppHost.waitFor(send::isFinishing, 8000));
        Map<String, Object> sms = StandInServer.store().find("smsRecords", "mobile", "13700000002");
        assertEquals("本周末全场会员九折，欢迎光临。", sms.get("content"));
        assertEquals(99, StandInServer.store().find("smsAccounts", "account", AppHost.ACCOUNT).get("smsCount"));
    }

    @Test
    public void remarkOverAHundredCharactersIsRefused() throws Exception {
        Bundle b = bundle("Tag", "MemberEdit");
        b.putString("remark", "");
        RemarksAct remarks = open(RemarksAct.class, b);
        EditText edit = remarks.findViewById(R.id.remark_edit);
        edit.setText(new String(new char[101]).replace('\0', '备'));
        assertEquals("-1", ((TextView) remarks.findViewById(R.id.remark_text_length)).getText().toString());
        ((Topbar) remarks.findViewById(R.id.basic_topbar)).getLeftTextView().performClick();
        assertEquals("输入备注过长", ShadowToast.getTextOfLatestToast());
        assertTrue(!remarks.isFinishing());
    }
}
