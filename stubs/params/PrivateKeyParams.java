// Stand-in for the SM2/SM3 classes (a renamed BouncyCastle subset that no registry serves), over BouncyCastle:
// the private half of an EC key pair: the scalar d.
package params;

import java.math.BigInteger;

public class PrivateKeyParams extends AsymKeyParams {

    private final BigInteger d;

    public PrivateKeyParams(BigInteger d) {
        this.d = d;
    }

    public BigInteger getPrivateValue() {
        return d;
    }

    @Override
    public boolean isPrivate() {
        return true;
    }
}
