// Stand-in for Baidu TTS (com.baidu.tts, a vendor jar with native code, not served by any registry):
// the SDK's log switch.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {

    private static boolean printable;

    public static void printable(boolean enable) {
        printable = enable;
    }
}
