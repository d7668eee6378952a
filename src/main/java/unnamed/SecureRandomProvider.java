package unnamed;

import java.security.SecureRandom;

public class SecureRandomProvider {

    public static SecureRandom secureRandom() {
        // Returns whatever RandomProvider supplies; no new instance is created here.
        return RandomProvider.getSecureRandom();
    }

}
