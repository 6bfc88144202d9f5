package com.draderel.commonmodule.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: messages to handlers, number and date checks, the permission
 * document, the soft keyboard, files and pictures.
 */
public class Utils {
    private static long lastClickTime;

    // ------------------------------------------------------------------ handlers and numbers

    public static void sendMessage(Handler handler, int what, String obj) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, obj));
        }
    }

    /** "2.0" becomes "2", "12.50" becomes "12.5"; text that is no number comes back unchanged. */
    public static String deductZeroAndPoint(String number) {
        if (!isNumeric(number)) {
            return number;
        }
        BigDecimal d = new BigDecimal(number.trim());
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    /** "12." becomes "12". */
    public static String removeLastPoint(String number) {
        if (number != null && number.endsWith(".")) {
            return number.substring(0, number.length() - 1);
        }
        return number;
    }

    /** 1 when the first number is larger, 0 when equal, -1 when smaller; empty counts as 0. */
    public static int compareNumer(String first, String second) {
        BigDecimal a = TextUtils.isEmpty(first) ? BigDecimal.ZERO : new BigDecimal(first.trim());
        BigDecimal b = TextUtils.isEmpty(second) ? BigDecimal.ZERO : new BigDecimal(second.trim());
        return a.compareTo(b);
    }

    /** A decimal number such as "12", "-3" or "12.50". */
    public static boolean isNumeric(String str) {
        return str != null && Pattern.matches("-?[0-9]+(\\.[0-9]+)?", str);
    }

    /** Digits only. */
    public static boolean isNumber(String str) {
        return str != null && Pattern.matches("[0-9]+", str);
    }

    /** Keeps only digits, letters and '='. */
    public static String StringFilter(String str) {
        return str == null ? "" : str.replaceAll("[^0-9a-zA-Z=]", "").trim();
    }

    public static String transferListToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        if (interval > 0 && interval < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    // ------------------------------------------------------------------ phone numbers and codes

    public static boolean checkPhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9][0-9]{9}$", phone);
    }

    public static boolean isMobileNO(String phone) {
        return checkPhone(phone);
    }

    /** type "1": a mobile number; any other type also takes a fixed line such as 0571-88886666. */
    public static boolean validPhoneNum(String type, String phone) {
        if (checkPhone(phone)) {
            return true;
        }
        return !"1".equals(type) && phone != null && Pattern.matches("^0[0-9]{2,3}-?[0-9]{7,8}$", phone);
    }

    /** WeChat pay codes: 18 digits starting with 10 to 15. */
    public static boolean isWxPaymentCode(String code) {
        return code != null && Pattern.matches("^1[0-5][0-9]{16}$", code);
    }

    /** Alipay pay codes: 16 to 24 digits starting with 25 to 30. */
    public static boolean isAliPaymentCode(String code) {
        return code != null && Pattern.matches("^(2[5-9]|30)[0-9]{14,22}$", code);
    }

    public static boolean isWxAliPaymentCode(String code) {
        return isWxPaymentCode(code) || isAliPaymentCode(code);
    }

    /** host:port with an IPv4 host, e.g. 10.11.1.1:80. */
    public static boolean isIPv4PortAddress(String address) {
        String part = "(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])";
        return address != null && Pattern.matches("^" + part + "(\\." + part + "){3}:([0-9]{1,5})$", address)
                && Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)) <= 65535;
    }

    // ------------------------------------------------------------------ dates

    private static Date parseDate(String date) throws ParseException {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
            } catch (ParseException ignored) {
            }
        }
        throw new ParseException(date, 0);
    }

    /** True when the first date is not after the second. */
    public static boolean compare_date(String first, String second) {
        try {
            return !parseDate(first).after(parseDate(second));
        } catch (Exception e) {
            return false;
        }
    }

    /** Days from the first date to the second: below 0 when the second is earlier. */
    public static int compare_date_days(String first, String second) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            long a = format.parse(first).getTime();
            long b = format.parse(second).getTime();
            return (int) Math.round((b - a) / (double) TimeUnit.DAYS.toMillis(1));
        } catch (Exception e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ account and permissions

    public static String getAccount(Context context) {
        return CacheUtils.getStringpreferenceValue(context, "account");
    }

    public static String getUserAccount(Context context) {
        return CacheUtils.getStringpreferenceValue(context, "useraccount");
    }

    /** The preference key of a per-login setting, e.g. the print switch "_print". */
    public static String getBussinessStr(Context context, String suffix) {
        return getAccount(context) + "_" + getUserAccount(context) + suffix;
    }

    /**
     * Whether a print job may print: the print-business setting ("print_business") is "1" for all,
     * "-1" for none, or the key names left out, e.g. "Print_Consume,Print_Shift", matched against
     * the keyName of the print URL.
     */
    public static boolean canPrint(String printUrl) {
        String setting = CacheUtils.getString(com.blankj.utilcode.util.Utils.getApp(), "print_business", "1");
        if ("1".equals(setting) || TextUtils.isEmpty(setting)) {
            return true;
        }
        if ("-1".equals(setting)) {
            return false;
        }
        if (printUrl == null) {
            return true;
        }
        for (String keyName : setting.split(",")) {
            if (!keyName.isEmpty() && printUrl.contains(keyName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A right of the login's permission document: the text of element item inside element module,
     * e.g. &lt;Coupon&gt;&lt;EditCoupon&gt;true&lt;/EditCoupon&gt;&lt;/Coupon&gt;; "false" when
     * absent.
     */
    public static String GetSubPermition(Document document, String module, String item) {
        if (document == null) {
            return "false";
        }
        NodeList modules = document.getElementsByTagName(module);
        for (int i = 0; i < modules.getLength(); i++) {
            NodeList children = modules.item(i).getChildNodes();
            for (int j = 0; j < children.getLength(); j++) {
                Node child = children.item(j);
                if (child.getNodeType() == Node.ELEMENT_NODE && item.equals(child.getNodeName())) {
                    return child.getTextContent().trim();
                }
            }
        }
        return "false";
    }

    /** The menus the login may open: the element names under the document's root. */
    public static List<String> getMenuList(Document document) {
        List<String> menus = new ArrayList<>();
        if (document == null || document.getDocumentElement() == null) {
            return menus;
        }
        NodeList children = document.getDocumentElement().getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                menus.add(((Element) children.item(i)).getTagName());
            }
        }
        return menus;
    }

    // ------------------------------------------------------------------ screen and keyboard

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int dipToPixel(Context context, int dip) {
        return dp2px(context, dip);
    }

    /** Colours length characters from start with the colour resource. */
    public static void setColor(TextView textView, String text, int start, int length, int colorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int end = Math.min(text.length(), start + length);
        if (start >= 0 && start < end) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), colorRes)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }

    /** Keeps at most {@code length} digits after the decimal point of an amount typed in editText. */
    public static void setInputLength(EditText editText, final int length) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                int dot = text.indexOf('.');
                return dot >= 0 && text.length() - dot - 1 > length ? "" : null;
            }
        }});
    }

    public static void closeSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, EditText editText) {
        closeSoftInput(context, editText);
    }

    public static void showSoftInput(Context context, EditText editText) {
        showSoftInputFromWindow(context, editText);
    }

    public static void showSoftInputFromWindow(Context context, View editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInputFromWindow(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /** Lights the screen for a moment, e.g. when a payment arrives. */
    public static void awakeScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null && !pm.isInteractive()) {
            PowerManager.WakeLock wakeLock = pm.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "easystore:awake");
            wakeLock.acquire(10000);
        }
    }

    public static void playSound(Context context) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
            ringtone.play();
        }
    }

    // ------------------------------------------------------------------ system

    /** Whether the service of that class name is running. */
    public static boolean isWorked(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(100)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the activity on top has that simple class name. */
    public static boolean isTopActivity(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top.getClassName().endsWith("." + activityName);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The channel of the build, meta-data "CHANNEL" of the manifest; "" for the standard build. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    /** An id of this device: the MD5 of ANDROID_ID and the model. */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return getMd5Value(androidId + Build.SERIAL + Build.MODEL);
    }

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable e) {
            return false;
        }
    }

    public static void copyText(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getErrorMessage(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String urlEncoded(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    public static String getMd5Value(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // ------------------------------------------------------------------ areas

    /**
     * The names of a member's province, city and county ids, looked up in the assets Province.xml,
     * City.xml and County.xml (elements with ID and Name attributes); an id not found stays as is.
     */
    public static String getLocation(Context context, String provinceId, String cityId, String countyId) {
        StringBuilder builder = new StringBuilder();
        String[][] parts = {{"Province.xml", provinceId}, {"City.xml", cityId}, {"County.xml", countyId}};
        for (String[] part : parts) {
            if (!TextUtils.isEmpty(part[1]) && !"0".equals(part[1])) {
                builder.append(areaName(context, part[0], part[1]));
            }
        }
        return builder.toString();
    }

    private static HashMap<String, HashMap<String, String>> areaNames = new HashMap<>();

    private static String areaName(Context context, String asset, String id) {
        HashMap<String, String> names = areaNames.get(asset);
        if (names == null) {
            names = new HashMap<>();
            try (InputStream is = context.getAssets().open(asset)) {
                XmlPullParser parser = android.util.Xml.newPullParser();
                parser.setInput(is, "UTF-8");
                for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                    if (type == XmlPullParser.START_TAG && parser.getAttributeValue(null, "ID") != null) {
                        names.put(parser.getAttributeValue(null, "ID"), parser.getAttributeValue(null, "Name"));
                    }
                }
            } catch (Exception e) {
                LogUtils.d("areaName " + asset + ": " + e.getMessage());
            }
            areaNames.put(asset, names);
        }
        String name = names.get(id);
        return name == null ? id : name;
    }

    // ------------------------------------------------------------------ files and pictures

    /** A path under external storage, e.g. GetDir("/dianjia/"); a folder path is created. */
    public static String GetDir(String path) {
        String full = Environment.getExternalStorageDirectory().getPath() + path;
        File dir = path.endsWith("/") ? new File(full) : new File(full).getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return full;
    }

    public static void createSDCardDir() {
        GetDir("/dianjia/");
    }

    public static String getExtensionName(String filename) {
        if (filename != null) {
            int dot = filename.lastIndexOf('.');
            if (dot > -1 && dot < filename.length() - 1) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    public static boolean base64ToFile(String base64, String filePath) {
        if (TextUtils.isEmpty(base64)) {
            return false;
        }
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        return FileUtils.writeFile(Base64.decode(data, Base64.DEFAULT), filePath, false);
    }

    /** A QR code of text, black on white. */
    public static Bitmap createImage(String text, int width, int height) {
        try {
            HashMap<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            hints.put(EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            LogUtils.e("createImage", e);
            return null;
        }
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /** Saves the picture as fileName under /dianjia/ and adds it to the gallery. */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        File file = new File(GetDir("/dianjia/"), fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (Exception e) {
            LogUtils.e("saveImageToGallery", e);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void saveImageToGalleryV1(Context context, Bitmap bitmap, String fileName) {
        saveImageToGallery(context, bitmap, fileName);
    }
}
