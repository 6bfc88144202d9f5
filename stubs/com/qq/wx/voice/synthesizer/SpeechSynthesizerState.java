// Stand-in for the WeChat AI voice synthesizer (com.qq.wx.voice, a vendor jar not served by any registry):
// the synthesizer's states.
package com.qq.wx.voice.synthesizer;

public enum SpeechSynthesizerState { Canceled, Complete, Error }
