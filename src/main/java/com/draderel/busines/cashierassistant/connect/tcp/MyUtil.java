/*
 * Converts between an int and a four-byte little-endian array, with the lowest byte first.
 */
package com.draderel.busines.cashierassistant.connect.tcp;

/**
 * 工具类。
 *
 */
public class MyUtil {

    /**
     * 把四字节的byte数组（低字节在前）转换成int，
     * 每个字节与0xff相与，去掉符号扩展带来的高位1。
     *
     * @param bytes
     * @return int
     */
    public static int bytesToInt(byte[] bytes) {
        // Masking each term undoes sign extension: {0xFF,0x01,0,0} gives 255 + 256 = 511, where an
        // unmasked 0xFF would widen to -1.
        return bytes[0] & 0xff | (bytes[1] << 8) & 0xff00 | (bytes[2] << 16) & 0xff0000
                | (bytes[3] << 24) & 0xff000000;

    }


    /**
     * int转换为字节数组（低字节在前）
     *
     * @param  num
     * @return byte[]
     */
    public static byte[] intToByte(int num) {
        byte[] bytes=new byte[4];
        bytes[0] = (byte) (num & 0xff);

        bytes[1] = (byte) ((num & 0xff00) >> 8);

        bytes[2] = (byte) ((num & 0xff0000) >> 16);

        bytes[3] = (byte) ((num & 0xff000000) >> 24);
        // For 511 this yields {0xFF,0x01,0,0}, the inverse of bytesToInt.
        return bytes;

    }



}
