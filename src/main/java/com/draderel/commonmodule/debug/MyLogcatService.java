/*
 * Android service that, once started, runs the device's logcat command and copies its output into
 * Constant.LOG_NORMAL_PATH. onCreate prepares a worker thread that onStart starts only on the
 * first start of each instance. That thread launches the process, empties the normal and crash
 * files, and hands the output stream to a second thread that writes it in chunks. Copying stops
 * when the stream ends or App.isDebugMode is false.
 */
package com.draderel.commonmodule.debug;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.bean.Constant;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyLogcatService extends Service {
    private static final String TAG = "MyLogcatService";
    public static final String chibifu = "\t\t\t\t《赤壁赋》 \n" +
            "\t壬戌之秋，七月既望，苏子与客泛舟游于赤壁之下。清风徐来，水波不兴。举酒属客，诵明月之诗，歌窈窕之章。少焉，月出于东山之上，徘徊于斗牛之间。白露横江，水光接天。纵一苇之所如，凌万顷之茫然。浩浩乎如冯虚御风，而不知其所止；飘飘乎如遗世独立，羽化而登仙。\n" +
            "于是饮酒乐甚，扣舷而歌之。歌曰：“桂棹兮兰桨，击空明兮溯流光。渺渺兮予怀，望美人兮天一方。”客有吹洞萧者，倚歌而和之。其声呜呜然，如怨如慕，如泣如诉，余音袅袅，不绝如缕。舞幽壑之潜蛟，泣孤舟之嫠妇。\n" +
            "苏子愀然，正襟危坐而问客曰：“何为其然也？”客曰：“月明星稀，乌鹊南飞，此非曹孟德之诗乎？西望夏口，东望武昌，山川相缪，郁乎苍苍，此非孟德之困于周郎者乎？方其破荆州，下江陵，顺流而东也，舳舻千里，旌旗蔽空，酾酒临江，横槊赋诗，固一世之雄也，而今安在哉？况吾与子渔樵于江渚之上，侣鱼虾而友麋鹿，驾一叶之扁舟，举匏樽以相属。寄蜉蝣与天地，渺沧海之一粟。哀吾生之须臾，羡长江之无穷。挟飞仙以遨游，抱明月而长终。知不可乎骤得，托遗响于悲风。”\n" +
            "苏子曰：“客亦知夫水与月乎？逝者如斯，而未尝往也；盈虚者如彼，而卒莫消长也。盖将自其变者而观之，而天地曾不能一瞬；自其不变者而观之，则物与我皆无尽也，而又何羡乎!且夫天地之间，物各有主,苟非吾之所有，虽一毫而莫取。惟江上之清风，与山间之明月，耳得之而为声，目遇之而成色，取之无禁，用之不竭，是造物者之无尽藏也，而吾与子之所共适。”\n" +
            "客喜而笑，洗盏更酌。肴核既尽，杯盘狼藉。相与枕藉乎舟中，不知东方之既白。";
    Thread thread;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");

        // Only created here; onStart starts it, so nothing runs until the service is started.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                log3();
            }
        });
    }

    boolean readlog = true;


    @Override
    public void onStart(Intent intent, int startId) {
        // Thread.start throws IllegalThreadStateException if it is called twice. The thread is
        // created once per service instance in onCreate, so it is started only on the first
        // start request to the same instance.
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
        }
        Log.d(TAG, "onStart");
        super.onStart(intent, startId);
    }


    private void log3() {

        try {
            java.lang.Process logProcess;
            // 首先清除log缓存
            Runtime.getRuntime().exec("logcat -c");
            // If launching either command throws, the files below are never emptied and the catch
            // only logs the message.
            logProcess = Runtime.getRuntime().exec("logcat");
            final InputStream inputStream = logProcess.getInputStream();

            // Both files are emptied before copying begins; the crash file is not written by this
            // service.
            DebugUtils.clearInfoForFile(Constant.LOG_NORMAL_PATH);
            DebugUtils.clearInfoForFile(Constant.LOG_CRASH_PATH);


            new Thread() {
                @Override
                public void run() {
                    FileOutputStream fos = null;
                    byte[] buffer = new byte[1024];
                    int readBytes = 0;
                    try {
                        fos = new FileOutputStream(Constant.LOG_NORMAL_PATH);
                        // read blocks until logcat emits output, and App.isDebugMode is checked
                        // only after a read returns, so switching it off ends the loop on the next
                        // chunk, which is then discarded.
                        while ((readBytes = inputStream.read(buffer)) != -1 && App.isDebugMode) {
                            fos.write(buffer, 0, readBytes);
                            // Flushing each chunk of at most 1024 bytes keeps the file current if
                            // the process is killed.
                            fos.flush();

                        }
                    } catch (Exception e) {
                        Log.d("writelog", "read logcat process failed. message: " + e.getMessage());
                    } finally {
                        // The stream is closed only if it was opened; an error while closing is
                        // ignored.
                        if (null != fos) {
                            Log.d(TAG, "run: 退出线程啦啦啦啦");
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
            Log.d("writelog", "open logcat process failed. message: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }
}
