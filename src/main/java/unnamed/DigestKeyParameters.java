/*
 * Holds iv, salt, nonce and tag byte arrays for a payload built with flag true and a FalconType;
 * every array passes through ByteArrays.copy on entry in the constructor and again in each getter.
 */
package unnamed;

public class DigestKeyParameters extends FinalPayload {
    public final byte[] iv;
    public final byte[] salt;
    public final byte[] nonce;
    public final byte[] tag;

    public DigestKeyParameters(FalconType type, byte[] iv,
        byte[] salt, byte[] nonce, byte[] tag) {
        super(true, type);
        this.iv = ByteArrays.copy(iv);
        this.salt = ByteArrays.copy(salt);
        this.nonce = ByteArrays.copy(nonce);
        this.tag = ByteArrays.copy(tag);
    }

    public byte[] getSalt() {
        return ByteArrays.copy(this.salt);
    }

    public byte[] getTag() {
        return ByteArrays.copy(this.tag);
    }

    public byte[] getNonce() {
        return ByteArrays.copy(this.nonce);
    }

    public byte[] getIv() {
        return ByteArrays.copy(this.iv);
    }
}
