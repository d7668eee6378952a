/*
 * Named parameter sets for the dilithium signature scheme, each holding a level and a
 * deterministic flag that it hands on when it builds a key pair generator.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * dilithium 签名算法
 */
public class DilithiumParameters {

    /**
     * Three preset sets for levels 2, 3 and 5, all with deterministic off.
     */
    public static final DilithiumParameters dilithium2 = new DilithiumParameters("dilithium2", 2, false);
    public static final DilithiumParameters dilithium3 = new DilithiumParameters("dilithium3", 3, false);
    public static final DilithiumParameters dilithium5 = new DilithiumParameters("dilithium5", 5, false);

    // 参数名字
    public final String name;
    public final int level;
    public final boolean deterministic;

    public DilithiumParameters(String name, int dilithiumLevel, boolean deterministic) {
        this.name = name;
        this.level = dilithiumLevel;
        this.deterministic = deterministic;
    }

    /**
     * Each call makes a new DilithiumKeyGen from this set's level and flag and the caller's random
     * source.
     */
    public DilithiumKeyGen createKeyPairGenerator(SecureRandom secureRandom) {
        return new DilithiumKeyGen(this.level, secureRandom, this.deterministic);
    }

    public String getName() {
        return name;
    }
}
