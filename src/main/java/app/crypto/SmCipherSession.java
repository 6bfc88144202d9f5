package app.crypto;

import java.math.BigInteger;

import keys.AsymKeyPair;
import org.bouncycastle.crypto.digests.SM3Digest;
import params.PrivateKeyParams;
import params.PublicKeyParams;
import ec.EcPoint;

/**
 * Elliptic-curve encryption session: shared point, counter-based key stream and MAC digest.
 * */
public class SmCipherSession {
    public int counter = 1;

    public SM3Digest kdfDigest;
    public SM3Digest macDigest;

    public byte[] keyStream = new byte[32];
    public byte keyStreamPos = 0;

    public EcPoint remotePoint;

    /**
     * Derives the next key stream block from the counter.
     * */
    public final void nextKeyBlock() {
        // Copies the digest that already holds the shared point's X and Y, so each block is hash(X
        // || Y || counter) and kdfDigest itself is never finalized.
        SM3Digest dgt2 = new SM3Digest(kdfDigest);
        // Counter is fed big-endian, 4 bytes; counter 1 gives 00 00 00 01.
        dgt2.update((byte) (counter >> 24 & 0xff));
        dgt2.update((byte) (counter >> 16 & 0xff));
        dgt2.update((byte) (counter >> 8 & 0xff));
        dgt2.update((byte) (counter & 0xff));
        dgt2.doFinal(this.keyStream, 0);
        // Position resets to 0 so encrypt reads the fresh 32-byte block from its start.
        this.keyStreamPos = 0;
        ++this.counter;
    }

    public final void initialize() {
        kdfDigest = new SM3Digest();
        macDigest = new SM3Digest();
        // Coordinates are padded or trimmed to exactly 32 bytes so the digests always see
        // fixed-length input.
        byte[] tmp = HexUtil.bigIntegerToBytes32(remotePoint.getAffineX().toBigInteger());
        kdfDigest.update(tmp, 0, tmp.length);
        // The MAC digest takes X now and Y only in finishMac, so the MAC covers X || data || Y.
        macDigest.update(tmp, 0, tmp.length);
        tmp = HexUtil.bigIntegerToBytes32(remotePoint.getAffineY().toBigInteger());
        kdfDigest.update(tmp, 0, tmp.length);
        // Counter restarts at 1, so every initialize produces the same key stream for the same
        // shared point.
        this.counter = 1;
        nextKeyBlock();
    }

    /**
     * Initialize cipher with own context, and remote point.
     * @param ctx Own context.
     * @param remotePubKey Remote public key.
     * @return Local point.
     * */
    public EcPoint handshake(SmContext ctx, EcPoint remotePubKey) {
        AsymKeyPair asymKeyPair = ctx.keyPairGenerator.generateKeyPair();
        PrivateKeyParams prvParam = (PrivateKeyParams) asymKeyPair.getPrivate();
        PublicKeyParams pubParam = (PublicKeyParams) asymKeyPair.getPublic();

        BigInteger prvKey = prvParam.getPrivateValue();
        EcPoint localPoint = pubParam.getPoint();

        // Shared point is the remote public point times a fresh ephemeral private key; the
        // matching local public point is returned for the receiver.
        remotePoint = remotePubKey.multiply(prvKey);

        initialize();
        return localPoint;
    }

    /**
     * Feeds the data to the MAC digest, then XORs it with the key stream in place.
     * @param data To be encrypted/decrypted.
     */
    public void encrypt(byte[] data) {
        // MAC is computed over the plaintext, before it is XORed in place.
        macDigest.update(data, 0, data.length);
        for (int i = 0; i < data.length; ++i) {
            // Refills only when all 32 bytes are used, so one key stream carries across calls.
            if (keyStreamPos == keyStream.length) {
                nextKeyBlock();
            }
            data[i] ^= keyStream[keyStreamPos++];
        }
    }

    public void finishMac(byte[] mac) {
        byte[] tmp = HexUtil.bigIntegerToBytes32(remotePoint.getAffineY().toBigInteger());
        macDigest.update(tmp, 0, tmp.length);
        macDigest.doFinal(mac, 0);
        // Re-initializing resets digests and counter, so encrypt after finishMac starts a fresh
        // stream.
        initialize();
    }
}
