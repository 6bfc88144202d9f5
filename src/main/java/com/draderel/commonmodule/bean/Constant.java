/*
 * Gathers app-wide preference keys, file names, directory paths, request and status codes, print
 * format codes and audio parameters as static fields on one class. Most fields are literal
 * compile-time constants, which the compiler copies into the code that reads them. Some fields
 * call methods while the class is first initialized: PATH_DATA and PATH_CACHE through
 * App.getInstance(), downLoadPath through Environment, and the LOG_* paths through Utils.GetDir.
 * Reading any of those fields, or any other non-constant field, runs all of those calls at once. A
 * group of public static Strings and ints are not final, so any code can reassign them at runtime.
 */
package com.draderel.commonmodule.bean;

import android.os.Environment;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.utils.Utils;

import java.io.File;

public class Constant {
    public static final String posSN = "POSSN";
    public static final String app = "/dianjia/app/";
    public static final String fileHost = "files.cardvendor.example";
    public static final int RecordSampleRate = 44100;
    public static final int LameBehaviorChannelNumber = 1;
    public static final int LameBehaviorBitRate = 128;
    public static final int LameMp3Quality = 7;
    public static final int RecordChannelNumber = 1;
    public static final int RecordByteNumber = 2;
    /**
     * 44100 × 1 × 2 = 88200. The product is folded at compile time because all three operands are
     * constants, so changing any of them changes this value too.
     */
    public static final int RecordDataNumberInOneSecond = RecordSampleRate
            * RecordChannelNumber * RecordByteNumber;
    public static final int MusicCutEndOffset = 2;
    public static final int BehaviorSampleRate = 44100;
    public static final float VoiceBackgroundWeight = 0.5f;
    //路径
    public static final String DIANJIA = "/dianjia/";
    /**
     * CACHE and tts are built from DIANJIA, giving "/dianjia/cache/" and "/dianjia/tts/".
     * dianjiaPath spells its prefix out literally, so it would not follow a change to DIANJIA.
     */
    public static final String CACHE = DIANJIA + "cache/";
    public static final String tts = DIANJIA + "tts/";
    public static final String dianjiaPath = "/dianjia/memberphoto/";
    /**
     * These six codes run from -1 to 4 and are all distinct. That keeps the success and failure
     * results apart from the four format codes 1 to 4.
     */
    public static final int Print_Success = -1;
    public static final int Print_Fail = 0;
    public static final int Print_Json = 1;
    public static final int Print_Spl = 2;
    public static final int Print_Html = 3;
    public static final int Print_Html_old = 4;
    public static final String MoneyNotice = "moneynotice";
    public static final String Businessname = "businessname";
    /**
     * These three suffixes begin with an underscore, so appending them to another string keeps the
     * two parts apart.
     */
    public static final String printStr = "_print";
    public static final String printCountStr = "_printCount";
    public static final String handOverPrintStr = "_handover_print";
    public static final String WeChartBackUrl = "www.cardvendor.example/Interface/UnionPay/WeixinHandler.ashx";
    //主动推送
    public static final String TXT_MSG_TYPE_BIRTH = "1";
    public static final String TXT_MSG_TYPE_WAKEUP = "2";
    public static final String CODEURL = "codeurl";
    public static final String ASSEST_JAR_FOLDER = "cfd";
    public static final String DEBUG_V1 = "debug_pref_v1";
    public static final String DEBUG_V2 = "debug_pref_v2";
    public static final String DEBUG_V3 = "debug_pref_v3";
    public static final String APP_TTSCHANNEL = "app_ttschannel";
    /**
     * This is computed once at class initialization from the app's cache directory. If that
     * directory is X, then PATH_DATA is X/data and PATH_CACHE is X/data/NetCache.
     */
    public static final String PATH_DATA = App.getInstance().getCacheDir()
            .getAbsolutePath()
            + File.separator + "data";
    public static final String PATH_CACHE = PATH_DATA + "/NetCache";
    public static final String KEY_SYSTEM_TYPE = "systemtype";
    public static final String KEY_CHAINSTORE_GUID = "chainstoreguid";
    public static final String KEY_TRUE_NAME = "bus_True_name";//真实姓名
    /**
     * 保存用户当前信息 USER
     */
    public static final String KEY_USERINFO_BUSINESSACCOUNT = "businessAccount";// 商户账号
    public static final String App_TTSENHANCE = "app_ttsenhance";
    /**
     * 登陆模式 ,标准模式。
     */
    public static final String LOGINMODEL = "loginModel";
    public static final String IS_MODEL_CHECK = "is_model_check";
    /**
     * 保存用户当前信息 USER
     */
    public static final String KEY_USERINFO_EMAIL = "businessemail";// Email
    //站点
    public static final String host = "app.storeapp.example";
    public static final String managementHost = "www.cardvendor.example";
    //手机参数
    public static final String KEY_PARAMETER_HAREWARE = "hardware";
    public static final String KEY_PARAMETER_PATTERN = "pattern";
    public static final String KEY_PARAMETER_BAUDRATE = "baudrate";
    //打印类型
    public static final String PRINT_BUSINESS = "print_business";
    public static final String computerPort = "computerPort";
    //网络广播
    public static final String TYPE_CONNECTED = "cfd_connect";
    public static final String TYPE_DISCONNECTED = "cfd_disconnect";
    //广告显示
    public static final String ADDisplay = "cfd_" + "display_ad";
    public static final String IS_ADMIN = "isIsadmin";
    public static final String USERACCOUNT = "useraccount";
    public static final String INDUSTRY_CODE = "Industrycode";
    public static final String STAFF_GUID = "staffguid";
    public static final String NEED_NOTIFY = "need_notify_permission";
    public static final String NEED_GO_SETTING = "per_notify_oppo_vivo";
    public static final String ACCOUNT = "account";
    //密码
    public static final String PASSWORD = "password";
    public static final String LOGINTICKET = "loginticket";
    public static final String REMEMBERPASSWORD = "rememberPassword";
    /**
     * Four distinct codes, 1 to 4, are declared in one statement. All are final and can serve as
     * case labels.
     */
    public static final int cameraRequesCode = 1, galleryRequesCode = 2,
            zoomPictrueRequesCode = 3, scanQrCode = 4;
    public static final String KEY_AGREE_POLICY = "is_agree_policy";
    public static final String KEY_IS_DIRECT = "bus_Is_Direct";
    public static final String KEY_IS_MARKET = "bus_Is_Market";
    public static final String KEY_IS_LICENSE_PLATE = "bus_is_license_plate";
    //云会员地址
    public static final String yunhuiyuanhost = "cloudmember.example";
    //广告地址
    public static final String AD_URL = "http://app.storeapp.example/customer/pages/introduce.html";
    public static final String adoHost = "ad.storeapp.example";
    public static final String INTENT_BUNDLE = "intent_bundle";
    public static final String DEPOSIT_REFUND_WAY = "deposit_refund_way";
    /**
     * width, heigth, widthInt and heigthInt are not final, so a reader sees whatever value was
     * last assigned, not necessarily this initial one.
     */
    public static String width = "WIDTH";
    public static String heigth = "HEIGTH";

    //读卡参数
    public static final String READ_CARD_WAY = "read_card_way";
    public static final String OIL_READ_CARD_WAY = "oil_read_card_way";
    /**
     * Each non-zero OIL value is a single distinct bit (1, 2, 4, 8, 16), so they can be OR-ed
     * together and tested with AND. For example, OIL_COUPON | OIL_POINT = 0x000A, while
     * OIL_DEFAULT carries no bit at all.
     */
    public static final int OIL_MEMBERGROUP = 0x0004;
    public static final int OIL_COUPON = 0x0002;
    public static final int OIL_DEFAULT = 0x0000;
    public static final int OIL_FULL = 0x0001;
    public static final int OIL_POINT = 0x0008;
    public static final int OIL_VALUE = 0x0010;
    /**
     * This is resolved once at class initialization through Environment, so it keeps the path that
     * was current at that moment.
     */
    public static final String downLoadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .getPath();
    public static final String ALIYUNPUSH_PROVIDER = "AliyunPushProvider";
    public static final String ALI_ALIAS = "ali_alias";
    public static final String MQTT_PROVIDER = "MqttPushProvider";
    public static final String url = "http://app.storeapp.example/";
    public static String widthInt = "WIDTH_INT";
    public static String heigthInt = "HEIGTH_INT";
    //支付方式
    public static String CurrentPaymentMode = "CurrentPaymentMode";
    //本地保存路径
    public static String StoreImage = "StoreImage.jpg";
    // 本地保存路径
    public static String couponImage = "couponImage.jpg";
    public static String couponImage2 = "couponImage2.jpg";
    /**
     * All three log paths call Utils.GetDir(DIANJIA) during class initialization and share the
     * "/logcat/" segment. They differ only in the file name appended to it.
     */
    public static final String LOG_PATH = Utils.GetDir(DIANJIA) + "/logcat/";
    public static final String LOG_NORMAL_PATH = Utils.GetDir(DIANJIA) + "/logcat/myLog.txt";
    public static final String LOG_CRASH_PATH = Utils.GetDir(DIANJIA) + "/logcat/crash.txt";
    public static String adImage = "ad.jpg";
    //本地保存路径
    public static String webselectImg = "webselectImg.jpg";
    //临时图片保存路径
    public static String tempImage = "temp.jpg";
    //套餐的图片
    public static String CouponPackageImage = "couponPackageImage.jpg";
    /**
     * These .dat names are mutable statics like the image names above, not constants.
     */
    public static String IndustryObjectFile = "IndustryData.dat";
    public static String NewInfoObjectFile = "NewInfoData.dat";
    public static String UserGroupObjectFile = "UserGroupData.dat";
    public static String UserAccountObjectFile = "UserAccountData.dat";
    public static String CloudDevicesObjectFile = "CloudDevicesData.dat";
    public static String VivoObjectFile = "VivoDebugData.dat";
    public static String LogFile = "localelog.txt";
    public static String LOGOPAHT = "logopath";
    //门店名称
    public static String BUSINESSNAME = "businessname";
    /**
     * These are non-final ints, so they are not compile-time constants and cannot be used as
     * switch case labels.
     */
    public static int ReadCard_Success = 1;
    public static int ReadCard_Fail = 2;
    /**
     * 0x300 equals 0x100 | 0x200, so the all-mode value is the union of the barcode and QR-code
     * bits.
     */
    public static final int REQUEST_SCAN_MODE_BARCODE_MODE = 0x100;
    public static final int REQUEST_SCAN_MODE_QRCODE_MODE = 0x200;
    public static final int REQUEST_SCAN_MODE_ALL_MODE = 0x300;
    public static final String REQUEST_SCAN_MODE = "ScanMode";
    /**
     * This is PEM text kept as a non-final static String, with each base64 line ended by \n
     * between the BEGIN and END markers. Reassigning the field changes what every later reader
     * gets.
     */
    public static String CER_12306 = "-----BEGIN CERTIFICATE-----\n" +
            "MIICmjCCAgOgAwIBAgIIbyZr5/jKH6QwDQYJKoZIhvcNAQEFBQAwRzELMAkGA1UEBhMCQ04xKTAn\n" +
            "BgNVBAoTIFNpbm9yYWlsIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MQ0wCwYDVQQDEwRTUkNBMB4X\n" +
            "DTA5MDUyNTA2NTYwMFoXDTI5MDUyMDA2NTYwMFowRzELMAkGA1UEBhMCQ04xKTAnBgNVBAoTIFNp\n" +
            "bm9yYWlsIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MQ0wCwYDVQQDEwRTUkNBMIGfMA0GCSqGSIb3\n" +
            "DQEBAQUAA4GNADCBiQKBgQDMpbNeb34p0GvLkZ6t72/OOba4mX2K/eZRWFfnuk8e5jKDH+9BgCb2\n" +
            "9bSotqPqTbxXWPxIOz8EjyUO3bfR5pQ8ovNTOlks2rS5BdMhoi4sUjCKi5ELiqtyww/XgY5iFqv6\n" +
            "D4Pw9QvOUcdRVSbPWo1DwMmH75It6pk/rARIFHEjWwIDAQABo4GOMIGLMB8GA1UdIwQYMBaAFHle\n" +
            "tne34lKDQ+3HUYhMY4UsAENYMAwGA1UdEwQFMAMBAf8wLgYDVR0fBCcwJTAjoCGgH4YdaHR0cDov\n" +
            "LzE5Mi4xNjguOS4xNDkvY3JsMS5jcmwwCwYDVR0PBAQDAgH+MB0GA1UdDgQWBBR5XrZ3t+JSg0Pt\n" +
            "x1GITGOFLABDWDANBgkqhkiG9w0BAQUFAAOBgQDGrAm2U/of1LbOnG2bnnQtgcVaBXiVJF8LKPaV\n" +
            "23XQ96HU8xfgSZMJS6U00WHAI7zp0q208RSUft9wDq9ee///VOhzR6Tebg9QfyPSohkBrhXQenvQ\n" +
            "og555S+C3eJAAVeNCTeMS3N/M5hzBRJAoffn3qoYdAO1Q8bTguOi+2849A==\n" +
            "-----END CERTIFICATE-----";
    public static final String BOSS_DEFAULT_USER_ACCOUNT = "10000";
    public static final String standardUrl = "http://www.cardvendor.example/";
    public static final String yunhuiyuanUrl = "http://cloudmember.example/";
    public static final String adoUrl = "http://ad.storeapp.example/";
    //检查版本
    public static final String checkVerison = standardUrl + "Interface/EasyStore/VersionCheck.ashx?action=CheckVersion&account=%s" +
            "&useraccount=%s" +
            "&versioncode=%s&versionname=%s&deviceKey=%s&isAuto=%s";
    //下载目录
    public static final String DOWNLOAD = "Download";
    //升级app时下载到的文件名
    public static final String UPDATE_SAVENAME = "qkd.apk";
    public static final String DOWNID_PIC_ID = "qkd_pic_id";
    //下载id
    public static final String DOWNID_ID = "qkd_id";
    public static final String BADGE = "nwe_feature_badge";
    public static final String BADGE_VERSION = "nwe_feature_badge_version";

    /**
     * The value ends with an underscore, so text appended to it stays separated.
     */
    public static final String PRE_SEND_LOG_DAY = "ref_Send_log_day_";
    public static final String PRE_KEY_IPCONFIG = "ipconfig_for_diy";
    public static final String PRE_KEY_BLUETOOTH_PRINTER = "ref_printer_bluetooth_mac";//保存上次连接成功打印机的蓝牙MAC地址
    public static final String PRE_KEY_MOBILE_PRINT_MODEL = "ref_printer_mobile_printer_model";
    public static final String PRE_KEY_MOBILE_PRINT_MODEL_PLATFORM = "ref_printer_mobile_printer_model_platform";
    public static final String BLUETOOTH_DEVICE = "pref_bluetooth"; //存储上次选中蓝牙和打印参数
}
