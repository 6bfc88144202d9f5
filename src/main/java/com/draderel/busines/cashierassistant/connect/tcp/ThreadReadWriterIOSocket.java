/*
 * Serves one accepted TCP client on its own thread. Each read is decoded as a UTF-8 JSON
 * ConnectEventBean, handshake and heartbeat types get a reply, and every parsed bean is posted on
 * the default EventBus. The loop runs while both the instance flag running and the static
 * androidService.ioThreadFlag are true, so a disconnect or the service's onDestroy ends it, though
 * only after the current read returns. A failed or empty read becomes a synthetic type-4 bean, so
 * subscribers hear of the disconnect before the finally block closes the socket.
 */
package com.draderel.busines.cashierassistant.connect.tcp;

import android.content.Context;
import android.util.Log;

import com.draderel.busines.cashierassistant.bean.ConnectEventBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.receiver.pushutils.PushResultBack;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.greenrobot.eventbus.EventBus;

public class ThreadReadWriterIOSocket implements Runnable {

    private Socket client = null;
    private Context context;
    /**
     * Cleared on end of stream, on a read failure, on a type-1 bean or on any error in the loop.
     * The current iteration still finishes, so the last bean is still posted.
     */
    private volatile boolean running = true;

    public ThreadReadWriterIOSocket(Context context, Socket client) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void run() {

        String currCMD = "";


        Log.d("chl", "a client has connected to server!");
        try {

            Log.v("chl", Thread.currentThread().getName() + "---->thread Id");

            BufferedOutputStream out = new BufferedOutputStream(client.getOutputStream());
            BufferedInputStream in = new BufferedInputStream(client.getInputStream());

            // Re-armed here because onDestroy leaves the static flag false, and a connection after
            // a service restart would otherwise exit at once.
            androidService.ioThreadFlag = true;
            while (running && androidService.ioThreadFlag) {
                try {
                    if (client.isConnected()) {

                        Log.i("chl", Thread.currentThread().getName() + "---->will read......");
                        currCMD = readCMDFromSocket(in);
                        ConnectEventBean bean = JsonParse.getBean(currCMD, new PushResultBack<ConnectEventBean>() {
                        });

                        WelcomeAct.myLog("Thread.currentThread().getName()---->**currCMD ==== " + currCMD);

                        if (currCMD == null || currCMD.equals("")) {
                            out.flush();
                            // 空指令时不关闭流，直接关闭连接
                            return;
                        }

                        // 心跳同步发送
                        if (bean != null && bean.getDateType() == 3) {

                            // Type 3 is a heartbeat. It is answered with the raw bytes heartOk,
                            // with no delimiter or length prefix.
                            out.write("heartOk".getBytes());
                            out.flush();

                        } else if (bean != null && bean.getDateType() == 0) {

                            // Type 0 is the connect handshake. It marks the assistant as connected
                            // (1) and records the client's connect type before replying connectOk.
                            WelcomeAct.myLog("----------->>> connectOk -------");
                            App.isConnectAssit = 1;
                            App.cashierAssistType = bean.getConnectType();

                            out.write("connectOk".getBytes());
                            out.flush();

                        } else if (bean != null && bean.getDateType() == 1) {
                            // Type 1 ends the loop, but this bean is still posted below.
                            running = false;
                        }

                        if (bean != null) {
                            // Posted for every type, including the type 4 that readCMDFromSocket
                            // builds, so subscribers see heartbeats, handshakes and disconnects
                            // alike.
                            EventBus.getDefault().post(bean);
                        }


                    } else {
                        break;
                    }

                } catch (Exception e) {
                    // Any failure in parsing, writing or posting marks the connection as lost (2)
                    // and stops the loop without rethrowing.
                    App.isConnectAssit = 2;
                    running = false;
                    WelcomeAct.myLog("--------------->>>> androidService.ioThreadFlag  = " + androidService.ioThreadFlag);
                    e.printStackTrace();
                }

            }

            // Reached only when the loop ends normally. The finally below closes the socket on
            // every path.
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (client != null) {
                    Log.v("chl", Thread.currentThread().getName() + "---->client.close()");
                    client.close();
                }
            } catch (IOException e1) {
                Log.e("chl", Thread.currentThread().getName() + "---->read write error333333");
                e1.printStackTrace();
            }
        }


    }

    /**
     * Treats whatever one read returns, up to 2048 bytes, as a whole command. On a count of 0 or
     * -1, or on an exception, it stops the loop and returns a JSON bean of type 4, so the caller
     * posts a disconnect event.
     */
    public String readCMDFromSocket(InputStream in) {
        int MAX_BUFFER_BYTES = 2048;
        String msg = "";
        byte[] tempbuffer = new byte[MAX_BUFFER_BYTES];

        try {
            int numReadedBytes = in.read(tempbuffer, 0, tempbuffer.length);
            System.out.println("------------>>>. numReadedBytes = " + numReadedBytes);
            if (numReadedBytes > 0) {
                msg = new String(tempbuffer, 0, numReadedBytes, "utf-8");

            } else {
                running = false;
                ConnectEventBean bean = new ConnectEventBean();
                bean.setDateType(4);
                msg = JsonParse.toJsonString(bean);

            }

        } catch (Exception e) {
            running = false;

            ConnectEventBean bean = new ConnectEventBean();
            bean.setDateType(4);
            msg = JsonParse.toJsonString(bean);

            WelcomeAct.myLog("------------>>exception  androidService.ioThreadFlag  ==" + androidService.ioThreadFlag);
            Log.i("chl", Thread.currentThread().getName() + "---->readFromSocket error");
            e.printStackTrace();
        }

        return msg;
    }


}
