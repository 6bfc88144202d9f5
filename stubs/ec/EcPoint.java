// Stand-in for the SM2/SM3 classes (a renamed BouncyCastle subset that no registry serves), over BouncyCastle:
// a point of the curve (org.bouncycastle.math.ec.ECPoint), kept normalized.
package ec;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

public class EcPoint {

    private final ECPoint point;

    public EcPoint(ECPoint point) {
        this.point = point.normalize();
    }

    public ECPoint getPoint() {
        return point;
    }

    public EcPoint multiply(BigInteger k) {
        return new EcPoint(point.multiply(k));
    }

    public ECFieldElement getAffineX() {
        return point.getAffineXCoord();
    }

    public ECFieldElement getAffineY() {
        return point.getAffineYCoord();
    }

    /** Uncompressed encoding: 04 || X || Y. */
    public byte[] getEncoded() {
        return point.getEncoded(false);
    }
}
