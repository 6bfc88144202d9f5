// Stand-in for the SM2/SM3 classes (a renamed BouncyCastle subset that no registry serves), over BouncyCastle:
// the base of a key pair's two halves.
package params;

public abstract class AsymKeyParams {

    public abstract boolean isPrivate();
}
