package app.crypto;

import java.security.SecureRandom;

import ec.EcCurve;
import keys.EcKeyPairGenerator;

/**
 * SM2 曲线与密钥对生成器 (sm2p256v1)，全局一份。
 */
public class SmContext {

    private static SmContext instance;

    public final EcCurve curve;
    public final EcKeyPairGenerator keyPairGenerator;

    private SmContext() {
        curve = new EcCurve("sm2p256v1");
        keyPairGenerator = new EcKeyPairGenerator(curve, new SecureRandom());
    }

    public static synchronized SmContext getInstance() {
        if (instance == null) {
            instance = new SmContext();
        }
        return instance;
    }
}
