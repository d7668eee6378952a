/*
 * Derives the byte sizes for a Kyber parameter set from k and picks an AES-based or plain stream
 * format. Only k of 2, 3 or 4 is accepted; any other value throws. The sizes are computed once in
 * the constructor, several as aliases of others, for example publicKeyLength, ciphertextBytes and
 * the three Out lengths. The constructor builds the StreamConfig last, after every final field has
 * been assigned.
 */
package unnamed;

//kyber的配置信息
public class KyberParams {

    public final int sharedSecretLength;
    public final int k;
    public final int eta1;
    public final int eta2;
    public final int du;
    public final int publicKeyBytes;
    public final int secretKeyLength;
    public final int publicKeyLength;
    public final int polyVecOffset;
    public final int polyVecBytes;
    public final int ciphertextLength;
    public final int ciphertextBytes;
    public final int secretKeyOutLength;
    public final int ciphertextOutLength;
    public final int publicKeyOutLength;
    public final int seedLength;
    public final StreamFormat sampler;
    /**
     * Unlike the other fields, engine is not final and can be replaced after construction.
     */
    public StreamConfig engine;

    public KyberParams(int k, boolean useAes) {
        this.k = k;
        // Only these three cases set eta1, eta2 and du; for example, k=4 gives du = 4*352 = 1408
        // and eta2 = 160.
        switch (k) {
            case 2:
                this.eta1 = 3;
                this.eta2 = 128;
                this.du = k * 320;
                break;
            case 3:
                this.eta1 = 2;
                this.eta2 = 128;
                this.du = k * 320;
                break;
            case 4:
                this.eta1 = 2;
                this.eta2 = 160;
                this.du = k * 352;
                break;
            default:
                throw new IllegalArgumentException("K: " + k + " is not supported for Crystals Kyber");
        }
        this.seedLength = 32;
        this.polyVecBytes = this.k * 384;
        // Adds 32 bytes to the encoded vector size; for k=3 this is 1152 + 32 = 1184.
        this.publicKeyBytes = polyVecBytes + 32;
        this.polyVecOffset = this.polyVecBytes;
        this.sharedSecretLength = 32;
        // Ciphertext size is du plus eta2; k=2 gives 640 + 128 = 768, and k=3 gives 960 + 128 =
        // 1088.
        this.ciphertextLength = this.du + this.eta2;
        this.ciphertextBytes = this.ciphertextLength;
        this.publicKeyLength = this.publicKeyBytes;

        // Secret key size is the vector bytes, the whole public key and 64 more bytes; k=3 gives
        // 1152 + 1184 + 64 = 2400.
        this.secretKeyLength = this.polyVecOffset + this.publicKeyLength + 64;


        this.secretKeyOutLength = this.secretKeyLength;
        this.publicKeyOutLength = this.publicKeyLength;
        this.ciphertextOutLength = this.ciphertextBytes;
        this.sampler = useAes ? new StreamFormat.Aes() : new StreamFormat.Plain();
        // Built last so that the StreamConfig receives this object with every final field already
        // set.
        this.engine = new StreamConfig(this);

    }

    public int getEta1() {
        return eta1;
    }

    public int getCiphertextLength() {
        return ciphertextLength;
    }

    public int getPublicKeyBytes() {
        return publicKeyBytes;
    }


    public int getPolyVecOffset() {
        return polyVecOffset;
    }

    public int getK() {
        return k;
    }

    public int getEta2() {
        return eta2;
    }


    public int getPolyVecBytes() {
        return polyVecBytes;
    }

    public int getDu() {
        return du;
    }

    public int getPublicKeyLength() {
        return publicKeyLength;
    }

    public StreamFormat getSampler() {
        return sampler;
    }
}
