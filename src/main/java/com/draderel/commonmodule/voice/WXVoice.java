/*
 * Speaks text through the speech synthesizer SDK's shared instance and plays each synthesized
 * clip. init registers SyListener, sets format 0 and full volume, and initialises the SDK, while
 * start submits text. onGetResult writes the returned audio bytes to a timestamp-named file under
 * external storage and starts a thread that plays it with the static MediaPlayer. That thread
 * holds composeLock and waits on lock until the completion listener deletes the file and notifies,
 * so a later clip's thread waits for the earlier clip to finish.
 */
package com.draderel.commonmodule.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;

import com.qq.wx.voice.synthesizer.SpeechSynthesizer;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerListener;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerResult;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerState;
import com.draderel.commonmodule.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WXVoice {

    private static WXVoice instance;
    private static MediaPlayer mediaPlayer;
    /**
     * Held by a playback thread from setup until its clip completes, so each later clip thread
     * waits its turn.
     */
    private static Object composeLock = new Object();
    private static Lock lock = new Lock();
    private String appID = "YOUR_WX_APP_ID";
    private SyListener mListener = new SyListener();
    /**
     * Chooses the file extension in writeWavFile, and 0 gives .mp3, matching the setFormat(0) sent
     * in init.
     */
    private int voiceFormat = 0;
    private int mState = 0;
    /**
     * Holds the last clip path written, and playback uses its own captured copy instead.
     */
    private String resFile = null;

    private WXVoice() {
        instance = WXVoice.this;
    }

    public static WXVoice getInstance() {
        if (instance == null) {
            instance = new WXVoice();
        }
        return instance;
    }

    public void init(Context context) {
        SpeechSynthesizer.shareInstance().setListener(mListener);
        SpeechSynthesizer.shareInstance().setFormat(0);
        SpeechSynthesizer.shareInstance().setVolume(1.0f);
        int res = SpeechSynthesizer.shareInstance().init(context,appID);
        // A nonzero init result is only logged.
        if (res != 0) {
            LogUtils.d("WXVoice --> 初始化失败");
        }else{
            LogUtils.d("WXVoice --> 初始化成功");
        }
    }

    /**
     * Output is delivered to SyListener, which init registers.
     */
    public void start(String speakStr) {
        //生成语音
        if (SpeechSynthesizer.shareInstance().start(speakStr) != 0){
            LogUtils.d("WXVoice --> 启动语音合成失败");
        }
    }

    class SyListener implements SpeechSynthesizerListener {
        @Override
        public void onGetResult(SpeechSynthesizerResult result) {
            // resFile is one shared field, so each clip keeps its own path in clipFile.
            final String clipFile = writeWavFile(result.speech);
            resFile = clipFile;
            // Ends here without touching the player when there is no data or the file could not be
            // opened.
            if (clipFile == null) {
                mState = 0;
                return;
            }
            // Feeds the total-time log in the completion listener.
            final long start = System.currentTimeMillis();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (composeLock) {
                        LogUtils.d("WXVoice --> 播放开始");
                        try {
                            if (mediaPlayer == null) {
                                mediaPlayer = new MediaPlayer();
                            }
                            // Resets the shared player so a new source can be set after the
                            // previous clip.
                            mediaPlayer.reset();
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    LogUtils.d("WXVoice --> 播放完成");
                                    LogUtils.d("WXVoice --> total Time:" + (System.currentTimeMillis() - start) / 1000);
                                    // This uses the path captured when this clip started.
                                    File file = new File(clipFile);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    lock.lockNotify();
                                }
                            });
                            mediaPlayer.setDataSource(clipFile);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            // 使用Lock进行锁定，解开锁的时机为：播放完成之后,解锁后等待下次播放
                            lock.lockWait();
                        } catch (Exception e) {
                            // If setup throws, lockWait is skipped and composeLock is released for
                            // the next clip.
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }

        @Override
        public void onGetVoiceRecordState(SpeechSynthesizerState arg0) {
        }

        @Override
        public void onGetError(int arg0) {
            LogUtils.d("WXVoice -->ErrorCode = " + arg0);
            // An error only resets mState, since nothing was queued for playback.
            mState = 0;
        }

        private String writeWavFile(byte[] data) {
            if (data == null || data.length == 0) {
                return null;
            }

            String path = Environment.getExternalStorageDirectory().getPath() + "/Tencent/mm";
            File file_path = new File(path);
            if (!file_path.exists()) {
                file_path.mkdirs();
            }

            Date date = new Date();
            // The name is the local time as a yyyyMMddHHmmss stamp plus an extension chosen by
            // voiceFormat.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String out = format.format(date);
            String short_path = path + "/" + out;

            // 1 为 wav，2 为 amr，其余均按 mp3 处理
            if (voiceFormat == 1) {
                short_path += ".wav";
            } else if (voiceFormat == 2) {
                short_path += ".amr";
            } else {
                short_path += ".mp3";
            }

            // A createNewFile failure is only logged, and opening the stream below decides whether
            // a path is returned.
            File f = new File(short_path);
            if (!f.exists()) {
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileOutputStream os = null;
            try {
                os = new FileOutputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Returns null when the file cannot be opened, and onGetResult treats that as no clip.
            if (os == null) {
                return null;
            }

            try {
                os.write(data);
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return short_path;
        }
    }
}
