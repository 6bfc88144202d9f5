/*
 * Converts between big integers, byte arrays and hex text for the crypto code: bigIntegerToBytes32
 * gives fixed-width coordinates, hexToBytes decodes the configured key, and bytesToHex encodes the
 * cipher output.
 */
package app.crypto;

import java.math.BigInteger;

public class HexUtil {
    /**
     * 32byte 整型
     * */
    public static byte[] bigIntegerToBytes32(BigInteger num) {
        byte[] res;
        if (null == num) return null;
        // For a non-negative value, a 33-byte form carries a leading zero sign byte, as with a
        // 256-bit value whose top bit is set; copying from index 1 keeps the 32 magnitude bytes.
        if (num.toByteArray().length == 33) {
            res = new byte[32];
            System.arraycopy(num.toByteArray(), 1, res, 0, 32);
        } else if (num.toByteArray().length == 32) {
            res = num.toByteArray();
        } else {
            // Shorter values are right-aligned and padded with leading zeros, so a 31-byte value
            // gets one zero byte in front.
            res = new byte[32];
            for (int i = 0; i < 32 - num.toByteArray().length; i++) {
                res[i] = 0;
            }
            System.arraycopy(num.toByteArray(), 0, res, 32 - num.toByteArray().length, num.toByteArray().length);
        }
        return res;
    }
    /**
     * 十六进制转字节数组
     * */
    public static byte[] hexToBytesStrict(String s)
            throws IllegalArgumentException {
        // Odd length is rejected here; each pair of characters, in either case, becomes one byte
        // through parseInt with radix 16.
        if ((s.length() % 2) != 0) {
            throw new IllegalArgumentException();
        }
        char[] chars = s.toCharArray();
        byte[] b = new byte[s.length() / 2];
        int ai = 0;
        char c1;
        char c2;
        for (int i = 0; i < s.length(); i++) {
            c1 = chars[i++];
            c2 = chars[i];
            String num = "" + c1 + c2;
            int j = Integer.parseInt(num, 16) & 0xFF;
            Integer val = new Integer(j);
            b[ai++] = val.byteValue();
        }
        return b;
    }

    /**
     * 16进制字符串转为 byte字节数组
     * @param string 16进制字符串
     * @return 字节数组，输入为空时返回 null
     */
    public static byte[] hexToBytes(String string) {
        if (null == string || string.equals("")) return null;
        // Upper-casing lets hexNibble match lower-case digits; an odd trailing character is
        // ignored because the length is halved.
        string = string.toUpperCase();
        int length = string.length() / 2;
        char[] hexChars = string.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (hexNibble(hexChars[pos]) << 4 | hexNibble(hexChars[pos + 1]));
        }
        return d;
    }
    /**
     * 单个十六进制字符转数值
     * */
    public static byte hexNibble(char ch) {
        return (byte) "0123456789ABCDEF".indexOf(ch);
    }


    /**
     * 字节数组 转为 16进制 字符串
     * @param b 字节数组
     * @return 小写16进制字符串
     */
    public static String bytesToHex(byte[] b) {
        if (b == null) {
            throw new IllegalArgumentException(
                    "Argument b ( byte array ) is null! ");
        }
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF maps a negative byte into 0..255, so -1 becomes ff; single digits
            // are padded, so 10 becomes 0a.
            stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }
        return hs.toLowerCase();
    }
}
