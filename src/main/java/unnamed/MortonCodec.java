/*
 * Moves bits between packed and interleaved layouts for Morton-style codes. spreadBits8 and
 * spreadBits16 send input bit i to bit 2i and leave the odd bits zero, so a second coordinate can
 * be shifted left by one and ORed in. They do this with plain mask-and-shift steps. spreadBits32,
 * splitBits and the compact methods chain BitPermutation steps with fixed masks and shifts
 * instead.
 */
package unnamed;

public class MortonCodec {
    public static int spreadBits16(int value) {
        // Bits above 16 are dropped first, so the result uses only the even bits of 32; for
        // example, 7 (0b111) becomes 21 (0b10101).
        value &= 0xFFFF;

        value = (value | (value << 8)) & 0x00FF00FF;
        value = (value | (value << 4)) & 0x0F0F0F0F;
        value = (value | (value << 2)) & 0x33333333;
        value = (value | (value << 1)) & 0x55555555;

        return value;
    }

    public static long spreadBits32(int value) {
        // Each 16-bit half ends up in the even bits of the matching 32-bit half
        int shuffled = BitPermutation.permuteStep(value, 0x0000FF00, 8);
        shuffled = BitPermutation.permuteStep(shuffled, 0x00F000F0, 4);
        shuffled = BitPermutation.permuteStep(shuffled, 0x0C0C0C0C, 2);
        shuffled = BitPermutation.permuteStep(shuffled, 0x22222222, 1);
        // The odd positions of the permuted value, shifted down one, form the upper word, and its
        // even positions form the lower word.
        return ((shuffled >>> 1 & 0x55555555L) << 32) | (0x55555555L & shuffled);
    }

    /**
     * Writes two longs, each holding only even bit positions: the permuted value's even bits at
     * outputOffset, and its odd bits moved down one at outputOffset + 1.
     */
    public static void splitBits(long value, long[] outBits, int outputOffset) {
        long v = BitPermutation.permuteStepLong(value, 0x00000000FFFF0000L, 16);
        v = BitPermutation.permuteStepLong(v, 0x0000FF000000FF00L, 8);
        v = BitPermutation.permuteStepLong(v, 0x00F000F000F000F0L, 4);
        v = BitPermutation.permuteStepLong(v, 0x0C0C0C0C0C0C0C0CL, 2);
        v = BitPermutation.permuteStepLong(v, 0x2222222222222222L, 1);

        outBits[outputOffset] = v & 0x5555555555555555L;
        outBits[outputOffset + 1] = (v >>> 1) & 0x5555555555555555L;
    }

    /**
     * outBits needs 2 * numMortons free slots from outputOffset, because each input fills two
     * consecutive slots.
     */
    public static void splitBitsArray(long[] mortons, int mortonOffset, int numMortons, long[] outBits, int outputOffset) {
        for (int i = 0; i < numMortons; i++) {
            splitBits(mortons[mortonOffset + i], outBits, outputOffset);
            outputOffset += 2;
        }
    }

    public static int spreadBits8(int value) {
        // Input is cut to 8 bits and spread over the even bits of 16; for example, 0xFF becomes
        // 0x5555.
        value &= 0xFF;

        value = (value | (value << 4)) & 0x0F0F;
        value = (value | (value << 2)) & 0x3333;
        value = (value | (value << 1)) & 0x5555;

        return value;
    }

    public static int compactBits32(int v) {
        v = BitPermutation.permuteStep(v, 0x00AA00AA, 7);
        v = BitPermutation.permuteStep(v, 0x0000CCCC, 14);
        v = BitPermutation.permuteStep(v, 0x00F000F0, 4);
        v = BitPermutation.permuteStep(v, 0x0000FF00, 8);
        return v;
    }

    /**
     * Runs the same five steps as splitBits in the same order, but returns the permuted value
     * without separating its even and odd bits.
     */
    public static long compactBits64(long v) {
        v = BitPermutation.permuteStepLong(v, 0x2222222222222222L, 1);
        v = BitPermutation.permuteStepLong(v, 0x0C0C0C0C0C0C0C0CL, 2);
        v = BitPermutation.permuteStepLong(v, 0x00F000F000F000F0L, 4);
        v = BitPermutation.permuteStepLong(v, 0x0000FF000000FF00L, 8);
        v = BitPermutation.permuteStepLong(v, 0x00000000FFFF0000L, 16);
        return v;
    }
}
