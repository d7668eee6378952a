/*
 * Wraps a Digest together with LMS parameter sets, an identifier and a path of byte arrays, and
 * delegates every Digest call to the inner digest. finishDigest writes the result into a 34-byte
 * buffer and then clears the inner digest. After that, any delegating call throws
 * NullPointerException.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.lms.LMSigParameters;

public class LmsDigestWrapper implements Digest {

    public final OtsParameters otsParameters;
    public final LMSigParameters sigParameters;
    public final byte[] identifier;
    public final byte[][] path;
    /**
     * Volatile, so the null written by finishDigest is visible to other threads.
     */
    public volatile Digest digest;

  /**
   * The only constructor sets this to null.
   */
  public final Object payload;

    public LmsDigestWrapper(OtsParameters otsParameters, LMSigParameters sigParameters, Digest digest, byte[] identifier, byte[][] path) {
        this.otsParameters = otsParameters;
        this.sigParameters = sigParameters;
        this.digest = digest;
        this.identifier = identifier;
        this.path = path;
        this.payload = null;
    }

    @Override
    public String getAlgorithmName() {
        return this.digest.getAlgorithmName();
    }

    @Override
    public int doFinal(byte[] out, int offset) {
        return this.digest.doFinal(out, offset);
    }

    @Override
    public void update(byte in) {
        this.digest.update(in);
    }

    @Override
    public void update(byte[] in, int offset, int length) {
        this.digest.update(in, offset, length);
    }

    public byte[] getIdentifier() {
        return this.identifier;
    }

    @Override
    public int getDigestSize() {
        return this.digest.getDigestSize();
    }

    public byte[][] getPath() {
        return path;
    }
    
    public OtsParameters getOtsParameters() {
        return otsParameters;
    }

    public byte[] finishDigest() {
        byte[] result = new byte[34];
        this.digest.doFinal(result, 0);
        this.digest = null;
        return result;
    }

    public LMSigParameters getSigParameters() {
        return sigParameters;
    }

    @Override
    public void reset() {
      this.digest.reset();
    }
}
