/*
 * Keeps a plain-text debug log and a small serialized account record on disk under the app's cache
 * directory. log appends timestamped entries and, whenever the date kept in preferences differs
 * from today, reads the whole log and hands it to sendLog2Server, which only writes it to logcat.
 * saveLogFile and write2LocalLog rewrite the same text file. saveTempFile, getTempFileObj and
 * print store and show the account pair held in the object file. All members are static and share
 * the two file paths and the "ref_Send_log_day_" preference.
 */
package com.draderel.commonmodule.debug;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.mvp.DateUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogNow {
    private static final String TAG = "LogNow";
    // 保存VivoInfo对象的文件
    public static final String objectFilePath = Utils.GetDir("/dianjia/cache/" + Constant.VivoObjectFile);
    // 用于日志存放
    public static final String logFilePath = Utils.GetDir("/dianjia/cache/" + Constant.LogFile);


    /**
     * Tag values for sendLog2Server; within this class only OP_SEND is passed, by log(String).
     */
    public static final String OP_DISCONNECTED = "disconnected";
    public static final String OP_CONNECTED = "connected";
    public static final String OP_RECEIVE = "receive";
    public static final String OP_SEND = "zzzZZZ";
    public static final String OP_RECONNECTED = "reconnect";


    /**
     * log(String) passes one of these to sendLog2Server; its onSuccess, if called, stores today's
     * date and overwrites the log with a single "init log" line, so later calls that day would
     * skip the read.
     */
    interface sendLogCallback {
        // 成功后保存时间 重置文件
        void onSuccess();
    }

    private static void sendLog2Server(String tag, String msg,
                                       sendLogCallback callback) {

        // Only writes the tag and message to logcat under TAG.
        Log.d(TAG, "----------sendLog2Server----------" + ">" + tag + " --- > " + msg);
    }


    /**
     * Joins the parts as "tag --> msg" and goes through the single-argument log, so it gets the
     * same date check.
     */
    public static void log(String tag, String msg) {
        log(tag + " --> " + msg);
    }

    /**
     * 保存消息
     *
     * @param msg
     */
    public static void log(String msg) {

        // The append flag keeps earlier entries, and each entry is prefixed with the current date
        // and time.
        FileUtils.writeFile((DateUtil.getCurrentDateTime() + ": " + msg).getBytes(), logFilePath, true);

        // The default "" never equals a date, so on a device where nothing was stored yet the
        // check below always passes.
        String lastSendDay = CacheUtils.getStringpreferenceValue(App.getInstance(),
                "ref_Send_log_day_", "");
        // 如果今天还未上传过日志，则上传
        if (!DateUtil.getCurrentDate().equals(lastSendDay)) {
            // Reads the whole file, so the text handed on grows with every entry since the file
            // was last reset.
            String content = FileUtils.readFile(logFilePath);
            Log.d("YunBa", "读取的日志文件:" + content);
            sendLog2Server(OP_SEND, content, new sendLogCallback() {
                @Override
                public void onSuccess() {
                    Log.d("YunBa", "上传成功");
                    CacheUtils.setPreferenceValue(App.getInstance(), "ref_Send_log_day_",
                            DateUtil.getCurrentDate());
                    FileUtils.writeFile("init log".getBytes(), logFilePath, false);
                }
            });
        }
    }

    /**
     * 保存消息
     *
     * @param msg
     */
    private static void logTest(String msg) {
        // Stores a value that is not a date, so the check in log(String) differs from today and
        // the read-and-send path always runs.
        CacheUtils.setPreferenceValue(App.getInstance(), "ref_Send_log_day_", "this is ");
        log(msg);
    }


    public static void sendLog2Server() {
        // Reads logFilePath, the plain text that log(String) and saveLogFile write.
        MsgInfo file = getMsgFileObj();
        if (file != null && !TextUtils.isEmpty(file.getContent())) {
            file.getContent().equals("empty");
        }
    }


    public static void write2LocalLog(String account, String userAccount) {
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // For account "a1" and userAccount "u1" this gives "time:<now>\talias:a1\tremark:u1"; the
        // text is never empty, so saveLogFile always appends it after a newline to whatever the
        // file holds.
        String ThisStartUp = "time:" + currentTime + "\t"
                + "alias:" + account + "\t"
                + "remark:" + userAccount + "";
        saveLogFile(ThisStartUp, false);
    }


    public static void print(Context context) {
        // Reads the object file written by saveTempFile; null means nothing could be read.
        VivoInfo vivoInfo = getTempFileObj();


        if (vivoInfo != null) {
            Log.d(TAG, "========保存在文件中以前的日志数据----account:" + vivoInfo.getAccont());
            Log.d(TAG, "========保存在文件中以前的日志数据----userAccount:" + vivoInfo.getUserAccount());
        } else {
            Log.d(TAG, "===================该设备从未成功保存过日志！！！=========================");
        }

        // These preference keys are read apart from the object file, so logcat shows both sources
        // side by side.
        if (context != null) {
            Log.d(TAG, "-------抓取VIVO崩溃日志-------account:" + CacheUtils.getStringpreferenceValue
                    (context, "account"));
            Log.d(TAG, "-------抓取VIVO崩溃日志-------userAccount:" + CacheUtils.getStringpreferenceValue
                    (context, "useraccount"));
        } else {
            Log.d(TAG, "------上下文为null------");
        }
    }

    /**
     * The cast throws ClassCastException if the file holds an object of another type.
     */
    public static VivoInfo getTempFileObj() {
        Object mObject = FileUtils.readObjectFromFile(LogNow.objectFilePath);
        if (mObject != null) {
            VivoInfo logInfo = (VivoInfo) mObject;
            return logInfo;
        }
        return null;
    }

    public static MsgInfo getMsgFileObj() {
        String mObject = FileUtils.readFile(LogNow.logFilePath);
        // TextUtils.isEmpty treats null and "" alike, so an empty or unread file yields null
        // rather than an empty MsgInfo.
        if (!TextUtils.isEmpty(mObject)) {
            MsgInfo logInfo = new MsgInfo(mObject);
            return logInfo;
        }
        return null;
    }

    public static void saveLogFile(String msg, boolean force) {
        // 当日志内容为空 且不强制
        if (TextUtils.isEmpty(msg) && !force) {
            return;
        }
        MsgInfo msgInfo = getMsgFileObj();
        if (msgInfo == null) {
            msgInfo = new MsgInfo(msg);
        } else {
            String content = msgInfo.getContent();
            // With "a" stored and msg "b", a normal save writes "a\nb" and a forced save writes
            // "b".
            if (!force) {
                // Reads the whole text, builds a longer string and rewrites the file, so the
                // cost of each save grows with everything already stored.
                msgInfo = new MsgInfo(content + "\n" + msg);
            } else {
                msgInfo = new MsgInfo(msg);
            }
        }
        // With force set, msg must not be null, because its bytes are taken here; a null msg
        // without force already returned above.
        FileUtils.writeFile(msgInfo.getContent().getBytes(), LogNow.logFilePath, false);
    }

    public static void saveTempFile(String accont, String userAccount) {
        // Empty values become the text "null", so the stored record never holds an empty field.
        if (TextUtils.isEmpty(accont) || TextUtils.isEmpty(userAccount)) {
            if (TextUtils.isEmpty(accont)) {
                accont = "null";
            }
            if (TextUtils.isEmpty(userAccount)) {
                userAccount = "null";
            }
        }
        // Written with Java object serialization; getTempFileObj reads it back.
        FileUtils.writeObjectToFile(new VivoInfo(accont, userAccount), LogNow
                .objectFilePath);
    }


    /**
     * Holds only the text of the log file; in this class it is built from and written back as
     * plain bytes, never serialized.
     */
    static class MsgInfo implements Serializable {
        public MsgInfo(String content) {
            this.content = content;
        }

        String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Saved with Java serialization and no serialVersionUID, so the default one is derived from
     * the class shape; changing its fields or name can make files saved earlier unreadable.
     */
    static class VivoInfo implements Serializable {
        public VivoInfo(String accont, String userAccount) {
            this.accont = accont;
            this.userAccount = userAccount;
        }

        public String getAccont() {
            return accont;
        }

        public void setAccont(String accont) {
            this.accont = accont;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        String accont;
        String userAccount;
    }


}
