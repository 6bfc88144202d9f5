/*
 * Holds the shared app credentials and the hex-decoded public key; configure must run first, after
 * which sign builds a RequestSigner from appId and appSecret on each call and encrypt passes the
 * key to CryptoUtil.encryptData.
 */
package app.crypto;

import java.io.IOException;

/**
 * sdk配置文件
 */
public class SdkConfig {

    /**
     * 单例对象
     */
    public static SdkConfig instance;
    /**
     * appId
     */
    public String appId;
    /**
     * appSecret
     */
    public String appSecret;
    /**
     * 加密公钥
     */
    public byte[] key;


    /**
     * 获取单例
     */
    public static SdkConfig getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 签名
     *
     * @param s 明文参数
     * @return 签名结果
     */
    public String sign(String s) {
        RequestSigner requestSigner = new RequestSigner(this.appId, this.appSecret);
        return requestSigner.sign(s);
    }


    public void configure(String appId, String appSecret, String key) {
        this.appId = appId;
        this.appSecret = appSecret;
        // hexToBytes returns null for null or empty text, and encryptData then returns null for
        // every call.
        this.key = HexUtil.hexToBytes(key);
    }

    /**
     * 加密
     * @param data 待加密数据
     * @return 密文，出错时为空字符串
     */
    public String encrypt(String data) {
        // The result stays empty only when encryptData throws IOException; an unset or empty key,
        // or empty data, yields null instead.
        String result = "";
        try {
            result = CryptoUtil.encryptData(this.key, data.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
