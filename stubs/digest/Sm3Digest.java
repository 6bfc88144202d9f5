// Stand-in for the SM2/SM3 classes (a renamed BouncyCastle subset that no registry serves), over BouncyCastle:
// the SM3 hash (org.bouncycastle.crypto.digests.SM3Digest), copyable mid-stream.
package digest;

import org.bouncycastle.crypto.digests.SM3Digest;

public class Sm3Digest {

    private final SM3Digest digest;

    public Sm3Digest() {
        digest = new SM3Digest();
    }

    public Sm3Digest(Sm3Digest other) {
        digest = new SM3Digest(other.digest);
    }

    public int getDigestSize() {
        return digest.getDigestSize();
    }

    public void update(byte in) {
        digest.update(in);
    }

    public void update(byte[] in, int off, int len) {
        digest.update(in, off, len);
    }

    public int doFinal(byte[] out, int off) {
        return digest.doFinal(out, off);
    }

    public void reset() {
        digest.reset();
    }
}
