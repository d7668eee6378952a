/*
 * Formats a BigInteger's two's-complement bytes through Fingerprint, either with 32 passed as the
 * second argument or without it; supportedIds lists four identifiers.
 */
package unnamed;

import java.math.BigInteger;

public class BigIntegerEncoder {
    public static final ObjectIdentifier[] supportedIds = new ObjectIdentifier[]{
        Oids.first,
        AltOids.main,
        Oids.second,
        Oids.third
    };

    public static String toStringFixed(BigInteger input) {
        return new Fingerprint(input.toByteArray(), 32).toString();
    }

    public static String toStringMinimal(BigInteger input) {
        return new Fingerprint(input.toByteArray()).toString();
    }
}
