package app.crypto;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * 请求签名：SM3(appId + 明文 + appSecret) 的十六进制。
 */
public class RequestSigner {

    private final String appId;
    private final String appSecret;

    public RequestSigner(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public String sign(String s) {
        byte[] data = (appId + s + appSecret).getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return HexUtil.bytesToHex(out);
    }
}
