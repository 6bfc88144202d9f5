package com.draderel.commonmodule.voice;

public class CommonFunction {

    /** The 16-bit sample of two PCM bytes, in big- or little-endian order. */
    public static short GetShort(byte first, byte second, boolean bigEndian) {
        if (bigEndian) {
            return (short) (((first & 0xff) << 8) | (second & 0xff));
        }
        return (short) (((second & 0xff) << 8) | (first & 0xff));
    }
}
