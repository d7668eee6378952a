/*
 * Computes SHA-512 on top of LongBlockDigest, which holds the eight 64-bit chaining words state0
 * to state7. Each constructor checks the digest against ServiceConstraints, and the purpose
 * constructor then calls reset to load the starting words. doFinal calls finish from the base
 * class, writes the eight words out, and resets, so the object can be reused.
 */
package unnamed;

import org.bouncycastle.crypto.CryptoServicePurpose;

public class SHA512Digest
    extends LongBlockDigest
{
    /**
     * Standard constructor
     */
    public SHA512Digest()
    {
        this(CryptoServicePurpose.ANY);
    }

    public SHA512Digest(CryptoServicePurpose purpose)
    {
        super(purpose);

        ServiceConstraints.check(createHelper());

        reset();
    }

    /**
     * Copy constructor.  This will copy the state of the provided
     * message digest.
     */
    public SHA512Digest(SHA512Digest t)
    {
        // No reset follows here, unlike in the purpose constructor, so the state copied by super
        // is kept.
        super(t);

        ServiceConstraints.check(createHelper());
    }

    @Override
    public String getAlgorithmName()
    {
        return "SHA-512";
    }

    @Override
    public int doFinal(
        byte[] out,
        int outOff)
    {
        finish();

        // Eight 8-byte words fill out[outOff] to out[outOff + 63], so out needs 64 free bytes from
        // outOff; for example, outOff 10 writes up to index 73.
        ByteWriter.writeLong(state0, out, outOff);
        ByteWriter.writeLong(state1, out, outOff + 8);
        ByteWriter.writeLong(state2, out, outOff + 16);
        ByteWriter.writeLong(this.state3, out, outOff + 24);
        ByteWriter.writeLong(state4, out, outOff + 32);
        ByteWriter.writeLong(state5, out, outOff + 40);
        ByteWriter.writeLong(state6, out, outOff + 48);
        ByteWriter.writeLong(state7, out, outOff + 56);

        // Because of this reset, a second doFinal with no new input gives the digest of empty
        // input.
        reset();

        return 64;
    }

    @Override
    public Restorable copy()
    {
        return new SHA512Digest(this);
    }

    /**
     * reset the chaining variables
     */
    @Override
    public void reset()
    {
        super.reset();
        
        /* SHA-512 initial hash value */
        state0 = 7640891576956012808L;
        state1 = -4942790177534073029L;
        state2 = 4354685564936845355L;
        state3 = -6534734903238641935L;
        state4 = 5840696475078001361L;
        state5 = -7276294671716946913L;
        state6 = 2270897969802886507L;
        state7 = 6620516959819538809L;
    }

    @Override
    public void copyIn(Restorable t)
    {
        // Throws ClassCastException if t is not a SHA512Digest.
        copyState((SHA512Digest)t);
    }

    @Override
    public int getDigestSize()
    {
        return 64;
    }

    public Named createHelper()
    {
        return DigestProperties.of(this, 256, purpose);
    }
}
