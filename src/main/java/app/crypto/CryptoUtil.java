package app.crypto;

import java.io.IOException;

import ec.EcPoint;

public class CryptoUtil {
    /**
     * Encrypt given plain text with provided public key.
     * @param key Encoded public key.
     * @param plain Plain text.
     * @return Cipher text, or null if key or plain text is empty.
     * @throws IOException IO exception.
     */
    public static String encryptData(byte[] key, byte[] plain) throws IOException {

        // Empty input returns null rather than throwing, so callers can get null here.
        if (key == null || key.length == 0
                || plain == null || plain.length == 0){
            return null;
        }

        // Works on a copy because encryption overwrites the buffer in place.
        byte[] data = new byte[plain.length];
        System.arraycopy(plain,0,data,0,plain.length);

        SmCipherSession cipherSession = new SmCipherSession();
        SmContext ctx = SmContext.getInstance();
        EcPoint remotePubKey = ctx.curve.decodePoint(key);

        EcPoint localPoint =  cipherSession.handshake(ctx,remotePubKey);
        cipherSession.encrypt(data);
        byte[] mac = new byte[32];
        // MAC is finalized after encrypt because it must include all plaintext bytes.
        cipherSession.finishMac(mac);

        // Output is hex of encoded local point, then 32-byte MAC, then ciphertext of the same
        // length as the plaintext.
        String result = HexUtil.bytesToHex(localPoint.getEncoded()) +
                HexUtil.bytesToHex(mac) +
                HexUtil.bytesToHex(data);
        return result;
    }

}
