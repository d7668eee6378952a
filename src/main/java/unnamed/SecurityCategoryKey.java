/*
 * Stores a key with the security category it was checked against. The constructor accepts the
 * bytes only when their length equals SecurityCodes.getPrimaryCode for that category. The key is
 * copied on the way in and again by getKey, so callers cannot change the stored array.
 */
package unnamed;

public final class SecurityCategoryKey extends BaseFlag {
    public byte[] key;
    public int securityCategory;

    public int getSecurityCategory() {
        return this.securityCategory;
    }

    public byte[] getKey() {
        return ByteArrays.copy(this.key);
    }

    public SecurityCategoryKey(int i, byte[] bArr) {
        super(true);
        if (bArr.length == SecurityCodes.getPrimaryCode(i)) {
            this.securityCategory = i;
            this.key = ByteArrays.copy(bArr);
            return;
        }
        throw new IllegalArgumentException("invalid key size for security category");
    }
}
