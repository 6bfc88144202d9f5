// Stand-in for LameUtil (com.czt.mp3recorder, a JNI wrapper of libmp3lame, not served by any registry):
// no encoder is available here, so encode and flush produce no bytes (0 = nothing written).
package com.czt.mp3recorder.util;

public class LameUtil {

    public static void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
    }

    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        return 0;
    }

    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
    }
}
