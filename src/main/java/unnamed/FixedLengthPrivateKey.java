/*
 * Holds a 32-byte private key copied from a caller's buffer and derives its public point on first
 * request, caching it under a lock on the key array.
 */
package unnamed;

/**
 * 私钥类
 */
public final class FixedLengthPrivateKey extends BaseFlag {

    public final byte[] keyBytes;

    public PublicKeyPoint cachedPublicKey;

    /**
     * FixedLengthPrivateKey
     * @param buf buf
     */
    public FixedLengthPrivateKey(byte[] buf) {
        this(validateKeyBytes(buf), 0);
    }

    /**
     * FixedLengthPrivateKey
     * @param buf buf
     * @param off off
     */
    public FixedLengthPrivateKey(byte[] buf, int off) {
        super(true);
        this.keyBytes = new byte[32];
        // Copies exactly 32 bytes starting at off, so the buffer must hold at least off + 32 bytes
        // or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(buf, off, keyBytes, 0, 32);
    }

    public static byte[] validateKeyBytes(byte[] bytes) {
        if (bytes.length != 32) {
            throw new IllegalArgumentException("'buf' must have length 32");
        }
        return bytes;
    }

    /**
     * 获取公钥
     * @return PublicKeyPoint
     */
    public PublicKeyPoint getPublicKey() {
        // Locking on the final key array means two threads asking at once do not both derive the
        // point; the second finds it cached.
        synchronized (keyBytes) {
            if (cachedPublicKey == null) {
                cachedPublicKey = new PublicKeyPoint(KeyDerivation.derivePublic(keyBytes, 0));
            }
            return cachedPublicKey;
        }
    }

    /**
     * 获取密钥字节信息
     * @return byte[]
     */
    public byte[] getEncoded() {
        return ByteArrays.copyOf(keyBytes);
    }
}
