// Stand-in for the SM2/SM3 classes (a renamed BouncyCastle subset that no registry serves), over BouncyCastle:
// a named curve's domain (GM/T sm2p256v1 by name) that decodes encoded points.
package ec;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;

public class EcCurve {

    private final ECDomainParameters domain;

    /** @param name a GM curve name, e.g. "sm2p256v1" */
    public EcCurve(String name) {
        X9ECParameters x9 = GMNamedCurves.getByName(name);
        if (x9 == null) {
            throw new IllegalArgumentException("unknown curve " + name);
        }
        domain = new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH());
    }

    public ECDomainParameters getDomain() {
        return domain;
    }

    public EcPoint decodePoint(byte[] encoded) {
        return new EcPoint(domain.getCurve().decodePoint(encoded));
    }
}
