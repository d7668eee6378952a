package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a user id into the form the page cache keys carry: the SHA-256 of the id in lower-case
 * hex, so that no plain uid is written into a cache key. Null is treated as "".
 */
public final class UidCodec {
    private UidCodec() {
    }

    public static String encode(String uid) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((uid == null ? "" : uid).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            LogManager.logError("UidCodec", "SHA-256 unavailable");
            return "";
        }
    }
}
