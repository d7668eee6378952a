/*
 * Builds message digests from object identifiers: SHA-256 or SHA3-256, and throws for anything
 * else. createTruncatedDigest returns the plain digest only when its size already matches.
 * Otherwise it wraps the digest in TruncatedDigest, which hashes with the full digest and emits
 * only the leading bytes. digestForOts and digestForSig pass the b() and d() values of a parameter
 * object as identifier and size.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.lms.LMOtsParameters;
import org.bouncycastle.pqc.crypto.lms.LMSigParameters;

public class DigestFactory {

    public static class TruncatedDigest implements Digest {
        public final Digest digest;
        public final int digestSize;

        public TruncatedDigest(Digest digest, int digestSize) {
            this.digest = digest;
            this.digestSize = digestSize;
        }

        @Override
        public String getAlgorithmName() {
            // The suffix is the size in bits; for example, a digestSize of 24 gives "/192".
            return digest.getAlgorithmName() + "/" + (digestSize * 8);
        }

        @Override
        public int getDigestSize() {
            return digestSize;
        }

        @Override
        public void update(byte in) {
            digest.update(in);
        }

        @Override
        public void update(byte[] inBytes, int inOff, int len) {
            digest.update(inBytes, inOff, len);
        }

        @Override
        public int doFinal(byte[] output, int outOff) {
            // Finishes into a full-length buffer and copies the first digestSize bytes; digestSize
            // larger than the underlying size makes arraycopy throw.
            byte[] tmp = new byte[digest.getDigestSize()];

            digest.doFinal(tmp, 0);

            System.arraycopy(tmp, 0, output, outOff, digestSize);

            return digestSize;
        }

        @Override
        public void reset() {
            digest.reset();
        }
    }

    public static Digest createDigest(ObjectIdentifier digestOid) {
        if (digestOid.matches(NistObjectIdentifiers.sha256)) {
            return new Sha256Digest();
        } else if (digestOid.matches(NistObjectIdentifiers.hmacSha3_Alg18)) {
            return new Sha3Digest(256);
        } else {
            // Any identifier other than the two above is rejected here, before any wrapping.
            throw new IllegalArgumentException(
                    "unrecognized digest OID: " + digestOid);
        }
    }

    public static Digest createTruncatedDigest(ObjectIdentifier digestOid, int digestSize) {
        Digest digest = createDigest(digestOid);

        // The SHA3 identifier is always wrapped, even at full size; SHA-256 asked for 32 bytes
        // comes back unwrapped, while 24 bytes is wrapped.
        if (!NistObjectIdentifiers.hmacSha3_Alg18.matches(digestOid)
                && digest.getDigestSize() == digestSize) {
            return digest;
        } else {
            return new TruncatedDigest(digest, digestSize);
        }
    }

    public static Digest digestForOts(LMOtsParameters otsParameters) {
        return createTruncatedDigest(otsParameters.b(), otsParameters.d());
    }

    public static Digest digestForSig(LMSigParameters sigParameters) {
        return createTruncatedDigest(sigParameters.b(), sigParameters.d());
    }
}
