package com.draderel.mvp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draderel.busines.login.LoginAct;
import com.draderel.busines.marking.MarkingAct;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._31_textmessage.MsgListAct;
import com.draderel.mvp.ui._31_textmessage.MsgSendAllAct;
import com.draderel.mvp.ui._31_textmessage.TemplateAddEditAct;
import com.draderel.mvp.ui._31_textmessage.TemplateMainAct;
import com.draderel.mvp.ui._31_textmessage.TxtMsgMainAct;
import com.draderel.mvp.ui._32_wechat_coupon.CardEditAct;
import com.draderel.mvp.ui._32_wechat_coupon.CouponListAct;
import com.draderel.mvp.ui._32_wechat_coupon.ThresholdAct;
import com.draderel.mvp.ui._33_qd11_ad.ADListAct;
import com.draderel.mvp.ui._33_qd11_ad.ADPicListAct;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADDetailBean;
import com.draderel.mvp.ui._34_cloud_print_broadcast.AddDeviceAct;
import com.draderel.mvp.ui._34_cloud_print_broadcast.DeviceBindQrcodeAct;
import com.draderel.mvp.ui._34_cloud_print_broadcast.DeviceListAct;
import com.draderel.start.AppHost;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * SMS marketing, WeChat cards, QD11 ads and cloud devices: their screens after a real login, each
 * presenter injected by the app component, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpScreensPartTest {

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

    /** Opens the screen the app asked to start last. */
    private static Activity follow() throws Exception {
        Intent intent = AppHost.nextStarted(8000);
        assertNotNull("nothing started", intent);
        return AppHost.launch(intent);
    }

    private static void await(String what, BooleanSupplier done) {
        assertTrue(what, AppHost.waitFor(done, 8000));
    }

    /** Waits for a list that the screen loads by a request of its own, beside the one the test waited for. */
    private static void awaitLoaded(Activity screen, String field) {
        await(field, () -> ReflectionHelpers.getField(screen, field) != null);
    }

    private static void pressRight(Activity activity) {
        ((Topbar) activity.findViewById(R.id.basic_topbar)).getRightTextView().performClick();
    }

    private static String shown(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView()).toString();
    }

    private static void tap(View view) {
        AppHost.tap(view);
    }

    /** Taps the shown words text under root. */
    private static void tap(View root, String text) {
        TextView words = AppHost.findText(root, text);
        assertNotNull(text + " not shown: " + AppHost.texts(root), words);
        tap(words);
    }

    @Test
    public void smsMarketingOpensFromTheMarketingScreenAndShowsItsQuestions() throws Exception {
        Activity marking = open(MarkingAct.class, null);
        tap(marking.getWindow().getDecorView(), "短信营销");
        Activity sms = follow();
        assertTrue(sms instanceof TxtMsgMainAct);
        tap(((Topbar) sms.findViewById(R.id.basic_topbar)).getRightTextView());
        tap(AppHost.dialog().getWindow().getDecorView(), "常见问题");
        Activity questions = follow();
        assertTrue(shown(questions), shown(questions).contains("怎么充值短信？"));
    }

    /** Hands an editor's result back to the screen that started it for a result, as the system does. */
    private static void returnResult(Activity from, Activity to) {
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void sendingToAllMembersLowersTheCountAndListsTheMessages() throws Exception {
        TxtMsgMainAct main = open(TxtMsgMainAct.class, null);
        TextView count = main.findViewById(R.id.tvNum);
        await("balance", () -> "100".contentEquals(count.getText()));

        main.findViewById(R.id.lay3).performClick();
        Activity send = follow();
        LinearLayout rows = send.findViewById(R.id.layCustomer);
        await("templates", () -> rows.getChildCount() == 1);
        pressRight(send);
        assertEquals("请选择模板", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(0).performClick();
        pressRight(send);
        await("sent", send::isFinishing);

        int members = 0;
        for (Map<String, Object> m : StandInServer.store().rows("members", AppHost.ACCOUNT)) {
            if (!String.valueOf(m.getOrDefault("mobile", "")).isEmpty()) members++;
        }
        TextView left = open(TxtMsgMainAct.class, null).findViewById(R.id.tvNum);
        int expected = 100 - members;
        await("balance after", () -> String.valueOf(expected).contentEquals(left.getText()));

        Activity list = open(MsgListAct.class, null);
        await("sent list", () -> shown(list).contains("本周末全场会员九折"));
        assertEquals(1, StandInServer.store().rows("smsTasks", AppHost.ACCOUNT).size());
    }

    @Test
    public void sendingBeyondTheBalanceIsRefusedAndChargesNothing() throws Exception {
        StandInServer.store().find("smsAccounts", "account", AppHost.ACCOUNT).put("smsCount", 0);
        Activity send = open(MsgSendAllAct.class, null);
        LinearLayout rows = send.findViewById(R.id.layCustomer);
        await("templates", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        pressRight(send);
        await("refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("短信余额不足"));
        assertTrue(StandInServer.store().rows("smsRecords", AppHost.ACCOUNT).isEmpty());
    }

    @Test
    public void aTemplatePickedBeforeGoingToCreateOneIsNotSentAfterComingBack() throws Exception {
        org.robolectric.android.controller.ActivityController<MsgSendAllAct> screen = Robolectric.buildActivity(
                MsgSendAllAct.class, new Intent(RuntimeEnvironment.getApplication(), MsgSendAllAct.class)).setup();
        MsgSendAllAct send = screen.get();
        LinearLayout rows = send.findViewById(R.id.layCustomer);
        await("templates", () -> rows.getChildCount() == 1);
        AppHost.tap(rows.getChildAt(0));
        AppHost.tap(send.findViewById(R.id.tvCreateT));
        assertNotNull(AppHost.nextStarted(8000));
        screen.pause().stop().restart().start().resume();
        await("reloaded", () -> rows.getChildCount() == 1 && !((CheckBox) rows.getChildAt(0).findViewById(R.id.cb)).isChecked());
        pressRight(send);
        assertEquals("请选择模板", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.store().rows("smsTasks", AppHost.ACCOUNT).isEmpty());
    }

    @Test
    public void templatesAreCreatedEditedAndDeleted() throws Exception {
        TemplateMainAct main = open(TemplateMainAct.class, null);
        LinearLayout own = main.findViewById(R.id.layCustomer);
        await("templates", () -> own.getChildCount() == 1);

        pressRight(main);
        Activity add = follow();
        ((EditText) add.findViewById(R.id.et)).setText("会员日");
        ((EditText) add.findViewById(R.id.remarklayout_edit)).setText("每月8号会员日双倍积分");
        pressRight(add);
        await("added", add::isFinishing);
        returnResult(add, main);
        await("new row", () -> own.getChildCount() == 2);

        own.getChildAt(1).findViewById(R.id.lay).performClick();
        Activity edit = follow();
        EditText content = edit.findViewById(R.id.remarklayout_edit);
        await("detail", () -> "每月8号会员日双倍积分".contentEquals(content.getText()));
        content.setText("每月18号会员日双倍积分");
        edit.findViewById(R.id.tvSave).performClick();
        await("edited", edit::isFinishing);
        returnResult(edit, main);
        await("edited row", () -> shown(main).contains("每月18号会员日双倍积分"));

        own.getChildAt(1).findViewById(R.id.lay).performClick();
        Activity detail = follow();
        pressRight(detail);
        await("deleted", detail::isFinishing);
        returnResult(detail, main);
        await("row gone", () -> own.getChildCount() == 1);
        assertNull(StandInServer.store().find("smsTemplates", "title", "会员日"));
    }

    @Test
    public void aBirthdayGiftIsSavedAndReadBackWithItsTemplate() throws Exception {
        TxtMsgMainAct main = open(TxtMsgMainAct.class, null);
        main.findViewById(R.id.lay1).performClick();
        Activity gift = follow();
        LinearLayout system = gift.findViewById(R.id.layPublic);
        await("templates", () -> system.getChildCount() == 2);
        pressRight(gift);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        gift.findViewById(R.id.tvTime).performClick();
        confirmPicker();
        ((EditText) gift.findViewById(R.id.etDay)).setText("3");
        system.getChildAt(0).performClick();
        pressRight(gift);
        await("saved", gift::isFinishing);

        main.findViewById(R.id.lay1).performClick();
        Activity again = follow();
        EditText days = again.findViewById(R.id.etDay);
        await("read back", () -> "3".contentEquals(days.getText()));
        assertEquals("00:00", ((TextView) again.findViewById(R.id.tvTime)).getText().toString());
        LinearLayout reread = again.findViewById(R.id.layPublic);
        assertTrue(((CheckBox) reread.getChildAt(0).findViewById(R.id.cb)).isChecked());
    }

    /** Opens the first waiting task of the send records and presses its pause/resume button. */
    private static void pressPauseOrResume(String label) throws Exception {
        FragmentActivity records = (FragmentActivity) open(MsgListAct.class, null);
        ListView waiting = list(records.getSupportFragmentManager().getFragments().get(1).getView());
        await("waiting task", () -> waiting.getCount() > waiting.getHeaderViewsCount() + waiting.getFooterViewsCount());
        pressRow(waiting, waiting.getHeaderViewsCount());
        Activity detail = follow();
        TextView button = detail.findViewById(R.id.tvRecover);
        assertEquals(label, button.getText().toString());
        button.performClick();
        await("done", detail::isFinishing);
    }

    @Test
    public void aWaitingTaskIsStoppedAndResumed() throws Exception {
        Map<String, Object> task = StandInServer.store().insert("smsTasks", new java.util.HashMap<>(Map.of("account",
                AppHost.ACCOUNT, "type", "2", "templateId", "ST002", "content", "好久不见", "status", 0, "sendTime", "09:00")));
        pressPauseOrResume("暂停");
        assertEquals(-2, ((Number) task.get("status")).intValue());
        pressPauseOrResume("恢复");
        assertEquals(0, ((Number) task.get("status")).intValue());
    }

    private static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.lv)).getRefreshableView();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anApprovedMerchantSavesACardWithItsColourAndDetailAndTheListShowsIt() throws Exception {
        open(ThresholdAct.class, null);
        Activity edit = follow();
        assertTrue(edit instanceof CardEditAct);
        TextView brand = edit.findViewById(R.id.tvTitle);
        await("card", () -> "示例便利店".contentEquals(brand.getText()));

        edit.findViewById(R.id.ivEditBg).performClick();
        Activity bg = follow();
        ListView colours = list(((FragmentActivity) bg).getSupportFragmentManager().getFragments().get(0).getView());
        await("colours", () -> colours.getChildCount() > colours.getHeaderViewsCount() + 2);
        colours.getChildAt(colours.getHeaderViewsCount() + 2).performClick();
        pressRight(bg);
        assertTrue(bg.isFinishing());
        returnResult(bg, edit);

        edit.findViewById(R.id.layCardDetail).performClick();
        Activity detail = follow();
        pressRight(detail);
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("请输入特权说明"));
        AppHost.dialog().dismiss();
        ((EditText) detail.findViewById(R.id.et1)).setText("会员享九五折");
        ((EditText) detail.findViewById(R.id.et2)).setText("结账前出示会员卡");
        pressRight(detail);
        returnResult(detail, edit);

        edit.findViewById(R.id.btnSave).performClick();
        await("saved", edit::isFinishing);
        Map<String, Object> card = StandInServer.store().find("wxCards", AppHost.ACCOUNT, "brand_name", "示例便利店");
        assertEquals("#509fc9", card.get("background_color"));
        assertEquals("结账前出示会员卡", ((Map<String, Object>) card.get("member_card_detail")).get("use_note"));

        open(ThresholdAct.class, null);
        Activity cards = follow();
        assertTrue(cards instanceof CouponListAct);
        await("card list", () -> shown(cards).contains("示例便利店"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCardsCentreEntryAndAMarketingEntryOpenAndAreSavedWithTheCard() throws Exception {
        Activity edit = openCardEditor();
        edit.findViewById(R.id.ivEditSelfPay).performClick();
        Activity centre = follow();
        assertTrue(((CheckBox) centre.findViewById(R.id.cbPay)).isChecked());
        pressRight(centre);
        returnResult(centre, edit);

        edit.findViewById(R.id.layEntrance1).performClick();
        Activity entry = follow();
        awaitLoaded(entry, "grouplist");
        ((EditText) entry.findViewById(R.id.etTitle)).setText("会员充值");
        ((EditText) entry.findViewById(R.id.etHint)).setText("充值送积分");
        entry.findViewById(R.id.tvConnectWay).performClick();
        confirmPicker();
        pressRight(entry);
        returnResult(entry, edit);
        await("entry shown", () -> "会员充值".contentEquals(((TextView) edit.findViewById(R.id.tvEntrance1)).getText()));

        edit.findViewById(R.id.btnSave).performClick();
        await("saved", edit::isFinishing);
        Map<String, Object> card = StandInServer.store().find("wxCards", AppHost.ACCOUNT, "brand_name", "示例便利店");
        assertEquals("member/recharge", ((Map<String, Object>) card.get("entry1")).get("url"));
        assertEquals(true, ((Map<String, Object>) card.get("center_entry")).get("is_swipe_card"));
    }

    @Test
    public void tappingTheConnectBoxOfTheCardsCentreEntryChoosesConnect() throws Exception {
        openCardEditor().findViewById(R.id.ivEditSelfPay).performClick();
        Activity centre = follow();
        AppHost.tap(centre.findViewById(R.id.cbConnect));
        assertTrue(((CheckBox) centre.findViewById(R.id.cbConnect)).isChecked());
        assertFalse(((CheckBox) centre.findViewById(R.id.cbPay)).isChecked());
    }

    /** The card editor that the threshold screen opens, with the merchant's card loaded. */
    private static Activity openCardEditor() throws Exception {
        open(ThresholdAct.class, null);
        Activity edit = follow();
        TextView brand = edit.findViewById(R.id.tvTitle);
        await("card", () -> "示例便利店".contentEquals(brand.getText()));
        return edit;
    }

    /** Presses the row at position of a list or grid (a pull-to-refresh list counts its header). */
    private static void pressRow(android.widget.AbsListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    @Test
    public void anAdChosenForASpotOfADisplayIsShownOnThatSpot() throws Exception {
        Activity displays = open(ADListAct.class, null);
        await("displays", () -> shown(displays).contains("QD11000002"));
        pressRow((ListView) displays.findViewById(R.id.list), 2);
        Activity send = follow();
        GridView spots = send.findViewById(R.id.gridView);
        await("spots", () -> shown(send).contains("广告位1"));
        tap(send.getWindow().getDecorView(), "广告位1");
        Activity pics = follow();
        await("ads", () -> shown(pics).contains("开业酬宾"));
        tap(pics.findViewById(R.id.btn));
        assertEquals("请选择一个广告", ShadowToast.getTextOfLatestToast());
        tap(pics.getWindow().getDecorView(), "开业酬宾");
        tap(pics.findViewById(R.id.btn));
        returnResult(pics, send);
        await("spot shows the ad", () -> "ads/ad001.jpg".equals(((ADDetailBean) spots.getAdapter().getItem(0)).getImagePath()));
        assertEquals("AD001", StandInServer.store().find("qd11Spots", "spotId", "SP21").get("advertiseGuid"));
    }

    @Test
    public void aPicturePickedFromTheGalleryIsUploadedAndListedAsANewAd() throws Exception {
        Activity pics = open(ADPicListAct.class, null);
        await("ads", () -> shown(pics).contains("开业酬宾"));
        pressRow((GridView) pics.findViewById(R.id.gridView), 0);
        Activity add = follow();
        ((EditText) add.findViewById(R.id.tvADName)).setText("新品上市");
        add.findViewById(R.id.iv).performClick();
        AppHost.dialog().findViewById(R.id.memberedit_text_ablun).performClick();
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        File picture = new File(add.getCacheDir(), "gallery.jpg"); // the picture the gallery hands back
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        pressRight(add);
        await("added", add::isFinishing);
        String address = String.valueOf(StandInServer.store().find("qd11Ads", "title", "新品上市").get("imagePath"));
        try (java.io.InputStream served = new java.net.URL(address).openStream()) {
            assertArrayEquals("the picture served at " + address, Files.readAllBytes(picture.toPath()), served.readAllBytes());
        }

        Activity listed = open(ADPicListAct.class, null);
        await("new ad listed", () -> shown(listed).contains("新品上市"));
    }

    /** The device list's row showing name: its swipe view (child 0 the delete button, child 1 the device). */
    private static ViewGroup deviceRow(Activity devices, String name) {
        ListView rows = ((PullToRefreshListView) devices.findViewById(R.id.list)).getRefreshableView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (AppHost.findText(row, name) != null) return row.findViewById(R.id.drag_view);
        }
        throw new AssertionError(name + " not listed: " + shown(devices));
    }

    @Test
    public void aPrinterIsAddedEditedTestedAndDeleted() throws Exception {
        Activity devices = open(DeviceListAct.class, null);
        await("devices", () -> shown(devices).contains("前台打印机"));
        pressRight(devices);
        Activity add = follow();
        await("models", () -> add.findViewById(R.id.layType).getVisibility() == View.VISIBLE);
        add.findViewById(R.id.layType).performClick();
        ListView models = AppHost.dialog().findViewById(R.id.lvRight);
        AppHost.settle(100);
        models.getChildAt(1).performClick();
        LinearLayout fields = add.findViewById(R.id.layItems);
        ((EditText) fields.getChildAt(0).findViewById(R.id.et)).setText("CP80000009");
        pressRight(add);
        assertEquals("请完善设备密钥", ShadowToast.getTextOfLatestToast());
        ((EditText) fields.getChildAt(1).findViewById(R.id.et)).setText("6666");
        ((EditText) add.findViewById(R.id.etDeviceName)).setText("后厨打印机");
        pressRight(add);
        await("added", () -> AppHost.dialog() != null && AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "添加设备成功") != null);
        AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(add.isFinishing());
        assertEquals("CP-80", StandInServer.store().find("cloudDevices", "sn", "CP80000009").get("device_model"));

        Activity listed = open(DeviceListAct.class, null);
        await("new device", () -> shown(listed).contains("后厨打印机"));
        deviceRow(listed, "后厨打印机").getChildAt(1).performClick();
        Activity edit = follow();
        EditText name = edit.findViewById(R.id.etDeviceName);
        await("detail", () -> "后厨打印机".contentEquals(name.getText()));
        edit.findViewById(R.id.btnTestDevice).performClick();
        await("tested", () -> "测试指令已发送到后厨打印机".equals(ShadowToast.getTextOfLatestToast()));
        name.setText("吧台打印机");
        pressRight(edit);
        await("edited", edit::isFinishing);

        Activity edited = open(DeviceListAct.class, null);
        await("renamed", () -> shown(edited).contains("吧台打印机"));
        deviceRow(edited, "吧台打印机").getChildAt(0).performClick();
        await("deleted", () -> !shown(edited).contains("吧台打印机"));
        assertNull(StandInServer.store().find("cloudDevices", "sn", "CP80000009"));
    }

    @Test
    public void aStaffMemberPickedInTheDevicesPickerAndANewKeyAreSaved() throws Exception {
        Bundle guid = new Bundle();
        guid.putString("Guid", "CD0001");
        Activity edit = open(AddDeviceAct.class, guid);
        await("detail", () -> edit.findViewById(R.id.layStaffs).getVisibility() == View.VISIBLE);
        awaitLoaded(edit, "stafflist");
        EditText key = ((LinearLayout) edit.findViewById(R.id.layItems)).getChildAt(1).findViewById(R.id.et);
        assertTrue("the key can be changed", key.isEnabled());
        key.setText("9999");
        edit.findViewById(R.id.add_device_staff_title).performClick();
        AppHost.settle(100); // ButterKnife takes no second click before the next frame
        edit.findViewById(R.id.tvStaffs).performClick();
        ListView staff = ((PullToRefreshListView) AppHost.dialog().findViewById(R.id.lv)).getRefreshableView();
        AppHost.settle(100);
        String words = AppHost.texts(AppHost.dialog().getWindow().getDecorView()).toString();
        assertTrue(words, words.contains("全选, 已选, 0, 个员工"));
        View first = staff.getChildAt(staff.getHeaderViewsCount());
        assertTrue("both staff rows have room", first.getHeight() > 0 && staff.getHeight() >= 2 * first.getHeight());
        first.performClick();
        AppHost.dialog().findViewById(R.id.btn).performClick();
        assertEquals("1", ((TextView) edit.findViewById(R.id.tvStaffs)).getText().toString());
        pressRight(edit);
        await("saved", edit::isFinishing);
        Map<String, Object> printer = StandInServer.store().find("cloudDevices", "guid", "CD0001");
        assertEquals(StandInServer.store().find("staff", "useraccount", "1001").get("guid"), printer.get("staffs"));
        assertEquals("9999", printer.get("key"));
    }

    @Test
    public void aNewSpeakerKeepsItsStaffBindingAfterGoingToBindAQrCode() throws Exception {
        Activity add = open(AddDeviceAct.class, null);
        await("models", () -> add.findViewById(R.id.layType).getVisibility() == View.VISIBLE);
        awaitLoaded(add, "stafflist");
        tap(add.findViewById(R.id.layType));
        tap(AppHost.dialog().getWindow().getDecorView(), "云播报音箱");
        tap(AppHost.dialog().getWindow().getDecorView(), "YB-1");
        ((EditText) ((LinearLayout) add.findViewById(R.id.layItems)).getChildAt(0).findViewById(R.id.et)).setText("YB10000009");
        ((EditText) add.findViewById(R.id.etDeviceName)).setText("门口音箱");
        tap(add.getWindow().getDecorView(), "绑定员工");
        tap(add.findViewById(R.id.tvStaffs));
        ListView staff = ((PullToRefreshListView) AppHost.dialog().findViewById(R.id.lv)).getRefreshableView();
        tap(staff.getChildAt(staff.getHeaderViewsCount()));
        tap(AppHost.dialog().getWindow().getDecorView(), "确定");
        tap(((Topbar) add.findViewById(R.id.basic_topbar)).getRightTextView());
        await("added", () -> AppHost.dialog() != null && AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "立即前往") != null);
        tap(AppHost.dialog().getWindow().getDecorView(), "立即前往");

        // back from the QR binding screen without binding: the screen reloads the new device
        Intent bind = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(bind, Activity.RESULT_CANCELED, null);
        await("reloaded", () -> add.findViewById(R.id.btnTestDevice).getVisibility() == View.VISIBLE);
        assertTrue("绑定员工 still ticked", ((CheckBox) add.findViewById(R.id.add_device_staff_cb)).isChecked());
        tap(((Topbar) add.findViewById(R.id.basic_topbar)).getRightTextView());
        await("saved", add::isFinishing);
        Map<String, Object> speaker = StandInServer.store().find("cloudDevices", "sn", "YB10000009");
        assertEquals(1, (int) server.Store.num(speaker, "is_staff"));
    }

    /** Confirms the picker window (LevelView) showing over the screen: its first entry. */
    private static void confirmPicker() {
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View yes = root.findViewById(R.id.level_yes);
            if (yes != null && yes.isShown()) {
                yes.performClick();
                return;
            }
        }
        throw new AssertionError("no picker showing");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aQrCodeIsBoundToASpeakerPageAndUnbound() throws Exception {
        Bundle guid = new Bundle();
        guid.putString("Guid", "CD0002");
        Activity speaker = open(AddDeviceAct.class, guid);
        View bind = speaker.findViewById(R.id.btnTestBind);
        await("no code bound", () -> bind.getVisibility() == View.VISIBLE);
        bind.performClick();
        Activity codes = follow();
        await("pages", () -> AppHost.findText(codes.getWindow().getDecorView(), "绑定") != null);
        View page = AppHost.findText(codes.getWindow().getDecorView(), "绑定");
        page.performClick();
        assertEquals("未选择业务类型", ShadowToast.getTextOfLatestToast());
        codes.findViewById(R.id.tv_device_bind_business_show).performClick();
        confirmPicker();
        codes.findViewById(R.id.tv_device_bind_code_show).performClick();
        confirmPicker();
        page.performClick();
        await("bound", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> bound = (List<Map<String, Object>>) StandInServer.store().find("cloudDevices", "guid", "CD0002").get("qrcodes");
        assertEquals("pay/pay/demo", bound.get(0).get("long_url"));

        returnResult(codes, speaker);
        await("bound code listed", () -> shown(speaker).contains("收款"));
        ViewGroup row = ((PullToRefreshListView) speaker.findViewById(R.id.device_detail_bind_code_list))
                .getRefreshableView().getChildAt(1).findViewById(R.id.cloud_device_bind_drag_view);
        row.getChildAt(0).performClick();
        await("unbound", () -> bind.getVisibility() == View.VISIBLE && bound.isEmpty());
    }

    @Test
    public void theQrCodePagesComeBackWhenTheScreenIsRecreatedAndStillBind() throws Exception {
        Bundle guid = new Bundle();
        guid.putString("device_guid", "CD0002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBindQrcodeAct.class).putExtra("intent_bundle", guid);
        ActivityController<DeviceBindQrcodeAct> screen = Robolectric.buildActivity(DeviceBindQrcodeAct.class, intent).setup();
        await("pages", () -> AppHost.findText(screen.get().getWindow().getDecorView(), "绑定") != null);
        screen.recreate(); // the device is turned
        Activity codes = screen.get();
        await("pages again", () -> AppHost.findText(codes.getWindow().getDecorView(), "绑定") != null);
        codes.findViewById(R.id.tv_device_bind_business_show).performClick();
        confirmPicker();
        codes.findViewById(R.id.tv_device_bind_code_show).performClick();
        confirmPicker();
        AppHost.findText(codes.getWindow().getDecorView(), "绑定").performClick();
        await("bound", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
