// Stand-in for the WeChat AI voice synthesizer (com.qq.wx.voice, a vendor jar not served by any registry):
// a synthesized clip.
package com.qq.wx.voice.synthesizer;

public class SpeechSynthesizerResult {

    public byte[] speech;
}
