package com.brivatia.screenlibrary.server;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.util.Log;

import com.brivatia.screenlibrary.parser.PacketParser;
import com.brivatia.screenlibrary.util.UIUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LocalServer {

    private final static String TAG = "LocalSocketSunlogin";
    private final static String LOCAL_SERVERSOCKET_NAME = "sunlogin.screen.agent";

    private Context mCtx;
    private int mResultCode;
    private Intent mData;
    private MediaProjectionManager mManager;
    private LocalSocketStatusListener mLocalSocketStatusListener;

    private LocalServerSocket localServerSocket;
    private ServerSocketThread mServerSocketThread;

    private boolean initSocket = true;

    public static LocalServer getInstance(){
        return SingletenHolder.localServer;
    }

    private void LocalServer (){}

    private static class SingletenHolder{
        private static final LocalServer localServer = new LocalServer();
    }

    public void startServer(Context mCtx, int mResultCode, Intent mData, MediaProjectionManager mManager){
        this.mCtx = mCtx;
        this.mResultCode = mResultCode;
        this.mData = mData;
        this.mManager = mManager;

        try {
            if (localServerSocket == null) {
                localServerSocket = new LocalServerSocket(LOCAL_SERVERSOCKET_NAME);
            }
            mServerSocketThread = new ServerSocketThread();
            mServerSocketThread.start();
        } catch (IOException e) {
            initSocket = false;
            e.printStackTrace();
        }
    }

    public void stopServer(){
        ScreenCapture.getInstance().stopCapture();
        if(localServerSocket != null){
            try {
                localServerSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private class ServerSocketThread extends Thread{

        private boolean keepRunning = true;

        public void stopRun(){
            keepRunning = false;
            try {
                localServerSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                while (initSocket && keepRunning){
                    Log.i(TAG, "waitting for client coming");
                    LocalSocket interactClintSocket = localServerSocket.accept();
                    if(keepRunning) {
                        Log.i(TAG, "new Clicnt coming!");
                        if (mLocalSocketStatusListener != null) {
                            mLocalSocketStatusListener.onStatusChanged("控制端已接入");
                        }
                        InteractClientSocketThread connThread = new InteractClientSocketThread(interactClintSocket);
                        connThread.start();
                    }
                }

                if(localServerSocket != null) {
                    localServerSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                keepRunning = false;
            }

        }
    }

    /**
     * 每有一个新的客户端连接（控制端），就开启一个新的线程连接服务端处理数据
     */
    private class InteractClientSocketThread extends Thread {
        private LocalSocket interactClintSocket;
        private boolean isStartCapture = true;

        public InteractClientSocketThread(LocalSocket interactClintSocket) {
            this.interactClintSocket = interactClintSocket;
        }

        @SuppressWarnings("all")
        public void run() {
            Log.i(TAG, "InteractClientSocketThread thread start");
            Log.i(TAG, "thread-" + interactClintSocket.toString());
            ScreenCapture.getInstance().startScreenCapture(mCtx,mResultCode,mData,mManager);
            ScreenCapture.getInstance().setScreenStatusListener(new ScreenCapture.ScreenStatusListener() {
                @Override
                public void onStatusChanged(String status) {
                    if(mLocalSocketStatusListener != null){
                        mLocalSocketStatusListener.onStatusChanged(status);
                    }
                }
            });
            InputStream is = null;
            OutputStream os = null;
            Closeable closeable_Is = null;
            Closeable closeable_Os = null;
            try {
                is = interactClintSocket.getInputStream();
                closeable_Is = is;
                os = interactClintSocket.getOutputStream();
                closeable_Os = os;
                PacketParser packetParser = new PacketParser(mCtx);

                while (true) {
                    if (is.available() > 0) {
                        packetParser.parser_process(is, os);
                    }
                }
            } catch (IOException e) {
                Log.i(TAG,"catch IO...........");
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                Log.i(TAG, "LocalSocketService stop socket...........");
                ScreenCapture.getInstance().stopCapture();
                UIUtils.closeQuietly(closeable_Is, closeable_Os);
            }
            Log.i(TAG, "InteractClientSocketThread stop");
        }
    }

    public void setLocalSocketStatusListener(LocalSocketStatusListener localSocketStatusListener){
        mLocalSocketStatusListener = localSocketStatusListener;
    }

    public interface LocalSocketStatusListener{
        void onStatusChanged(String status);
    }

}
