/*
 * Controls the app's debug logging, crash capture and log upload. initDebugModel sets
 * App.isDebugMode, starts MyLogcatService and installs CrashHandler, while initCrashModel installs
 * only CrashHandler. The file helpers empty or append to log files. uploadMyLog stops the logcat
 * service, appends a marker and a fixed text passage to the normal log, then reads either the
 * crash or the normal log through UploadBean.imageToString and posts it to the settings endpoint.
 */
package com.draderel.commonmodule.debug;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.UploadBean;
import com.draderel.commonmodule.utils.PicUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 调试工具类，可从调试界面调用
 * ***************************************************
 * 使用说明：
 * 1、在app启动时调用 initDebugModel 或者 initCrashModel
 * 2、在需要接管Crash时调用 initCrashModel
 * 3、在日志需要按值进行查阅时打开debug模式（initDebugModel）(正常日志)
 * 4、在Crash情况需要上传时调用 uploadMyLog 方法，参数提供context和上传类型
 * ***************************************************
 */
public class DebugUtils {


    /**
     * Log tag for the messages written in uploadMyLog.
     */
    private static final String TAG = "MyLogcatService";
    /**
     * 打开debug模式以记录日志并处理Crash
     * 不会抛出Crash，如果有值在日志中可看到
     * @param context
     */
    public static void initDebugModel(Context context){
        // The flag makes repeat calls do nothing, with no second service and no second init, until
        // uploadMyLog clears it and so lets a later call start logging again.
        if (!App.isDebugMode){
            App.isDebugMode = true;
            Intent logcat = new Intent(context, MyLogcatService.class);
            context.startService(logcat);
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(context);
        }
    }

    /**
     * 初始化Crash机制以捕获异常抛出到桌面，并记录日志，但不记录正常日志
     * @param context
     */
    public static void initCrashModel(Context context){
        // Unlike initDebugModel this has no guard, so each call runs CrashHandler.init again.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(context);
    }

    /***
     * 清除文件内容
     *
     * @param filePath
     */
    public static void clearInfoForFile(String filePath) {
        File file = null;
        // The path is created first so the writer opens an existing file; opening without append
        // truncates it to empty.
        PicUtils.createFile(filePath);
        file = new File(filePath);
        try {
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write("");
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only to an existing file; a missing path is skipped and no file is created.
     */
    public static void appendLife(String filePath,String str){
        File file = new File(filePath);
        if(file.exists()){
            try {
                FileWriter localFileWriter = new FileWriter(file,true);
                localFileWriter.write(str);
                localFileWriter.flush();
                localFileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * toolBand true uploads the crash log, false the normal log.
     */
    public static void uploadMyLog(final Context context, boolean toolBand){
        if (context != null){
            // Clearing the flag and stopping the service happen only when context is non-null.
            App.isDebugMode = false;
            Intent logcatIntent = new Intent(context, MyLogcatService.class);
            context.stopService(logcatIntent);
            // The marker and the passage are appended on every upload, and only if the normal log
            // file already exists, since appendLife skips missing files.
            DebugUtils.appendLife(Constant.LOG_NORMAL_PATH,"---------------------这是未发生崩溃的正常日志---------------------");
            DebugUtils.appendLife(Constant.LOG_NORMAL_PATH,"\t\t\t\t《赤壁赋》 \n" +
                            "\t壬戌之秋，七月既望，苏子与客泛舟游于赤壁之下。清风徐来，水波不兴。举酒属客，诵明月之诗，歌窈窕之章。少焉，月出于东山之上，徘徊于斗牛之间。白露横江，水光接天。纵一苇之所如，凌万顷之茫然。浩浩乎如冯虚御风，而不知其所止；飘飘乎如遗世独立，羽化而登仙。\n" +
                            "于是饮酒乐甚，扣舷而歌之。歌曰：“桂棹兮兰桨，击空明兮溯流光。渺渺兮予怀，望美人兮天一方。”客有吹洞萧者，倚歌而和之。其声呜呜然，如怨如慕，如泣如诉，余音袅袅，不绝如缕。舞幽壑之潜蛟，泣孤舟之嫠妇。\n" +
                            "苏子愀然，正襟危坐而问客曰：“何为其然也？”客曰：“月明星稀，乌鹊南飞，此非曹孟德之诗乎？西望夏口，东望武昌，山川相缪，郁乎苍苍，此非孟德之困于周郎者乎？方其破荆州，下江陵，顺流而东也，舳舻千里，旌旗蔽空，酾酒临江，横槊赋诗，固一世之雄也，而今安在哉？况吾与子渔樵于江渚之上，侣鱼虾而友麋鹿，驾一叶之扁舟，举匏樽以相属。寄蜉蝣与天地，渺沧海之一粟。哀吾生之须臾，羡长江之无穷。挟飞仙以遨游，抱明月而长终。知不可乎骤得，托遗响于悲风。”\n" +
                            "苏子曰：“客亦知夫水与月乎？逝者如斯，而未尝往也；盈虚者如彼，而卒莫消长也。盖将自其变者而观之，而天地曾不能一瞬；自其不变者而观之，则物与我皆无尽也，而又何羡乎!且夫天地之间，物各有主,苟非吾之所有，虽一毫而莫取。惟江上之清风，与山间之明月，耳得之而为声，目遇之而成色，取之无禁，用之不竭，是造物者之无尽藏也，而吾与子之所共适。”\n" +
                            "客喜而笑，洗盏更酌。肴核既尽，杯盘狼藉。相与枕藉乎舟中，不知东方之既白。");
        }
        Log.d(TAG, "uploadMyLog: context="+context);
        String uploadPath;
        if (toolBand){
            uploadPath = Constant.LOG_CRASH_PATH;
        }else {
            uploadPath = Constant.LOG_NORMAL_PATH;
        }
        // The log file's content, read as a string by UploadBean.imageToString, becomes the posted
        // data.
        String imgdata= UploadBean.imageToString(uploadPath);
        OkHttpClientManager.getInstance().postAsync("Settings/UpLoadLogFile", imgdata,
                new ResultBack<JsonMessage<String>>() {

                    @Override
                    public void onFailure(JsonMessage<String> jsonMessage) {
                        Log.d(TAG, "onFailure: 日志上传失败");
                        // context may be null here, so the toast is guarded; a null context still
                        // uploads but shows nothing.
                        if (context != null){
                            Toast.makeText(context,"日志上传失败，请联系开发人员",Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onSuccess(JsonMessage<String> jsonMessage) {
                        Log.d(TAG, "onSuccess: "+jsonMessage.isSuccess());
                        // A reply whose isSuccess is false is logged but shows no toast.
                        if(jsonMessage.isSuccess()){
                            Log.d(TAG, "onSuccess: 日志上传成功");
                            if (context != null){
                                Toast.makeText(context,"日志上传成功,开发正在处理...",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                },new AsyncNoticeBean(false, "",context),null);
    }


}
