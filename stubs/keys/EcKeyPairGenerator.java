// Stand-in for the SM2/SM3 classes (a renamed BouncyCastle subset that no registry serves), over BouncyCastle:
// makes random key pairs on a curve (org.bouncycastle.crypto.generators.ECKeyPairGenerator).
package keys;

import ec.EcCurve;
import ec.EcPoint;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.security.SecureRandom;

import params.PrivateKeyParams;
import params.PublicKeyParams;

public class EcKeyPairGenerator {

    private final ECKeyPairGenerator generator = new ECKeyPairGenerator();

    public EcKeyPairGenerator(EcCurve curve, SecureRandom random) {
        generator.init(new ECKeyGenerationParameters(curve.getDomain(), random));
    }

    public AsymKeyPair generateKeyPair() {
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        ECPublicKeyParameters pub = (ECPublicKeyParameters) pair.getPublic();
        ECPrivateKeyParameters prv = (ECPrivateKeyParameters) pair.getPrivate();
        return new AsymKeyPair(new PublicKeyParams(new EcPoint(pub.getQ())), new PrivateKeyParams(prv.getD()));
    }
}
