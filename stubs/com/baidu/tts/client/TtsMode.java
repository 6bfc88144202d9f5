// Stand-in for Baidu TTS (com.baidu.tts, a vendor jar with native code, not served by any registry):
// the synthesis modes.
package com.baidu.tts.client;

public enum TtsMode { ONLINE, MIX, OFFLINE }
