// Stand-in for the WeChat AI voice synthesizer (com.qq.wx.voice, a vendor jar not served by any registry):
// the service is not available here: init and start answer ERROR_NOT_AVAILABLE (non-zero), which the
// app logs; no result is ever delivered.
package com.qq.wx.voice.synthesizer;

import android.content.Context;

public class SpeechSynthesizer {

    public static final int ERROR_NOT_AVAILABLE = -1;

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private SpeechSynthesizerListener listener;
    private int format;
    private float volume = 1f;

    public static SpeechSynthesizer shareInstance() {
        return INSTANCE;
    }

    public void setListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int init(Context context, String appId) {
        return ERROR_NOT_AVAILABLE;
    }

    public int start(String text) {
        return ERROR_NOT_AVAILABLE;
    }
}
