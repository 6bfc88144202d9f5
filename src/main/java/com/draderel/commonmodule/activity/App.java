/*
 * Sets up process-wide services when the application starts, then acts as a shared holder of state
 * that screens reach through static fields and the instance from getInstance. onCreate configures
 * the OkGo HTTP client, image loading, crash reporting, logging and push in a fixed order. It also
 * records a machine-model code that later steers push setup, device initialisation and the
 * reported model tag. The OkHttp builder is kept so setProxy can rebuild the client with another
 * proxy, and the parsed permission XML is cached together with a menu-permission set that logout
 * clears. The class also tracks open activities for exit, runs a queue of print jobs handed one at
 * a time to a print activity, and performs the logout sequence that stops assistant connections
 * and returns to the login screen.
 */
package com.draderel.commonmodule.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.draderel.busines.cashierassistant.bean.UdpSendDateBean;
import com.draderel.busines.cashierassistant.blueconnect.BlueService;
import com.draderel.busines.cashierassistant.connect.UDPMulticastClient;
import com.draderel.busines.cashierassistant.connect.tcp.androidService;
import com.draderel.busines.hardwarefactory.HardwareManager;
import com.draderel.busines.login.LoginAct;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.main.MainAct;
import com.draderel.busines.main.bean.MainBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.communication.bean.ProxyUtils;
import com.draderel.commonmodule.mqtt.MqttPushMsgService;
import com.draderel.commonmodule.receiver.alipush.AliPushInterface;
import com.draderel.commonmodule.receiver.alipush.AlipushMessageReceiver;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.mvp.di.component.AppComponent;
import com.draderel.mvp.di.component.DaggerAppComponent;
import com.draderel.mvp.di.model.AppModule;
import com.draderel.mvp.di.model.HttpModule;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.OkHttpClient;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class App extends Application {
    private static final String TAG = "AliPush";
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";
    public static final String KEY_Permition = "permition";
    public static boolean isDebugMode;//是否开启调试模式
    public static boolean needNotify = true;
    /**
     * Assigned in onCreate and null before then, so getInstance returns null and getAppComponent
     * builds with null if called earlier.
     */
    public static App mApplication;
    /**
     * Holds the application context from onCreate; getContext returns null until then.
     */
    private static Context mContext;
    /**
     * Static and shared, so every caller sees the same list; getUseraccountlist fills it with
     * placeholders whenever it is empty.
     */
    private static List<MainBean.UseraccountlistBean> useraccountlist = new ArrayList<>();
    /**
     * Cached result of parsing the stored permission XML; null until the first successful parse
     * and set back to null on logout.
     */
    private static Document mPermition;
    public static int isConnectAssit;//判断前台扫码-后台收款界面是否有链接到组件
    public static int cashierAssistType;//1电脑端连接，2蓝牙连接
    /**
     * Proxy mode read by setProxy: values 0 to 5 each pick a branch there, and any other value
     * leaves the proxy settings as they are.
     */
    public static int DNSTYPE;
    /**
     * Built in initOkGo and kept so setProxy can change the proxy while keeping the timeouts,
     * cookie jar and logging interceptor already added to it.
     */
    private static OkHttpClient.Builder builder;

    /**
     * Derived from mPermition by hasMenuPermissin; each key maps to itself, and null means the set
     * must be rebuilt on the next check.
     */
    private static Map<String, String> menuPermissions;

    public static int mMachineModel = 0;//当前主机被设置的类型，0面板机，1富友，2西瓜机,3拉卡拉,4商米，12新大陆

    /**
     * Filled by getUserAgent on its first successful run and reused afterwards.
     */
    private String userAgent;//超链接UserAgent

    /**
     * Set through setMainAct; exitApp finishes it when present.
     */
    private MainAct mainAct;
    /**
     * Created in onCreate; exit finishes each non-null entry it holds.
     */
    private ArrayList<Activity> activityList;

    /**
     * Queue of print paths where the head is the job currently handed to the print activity; 5 is
     * only the starting capacity, not a limit.
     */
    private List<String> printUrls = new ArrayList<>(5);

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "-------onCreate------- " + android.os.Process.myPid());

        // initOkGo runs before initMachineModel, so a serial number that initMachineModel stores
        // on this launch reaches the OkGo user agent only on a later launch.
        initOkGo();

        Fresco.initialize(this);

        mContext = getApplicationContext();
        mApplication = this;
        isDebugMode = false;// 不是测试模式
        activityList = new ArrayList<>();

        // initMachineModel must run before initPush, which reads mMachineModel to decide whether
        // push is set up at all.
        initBugly();
        initMachineModel();

        initImageLoader(getApplicationContext());//初始化ImageLoader
        // In release builds initOkGo has already turned the LogUtils switch off; initLog then
        // changes the console and file settings on the same config object.
        initLog();

        InitializeService.start(this);

        initPush();//初始化推送
    }

    private void initPush() {
        // 拉卡拉、商米、新大陆不初始化阿里推送
        if (mMachineModel != 3 && mMachineModel != 4 && mMachineModel != 12) {
            AliPushInterface.initCloudChannel(this);// 初始化阿里推送
            if (CacheUtils.getBoolean(this, "is_agree_policy", false)) {// 已经同意隐私政策了才能注册阿里推推送
                AliPushInterface.register();
            }
        }
    }

    /**
     * 集成Bugly
     */
    private void initBugly() {
        // The debug flag passed to the crash reporter follows whether the app is a debug build.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setDeviceModel(DeviceUtils.getModel());//设置model
        strategy.setEnableCatchAnrTrace(true);//设置开启ANR监控
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", AppUtils.isAppDebug(), strategy);
    }


    private void initOkGo() {
        // Example: version 2.3.0 with stored serial S1 gives the fixed prefix, then 2.3.0/S1/,
        // then the OkGo default agent with control and non-ASCII characters escaped; with no
        // serial the middle part is just the version.
        String userAgent = HttpHeaders.getUserAgent();
        //每次请求都带上版本和SN
        String versionName = Utils.getVersion(getApplicationContext());
        String possn = CacheUtils.getStringpreferenceValue(this, "POSSN");
        String versionInfo = !TextUtils.isEmpty(possn) ? versionName + "/" + possn : versionName;
        HttpHeaders.setUserAgent("EasyStore/" + versionInfo + "/" + encodeHeadInfo(userAgent));

        // Stored in the static field so setProxy can add a proxy and rebuild the client later.
        builder = new OkHttpClient.Builder();

        if (AppUtils.isAppDebug()) {
            //log相关
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");     //log打印拦截器
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);              //log打印级别，决定了log显示的详细程度
            loggingInterceptor.setColorLevel(Level.INFO);                                     //log颜色级别，决定了log在控制台显示的颜色
            //添加拦截器
            builder.addInterceptor(loggingInterceptor);
        } else {
            LogUtils.getConfig().setLogSwitch(false);
        }

        // Reads may wait up to 20 seconds, while connecting and writing give up after 5 seconds
        // each.
        builder.readTimeout(20000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(5000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(5000L, TimeUnit.MILLISECONDS);
        //cookie持久化
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        //https使用系统默认的证书校验

        OkGo.getInstance().init(this)                         //必须调用初始化
                .setOkHttpClient(builder.build())
                .setRetryCount(0);                               //全局统一超时重连次数
    }

    /**
     * Rebuilds the shared OkHttp builder with a proxy chosen by DNSTYPE and installs the new
     * client in OkGo. The work runs on a new thread, so requests made right after this call may
     * still use the old client. DNSTYPE 5 uses the custom address of ProxyUtils; any other value
     * outside 0 to 5 leaves the proxy settings unchanged but still rebuilds the client.
     */
    public void setProxy() {
        LogUtils.i("setProxy : " + App.DNSTYPE) ;
        // Each call starts its own thread that changes the shared builder before installing a new
        // client.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (App.DNSTYPE) {
                    case 0:
                        // Clears any fixed proxy that an earlier case 3 or 5 call installed; the
                        // selector below returns null for every URI.
                        builder.proxy(null);

                        builder.proxySelector(new ProxySelector() {

                            @Override
                            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                            }

                            @Override
                            public List<Proxy> select(URI uri) {
                                return null;
                            }
                        });

                        break;
                    case 1:
                        // Cases 1 and 2 differ only in the proxy port; the two download hosts are
                        // excluded by returning null instead of a proxy list.
                        builder.proxy(null);

                        builder.proxySelector(new ProxySelector() {
                            @Override
                            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                                LogUtils.d("无法连接到代理 : " + uri);
                            }

                            @Override
                            public List<Proxy> select(URI uri) {
                                if (uri.getHost().equals("files.vendor.example") || uri.getHost().equals("download.vendor.example")) {
                                    return null;
                                }
                                List<Proxy> proxies = new ArrayList<Proxy>();
                                SocketAddress addr = new InetSocketAddress("203.0.113.26", 6224);
                                Proxy proxy = new Proxy(Proxy.Type.HTTP, addr);
                                proxies.add(proxy);
                                return proxies;
                            }
                        });

                        break;
                    case 2:
                        builder.proxy(null);

                        builder.proxySelector(new ProxySelector() {
                            @Override
                            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                                LogUtils.d("无法连接到代理 : " + uri);
                            }

                            @Override
                            public List<Proxy> select(URI uri) {
                                if (uri.getHost().equals("files.vendor.example") || uri.getHost().equals("download.vendor.example")) {
                                    return null;
                                }
                                List<Proxy> proxies = new ArrayList<Proxy>();
                                SocketAddress addr = new InetSocketAddress("203.0.113.26", 6223);
                                Proxy proxy = new Proxy(Proxy.Type.HTTP, addr);
                                proxies.add(proxy);
                                return proxies;
                            }
                        });

                        break;
                    case 3:
                        // Unlike cases 1 and 2, case 3 sets a fixed proxy as well as a selector,
                        // both at the same address and port as case 1.
                        SocketAddress addr1 = new InetSocketAddress("203.0.113.26", 6224);
                        Proxy proxy1 = new Proxy(Proxy.Type.HTTP, addr1);
                        Log.e("ProxyDebug", "select  ---1-- :  add 203.0.113.26:6224");
                        builder.proxy(proxy1);

                        builder.proxySelector(new ProxySelector() {
                            @Override
                            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                                LogUtils.d("无法连接到代理 : " + uri);
                            }

                            @Override
                            public List<Proxy> select(URI uri) {
                                if (uri.getHost().equals("files.vendor.example") || uri.getHost().equals("download.vendor.example")) {
                                    return null;
                                }
                                List<Proxy> proxies = new ArrayList<Proxy>();
                                SocketAddress addr = new InetSocketAddress("203.0.113.26", 6224);
                                Proxy proxy = new Proxy(Proxy.Type.HTTP, addr);
                                Log.e("ProxyDebug", "select  ---2--- :  add 203.0.113.26:6224");
                                proxies.add(proxy);
                                return proxies;
                            }
                        });

                        break;
                    case 4:
                        // Case 4 picks the port by scheme, 4433 for https and 80 for any other
                        // scheme, on a local-network address, again excluding the two download
                        // hosts.
                        builder.proxy(null);

                        builder.proxySelector(new ProxySelector() {
                            @Override
                            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                                LogUtils.d("无法连接到代理 : " + uri);
                            }

                            @Override
                            public List<Proxy> select(URI uri) {
                                List<Proxy> proxies = new ArrayList<Proxy>();
                                if (uri.getHost().equals("files.vendor.example") || uri.getHost().equals("download.vendor.example")) {
                                    return null;
                                }
                                if (uri.getScheme().equals("https")) {
                                    SocketAddress addr = new InetSocketAddress("192.168.2.201", 4433);
                                    Proxy proxy = new Proxy(Proxy.Type.HTTP, addr);
                                    proxies.add(proxy);
                                } else {
                                    SocketAddress addr = new InetSocketAddress("192.168.2.201", 80);
                                    Proxy proxy = new Proxy(Proxy.Type.HTTP, addr);
                                    proxies.add(proxy);
                                }
                                return proxies;
                            }
                        });

                        break;
                    case 5:
                        // The custom address entered in LoginAct (ipconfig_for_diy).
                        builder.proxy(ProxyUtils.getProxy());
                        break;
                }

                // The new client comes from the same builder, so it keeps every setting from
                // initOkGo plus the proxy choice made above.
                OkGo.getInstance().setOkHttpClient(builder.build());
            }
        }).start();
    }

    /**
     * Returns true only when an entry with the current process id has a name equal to the package
     * name, that is, in the main process; a helper process under another name gets false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    public void initImageLoader(Context context) {
        // The disk cache folder is created under the app's own cache storage through StorageUtils.
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                "/dianjia/cache/");
        // Two worker threads load images and LIFO ordering serves the most recently requested
        // image first; the weak memory cache lets the garbage collector reclaim bitmaps.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY)
                .threadPoolSize(2)//Sets thread pool size for image display tasks.
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()) //将保存的时候的URI名称用MD5 加密
                .diskCacheSize(10 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .build();

        // ImageLoader is a process-wide singleton, so this configuration applies to every later
        // display call.
        ImageLoader.getInstance().init(config);
    }

    /**
     * @return 得到 ApplicationContext
     */
    public static Context getContext() {
        return mContext;
    }

    public static App getInstance() {
        return mApplication;
    }

    private void initLog() {
        // Debug builds keep the LogUtils defaults; release builds stop console output and write
        // logs to files with the Log prefix, kept for seven days.
        if (AppUtils.isAppDebug()) {

        } else {
            LogUtils.Config config = LogUtils.getConfig();
            config.setConsoleSwitch(false);
            config.setLog2FileSwitch(true);
            config.setFilePrefix("Log");
            config.setSaveDays(7);
            LogUtils.d("LogUtils.Config : " + config.toString());
        }
    }

    /**
     * 获取默认用户账户信息列表
     *
     * @return
     */
    public List<MainBean.UseraccountlistBean> getUseraccountlist() {
        // Seeds twelve placeholder entries only when the list is empty; since the index is
        // appended to the text 1000, i = 0 gives name0 with 10000 and i = 11 gives name11 with
        // 100011.
        if (useraccountlist.size() == 0) {
            for (int i = 0; i < 12; i++) {
                MainBean.UseraccountlistBean useraccountlistBean = new MainBean.UseraccountlistBean();
                useraccountlistBean.setKeyName("name" + i);
                useraccountlistBean.setValue("1000" + i);
                useraccountlist.add(useraccountlistBean);
            }
        }
        // Returns the shared static list itself, so a caller that changes it changes what every
        // later call sees.
        return useraccountlist;
    }

    /**
     * 设置用户账户信息列表
     */
    public void setUseraccountlist(List<MainBean.UseraccountlistBean> mList) {
        // Clearing first replaces the old contents; an empty mList leaves the list empty, so the
        // next getUseraccountlist call seeds placeholders again. Passing the list returned by
        // getUseraccountlist empties it, because it is cleared before being copied.
        useraccountlist.clear();
        useraccountlist.addAll(mList);
    }

    //---------------------------------------------------------------------------------------//

    /**
     * remove activity
     *
     * @param activity
     */
    public void removeInstance(Activity activity) {
        // Removes only the first matching entry; an activity that was never added is ignored.
        activityList.remove(activity);
    }

    /**
     * add activity
     *
     * @param activity
     */
    public void addInstance(Activity activity) {
        activityList.add(activity);
    }

    /**
     * exit app
     */
    public void exit() {
        try {
            // Finishing runs inside try so that System.exit in finally still ends the process if a
            // finish call throws; the exception itself is dropped.
            for (Activity activity : activityList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
        } finally {
            System.exit(0);
        }
    }

    public String getUserAgent() {
        try {
            // Built once per App instance; later calls return the cached string.
            if (userAgent == null) {
                // The WebView only serves to read the default agent string of the platform; it is
                // never shown, so a zero-size layout is enough.
                WebView webview = new WebView(this);
                webview.layout(0, 0, 0, 0);
                WebSettings settings = webview.getSettings();
                userAgent = settings.getUserAgentString();

                String versionName = Utils.getVersion(getApplicationContext());
                String possn = CacheUtils.getStringpreferenceValue(this, "POSSN");
                String versionInfo = !TextUtils.isEmpty(possn) ? versionName + "/" + possn : versionName;
                String machineMode = android.os.Build.BRAND;
                // Unlike the header set in initOkGo, this form ends with Build.BRAND after the
                // escaped WebView agent.
                userAgent = "EasyStore/" + versionInfo + "/" + encodeHeadInfo(userAgent) + "/" + machineMode;

            }
            WelcomeAct.myLog("-------->>> userAgent = " + userAgent);
            return userAgent;
        } catch (Exception e) {
            return "";
        }
    }

    public Document getmPermition() {
        // Parses only while nothing is cached; after a success the Document is reused until
        // setmPermition replaces it.
        if (mPermition == null) {
            try {
                String permition = CacheUtils.getStringpreferenceValue(this, KEY_Permition);
                LogUtils.d("getmPermition : " + permition);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                // 不解析外部实体
                db.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                // getBytes uses the platform default charset, so the stored XML is encoded that
                // way before parsing.
                InputStream is = new ByteArrayInputStream(permition.getBytes());
                Document document = db.parse(is);

                // Goes through setmPermition so the derived menu-permission set is discarded
                // together with any old document.
                setmPermition(document);

                return document;
            } catch (Exception e) {
                // On failure the stack trace is printed and the cached value, still null, is
                // returned, so the next call tries to parse again.
                e.printStackTrace();
            }
        }
        return mPermition;
    }

    public void setmPermition(Document mPermition) {
        App.mPermition = mPermition;
        menuPermissions = null;
    }

    public boolean hasMenuPermissin(String permissin) {
        // The permission set is built once from the parsed document; setmPermition and exitApp
        // reset it to null so the next user's permissions are read again.
        if (menuPermissions == null) {
            // the document first: parsing it goes through setmPermition, which resets the set
            List<String> strings = Utils.getMenuList(getmPermition());
            // Keys map to themselves, so the map acts as a set and a menu name listed twice is
            // stored once.
            menuPermissions = new HashMap<>(20);
            for (String string : strings) {
                menuPermissions.put(string, string);
            }
        }
        // The lookup is an exact, case-sensitive match on the menu name.
        return menuPermissions.containsKey(permissin);
    }

    /**
     * 作用：组成header user agent的数据结构，为了解决：java.lang.IllegalArgumentException: Unexpected char 0x4fd9 at 34 in user-agent
     */
    private String encodeHeadInfo(String headInfo) {
        StringBuffer stringBuffer = new StringBuffer();
        // A null agent gives an empty string, so the caller's text still ends with a slash.
        if (headInfo == null) return "";
        int length = headInfo.length();
        for (int i = 0; i < length; i++) {
            char c = headInfo.charAt(i);
            // Each character from 0x00 to 0x1f and from 0x7f upward, tab and DEL included, becomes
            // a backslash, the letter u and four lowercase hex digits, while printable ASCII
            // passes unchanged; for example a character with code 0xe9 becomes a backslash, u and
            // 00e9.
            if (c <= '\u001f' || c >= '\u007f') {
                stringBuffer.append(String.format("\\u%04x", (int) c));//%x指的是小写
            } else {
                stringBuffer.append(c);
            }
        }
        WelcomeAct.myLog("-------->>> stringBuffer = " + stringBuffer.toString());
        return stringBuffer.toString();
    }

    /**
     * 主机型号计数方法
     */
    private void initMachineModel() {
        // The channel name is checked before the device model, so a device in the first or second
        // channel keeps code 3 or 12 whatever its model; a device matching nothing keeps the
        // default 0.
        String model = Build.MODEL;
        LogUtils.d("initMachineModel : " + model);
        String channelName = Utils.getChannelName(this);
        LogUtils.d("渠道标识 : " + channelName);
        // Code 3 initialises hardware only while no serial number is stored yet.
        if (channelName.equals("lakala")) {
            mMachineModel = 3;//拉卡拉
            String possn_ = CacheUtils.getStringpreferenceValue(this, "POSSN");
            if (possn_.equals("")) {
                HardwareManager.getInstance().initDevice(this);//环境初始化
            }
        } else if (channelName.equals("newland")) {
            // Code 12 initialises hardware on every start.
            mMachineModel = 12;//新大陆
            HardwareManager.getInstance().initDevice(this);//环境初始化
        } else if (channelName.equals("sunmi")
                || model.equals("V1-N")
                || model.equals("V1")
                || model.equals("P1_4G")
                || model.contains("V1-M")
                || model.contains("V1s")
                || model.contains("P2-CH")
                || model.contains("P2-A11")) {
            // Code 4 is chosen by channel name or by a listed Build.MODEL value, some compared
            // exactly and some by substring; hardware is initialised only for three of those model
            // patterns.
            mMachineModel = 4;//商米
            if (model.equals("P1_4G")
                    || model.contains("P2-CH")
                    || model.contains("P2-A11")) {
                HardwareManager.getInstance().initDevice(this);//环境初始化
            }
            // When no serial is stored, it is read from the ro.serialno system property through
            // reflection, because SystemProperties is hidden from the public SDK, and saved under
            // POSSN for later starts and user agents.
            if (CacheUtils.getStringpreferenceValue(getApplicationContext(), "POSSN").equals("")) {
                try {
                    // 通过系统属性读取设备序列号
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class);
                    String username = (String) get.invoke(c, "ro.serialno");
                    LogUtils.i("the sn:" + username);
                    String element = ((String) get.invoke(c, "ro.serialno"));
                    CacheUtils.setPreferenceValue(getApplicationContext(), "POSSN", element);
                } catch (Exception e) {
                    // A reflection failure leaves POSSN empty, so the read is tried again on the
                    // next start.
                    e.printStackTrace();
                }
            }
        }
    }

    public int getMachineModel() {
        return mMachineModel;
    }

    public String getMachineMode() {
        // Gives a lowercase tag for codes 0, 1, 2, 3, 4 and 12, and an empty string for any other
        // code.
        String mode = "";
        if (mMachineModel == 0) {
            mode = "phone";
        } else if (mMachineModel == 1) {
            mode = "fuyou";
        } else if (mMachineModel == 2) {
            mode = "wizar";
        } else if (mMachineModel == 3) {
            mode = "lakala";
        } else if (mMachineModel == 4) {
            mode = "sunmi";
        } else if (mMachineModel == 12) {
            mode = "newland";
        }
        return mode;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here makes classes in
        // secondary dex files loadable before any initialisation code uses them.
        MultiDex.install(this);
    }

    //退出登录
    public void exitAccount(final Activity activity) {
        // Only the positive button logs out; the negative button just closes the dialog.
        new AlertDialog(activity).builder()
                .setTitle("提示")
                .setMsg("确认退出当前账户?")
                .setPositiveButton("确定", v -> exitApp(activity))
                .setNegativeButton("取消", v -> {
                })
                .show();
    }

    public void exitApp(final Activity activity) {
        // The assistant connection is stopped first, while cashierAssistType still tells which
        // service is running.
        exitConnect(activity);
        AlipushMessageReceiver.logout();//退出登录接口
        // The MQTT service is stopped only when a running service with that class name is found.
        if (Utils.isWorked(activity, "com.draderel.commonmodule.mqtt.MqttPushMsgService")) {
            MqttPushMsgService.stopService(activity);
        }
        /*
         *清空保存的用户信息
         */
        CacheUtils.setPreferenceValue(activity,
                "loginticket", "");
        // Clearing the login ticket and the stored permission XML, then the cached Document, makes
        // the permissions of the next user load fresh.
        CacheUtils.setPreferenceValue(activity, KEY_Permition, "");
        setmPermition(null);
        menuPermissions = null;
        if (MainAct.context != null) {
            MainAct.context = null;
        }

        // getMainAct is null when no main screen was registered through setMainAct.
        if(getMainAct()!=null) {
            getMainAct().finish();
        }

        Intent login = new Intent();
        login.setClass(getBaseContext(), LoginAct.class);
        // CLEAR_TOP finishes activities above an existing login screen in the task and brings that
        // screen forward; the calling activity is finished right after.
        login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(login);
        activity.finish();
    }

    private void exitConnect(Activity activity) {
        // Type 1 first tells the computer side to close by broadcasting a JSON message with data
        // type 2 and text close on the stored port, then stops the TCP service; nothing is
        // broadcast when no port is stored.
        if (cashierAssistType == 1) {
            LogUtils.d("停止wifi服务");
            String port = CacheUtils.getStringpreferenceValue(activity, "computerPort");
            System.out.println("computerPort----->" + port);
            if (port != null && !port.equals("")) {
                int portNum = Integer.valueOf(port);
                UdpSendDateBean udpSendDateBean = new UdpSendDateBean();
                udpSendDateBean.setUdpDateType(2);
                udpSendDateBean.setSendText("close");
                UDPMulticastClient.sendBroadcast(portNum, JsonParse.toJsonString(udpSendDateBean));
            }
            activity.stopService(new Intent(App.getInstance(), androidService.class));
        } else if (cashierAssistType == 2) {
            LogUtils.d("停止蓝牙服务");
            activity.stopService(new Intent(App.getInstance(), BlueService.class));
        }
        // Reset for every type, including when nothing was connected.
        App.isConnectAssit = 0;
    }

    public MainAct getMainAct() {
        return mainAct;
    }

    public void setMainAct(MainAct mainAct) {
        this.mainAct = mainAct;
    }

    public static AppComponent appComponent;

    /**
     * Built lazily from mApplication and reused by later calls, so the first request must come
     * after onCreate has assigned it.
     */
    public static AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(mApplication))
                    .httpModule(new HttpModule())
                    .build();
        }
        return appComponent;
    }

    public void addToListPrint(String path){
         // A non-empty queue means a job is already printing, so the new path only waits;
         // otherwise it becomes the head and printing starts at once. Example: add A starts A, add
         // B queues it, then checkPrintList(A) removes A and starts B.
         if(printUrls.size()>0){
             Log.d("printagain", "addToListPrint: 有打印任务: "+path);
             printUrls.add(path);
         }else {
             Log.d("printagain", "addToListPrint: 无打印任务:"+path);
             printUrls.add(path);
             readyPrint(printUrls.get(0));
         }
    }

    public void checkPrintList(String path){
        Log.d("printagain", "checkPrintList: "+path);
        // Removes the first entry equal to path; if the same path was queued twice, the second
        // copy stays and is printed next.
        printUrls.remove(path);
        // An empty queue ends the chain, and the next addToListPrint starts it again.
        if(printUrls.size()>0){
            readyPrint(printUrls.get(0));
        }
    }

    private void readyPrint(String path){
        Log.d("printagain", "readyPrint: 进入打印模块:"+path);
        Intent intent=new Intent();
        // The target activity class is whatever HardwareManager.getPrintMode returns at the time
        // of the call.
        intent.setClass(getInstance(),HardwareManager.getInstance().getPrintMode());
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle=new Bundle();
        // The print activity finds the path under key url inside the bundle stored as
        // intent_bundle.
        bundle.putString("url",path);
        intent.putExtra("intent_bundle",bundle);
        App.getInstance().startActivity(intent);
    }
}
