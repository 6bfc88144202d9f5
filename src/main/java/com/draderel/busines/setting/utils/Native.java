/*
 * Keeps a Bluetooth serial (RFCOMM) link to a device and turns its byte stream into parsed frames
 * using a parser class loaded at runtime from a jar in private storage. initConnect stops any
 * running session and starts ConnectThread, which opens the socket and calls nativeThreadStart.
 * That loads the parser and starts ReadThread, AnalysisThread and HeartBeatThread, which share
 * isOpen, bufferBean and GlobalBuffer. When a heartbeat write fails, every thread is stopped and
 * ReconnectThread reopens the socket, then hands it to a new ConnectThread. Connect and disconnect
 * are reported on the EventBus as TotalMoneyEvent messages.
 */
package com.draderel.busines.setting.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.draderel.busines.setting.bean.BufferBean;
import com.draderel.busines.setting.bean.SystemTypeBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.jarlib.AnalysiResultBean;
import com.draderel.jarlib.TotalMoneyEvent;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动顺序:
 * NativeThreadStop
 * initConnect(进入连接线程)
 * ConnectThread.run()
 * NativeThreadStart(启动三个线程)
 * ReadThread、AnalysisThread、HeartBeatThread
 *
 * 重连顺序:HeartBeatThread.run-(如果获取不到输出流,关闭其他线程,开启重连线程)
 * ReconnectThread.run()
 * ConnectThread.run()
 * NativeThreadStart(启动三个线程)
 * ReadThread、AnalysisThread、HeartBeatThread
 */


public class Native {
    //挂秤的socket连接
    private BluetoothSocket scaleSocket;
    /**
     * Set on each successful connect; the worker threads read through getInputStream() on
     * scaleSocket instead of this field.
     */
    private InputStream scaleInStream;
    private ReadThread mReadThread;
    //保存数据的缓冲区Bean
    private BufferBean bufferBean;
    private AnalysisThread analysisThread;
    private ConnectThread mConnectThread;
    private HeartBeatThread mHeartBeatThread;
    /**
     * Started by HeartBeatThread after a failed write; ConnectThread interrupts and clears it once
     * the reconnected socket is handed over.
     */
    private ReconnectThread reconnectThread;// 重连
    //读取数据的缓冲区
    private byte[] readBytes = new byte[256];
    //用于解析数据的缓冲区
    private byte[] GlobalBuffer;
    //记录解析数据缓冲区的数据总长度
    public int GlobalBufferlength = 0;
    /**
     * Loop condition for ReadThread, AnalysisThread and HeartBeatThread; clearing it ends all
     * three, whichever of them notices the failure.
     */
    private boolean isOpen = false;
    /**
     * Shared instance; the constructor is public too, but setClassLoader always goes through this
     * instance.
     */
    private static Native mNative;
    private static final String TAG = "Native_blue";
    /**
     * The standard Serial Port Profile UUID, used for every socket this class creates.
     */
    private static final String SPP_UUID = "00001101-0000-1000-8000-00805f9b34fb";

    //解析包Jar中的解析逻辑方法
    public static DexClassLoader classLoader;
    /**
     * Parser method and instance are static, so once loaded they serve every later session without
     * reloading the jar.
     */
    public static Method method;
    public static Object object;
    /**
     * Set from the argument of nativeThreadStart; in this class it only appears in the analysis
     * log text.
     */
    public static int AnalyzeFlag = 1;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from creating two instances.
     */
    public static Native getInstance()
    {
        if (mNative == null)
        {
            synchronized (lockObj) {
                if (mNative == null) {
                    mNative = new Native();
                }
            }
        }
        return mNative;
    }

    /**
     * A static initializer, so it is set during class initialization, before getInstance can ever
     * run.
     */
    private static Object lockObj = new Object();

    public Native() {
    }


    /**
     * Loads the parser only while classLoader is null, so a later session reuses it. The jar name
     * comes from the cached "systemtype" bean: pref "hardware" (default 1) picks the cash list,
     * any other value picks the balance list, and pref "pattern" (default 2) is a 1-based index.
     * For example hardware 1 and pattern 2 use the second cash entry. Any exception, such as a
     * missing bean list or an index out of range, is only logged. The result is true only if
     * classLoader ends up non-null.
     */
    private boolean setClassLoader(){
        boolean b = true;
        if(classLoader==null){
            //解析jar是否存在本地
            try {
                SystemTypeBean systemTypeBean = (SystemTypeBean) CacheUtils.getBean(App.getInstance(), "systemtype");
                if(systemTypeBean!=null){
                    int hardware = CacheUtils.getIntpreferenceValue(App.getInstance(), "hardware", 1);
                    int pattern = CacheUtils.getIntpreferenceValue(App.getInstance(), "pattern", 2);
                    List<SystemTypeBean.TypeBean> cash = hardware == 1 ? systemTypeBean.getCash() : systemTypeBean.getBalance();
                    SystemTypeBean.TypeBean typeBean = cash.get(pattern - 1);
                    Log.d(TAG, "setClassLoader: jar name:"+typeBean.getJarName());
                    mNative.SetDexClassLoader(typeBean.getJarName());
                }
            }catch (Exception e){
                Log.d(TAG, "Native: 初始化客显设备失败");
                e.printStackTrace();
            }
        }
        if(classLoader==null){
            b=false;
        }
        return b;
    }


    /**
     * Stops the current session first, so there is never more than one set of worker threads. An
     * empty name leaves everything stopped.
     */
    public void initConnect(String BLEName) {
        NativeThreadStop();
        if (!TextUtils.isEmpty(BLEName)) {
                //开启连接线程
                mConnectThread = new ConnectThread(BLEName);
                mConnectThread.start();
        }
    }

    /**
     * 开启三个线程
     */
    private void nativeThreadStart(int isAll) throws SecurityException, IOException {
        // Without a parser no threads start and no connect event is posted, even if the socket is
        // already open.
        if(!setClassLoader()){
            return;
        }
        Log.d(TAG, "nativeThreadStart: 成功加载jar包中的class   ---- 开始启动俩个线程 ");
        AnalyzeFlag = isAll;
        // Set before the threads start, because each of their loops exits at once while isOpen is
        // false.
        isOpen = true;
        // A fresh 512-byte frame buffer and byte queue per session, so bytes from an earlier
        // connection are never parsed.
        GlobalBuffer = new byte[512];
        bufferBean = new BufferBean();
        // 开启三个线程
        mReadThread = new ReadThread();
        mReadThread.start();
        analysisThread = new AnalysisThread();
        analysisThread.start();
        mHeartBeatThread = new HeartBeatThread();
        mHeartBeatThread.start();
        Log.d(TAG, "nativeThreadStart: successful connect");
        // 此处回调到UI
        EventBus.getDefault().post(new TotalMoneyEvent("cfd_connect"));
    }


    /**
     * 退出线程
     */
    public void NativeThreadStop() {
        Log.d(TAG, "NativeThreadStop");
        // Resetting the length also makes a running AnalysisThread see a changed length and re-run
        // the parser once on what remains.
        GlobalBufferlength = 0;
        isOpen = false;
        // The disconnect event is posted only when a connected socket was actually closed.
        if (scaleSocket != null && scaleSocket.isConnected()) {
            try {
                scaleSocket.close();
                scaleSocket = null;
                EventBus.getDefault().post(new TotalMoneyEvent("cfd_disconnect"));//若关闭,则通知UI
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Threads are only interrupted, not joined. ReadThread and HeartBeatThread end mainly
        // because isOpen is now false.
        if (mConnectThread != null) {
            mConnectThread.interrupt();
            mConnectThread = null;
            Log.d(TAG, "NativeThreadStop: mConnectThread interrupt");
        }

        if (mReadThread != null) {
            mReadThread.interrupt();
            mReadThread = null;
            Log.d(TAG, "NativeThreadStop: mReadThread interrupt");
        }
        if (analysisThread != null) {
            analysisThread.interrupt();
            analysisThread = null;
            Log.d(TAG, "NativeThreadStop: analysisThread interrupt");
        }
        if (mHeartBeatThread != null) {
            mHeartBeatThread.interrupt();
            mHeartBeatThread = null;
            Log.d(TAG, "HeartBeatThread: mHeartBeatThread interrupt");
        }
    }


    /**
     * 将字节数组转换为十六进制字符串
     * @param src 字节数组
     * @return 十六进制字符串，数组为空时返回null
     */
    public static String bytesToHexString(byte[] src) {
        // Each byte becomes two lowercase hex digits, zero-padded; for example {0x0A, (byte) 0xFF}
        // gives "0aff".
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }

        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();

    }

    /**
     * Returns null when there is no socket; ReadThread treats that as the signal to stop.
     */
    public InputStream getInputStream() throws IOException {
        return scaleSocket != null ? scaleSocket.getInputStream() : null;
    }

    /**
     * An IOException from getting the stream counts as not connected instead of being passed on.
     */
    public boolean isConnected() {
        try {
            return scaleSocket != null && scaleSocket.isConnected() && getInputStream() != null;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 在应用私有目录jar中查找要加载的类
     */
    public void SetDexClassLoader(String jarname) {

        // 获取插件文件的路径
        String dexPath = null;

        // getDir creates the private "jar" directory if it does not exist yet; the jar must
        // already be there under the name taken from the cached settings.
        String mpath = App.getInstance().getDir("jar", Context.MODE_PRIVATE).getPath();

        dexPath = mpath + "/" + jarname;
        File mfile = new File(dexPath);
        // A missing jar is only logged; the failure then shows up in loadClass and is caught
        // below, leaving method and object unset.
        if(!mfile.exists()){
            Log.d(TAG, "dev===警告=Jar不存在：file="+mfile);
        }
        try {
            // 创建DexClassLoader，优化后的dex存放在应用私有目录temp中
            classLoader = new DexClassLoader(mfile.getAbsolutePath(),
                    App.getInstance().getDir("temp", Context.MODE_PRIVATE).getAbsolutePath(), null,
                    App.getInstance().getClassLoader());

            // 加载jar包中的解析类
            Class temp = classLoader.loadClass("com.draderel.jarlib.GuesShowAnalysisModel");
            //通过类生成对象
            object = temp.newInstance();
            //获取类中的方法
            method = temp.getMethod("analysisData",new Class[]{byte[].class});
            Log.d(TAG, "SetDexClassLoader: 类加载成功---------");

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "dev=加载jar类错误=false!!!!" + e.getMessage().toString());
        }
    }


    /**
     * 连接线程
     */
    private class ConnectThread extends Thread {

        /**
         * Device name used by BluetoothUtils.findDevice when no ready socket exists.
         */
        String mBluetoothName;

        public ConnectThread(String mBluetoothName) {
            this.mBluetoothName = mBluetoothName;
        }

        @Override
        public void run() {
            super.run();
            try {
                // Reconnect path: ReconnectThread has already connected scaleSocket, so discovery
                // is skipped and the worker threads start directly.
                if (scaleSocket != null && scaleSocket.getInputStream() != null) {
                    if (reconnectThread != null) {
                        reconnectThread.interrupt();// 重连过来的
                        reconnectThread = null;
                    }
                    nativeThreadStart(2);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If no device is found, the thread ends without posting any event.
            BluetoothDevice scaleDevice = BluetoothUtils.findDevice(mBluetoothName);
            if (scaleDevice != null) {
                try {
                    // 正常设备
                    if (App.getInstance().getMachineModel() != 4) {
                        // Machine model 4 uses the insecure variant, which does not require an
                        // authenticated, encrypted link; other models use the secure call.
                        scaleSocket = scaleDevice.createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
                    } else {
                        scaleSocket = scaleDevice.createInsecureRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
                    }
                    Log.d(TAG, "-----成功创建Socket------");
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d(TAG, "-----创建Socket失败------");
                }

                try {
                    // Turns a failed socket creation into an IOException so the reflection
                    // fallback below runs.
                    if (scaleSocket == null) {
                        throw new IOException("socket not created");
                    }
                    // connect() blocks until the link is up or fails.
                    scaleSocket.connect();
                    scaleInStream = scaleSocket.getInputStream();
                    Log.d(TAG, "-----成功获取Socket输入流------");
                    if (scaleInStream != null) {
                        Log.d(TAG, "-----获取输入流1------");
                        // AnalyzeFlag is set to 2 on every start in this class.
                        nativeThreadStart(2);
                    }
                } catch (IOException e) {
                    try {
                        Log.d(TAG, "-----获取Socket输入流失败1次------");
                        // 通过反射调用createRfcommSocket重试连接
                        scaleSocket = (BluetoothSocket) scaleDevice.getClass().getMethod("createRfcommSocket", new Class[]{int.class}).invoke(scaleDevice, 1);
                        scaleSocket.connect();
                        scaleInStream = scaleSocket.getInputStream();

                        if (scaleInStream != null) {
                            Log.d(TAG, "-----获取输入流2------");
                            nativeThreadStart(2);
                        }
                    } catch (IOException e1) {
                        try {
                            Log.d(TAG, "-----获取Socket输入流失败2次------");
                            // After the second failure the socket is closed and the UI is told the
                            // device is disconnected; reflection errors are only printed, with no
                            // event.
                            scaleSocket.close();
                            EventBus.getDefault().post(new TotalMoneyEvent("cfd_disconnect"));// 连接线程出异常通知UI
                        } catch (IOException e2) {
                            e.printStackTrace();
                        }
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    } catch (IllegalArgumentException e1) {
                        e1.printStackTrace();
                    } catch (InvocationTargetException e1) {
                        e1.printStackTrace();
                    } catch (NoSuchMethodException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            Log.d(TAG, "ConnectThread  destory");
        }
    }


    /**
     * 负责数据接收的Thread，有多少数据就读多少
     */
    private class ReadThread extends Thread {

        @Override
        public void run() {
            super.run();
            //如果这是已关闭连接通道，结束此Thread
            while (isOpen) {
                try {
                    // The stream is fetched again on each pass, so a socket cleared by
                    // NativeThreadStop ends the loop.
                    InputStream in = getInputStream();
                    if (in == null) {
                        break;
                    }
                    // read is only called when bytes are waiting, so it does not block and isOpen
                    // is checked again quickly.
                    int avabLen = in.available();

                    if (avabLen != 0) {
                        int i = in.read(readBytes);
                        // Copies only the bytes actually read out of the shared 256-byte buffer
                        // before queueing them in bufferBean.
                        byte[] b = Arrays.copyOf(readBytes,i);
                        bufferBean.addBytes(b);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d(TAG, "---失去连接了----ReadThread--run: " + e.getMessage());
                    // Clearing isOpen here also ends the analysis and heartbeat loops.
                    isOpen = false;
                }
            }
            Log.d(TAG, "ReadThread destory");
        }
    }

    /**
     * 解析数据的Thread 通过分析BufferBean中的数据实现正确数据帧的获取
     */
    private class AnalysisThread extends Thread {
        @Override
        public void run() {
            // allLength is the buffer length after the last append. Once a parsed frame is
            // trimmed, the lengths differ, so the loop runs the parser again on the leftover bytes
            // before sleeping.
            int allLength = GlobalBufferlength;
            super.run();
            //如果这是已关闭连接通道，结束此Thread
            while (isOpen) {
                // The returned count is treated as the number of bytes bufferBean copied into ga.
                byte[] ga = new byte[256];
                int length = bufferBean.getBytes(ga);
                // Sleeps only when no bytes came in and the buffer is unchanged since the last
                // pass, for example after a parse that found nothing.
                if (length == 0 && GlobalBufferlength == allLength) {
                    //没有新数据时休眠，被中断则结束此Thread
                    try {
                        // NativeThreadStop interrupts this sleep, which ends the thread.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                    continue;
                }
                // Makes room by dropping the oldest bytes. For example, with 500 held and 20 new,
                // bytes 20..511 move to the front, 480 remain, and the append brings the total
                // back to 500.
                if (GlobalBufferlength + length > 512) {
                    System.arraycopy(GlobalBuffer, length, GlobalBuffer, 0, 512 -
                            length);
                    GlobalBufferlength -= length;
                }
                System.arraycopy(ga, 0, GlobalBuffer, GlobalBufferlength, length);
                GlobalBufferlength += length;
                allLength = GlobalBufferlength;
                // An exact-length copy, so the parser sees only valid bytes and not the unused
                // tail of the 512-byte array.
                byte[] finalByte = new byte[GlobalBufferlength];
                System.arraycopy(GlobalBuffer, 0, finalByte, 0, GlobalBufferlength);
                Log.d(TAG, "run: " + Thread.currentThread().getId() + "dev AnalysisThread 解析数据的总共长度== " + GlobalBufferlength + "数据内容:" + bytesToHexString(finalByte));
                String str = AnalyzeFlag + " AnalysisThread 解析数据的总共长度 == " + GlobalBufferlength + "数据内容:" + bytesToHexString(finalByte);
                Log.d(TAG, "--- 日志---" + str);
                //调用方法算法jar包解析数据
                try {
                    // Runs the jar's analysisData on the whole buffer. Any exception, including a
                    // null method before the parser is loaded, is only printed and the loop
                    // continues.
                    AnalysiResultBean result = (AnalysiResultBean) method.invoke(object,new Object[]{finalByte});
                    if (result.isSuccess()) {
                        //找到了有效数据
                        int off = result.getOffset();
                        // The offset is treated as the index of the last consumed byte. With
                        // offset 9, bytes 10 onward move to the front and the length drops by 10.
                        System.arraycopy(GlobalBuffer, off + 1, GlobalBuffer, 0, GlobalBuffer.length - off - 1);
                        GlobalBufferlength -= off + 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d(TAG, "AnalysisThread destory");
        }
    }

    /**
     * 心跳线程，用于Android端对连接的检测，防止出现连接已经断裂但是并没有检测到的情况
     */
    private class HeartBeatThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The loop ends once isOpen is cleared, here or by ReadThread.
            while (isOpen) {
                try {
                    // Checks the link every 5 seconds by writing one zero byte.
                    Thread.sleep(5000);
                    Log.d(TAG, "run: 睡眠结束--------开始检验");
                    // A failed write, or a socket already cleared, throws and is treated as a lost
                    // connection.
                    scaleSocket.getOutputStream().write(new byte[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "run: 失去连接了-------");
                    // Stopping clears isOpen, so this loop ends after starting the reconnect.
                    NativeThreadStop();
                    reconnectThread = new ReconnectThread();
                    reconnectThread.start();
                }
            }
        }
    }


    /**
     * 重连 线程
     */
    private class ReconnectThread extends Thread {

        @Override
        public void run() {
            super.run();
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            String BLEName = CacheUtils.getStringpreferenceValue(App.getInstance(), "pref_bluetooth");

            // Tries to reconnect only when the adapter is on and a device name is saved under
            // "pref_bluetooth".
            if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON && !TextUtils.isEmpty(BLEName)) {
                BluetoothDevice scaleDevice = BluetoothUtils.findDevice(BLEName);
                boolean connenct = false;
                // Keeps retrying every 3 seconds until a connection succeeds or Bluetooth is
                // turned off; any failure, including a failed findDevice, is only logged.
                while (!connenct && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                    try {
                        Thread.sleep(3000);
                        if (App.getInstance().getMachineModel() != 4) {
                            scaleSocket = scaleDevice.createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
                        } else {
                            scaleSocket = scaleDevice.createInsecureRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
                        }
                        Log.d(TAG, "---休眠3s后--成功创建重连Socket------");
                        scaleSocket.connect();
                        scaleInStream = scaleSocket.getInputStream();
                        Log.d(TAG, "---休眠3s后--成功获取重连Socket输入流------");
                        if (scaleInStream != null) {
                            Log.d(TAG, "---休眠3s后--获取重连输入流----开始其他线程了--");
                            // A new ConnectThread finds scaleSocket already set and connected,
                            // takes its shortcut and starts the worker threads.
                            mConnectThread = new ConnectThread(BLEName);
                            mConnectThread.start();
                            connenct = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "---休眠3s后--创建重连Socket失败------");
                    }
                }
            }
        }
    }
}
