// Stand-in for the WeChat AI voice synthesizer (com.qq.wx.voice, a vendor jar not served by any registry):
// its callbacks.
package com.qq.wx.voice.synthesizer;

public interface SpeechSynthesizerListener {

    void onGetResult(SpeechSynthesizerResult result);

    void onGetVoiceRecordState(SpeechSynthesizerState state);

    void onGetError(int errorCode);
}
