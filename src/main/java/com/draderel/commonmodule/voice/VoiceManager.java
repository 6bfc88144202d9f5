/*
 * Speaks text through one of two engines, chosen in init from the cached "app_ttschannel" setting.
 * On channel 1, speak starts a thread that holds lockSpeak and posts the text to an HTTP speech
 * service with OkHttp. The reply is saved to tts.wav and played, and the thread waits on lock
 * until completion, an error or a failure path calls lockNotify. When the cached "app_ttsenhance"
 * flag is set, a bundled silent clip plays first and onCompletion chains into tts.wav. Channel 2
 * forwards the text to a second engine's speak.
 */
package com.draderel.commonmodule.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VoiceManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private MediaPlayer player;
    private static VoiceManager instance;
    /**
     * Stays 0 until init matches a name, and while it is 0 speak does nothing.
     */
    private int channel = 0;
    private static Object lockObj = new Object();
    private static Object lockSpeak = new Object();
    /**
     * Released at each end of a channel-1 request: playback completion or error, request failure,
     * or a failed save or prepare.
     */
    private Lock lock = new Lock();
    /**
     * Set while the silent lead-in plays, so onCompletion starts tts.wav next instead of ending
     * the request.
     */
    private boolean playSilent = false;
    String ttsPath = FileUtils.getDownloadDir() + "tts.wav";
    String silentPath = FileUtils.getDownloadDir() + "silent.wav";

    public VoiceManager() {
        instance = this;
    }

    /**
     * Double-checked under lockObj. The public constructor also replaces the shared instance.
     */
    public static VoiceManager getInstance() {
        if (instance == null) {
            synchronized (lockObj) {
                if (instance == null) {
                    instance = new VoiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Matched by suffix, and the default qkdtts selects channel 1. A name ending in neither leaves
     * channel as it was.
     */
    public void init(Context context) {
        String channelName = CacheUtils.getString(context, "app_ttschannel", "qkdtts");
        if (channelName.endsWith("qkdtts")) {
            channel = 1;
        } else if (channelName.endsWith("baidu")) {
            channel = 2;
            BaiDuVoice.getInstance().init(context);
        }

    }

    public void speak(final String speakStr) {
        LogUtils.d("speak : " + speakStr + " = " + channel);
        if (channel == 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // lockSpeak is held across the asynchronous fetch and the whole playback, so a
                    // second speak thread blocks here until the first has been notified.
                    synchronized (lockSpeak) {
                        getOnlineTTSData(speakStr);
                        // A notify issued before this wait starts is kept, so the wait returns.
                        lock.lockWait();
                    }
                }
            }).start();
        } else if (channel == 2) {
            BaiDuVoice.getInstance().speak(speakStr);
        }

    }

    private void getOnlineTTSData(String speakStr) {

        OkHttpClient okHttpClient = new OkHttpClient();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> TTSRequestMap = new HashMap<>(5);
        TTSRequestMap.put("text", Utils.urlEncoded(speakStr));
        TTSRequestMap.put("timestamp", timestamp);
        // The signature is the MD5 of the raw, unencoded text, a fixed salt and the seconds
        // timestamp, while the text field carries the URL-encoded form.
        TTSRequestMap.put("sign", Utils.getMd5Value(speakStr + "YOUR_TTS_SIGN_SALT" + timestamp));
        String data = JsonParse.toJsonString(TTSRequestMap);
        LogUtils.d("TTSRequestMap：" + data);
        // FormBody.create is the inherited RequestBody factory, so the body is the raw JSON
        // string.
        RequestBody body = FormBody.create(MediaType.parse("application/json"), data);
        final Request request = new Request.Builder()
                .url("http://tts.speechhost.example/api/tts?platform=android&source=qkd")
                .post(body)
                .build();
        // enqueue returns at once, and the callbacks run on an OkHttp thread while the speak
        // thread waits.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                lock.lockNotify();
                LogUtils.d("请求TTS失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //保存获取的语音到本地文件
                boolean saveFile;
                try {
                    saveFile = FileUtils.writeFile(response.body().bytes(), ttsPath, false);
                } catch (IOException e) {
                    // OkHttp calls no onFailure once onResponse has begun; the else below notifies.
                    saveFile = false;
                }
                if (saveFile) {
                    if (CacheUtils.getBoolean(App.getContext(), "app_ttsenhance", false)) {
                        getSilentAudio();
                    } else {
                        play(ttsPath);
                    }
                } else {
                    lock.lockNotify();
                    LogUtils.d("写入TTS音频文件失败");
                }
            }
        });
    }

    private void initPlay() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    private void play(String fileStr) {
        if (fileStr == null) {
            lock.lockNotify();
            return;
        }
        if (player == null) {
            initPlay();
        }
        player.reset();
        try {
            player.setDataSource(fileStr);
            player.prepare();
        } catch (IOException | IllegalStateException e) {
            lock.lockNotify();
            e.printStackTrace();
            return;
        }
        player.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.d("播放完成");
        // After the silent lead-in, the same player goes on to tts.wav and the request stays open.
        // Only the second completion releases the player and notifies.
        if (playSilent) {
            play(ttsPath);
            playSilent = false;
        } else {
            player.stop();
            player.release();
            player = null;
            lock.lockNotify();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        LogUtils.d("播放错误：" + i);
        player.stop();
        player.release();
        player = null;
        lock.lockNotify();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void getSilentAudio() {
        if (!FileUtils.fileIsExists(silentPath)) {
            try {
                File file = new File(silentPath);
                if (!file.exists()) {
                    InputStream is = App.getContext().getResources().openRawResource(R.raw.silent);
                    FileOutputStream fileOutputStream = new FileOutputStream(silentPath);
                    byte[] buf = new byte[1024 * 8];
                    int len = 0;
                    while ((len = is.read(buf)) > 0) {
                        fileOutputStream.write(buf, 0, len);
                    }
                    fileOutputStream.close();
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                lock.lockNotify();
            }
        }

        // The flag must be set before play so the coming completion is recognised as the lead-in.
        playSilent = true;
        play(silentPath);
    }

}
