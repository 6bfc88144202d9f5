package com.draderel.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceInfo;
import com.draderel.mvp.ui._34_cloud_print_broadcast.contract.DeviceListContract;
import com.draderel.mvp.ui._34_cloud_print_broadcast.presenter.DeviceListPresenter;
import com.draderel.mvp.ui._34_cloud_print_broadcast.presenter.DeviceListPresenter_Factory;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dagger.internal.MembersInjectors;

/**
 * The mvp screens' network path: the presenter that Dagger builds gets the app's one DataManager;
 * RetrofitHelper forms each request from the api interface's annotations, sends it through the
 * app's custom connection setting (App.DNSTYPE 5, ipconfig_for_diy as HTTP proxy), reads the
 * JsonMessage answer, and RxUtil hands success data or the server's failure message to the view.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpHttpTest {
    private HttpServer proxy;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startProxy() throws Exception {
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            String path = ex.getRequestURI().getPath();
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " "
                    + URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            String answer;
            if (path.equals("/CloudDevice/GetDevices")) {
                answer = "{\"success\":true,\"message\":\"\",\"data\":{\"buy_url\":\"http://shop/\","
                        + "\"data\":[{\"device_guid\":\"g1\",\"device_name\":\"云音箱\",\"is_staff\":1}]}}";
            } else if (path.equals("/CloudDevice/DelDevice")) {
                answer = "{\"success\":false,\"message\":\"设备不存在\"}";
            } else {
                answer = "{\"success\":true,\"message\":\"已删除\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        proxy.start();
        App.DNSTYPE = 5;
        CacheUtils.setPreferenceValue(App.getInstance(), "ipconfig_for_diy", "127.0.0.1:" + proxy.getAddress().getPort());
    }

    @After
    public void stopProxy() {
        proxy.stop(0);
    }

    static class DeviceListView extends MvpBaseTest.RecordingView implements DeviceListContract.View {
        @Override
        public void showContent(DeviceInfo deviceInfo) {
            events.add("devices:" + deviceInfo.getBuy_url() + "," + deviceInfo.getData().get(0).getDevice_name()
                    + "," + deviceInfo.getData().get(0).getIs_staff());
        }

        @Override
        public void opRe(String result) {
            events.add("opRe:" + result);
        }
    }

    private static void waitFor(List<String> events, int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void presenterRequestsGoThroughTheCustomProxyAndReachTheView() throws Exception {
        DataManager dataManager = App.getAppComponent().getDataManager();
        assertSame(dataManager, App.getAppComponent().getDataManager());
        DeviceListPresenter presenter = DeviceListPresenter_Factory.create(
                MembersInjectors.<DeviceListPresenter>noOp(), () -> dataManager).get();
        DeviceListView view = new DeviceListView();
        presenter.attachView(view);

        presenter.GetDevices();
        waitFor(view.events, 1);
        presenter.DelDevice("g1");
        waitFor(view.events, 2);

        assertEquals("[devices:http://shop/,云音箱,1, error:设备不存在]", view.events.toString());
        assertEquals("[GET http://app.vendor-one.example/CloudDevice/GetDevices , "
                + "POST http://app.vendor-one.example/CloudDevice/DelDevice data=g1]", requests.toString());
    }

    @Test
    public void pathQueryAndFormParametersFollowTheAnnotations() throws Exception {
        DataManager dataManager = App.getAppComponent().getDataManager();
        assertEquals("已删除", dataManager.CloudDevice_GetDeviceDetails("d 7")
                .blockingFirst().getMessage());
        dataManager.txt_msg_GetSendSmsList(false, "13800", 2).blockingFirst();
        dataManager.txt_msg_SendSmsToAllMember("t1", "周末八折").blockingFirst();
        assertEquals("[GET http://app.vendor-one.example/CloudDevice/GetDeviceDetails/d%207 , "
                + "GET http://app.vendor-one.example/Sms/GetWaitSendSmsList?id=13800&pageIndex=2 , "
                + "POST http://app.vendor-one.example/Sms/SendSmsToAllMember data={\"templateId\":\"t1\",\"content\":\"周末八折\"}]",
                requests.toString());
    }
}
