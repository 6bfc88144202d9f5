// Stand-in for Baidu TTS (com.baidu.tts, a vendor jar with native code, not served by any registry):
// the engine is not available here: setup calls are kept, initTts, speak and stop answer
// ERROR_NOT_AVAILABLE (non-zero), which the app logs.
package com.baidu.tts.client;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        return ERROR_NOT_AVAILABLE;
    }

    public int speak(String text) {
        return ERROR_NOT_AVAILABLE;
    }

    public int stop() {
        return ERROR_NOT_AVAILABLE;
    }
}
