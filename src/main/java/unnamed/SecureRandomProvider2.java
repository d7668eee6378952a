package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.prng.SP800SecureRandomBuilder;

public class SecureRandomProvider2 {
    /**
     * Each thread builds its own generator on its first getRandom call.
     */
    public static final ThreadLocal<SecureRandom> perThreadRandom = ThreadLocal.withInitial(SecureRandomProvider2::createStrongRandom);

    public static SecureRandom createStrongRandom() {
        try {
            // May block while gathering entropy. With no strong algorithm, getRandom throws
            // IllegalStateException.
            SecureRandom entropySource = SecureRandom.getInstanceStrong();
            AESEngine request  = new AESEngine();
            byte[] entropy = new byte[32];

            // These 32 bytes from the strong source are passed to buildCTR below.
            entropySource.nextBytes(entropy);

            SP800SecureRandomBuilder  random = new SP800SecureRandomBuilder(entropySource, true)
                .setEntropyBitsRequired(384);

            final SecureRandom secureRandom = random.buildCTR(request, 256, entropy, false);
            // Draw one value before the instance is handed out.
            secureRandom.nextInt();
            return secureRandom;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("cannot get strong random instance", e);
        }
    }

    /**
     * @return A strong {@link SecureRandom} instance for the current thread.
     */
    public static SecureRandom getRandom() {
        return perThreadRandom.get();
    }

}
