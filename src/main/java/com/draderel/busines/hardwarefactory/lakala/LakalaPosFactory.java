/*
 * Drives the terminal's printer, magnetic-stripe reader and contactless card reader through a
 * device service that is reached by binding an Android service by its action name. Each feature
 * binds its own ServiceConnection (serial number, printing, card reading). When a connection
 * arrives, the device-manager binder is turned into the needed device interface and kept in a
 * field that the print and read methods use later. Print methods check the printer state, queue
 * bitmap and text jobs, and report to printHandler: an empty message with what -1 on success, or
 * what 0 with a text on failure. Card reading runs a stripe-search thread and a polling
 * contactless thread that send card data or an error to readHandler, and a good swipe or any
 * detected contactless card stops both readers.
 */
package com.draderel.busines.hardwarefactory.lakala;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.blankj.utilcode.util.LogUtils;
import com.lkl.cloudpos.aidl.AidlDeviceService;
import com.lkl.cloudpos.aidl.magcard.AidlMagCard;
import com.lkl.cloudpos.aidl.magcard.MagCardListener;
import com.lkl.cloudpos.aidl.magcard.TrackData;
import com.lkl.cloudpos.aidl.printer.AidlPrinter;
import com.lkl.cloudpos.aidl.printer.AidlPrinterListener;
import com.lkl.cloudpos.aidl.printer.PrintItemObj;
import com.lkl.cloudpos.aidl.rfcard.AidlRFCard;
import com.lkl.cloudpos.aidl.system.AidlSystem;
import com.lkl.cloudpos.util.Debug;
import com.draderel.busines.hardwarefactory.HardwareFactory;
import com.draderel.busines.hardwarefactory.PrintBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.communication.okgo.PrintRowBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the vendor device service once per feature; print methods do nothing until initPrint's
 * connection has set printDev, and read threads need initReadCard's connection to set magCardDev
 * and rfCardDev.
 */
public class LakalaPosFactory extends HardwareFactory {

    /**
     * Action used to find the device service; getExplicitIntent resolves it to exactly one
     * installed service or binding is skipped.
     */
    private static final String LKL_SERVICE_ACTION = "lkl_cloudpos_mid_service";

    private AidlRFCard rfCardDev;
    private AidlPrinter printDev;
    private AidlMagCard magCardDev;
    /**
     * Current stripe-search thread; stopReadCard and destroyReadCard null it so a later start
     * creates a fresh one.
     */
    private MSRThread msrThread;
    private RFCardThread rfThread;
    public static int LAKALA_BANKPAY=100;   //拉卡拉银联支付


    /**
     * Set when printConnection connects and cleared when it disconnects or destroyPrint unbinds,
     * so destroyPrint only unbinds a live binding.
     */
    private boolean isPrintOpen = false;
    /**
     * True only after rfCardDev.open() succeeded; transferReadCard uses it to decide whether to
     * restart the contactless polling thread.
     */
    private boolean isRFOpen = false;

    private AidlSystem systemInf = null;

    /**
     * Double-checked locking on the shared hardwareFactory and lockObj, so concurrent first calls
     * still create a single LakalaPosFactory.
     */
    public static HardwareFactory getInstance() {
        if (hardwareFactory == null) {
            synchronized (lockObj) {
                if (hardwareFactory == null) {
                    hardwareFactory = new LakalaPosFactory();
                }
            }
        }
        return hardwareFactory;
    }

    @Override
    public String getPrintType() {
        return "rjson";
    }


    @Override
    public int getPrintWidth() {
        return 380;
    }

    @Override
    public void initDevice(Context mContext) {
        // The context is kept because bindServices and later unbinds go through its application
        // context.
        this.mContext = mContext;
        try {
            // Only binds snConn, whose callback stores the device serial number; printing and
            // reading need their own init calls.
            bindServices(snConn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化打印功能
     * @param handler
     * @param context
     */
    @Override
    public void initPrint(final Handler handler, Context context) {
        WelcomeAct.myLog("lakala 开启打印");
        this.printHandler = handler;
        this.mContext = context;
        // printDev is set asynchronously in onPrintDeviceConnected, so a print call made before
        // the bind completes returns silently.
        bindServices(printConnection);
    }


    /**
     * 结构化数据打印
     * @param printBean
     */
    @Override
    public void analysisPrint(final PrintBean printBean){
        try {
            // No printer interface yet (not bound or bind failed): nothing is printed and no
            // message reaches the handler.
            if (printDev == null){
                return ;
            }

            int nPrinterState = printDev.getPrinterState();      // 获取打印机状态 ;
            // State 0 prints; 1 means out of paper and 2 means overheat protection, and any other
            // value is reported with its code.
            if (nPrinterState == 0) {     // 打印机状态正常可以打印

                Bitmap lklLogoBitmap = printBean.getLogoBitmap();
                if (lklLogoBitmap != null){
                    // Print jobs are sent back to back without waiting for callbacks: logo, then
                    // text lines, then QR code, then blank feed lines.
                    printDev.printBmp(0, lklLogoBitmap.getWidth(), lklLogoBitmap.getHeight(), lklLogoBitmap, new AidlPrinterListener.Stub(){
                        @Override
                        public void onPrintFinish() throws RemoteException {
                            WelcomeAct.myLog("lakala 打印成功");
                        }

                        @Override
                        public void onError(int errorData) throws RemoteException {
                            WelcomeAct.myLog("lakala 打印Logo失败 : " + errorData);
                            Utils.sendMessage(printHandler, 0, "打印失败 : " + errorData);
                        }
                    });
                }


                final List<String> printMessage = printBean.getPrintMessage(); //打印文字信息
                // Empty lines are dropped and the rest trimmed, so a message of only blank strings
                // sends an empty item list.
                printDev.printText(new ArrayList<PrintItemObj>(){{
                    for (String s : printMessage){
                        if (!StringUtils.isEmpty(s))
                            add(new PrintItemObj(s.trim()));
                    }
                }}, new AidlPrinterListener.Stub(){
                    @Override
                    public void onPrintFinish() throws RemoteException {
                        WelcomeAct.myLog("lakala 打印成功");
                        // Success (-1) is signalled when the text job finishes, not after the QR
                        // code or the trailing feed.
                        printHandler.sendEmptyMessage(-1);
                    }
                    @Override
                    public void onError(int errorData) throws RemoteException {
                        WelcomeAct.myLog("lakala 打印文字失败 : " + errorData);
                        Utils.sendMessage(printHandler, 0, "打印失败 : " + errorData);
                    }
                });


                Bitmap qrCodeBitmap = printBean.getQrCodeBitmap();
                if (qrCodeBitmap != null){
                    printDev.printBmp(0, qrCodeBitmap.getWidth(), qrCodeBitmap.getHeight(), qrCodeBitmap, new AidlPrinterListener.Stub(){
                        @Override
                        public void onPrintFinish() throws RemoteException {
                            WelcomeAct.myLog("lakala 打印成功");
                        }

                        @Override
                        public void onError(int errorData) throws RemoteException {
                            WelcomeAct.myLog("lakala 打印二维码失败 : " + errorData);
                            Utils.sendMessage(printHandler, 0, "打印失败 : " + errorData);
                        }
                    });
                }

                // Three empty items feed paper after the receipt; a failure here is only logged,
                // not sent to the handler.
                printDev.printText(new ArrayList<PrintItemObj>(){{
                    add(new PrintItemObj(""));
                    add(new PrintItemObj(""));
                    add(new PrintItemObj(""));
                }}, new AidlPrinterListener.Stub(){
                    @Override
                    public void onPrintFinish() throws RemoteException {
                        WelcomeAct.myLog("lakala 打印成功");
                    }
                    @Override
                    public void onError(int errorData) throws RemoteException {
                        WelcomeAct.myLog("lakala 打印失败 : " + errorData);
                    }
                });
            } else if (nPrinterState == 1) {
                Utils.sendMessage(printHandler, 0, "打印机缺纸");
            } else if (nPrinterState == 2) {
                Utils.sendMessage(printHandler, 0, "打印机过热保护");
            } else {
                Utils.sendMessage(printHandler, 0, "未知错误 : " + nPrinterState);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }


    /**
     * 打印带图片的Json
     * @param list
     */
    @Override
    public void jsonPrint(final List<PrintRowBean> list){
        try {
            if (printDev == null){
                return ;
            }
            int nPrinterState = printDev.getPrinterState();      // 获取打印机状态 ;
            if (nPrinterState == 0) {     // 打印机状态正常可以打印

                final List<PrintItemObj> printItem = new ArrayList<>();
                // Consecutive String rows are gathered into printItem and sent as one text job;
                // each Image row is printed at once as a bitmap.
                for (int i = 0; i < list.size(); i++){
                    PrintRowBean printRowBean = list.get(i);
                    LogUtils.d(i + " json打印 :  " + printRowBean.getType() + " = " + printRowBean.getContent());
                    if (printRowBean.getType().equals("Image")){
                        final Bitmap bitmap = printRowBean.getBitmap();
                        printDev.printBmp(0, bitmap.getWidth(), bitmap.getHeight(), bitmap, new AidlPrinterListener.Stub(){
                            @Override
                            public void onPrintFinish() throws RemoteException {
                                WelcomeAct.myLog("lakala 打印图片成功");
                            }

                            @Override
                            public void onError(int errorData) throws RemoteException {
                                WelcomeAct.myLog("lakala 打印图片失败 : " + errorData);
                                Utils.sendMessage(printHandler, 0, "打印失败 : " + errorData);
                            }
                        });
                    }else if (printRowBean.getType().equals("String")){
                        printItem.add(new PrintItemObj(printRowBean.getText()));
                    }
                    // Reads as (next row exists and is not a String) or (this is the last row): a
                    // run of text is flushed before the next non-text row and at the end. Example
                    // types [String, String, Image, String]: flushes two lines at i=1, none at
                    // i=2, one line at i=3. After an Image followed by another non-String row, an
                    // empty list is sent.
                    if (i+1 < list.size() && !list.get(i+1).getType().equals("String") || i+1==list.size()){
                        printDev.printText(printItem, new AidlPrinterListener.Stub(){
                            @Override
                            public void onPrintFinish() throws RemoteException {
                                WelcomeAct.myLog("lakala 打印文本成功");
                            }
                            @Override
                            public void onError(int errorData) throws RemoteException {
                                WelcomeAct.myLog("lakala 打印文字失败 : " + errorData);
                                Utils.sendMessage(printHandler, 0, "打印失败 : " + errorData);
                            }
                        });
                        // Cleared after each flush so the next run of text starts empty; the list
                        // is reused across jobs.
                        printItem.clear();
                    }
                }

                // Here the trailing feed carries the success signal, so -1 arrives only after
                // every row job has been queued and the feed finishes.
                printDev.printText(new ArrayList<PrintItemObj>(){{
                    add(new PrintItemObj(""));
                    add(new PrintItemObj(""));
                    add(new PrintItemObj(""));
                }}, new AidlPrinterListener.Stub(){
                    @Override
                    public void onPrintFinish() throws RemoteException {
                        WelcomeAct.myLog("lakala 打印成功");
                        printHandler.sendEmptyMessage(-1);
                    }
                    @Override
                    public void onError(int errorData) throws RemoteException {
                        WelcomeAct.myLog("lakala 打印失败 : " + errorData);
                        Utils.sendMessage(printHandler, 0, "打印失败 : " + errorData);
                    }
                });
            } else if (nPrinterState == 1) {
                Utils.sendMessage(printHandler, 0, "打印机缺纸");
            } else if (nPrinterState == 2) {
                Utils.sendMessage(printHandler, 0, "打印机过热保护");
            } else {
                Utils.sendMessage(printHandler, 0, "未知错误 : " + nPrinterState);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }

    @Override
    public void splPrint(byte[] content){
        // This terminal has no raw byte printing, so this always reports an unsupported print type
        // on what 0.
        Utils.sendMessage(printHandler, 0, "不支持的打印类型");
    }

    @Override
    public void htmlPrint(Bitmap htmlBitmap) {
        try {
            if (printDev == null){
                return ;
            }
            int nPrinterState = printDev.getPrinterState();      // 获取打印机状态 ;
            if (nPrinterState == 0) {     // 打印机状态正常可以打印

                // The whole rendered page is one bitmap job; its finish sends the success signal
                // before the feed lines run.
                printDev.printBmp(0, htmlBitmap.getWidth(), htmlBitmap.getHeight(), htmlBitmap, new AidlPrinterListener.Stub(){
                    @Override
                    public void onPrintFinish() throws RemoteException {
                        WelcomeAct.myLog("lakala 打印成功");
                        printHandler.sendEmptyMessage(-1);
                    }
                    @Override
                    public void onError(int errorData) throws RemoteException {
                        WelcomeAct.myLog("lakala 打印失败 : " + errorData);
                        Utils.sendMessage(printHandler, 0, "打印失败 : " + errorData);
                    }
                });

                printDev.printText(new ArrayList<PrintItemObj>(){{
                    add(new PrintItemObj(""));
                    add(new PrintItemObj(""));
                    add(new PrintItemObj(""));
                }}, new AidlPrinterListener.Stub(){
                    @Override
                    public void onPrintFinish() throws RemoteException {
                        WelcomeAct.myLog("lakala 打印成功");
                    }
                    @Override
                    public void onError(int errorData) throws RemoteException {
                        WelcomeAct.myLog("lakala 打印失败 : " + errorData);
                    }
                });
            } else if (nPrinterState == 1) {
                Utils.sendMessage(printHandler, 0, "打印机缺纸");
            } else if (nPrinterState == 2) {
                Utils.sendMessage(printHandler, 0, "打印机过热保护");
            } else {
                // Unlike the other print methods, the unknown-state message here leaves out the
                // state code.
                Utils.sendMessage(printHandler, 0, "未知错误");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }


    @Override
    public void destroyPrint(){
        WelcomeAct.myLog("lakala 关闭打印");
        // Unbinding needs the same application context used in bindServices; the flag skips the
        // unbind when the service is not connected.
        if (isPrintOpen){
            mContext.getApplicationContext().unbindService(printConnection);
            isPrintOpen = false;
        }
    }

    @Override
    public void initReadCard(Handler handler, Context context) {
        WelcomeAct.myLog("lakala 初始化读卡");
        this.readHandler = handler;
        this.mContext = context;
        // Reading starts by itself in onReadDeviceConnected once the bind connects; no separate
        // start call is needed after this.
        bindServices(readConnection);
    }

    @Override
    public void transferReadCard() {
        WelcomeAct.myLog("lakala 重新调用读卡");
        // Restarts reading after stopReadCard, for example after a card was read; relies on
        // magCardDev and isRFOpen left from the earlier connection.
        msrThread = new MSRThread();
        msrThread.start();

        if (isRFOpen){
            rfThread = new RFCardThread();
            rfThread.start();
        }
    }

    @Override
    public void stopReadCard(){
        WelcomeAct.myLog("lakala 停止读卡");
        try {
            if (msrThread != null){
                // Cancels the pending swipe search on the device before dropping the thread;
                // stopRunning only clears the polling flag, so the contactless thread exits after
                // its current pass and sleep.
                magCardDev.stopSearch();
                msrThread.interrupt();
                msrThread = null;
            }
            if (rfThread != null){
                rfThread.stopRunning();
                rfThread = null;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void destroyReadCard(){
        WelcomeAct.myLog("lakala 结束读卡");
        try {
            // Unlike stopReadCard, this checks magCardDev itself, so it can run even if the read
            // service never connected.
            if (magCardDev != null){
                magCardDev.stopSearch();
            }
            if (msrThread != null){
                msrThread.interrupt();
                msrThread = null;
            }
            if (rfThread != null){
                rfThread.stopRunning();
                rfThread = null;
            }
            // Cleared before closing so a later transferReadCard does not start polling a closed
            // reader.
            isRFOpen = false;
            if (rfCardDev != null){
                rfCardDev.close();
            }
            // Android throws IllegalArgumentException when the connection is not bound, which the
            // second catch absorbs.
            mContext.getApplicationContext().unbindService(readConnection);
        } catch (RemoteException e) {
            e.printStackTrace();
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }


    /**
     * Binds through the application context so the binding is not tied to an activity; each caller
     * passes its own connection, so several bindings to the same service can exist.
     */
    public void bindServices(ServiceConnection connection) {
        //定义一个需要绑定服务对应的intent action
        Intent lklMidSerIntent = new Intent();
        lklMidSerIntent.setAction(LKL_SERVICE_ACTION);
        //将隐式intent转换为显式intent
        Intent explicitIntent = getExplicitIntent(mContext, lklMidSerIntent);
        if (explicitIntent == null) {
            WelcomeAct.myLog("lakala 服务绑定失败");
            return;
        }
        final Intent midServiceEt = new Intent(explicitIntent);
        // BIND_AUTO_CREATE starts the service if needed; true only means the bind request was
        // accepted, and the interface arrives later in the connection callback.
        if (mContext.getApplicationContext().bindService(midServiceEt, connection, Context.BIND_AUTO_CREATE)) {
            WelcomeAct.myLog("lakala 服务绑定成功");
        } else {
            WelcomeAct.myLog("lakala 服务绑定失败");
        }
    }

    /** ------------------------------------------* 绑定服务处理*------------------------------------------ */

    private ServiceConnection snConn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Debug.d("AidlService服务断开了");
        }

        // 绑定服务的时候被回调，在这个方法获取绑定Service传递过来的IBinder对象，
        // 通过这个IBinder对象，实现宿主和Service的交互。
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            Debug.d("aidlService服务连接成功");
            // A null binder gives no interface, so the serial number is not stored.
            if (service != null) {
                /**获取装置服务接口管理*/
                AidlDeviceService serviceManager = AidlDeviceService.Stub.asInterface(service);
                //执行获取AIDL的过程
                onDeviceConnected(serviceManager);
            }
        }
    };

    private ServiceConnection printConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isPrintOpen = false;
            WelcomeAct.myLog("打印服务断开");
            Utils.sendMessage(printHandler, 0, "打印服务断开");
        }

        // 绑定服务的时候被回调，在这个方法获取绑定Service传递过来的IBinder对象，
        // 通过这个IBinder对象，实现宿主和Service的交互。
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WelcomeAct.myLog("打印服务连接成功");
            // Marked open before the binder check, so destroyPrint will unbind even if no printer
            // interface was obtained.
            isPrintOpen = true;
            if (service != null) {
                /**获取装置服务接口管理*/
                AidlDeviceService serviceManager = AidlDeviceService.Stub.asInterface(service);
                onPrintDeviceConnected(serviceManager); //执行获取AIDL的过程
            }
        }
    };

    /** 绑定读卡服务*/
    private ServiceConnection readConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            WelcomeAct.myLog("读卡服务断开了");
        }

        // 绑定服务的时候被回调，在这个方法获取绑定Service传递过来的IBinder对象，
        // 通过这个IBinder对象，实现宿主和Service的交互。
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            if (service != null) {
                WelcomeAct.myLog("读卡服务连接成功");
                /**获取装置服务接口管理*/
                AidlDeviceService serviceManager = AidlDeviceService.Stub.asInterface(service);
                //执行获取AIDL的过程
                onReadDeviceConnected(serviceManager);
            }
        }
    };

    /**------------------------------------------* 初始化数据 *------------------------------------------*/

    /** 获取SN设备信息*/
    public void onDeviceConnected(AidlDeviceService serviceManager) {
        try {
            //通过装置服务接口管理，取得装置接口实体
            systemInf = AidlSystem.Stub.asInterface(serviceManager.getSystemService());
            // Stores the device serial number in preferences under POSSN for other code to read.
            CacheUtils.setPreferenceValue(mContext, "POSSN", systemInf.getSerialNo());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /** 获得打印服务*/
    private void onPrintDeviceConnected(AidlDeviceService serviceManager) {
        try {
            // Overwrites any earlier printer interface, so a rebind after a disconnect makes
            // printing work again.
            printDev = AidlPrinter.Stub.asInterface(serviceManager.getPrinter());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void onReadDeviceConnected(AidlDeviceService serviceManager) {
        try {
            //通过服务管理类获得 磁卡读取接口实例
            magCardDev = AidlMagCard.Stub.asInterface(serviceManager.getMagCardReader());
            //开启磁卡读取服务
            if (msrThread != null){
                msrThread.interrupt();
                msrThread = null;
            }
            msrThread = new MSRThread();
            msrThread.start();

            //通过服务管理类获得 IC卡接口实例
            rfCardDev = AidlRFCard.Stub.asInterface(serviceManager.getRFIDReader());
            // The contactless polling thread starts only when the reader opens; otherwise isRFOpen
            // stays false and only stripe cards are read.
            if (rfCardDev.open()) {
                isRFOpen = true;
                if (rfThread != null){
                    rfThread.stopRunning();
                    rfThread = null;
                }
                rfThread = new RFCardThread();
                rfThread.start();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /** 将隐式intent转换为显式intent，无法唯一确定服务时返回null **/
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        // 根据intent信息，取得所有能处理该intent的应用的信息
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // No match or more than one match both give null, so bindServices logs a failure rather
        // than guessing which service to use.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // 根据获取的信息，重新生成一个显式intent
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /**------------------------------------------* 读卡相关操作 *------------------------------------------*/

    class RFCardThread extends Thread {

        /**
         * Cleared by stopRunning; the loop checks it only at the top of each pass.
         */
        private boolean isReadRunning = true;

        public void stopRunning(){
            isReadRunning = false;
        }

        @Override
        public void run() {
            // Polls every 500 ms. A pass with no card only sleeps; a detected card is handled
            // once, then the reader is halted and reading stopped.
            while (isReadRunning) {
                try {
                    WelcomeAct.myLog("RFCardThread run -----> " + Thread.currentThread().getId());
                    if (rfCardDev.isExist()) {
                        WelcomeAct.myLog("lakala 寻卡成功");
                        // Powers the card and gets its answer-to-reset, which auth then takes
                        // together with the sector key.
                        byte[] atr = rfCardDev.reset(32);
                        if (atr != null && atr.length > 0) {
                            WelcomeAct.myLog("lakala 上电成功");
                            // 扇区认证密钥
                            byte[] key = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
                            // Authenticates with key type 0 for block 5 before reading; a nonzero
                            // result sends an auth failure message.
                            int res = rfCardDev.auth(0, (byte) 0x05, key, atr);
                            if (res == 0) {
                                WelcomeAct.myLog("lakala 认证成功");
                                byte[] rec = new byte[32];
                                res = rfCardDev.readBlock((byte) 0x05, rec);
                                // rec[0] is a signed byte holding the data length; it must be 0 to
                                // 30 (rec.length - 2) so the copy from offset 2 stays inside rec.
                                if (res == 0 && rec[0] >= 0 && rec[0] <= rec.length - 2) {
                                    byte dataLen = rec[0];
                                    WelcomeAct.myLog("lakala 读取块数据成功 : " + (int) dataLen);
                                    byte[] o_data = new byte[dataLen];
                                    // 块5的第1个字节为数据长度，数据从第3个字节开始
                                    for (int i = 0; i < dataLen; i++) {
                                        o_data[i] = rec[i + 2];
                                    }
                                    // 如果数据长度大于14，继续读块6，从第15个字节起用块6的数据拼接
                                    if (dataLen > 14) {
                                        byte[] rec2 = new byte[32];
                                        res = rfCardDev.readBlock((byte) 0x06, rec2);
                                        if(res == 0) {
                                            for (int i = 14; i < dataLen; i++) {
                                                o_data[i] = rec2[i - 14];
                                            }
                                        }
                                    }
                                    // The bytes become a string with the platform default charset
                                    // and are sent as the card value.
                                    WelcomeAct.myLog("lakala IC卡 : " + new String(o_data));
                                    Utils.sendMessage(readHandler, Constant.ReadCard_Success, new String(o_data));
                                } else {
                                    Utils.sendMessage(readHandler, Constant.ReadCard_Fail, "读取IC卡信息失败");
                                }
                            } else {
                                Utils.sendMessage(readHandler, Constant.ReadCard_Fail, "IC卡密码认证失败");
                            }
                        }
                        // Runs for every detected card, read or not, including an empty
                        // answer-to-reset that sends no message. stopReadCard also stops the swipe
                        // search and, when this is the current rfThread, ends this loop.
                        rfCardDev.halt();
                        stopReadCard();
                    }
                    Thread.sleep(500);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    // An interrupt during sleep is only logged; the loop goes on until stopRunning
                    // clears the flag.
                    e.printStackTrace();
                }
            }
        }
    }

    class MSRThread extends Thread {
        @Override
        public void run() {
            //未获取到磁卡设备，则返回
            if (magCardDev == null) {
                return;
            }
            try {
                //开启磁卡寻卡，超时时长为：1分钟
                magCardDev.searchCard(60 * 1000, new MagCardListener.Stub() {
                    @Override
                    public void onCanceled() throws RemoteException {
                        LogUtils.d("lakala 刷卡被取消");
                    }

                    @Override
                    public void onError(int errorCode) throws RemoteException {
                        Utils.sendMessage(readHandler, Constant.ReadCard_Fail, "刷卡错误 : " + errorCode);
                    }

                    @Override
                    public void onTimeout() throws RemoteException {
                        Utils.sendMessage(readHandler, Constant.ReadCard_Fail, "刷卡超时");
                    }

                    @Override
                    public void onSuccess(TrackData trackData) throws RemoteException {
                        LogUtils.d("lakala 刷磁条卡成功");
                        // Only the second track is sent, as the card value for readHandler.
                        String trackNum = trackData.getSecondTrackData();
                        Utils.sendMessage(readHandler, Constant.ReadCard_Success, trackNum);
                        // Stops both readers after a good swipe, so a contactless card tapped
                        // afterward is not read until transferReadCard runs.
                        stopReadCard();
                    }

                    @Override
                    public void onGetTrackFail() throws RemoteException {
                        Utils.sendMessage(readHandler, Constant.ReadCard_Fail, "刷卡失败");
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                Utils.sendMessage(readHandler, Constant.ReadCard_Fail, "刷卡异常RemoteException");
            } catch (NullPointerException e) {
                e.printStackTrace();
                Utils.sendMessage(readHandler, Constant.ReadCard_Fail, "刷卡异常NullPointerException");
            }
        }
    }
}
