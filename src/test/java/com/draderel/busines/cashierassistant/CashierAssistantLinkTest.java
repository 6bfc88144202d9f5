package com.draderel.busines.cashierassistant;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.draderel.busines.cashierassistant.bean.ConnectEventBean;
import com.draderel.busines.cashierassistant.blueconnect.BlueConnectAct;
import com.draderel.busines.cashierassistant.connect.tcp.androidService;
import com.draderel.commonmodule.activity.App;
import com.draderel.start.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The PC cashier assistant's TCP link (loopback only): connect, heartbeat, disconnect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierAssistantLinkTest {

    private final List<Integer> received = new CopyOnWriteArrayList<>();
    private ServiceController<androidService> service;

    @Subscribe
    public void onConnectEvent(ConnectEventBean bean) {
        received.add(bean.getDateType());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (service != null) service.destroy();
    }

    private static String exchange(Socket socket, String command) throws Exception {
        OutputStream out = socket.getOutputStream();
        out.write(command.getBytes(StandardCharsets.UTF_8));
        out.flush();
        byte[] buf = new byte[64];
        InputStream in = socket.getInputStream();
        int n = in.read(buf);
        return new String(buf, 0, n, StandardCharsets.UTF_8);
    }

    /** Starts the link service and connects to it as the PC assistant does. */
    private Socket connect() throws Exception {
        App.isConnectAssit = 0;
        service = Robolectric.buildService(androidService.class).create().startCommand(0, 1);

        Socket socket = null;
        for (int i = 0; i < 50 && socket == null; i++) {
            try {
                socket = new Socket(InetAddress.getLoopbackAddress(), 10086);
            } catch (java.net.ConnectException notYet) {
                Thread.sleep(100);
            }
        }
        socket.setSoTimeout(5000);
        return socket;
    }

    @Test
    public void assistantConnectsHeartbeatsAndDisconnectsOverLoopback() throws Exception {
        EventBus.getDefault().register(this);
        Socket socket = connect();

        assertEquals("connectOk", exchange(socket, "{\"dateType\":0,\"connectType\":0}"));
        assertEquals(1, App.isConnectAssit);
        assertEquals("heartOk", exchange(socket, "{\"dateType\":3}"));

        socket.getOutputStream().write("{\"dateType\":1}".getBytes(StandardCharsets.UTF_8));
        // the link ends: the assistant's side sees the socket closed
        assertEquals(-1, socket.getInputStream().read());
        socket.close();
        assertEquals(List.of(0, 3, 1), received);
    }

    @Test
    public void heartbeatArrivingInTwoPiecesKeepsTheLinkUp() throws Exception {
        Socket socket = connect();
        assertEquals("connectOk", exchange(socket, "{\"dateType\":0,\"connectType\":0}"));
        socket.getOutputStream().write("{\"dateType\":".getBytes(StandardCharsets.UTF_8)); // the network splits it
        Thread.sleep(300);
        socket.getOutputStream().write("3}".getBytes(StandardCharsets.UTF_8));
        Thread.sleep(300);
        assertEquals("heartOk", exchange(socket, "{\"dateType\":3}"));
        assertEquals(1, App.isConnectAssit);
        socket.close();
    }

    @Test
    @Config(application = App.class)
    public void connectTypeRowsOpenTheScanAndBluetoothScreens() {
        ConnectTypeAct act = AppHost.open(ConnectTypeAct.class, null);
        // a tap anywhere on the row, as on its label
        ((View) AppHost.findText(act.getWindow().getDecorView(), "扫一扫").getParent()).performClick();
        assertEquals(ScanConnetAct.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
        ((View) AppHost.findText(act.getWindow().getDecorView(), "蓝牙连接").getParent()).performClick();
        assertEquals(BlueConnectAct.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
    }
}
