// Stand-in for Baidu TTS (com.baidu.tts, a vendor jar with native code, not served by any registry):
// the listener the app hands in; the stand-in never synthesizes, so it is never called.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
}
