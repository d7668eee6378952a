/*
 * Decodes little-endian 32-bit integers from a byte array, either one at a time or as a run of
 * consecutive four-byte groups.
 */
package unnamed;

public abstract class LittleEndianReader {
    public static int readIntLe(byte[] bytes, int offset) {
        int bI0 = bytes[offset] & 0xff;
        int bI1 = (bytes[offset + 1] & 0xff) << 8;
        int bI2 = (bytes[offset + 2] & 0xff) << 16;
        // The top byte needs no mask because shifting left by 24 drops its sign-extended bits,
        // leaving it as the result's sign byte.
        int bI3 = (bytes[offset + 3] << 24);
        return bI3 | bI2 | bI1 | bI0;
    }

    public static void readIntsLe(byte[] source, int sourceOffset, int[] dest, int destOffset, int intCount) {
        for (int i = 0; i < intCount; i++) {
            dest[destOffset + i] = readIntLe(source,sourceOffset + 4*i);
        }
    }
}
