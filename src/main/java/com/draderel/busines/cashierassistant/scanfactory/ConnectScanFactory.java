/*
 * Handles a scanned code of the form prefix:port by asking the peer to connect back over TCP.
 * scanDeal restarts androidService so that a listener is waiting. It then broadcasts a UDP
 * datagram to the scanned port carrying this device's address and UDPMulticastClient.udpPort,
 * which holds the same number as the service's TCP port. Finally it posts a 20-second check that
 * shows a failure dialog if ScanConnetAct.isConnect is still false.
 */
package com.draderel.busines.cashierassistant.scanfactory;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.draderel.busines.cashierassistant.ScanConnetAct;
import com.draderel.busines.cashierassistant.bean.ScanBean;
import com.draderel.busines.cashierassistant.bean.UdpSendDateBean;
import com.draderel.busines.cashierassistant.connect.UDPMulticastClient;
import com.draderel.busines.cashierassistant.connect.tcp.androidService;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.AlertDialog;

public class ConnectScanFactory extends ScanFactory{

    private ConnectScanFactory(){}

    public static ScanFactory getInstance(String codeDate){

        // Sets the static codeDate shared by all factories, then replaces the current instance.
        scanFactory.codeDate = codeDate;
        scanFactory = new ConnectScanFactory();
        return scanFactory;
    }


    @Override
    public String getResult() {
        // Returns the port text when the code splits into exactly two parts, and an empty string
        // otherwise; scanDeal repeats this parsing.
        String[] dateStr = codeDate.split(":");
        WelcomeAct.myLog("------>>> codeDate = "+codeDate+ " --->> "+ dateStr.length);
        String  port = "";
        if(dateStr.length == 2)
        {
            port = dateStr[1];
        }
        return port;
    }

    @Override
    public void scanDeal(ScanBean scanBean, Handler mainHandler) {

        String[] dateStr = codeDate.split(":");
        WelcomeAct.myLog("------>>> codeDate = "+codeDate+ " --->> "+ dateStr.length);
        String  port = "";
        if(dateStr.length == 2)
        {
            port = dateStr[1];
        }

        WelcomeAct.myLog("-------------->>> port = "+port);

        // Any other shape, such as no colon or a port that is not a number, does nothing and shows
        // no dialog.
        if(!port.equals("") && Utils.isNumber(port))
        {

            // Stopping first lets onDestroy close any earlier listener before the new start
            // re-arms the flags.
            activity.stopService(new Intent(App.getInstance(), androidService.class));
            Intent intent = new Intent();
            intent.setClass(App.getInstance(), androidService.class);
            activity.startService(intent);
            final int desPort  = Integer.valueOf(port);
            activity.showDialoge("正在连接示例收银工具...",false);
            UdpSendDateBean send = new UdpSendDateBean();
            send.setUdpDateType(0);
            send.setSendText(scanBean.tcpip+"/"+UDPMulticastClient.udpPort);
            UDPMulticastClient.sendBroadcast(desPort, JsonParse.toJsonString(send));

            // The check always runs 20 seconds later; only a still-false isConnect shows the
            // dialog.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.dissMissDialoge();
                    if(!ScanConnetAct.isConnect)
                    { new AlertDialog(activity).builder().setTitle("扫码连接失败").setMsg("请确认手机和电脑是否连接的同一wifi").
                            setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.dissMissDialoge();
                                    activity.startScan();
                                }
                            }).show();
                    }

                }
            },20000);
        }


    }
}
