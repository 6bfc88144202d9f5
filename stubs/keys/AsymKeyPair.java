// Stand-in for the SM2/SM3 classes (a renamed BouncyCastle subset that no registry serves), over BouncyCastle:
// a generated key pair.
package keys;

import params.AsymKeyParams;

public class AsymKeyPair {

    private final AsymKeyParams publicParams;
    private final AsymKeyParams privateParams;

    public AsymKeyPair(AsymKeyParams publicParams, AsymKeyParams privateParams) {
        this.publicParams = publicParams;
        this.privateParams = privateParams;
    }

    public AsymKeyParams getPublic() {
        return publicParams;
    }

    public AsymKeyParams getPrivate() {
        return privateParams;
    }
}
