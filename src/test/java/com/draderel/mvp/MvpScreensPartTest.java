package com.draderel.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.draderel.busines.login.LoginAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.easystore.R;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplateDetail;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplateRe;
import com.draderel.mvp.ui._31_textmessage.bean.SendRecordBean;
import com.draderel.mvp.ui._31_textmessage.contract.MsgReceivedContract;
import com.draderel.mvp.ui._31_textmessage.contract.MsgSendAllContract;
import com.draderel.mvp.ui._31_textmessage.contract.TemplateCreateContract;
import com.draderel.mvp.ui._31_textmessage.contract.TxtMainContract;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgMainPresenter;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgReceivedPresenter;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgSendAllPresenter;
import com.draderel.mvp.ui._31_textmessage.presenter.TemplateCreatePresenter;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardInfo;
import com.draderel.mvp.ui._32_wechat_coupon.contract.CardListContract;
import com.draderel.mvp.ui._32_wechat_coupon.contract.StatusContract;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardListPresenter;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.StatusPresenter;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADDetailBean;
import com.draderel.mvp.ui._33_qd11_ad.contract.ADSendContract;
import com.draderel.mvp.ui._33_qd11_ad.presenter.ADSendPresenter;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.BusinessTypeBean;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceDetail;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceField;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.StaffBean;
import com.draderel.mvp.ui._34_cloud_print_broadcast.contract.AddDeviceContract;
import com.draderel.mvp.ui._34_cloud_print_broadcast.presenter.AddDevicePresenter;
import com.draderel.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * SMS marketing, WeChat cards, QD11 ads and cloud devices: the mvp presenters of these screens
 * against the stand-in server after a login.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpScreensPartTest {
    private DataManager dataManager;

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
        dataManager = App.getAppComponent().getDataManager();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static void await(List<String> events, int count) {
        assertTrue("no answer: " + events, AppHost.waitFor(() -> events.size() >= count, 8000));
    }

    static class SmsView extends MvpBaseTest.RecordingView implements TxtMainContract.View, MsgSendAllContract.View,
            MsgReceivedContract.View, TemplateCreateContract.View {
        SendRecordBean records;

        @Override public void showContent(String count) { events.add("count:" + count); }
        @Override public void showContent(List<MsgTemplate> list) { events.add("templates:" + list.size()); }
        @Override public void afterOp() { events.add("op"); }
        @Override public void showContent(SendRecordBean bean) { records = bean; events.add("records:" + bean.getList().size()); }
        @Override public void showContent(MsgTemplateRe re) { events.add("added"); }
        @Override public void showDetail(MsgTemplateDetail detail) { events.add("detail:" + detail.getTemplate()); }
    }

    @Test
    public void sendingToAllMembersLowersTheCountAndListsTheMessages() {
        SmsView view = new SmsView();
        MsgMainPresenter main = new MsgMainPresenter(dataManager);
        main.attachView(view);
        main.GetBusinessSmsCount();
        await(view.events, 1);
        assertEquals("count:100", view.events.get(0));

        int members = StandInServer.store().rows("members", AppHost.ACCOUNT).size();
        MsgSendAllPresenter send = new MsgSendAllPresenter(dataManager);
        send.attachView(view);
        send.SendSmsToAllMember("", "本周末全场九折");
        await(view.events, 2);
        assertEquals("op", view.events.get(1));

        main.GetBusinessSmsCount();
        await(view.events, 3);
        assertEquals("count:" + (100 - members), view.events.get(2));
        MsgReceivedPresenter sent = new MsgReceivedPresenter(dataManager);
        sent.attachView(view);
        sent.getTxtList(true, "", 0);
        await(view.events, 4);
        assertEquals(Math.min(members, 10), view.records.getList().size());
        assertEquals("本周末全场九折", view.records.getList().get(0).getContent());
        assertEquals(1, StandInServer.store().rows("smsTasks", AppHost.ACCOUNT).size());
    }

    @Test
    public void sendingBeyondTheBalanceIsRefusedAndChargesNothing() {
        StandInServer.store().find("smsAccounts", "account", AppHost.ACCOUNT).put("smsCount", 0);
        SmsView view = new SmsView();
        MsgSendAllPresenter send = new MsgSendAllPresenter(dataManager);
        send.attachView(view);
        send.SendSmsToAllMember("", "hello");
        await(view.events, 1);
        assertTrue(view.events.toString(), view.events.get(0).startsWith("error:短信余额不足"));
        assertTrue(StandInServer.store().rows("smsRecords", AppHost.ACCOUNT).isEmpty());
    }

    @Test
    public void templatesAreCreatedEditedAndDeleted() {
        SmsView view = new SmsView();
        TemplateCreatePresenter presenter = new TemplateCreatePresenter(dataManager);
        presenter.attachView(view);
        presenter.AddSmsTemplate("会员日", "每月8号会员日双倍积分");
        await(view.events, 1);
        String id = (String) StandInServer.store().find("smsTemplates", "title", "会员日").get("guid");
        presenter.EditSmsTemlate(id, "每月18号会员日双倍积分");
        await(view.events, 2);
        presenter.GetSingleSmsTemplate(id);
        await(view.events, 3);
        assertEquals("detail:每月18号会员日双倍积分", view.events.get(2));
        presenter.DeleteSmsTemplate(id);
        await(view.events, 4);
        assertEquals(null, StandInServer.store().find("smsTemplates", "guid", id));
    }

    static class CardView extends MvpBaseTest.RecordingView implements StatusContract.View, CardListContract.View {
        @Override public void showContent(String status) { events.add("status:" + status); }
        @Override public void showContent(List<CardInfo> list) { events.add("cards:" + list.size()); }
    }

    @Test
    public void approvedMerchantSavesACardThatTheListShows() {
        CardView view = new CardView();
        StatusPresenter status = new StatusPresenter(dataManager);
        status.attachView(view);
        status.GetStatus();
        await(view.events, 1);
        assertEquals("status:2", view.events.get(0));

        CardListPresenter cards = new CardListPresenter(dataManager);
        cards.attachView(view);
        dataManager.wx_card_EditCard("{\"guid\":\"\",\"brand_name\":\"示例便利店\",\"background_color\":\"#63b359\"}")
                .blockingFirst();
        cards.GetCards();
        await(view.events, 2);
        assertEquals("cards:1", view.events.get(1));
        status.GetStatus();
        await(view.events, 3);
        assertEquals("status:3", view.events.get(2));
    }

    static class AdView extends MvpBaseTest.RecordingView implements ADSendContract.View {
        List<ADDetailBean> spots;

        @Override public void showContent(List<ADDetailBean> list) { spots = list; events.add("spots:" + list.size()); }
        @Override public void showResult() { events.add("sent"); }
    }

    @Test
    public void anAdSentToAllDisplaysFillsTheSpotOfThatNameOnEach() {
        AdView view = new AdView();
        ADSendPresenter presenter = new ADSendPresenter(dataManager);
        presenter.attachView(view);
        presenter.SetAppQD11AdvertiseSpot("{\"isSelectAll\":\"1\",\"snCodes\":\"\",\"spotIds\":\"SP11\",\"advertiseId\":\"AD001\"}");
        await(view.events, 1);
        assertEquals("sent", view.events.get(0));
        presenter.GetAppQD11AdvertiseSpotList("QD11000002");
        await(view.events, 2);
        assertEquals("ads/ad001.jpg", view.spots.get(0).getImagePath());
    }

    static class DeviceView extends MvpBaseTest.RecordingView implements AddDeviceContract.View {
        DeviceDetail detail;

        @Override public void getField(List<DeviceField> fieldList) { events.add("fields:" + fieldList.size()); }
        @Override public void opRe(String result) { events.add("op:" + result); }
        @Override public void getDetail(DeviceDetail detailBean) { detail = detailBean; events.add("detail"); }
        @Override public void afterTest(String result) { events.add("test"); }
        @Override public void setBusinessType(List<BusinessTypeBean> beanList) { }
        @Override public void setStaff(List<StaffBean> staffs) { }
        @Override public void delResult(String msg) { events.add("del:" + msg); }
    }

    @Test
    public void addedDeviceIsListedAndARepeatedSerialIsRefused() {
        DeviceView view = new DeviceView();
        AddDevicePresenter presenter = new AddDevicePresenter(dataManager);
        presenter.attachView(view);
        String json = "{\"device_type\":\"2\",\"device_model\":\"YB-1\",\"alias\":\"收银台音箱\",\"sn\":\"YB100001\"}";
        presenter.add(json);
        await(view.events, 1);
        assertEquals("op:添加成功", view.events.get(0));
        presenter.add(json);
        await(view.events, 2);
        assertEquals("error:该设备已被绑定", view.events.get(1));
        Map<String, Object> row = StandInServer.store().find("cloudDevices", AppHost.ACCOUNT, "sn", "YB100001");
        presenter.GetDeviceDetails((String) row.get("guid"));
        await(view.events, 3);
        assertEquals("收银台音箱", view.detail.getAlias());
        assertEquals("YB100001", view.detail.getFields().get(0).getFieldValue());
    }
}
