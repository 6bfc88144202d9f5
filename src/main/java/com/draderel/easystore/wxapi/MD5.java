package com.draderel.easystore.wxapi;

import java.security.MessageDigest;

/**
 * MD5 digests as hex text, for the payment signatures.
 */
public class MD5 {

    /**
     * @return the MD5 of the bytes as 32 lowercase hex digits, or null when no MD5 is available
     */
    public static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte byte0 : md) {
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the MD5 of the string's bytes as 32 uppercase hex digits
     */
    public static String parseStrToMd5U32(String str) {
        String md5 = getMessageDigest(str.getBytes());
        return md5 == null ? null : md5.toUpperCase();
    }
}
