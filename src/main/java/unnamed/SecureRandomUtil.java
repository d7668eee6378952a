/*
 * Returns a SecureRandom or fresh random bytes from SecureRandomProvider, calling its init(true)
 * before each use so callers need no separate setup.
 */
package unnamed;

import java.security.SecureRandom;

public final class SecureRandomUtil {

    public static SecureRandom getSecureRandom() {
        SecureRandomProvider.init(true);
        return SecureRandomProvider.getSecureRandom();
    }

    public static byte[] generateRandomBytes(int size) {
        SecureRandomProvider.init(true);
        return SecureRandomProvider.generateBytes(size);
    }
}
