/*
 * Android service that runs a TCP listener on port 10086. onStartCommand re-arms the static
 * mainThreadFlag and hands doListen to a shared cached pool, and doListen accepts clients and
 * starts a new ThreadReadWriterIOSocket thread for each one. onDestroy clears both static flags,
 * which the reader threads check between reads, and closes the server socket so that the blocked
 * accept throws and the listener ends.
 */
package com.draderel.busines.cashierassistant.connect.tcp;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.draderel.busines.login.WelcomeAct;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class androidService extends Service {

    public static final String TAG = "chl";
    private ServerSocket serverSocket = null;
    /**
     * Created once per process, on the first onCreate, and reused across service restarts.
     */
    public static ExecutorService poolexcuter = null;
    /**
     * Static so that the listener and the reader threads see a stop request. Only onDestroy sets
     * these false.
     */
    public static Boolean mainThreadFlag = true;
    public static Boolean ioThreadFlag = true;
    final int SERVER_PORT = 10086;
    Messenger messenger = new Messenger(new Handler() {


        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
        }
    });

    @Override
    public IBinder onBind(Intent arg0) {

        // Binding is not supported; the service is driven through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WelcomeAct.myLog("androidService--->onCreate()");
        if (poolexcuter == null)
            poolexcuter = Executors.newCachedThreadPool();
    }

    @SuppressWarnings("deprecation")
    private void doListen() {
        ServerSocket ss = null;
        try{
            try {
                ss = new ServerSocket(SERVER_PORT);
                // Kept so that onDestroy can close it from the main thread and break the listener
                // out of accept.
                serverSocket = ss;
                while (mainThreadFlag) {
                    Socket socket = ss.accept();
                    // Each client gets a dedicated thread rather than a pool thread, and the loop
                    // returns to accept at once.
                    new Thread(new ThreadReadWriterIOSocket(androidService.this, socket)).start();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }finally{
            try {
                if (ss != null) {
                    ss.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }




    }

    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WelcomeAct.myLog("androidService----->onStartCommand()");
        mainThreadFlag = true;
        if (poolexcuter != null)
            poolexcuter.execute(new Runnable() {

                @Override
                public void run() {
                    doListen();

                }
            });
        // Not sticky: if the system kills the service, it is not recreated without a new start.
        return START_NOT_STICKY;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        WelcomeAct.myLog("---------------->>> onDestroy ");
        mainThreadFlag = androidService.ioThreadFlag = false;
        try {
            WelcomeAct.myLog(Thread.currentThread().getName() + "---->serverSocket.close()");
            if(serverSocket != null)
            {
                // Closing makes the blocked accept throw a SocketException, an IOException caught
                // in doListen, whose finally then closes the socket again.
                serverSocket.close();
                serverSocket = null;
            }

        } catch (IOException e) {
            WelcomeAct.myLog("------------->>>> services eexception = "+e.getMessage());
            e.printStackTrace();
        }
    }
}
