package unnamed;

/**
 * bit utils
 *
 */
public class BitUtils {
    /**
     * Gets the minimum number of long items needed to contain the given # of bits.
     *
     * @param numBits number of bits.
     * @return number of long required to contain the bits.
     */
    public static int wordsForBits(int numBits) {
        // Ceiling division: 65 bits need (65 + 63) / 64 = 2 longs, and 0 bits give 0.
        return (numBits + 63) / 64;
    }

    /**
     * return the number of bytes required to hold a specified number of bits.
     *
     * @param numBits the number of bits required.
     * @return the number of bytes required.
     */
    public static int bytesForBits(int numBits) {
        // Ceiling division: 9 bits need (9 + 7) / 8 = 2 bytes.
        return (numBits + 7) / 8;
    }
}
