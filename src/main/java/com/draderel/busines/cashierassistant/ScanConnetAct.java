/*
 * Scans a QR code with the camera to start a link with the cashier assistant, then waits for a
 * link event to open the collections screen. init reads the phone's Wi-Fi IPv4 address once.
 * scanResult refuses codes when there is no address unless the code contains bluecon; otherwise
 * dealScan picks a ScanFactory from the code's scheme and calls its scanInit. Every
 * ConnectEventBean sets the static isConnect flag, and one with data type 0 and connect type 1 or
 * 2 switches to CollectionsAct. onRestart rescans, and a successful result for request code 1
 * starts androidService.
 */
package com.draderel.busines.cashierassistant;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.draderel.busines.cashierassistant.bean.ConnectEventBean;
import com.draderel.busines.cashierassistant.bean.ScanBean;
import com.draderel.busines.cashierassistant.bean.UdpSendDateBean;
import com.draderel.busines.cashierassistant.connect.UDPMulticastClient;
import com.draderel.busines.cashierassistant.connect.tcp.androidService;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.makecollections.CollectionsAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.zxing.ScanListener;
import com.draderel.commonmodule.zxing.ScanManager;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanConnetAct extends BaseActivity implements ScanListener {



    /**
     * The limited broadcast address, which reaches every host on the local network segment.
     */
    public static final String udpIp = "255.255.255.255";

    private SurfaceView sfvPreview;
    private View rlContainer;
    private View rlScanframe;
    private ImageView imgLine;
    private CheckBox cbLight;
    private ScanManager scanManager;



    private String tcpip;
    private WifiManager wm;

    /**
     * Static, so it is shared across instances and readable by other classes; each scan result
     * clears it and each received ConnectEventBean sets it.
     */
    public static boolean isConnect = false;

    @Override
    protected void findViews() {
        // Keeps the screen on while the camera preview is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        sfvPreview = (SurfaceView) $(R.id.connectscan_sfv_preview);
        rlContainer = $(R.id.connectscan_rl_container);
        rlScanframe = $(R.id.connectscan_rl_scanframe);
        imgLine = (ImageView) $(R.id.connectscan_img_line);
        cbLight = (CheckBox) $(R.id.connectscan_cb_light);

        scanManager = new ScanManager(this, sfvPreview, rlContainer, rlScanframe, imgLine, 768, this);


    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan_connect;
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        topbar.setTitle("扫码连接", "");


        EventBus.getDefault().register(this);
        // Read only here, so a Wi-Fi change after this screen opens is not seen by later scans.
        tcpip = getIp();

    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        scanManager.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        scanManager.onPause();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public void dealScan(String value) {

        // When scanInterface is still null, the scan goes only to the factory and no ScanBean is
        // sent.
        ScanQrcodeManger.getInstance(value).scanInit(this);

        if (scanInterface != null) {
            ScanBean scanBean = new ScanBean();
            // Only the phone's IP is filled in; the receiver also gets this activity's handler.
            scanBean.setTcpip(tcpip);
            scanInterface.scanDeal(scanBean,handler);

        }

    }

    private ScanInterface scanInterface;
    public void setScanInterface(ScanInterface scanInterface) {
        this.scanInterface = scanInterface;
    }


    @Override
    public void scanResult(Result arg0, Bundle bundle) {

        WelcomeAct.myLog("result=" + arg0.getText());

        isConnect = false;
        String qrcodeStr = arg0.getText();
        WelcomeAct.myLog("---------->>> qrcode = " + qrcodeStr + " ip = " + tcpip);
        // Without a Wi-Fi address only codes containing bluecon go on; any other code shows a
        // prompt whose button restarts scanning.
        if(tcpip.equals("")&&!qrcodeStr.contains("bluecon")){
            showMsg("提示", "手机连接wifi才能和商超助手建立连接哦", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startScan();
                }
            });

        }else {
            if(qrcodeStr!=null){
                dealScan(qrcodeStr);
            }
        }
    }

    private void startHeartBeatThread(final int port) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                UdpSendDateBean udpSendDateBean = new UdpSendDateBean();
                udpSendDateBean.setUdpDateType(0);
                udpSendDateBean.setSendText(tcpip + "/" + UDPMulticastClient.udpPort);
                String dateStr = JsonParse.toJsonString(udpSendDateBean);
                UDPMulticastClient.sendBroadcast(port, dateStr);
            }
        }, 5000, 4);
    }

    @Override
    public void scanError(Exception e) {
        WelcomeAct.myLog("------------->>> e" + e.getMessage());
        ShowToast(e.getMessage());
    }

    public void startScan() {
        WelcomeAct.myLog("------------>>>> startScan ==0000000");
        scanManager.reScan();
        isConnect = false;
    }


    public String getIp() {
        wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // A disabled Wi-Fi radio or an address of 0 (no address yet) gives an empty result, which
        // scanResult treats as no Wi-Fi.
        if (!wm.isWifiEnabled() || wm.getConnectionInfo().getIpAddress() == 0) {
            return "";
        }
        return intToIp(wm.getConnectionInfo().getIpAddress());
    }

    /**
     * The Wi-Fi address int holds the first octet in its low byte, so bytes are read low to high:
     * 0x0101A8C0 becomes 192.168.1.1. The & 0xFF masks drop the sign extension that >> would
     * leave.
     */
    public static String intToIp(int i) {

        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void consumeEventBus(ConnectEventBean message) {
        // Set for every event, before the type checks below.
        isConnect = true;
        dissMissDialoge();
        WelcomeAct.myLog(" --->>> message = consumeEventBus Datetype = " + message.getDateType() + " connectType = " + message.getConnectType());
        // Type 1 saves the port carried by the event in the "computerPort" preference before
        // switching.
        if (message.getDateType() == 0 && message.getConnectType() == 1) {
            String port =CacheUtils.getStringpreferenceValue(context,"computerPort");
            if(message.getPort()!=null&&message.getPort()!=port){
                CacheUtils.setPreferenceValue(context,"computerPort",message.getPort());
            }
            switchToActivity(context, CollectionsAct.class);
            finish();
        }else if(message.getDateType() == 0 && message.getConnectType() == 2){
            // Type 2 records the link in App's static fields instead of the port preference.
            App.isConnectAssit = 1;
            App.cashierAssistType = 2;
            switchToActivity(context, CollectionsAct.class);
            finish();

        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from another activity, restarts the scan.
        startScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WelcomeAct.myLog("----------------->>>>>. requestCode =" + requestCode);
        // Only request code 1 with RESULT_OK starts androidService; other results are logged and
        // ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                WelcomeAct.myLog("----------->>> ResultOk");
                startService(new Intent(App.getInstance(), androidService.class));
            }
        }
    }

    /**
     * Searches at most 30 running services for an exact class-name match.
     */
    private boolean isWorked(String className) {
        ActivityManager myManager = (ActivityManager) App.getInstance().getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            WelcomeAct.myLog("---------services = " + runningService.get(i).service.getClassName().toString());

            if (runningService.get(i).service.getClassName().toString()
                    .equals(className)) {
                return true;
            }
        }
        return false;
    }
}
