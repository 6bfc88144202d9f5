/*
 * Holds one shared wrapper around the SpeechSynthesizer for online text-to-speech. getInstance
 * creates it lazily, and the public constructor also stores itself, so the most recently
 * constructed object becomes the shared one. init sets the context, a listener, credentials and
 * voice parameters, then calls initTts. speak and stop pass straight through to the synthesizer.
 * Failing result codes are not raised; checkResult only logs them.
 */
package com.draderel.commonmodule.voice;

import android.content.Context;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.draderel.commonmodule.utils.LogUtils;

public class BaiDuVoice {
    private String appid = "YOUR_APP_ID";
    private String appKey = "YOUR_API_KEY";
    private String secretKey = "YOUR_SECRET_KEY";
    protected SpeechSynthesizer mSpeechSynthesizer;
    private static BaiDuVoice instance;

    public BaiDuVoice() {
        instance = this;
    }

    public static BaiDuVoice getInstance() {
        if(instance == null) {
            instance = new BaiDuVoice();
        }
        return instance;
    }

    /**
     * init must be called before speak; speak and stop check for that.
     */
    public void init(Context context) {
        // 设置Log
        LoggerProxy.printable(true); // 日志打印在logcat中
        // Each init call registers a freshly created listener.
        BaiDuVoiceMessageListener listener = new BaiDuVoiceMessageListener();
        // 1. 获取实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);

        // 2. 设置listener
        mSpeechSynthesizer.setSpeechSynthesizerListener(listener);

        // 3. 设置appId，appKey.secretKey
        int result =  mSpeechSynthesizer.setAppId(appid);

        checkResult(result, "setAppId");
        result = mSpeechSynthesizer.setApiKey(appKey, secretKey);
        checkResult(result, "setApiKey");
        // 4. 设置合成参数

        // 设置在线发声音人
         mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置合成的音量
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
        // 设置合成的语速
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "5");
        // 设置合成的语调
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");

        result = mSpeechSynthesizer.initTts(TtsMode.ONLINE);
        // 初始化tts
        checkResult(result, "initTts");
    }

    public void speak(final String text) {
        if (mSpeechSynthesizer == null){
            // speak logs when init has not run, while stop returns silently in the same case.
            LogUtils.d("[ERROR], 初始化失败");
            return;
        }
        int result = mSpeechSynthesizer.speak(text);
        checkResult(result, "speak");
    }

    public void stop(){
        if (mSpeechSynthesizer == null){
            return;
        }
        int result = mSpeechSynthesizer.stop();
        checkResult(result, "stop");
    }

    /**
     * A result of 0 is treated as success. Any other code is logged with the step name, so
     * failures in init, speak or stop can be told apart.
     */
    private void checkResult(int result, String method) {
        if (result != 0) {
            LogUtils.d("BaiDuVoice：error code :" + result + " method:" + method);
        }
    }

}
