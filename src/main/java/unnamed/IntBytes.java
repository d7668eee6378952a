/*
 * Converts between ints and little-endian bytes (least significant byte first), either as four
 * fixed bytes or as a chosen count of low-order bytes; each read mirrors a write.
 */
package unnamed;

public final class IntBytes {

    public static void writeInt(int value, byte[] buffer, int pos) {
        buffer[pos++] = (byte) value;
        buffer[pos++] = (byte) (value >>> 8);
        buffer[pos++] = (byte) (value >>> 16);
        buffer[pos] = (byte) (value >>> 24);
    }

    /**
     * Writes only the low length bytes; e.g. value 0x1234 with length 2 stores 0x34 at pos and
     * 0x12 at pos+1.
     */
    public static void writeIntLe(int value, byte[] buffer, int pos, int length) {
        for (int i = length - 1; i >= 0; i--) {
            buffer[pos + i] = (byte) (value >>> (8 * i));
        }
    }

    public static byte[] toBytes(int v) {
        return new byte[]{(byte) v, (byte) (v >>> 8), (byte) (v >>> 16), (byte) (v >>> 24)};
    }

    public static int readInt(byte[] input) {
        // Masking with 0xFF stops sign extension, so a byte of -1 adds 255 instead of setting
        // every upper bit.
        return input[0] & 0xFF |
                (input[1] & 0xFF) << 8 |
                (input[2] & 0xFF) << 16 |
                (input[3] & 0xFF) << 24;
    }

    public static int readIntAt(byte[] input, int pos) {
        return input[pos++] & 0xFF |
                (input[pos++] & 0xFF) << 8 |
                (input[pos++] & 0xFF) << 16 |
                (input[pos] & 0xFF) << 24;
    }

    public static int readIntLe(byte[] buffer, int pos, int length) {
        int ret = 0;
        for (int i = length - 1; i >= 0; i--) {
            // Bytes beyond length stay zero, so reading 2 bytes always gives a value from 0 to
            // 65535.
            ret |= (buffer[pos + i] & 0xFF) << 8 * i;
        }
        return ret;
    }
}
