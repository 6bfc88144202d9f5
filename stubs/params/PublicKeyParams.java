// Stand-in for the SM2/SM3 classes (a renamed BouncyCastle subset that no registry serves), over BouncyCastle:
// the public half of an EC key pair: the point Q = d*G.
package params;

import ec.EcPoint;

public class PublicKeyParams extends AsymKeyParams {

    private final EcPoint q;

    public PublicKeyParams(EcPoint q) {
        this.q = q;
    }

    public EcPoint getPoint() {
        return q;
    }

    @Override
    public boolean isPrivate() {
        return false;
    }
}
