package com.draderel.commonmodule.voice;

import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * The listener BaiDuVoice hands to the speech synthesizer; the voice needs no answer from it.
 */
public class BaiDuVoiceMessageListener implements SpeechSynthesizerListener {
}
