/*
 * Decodes UTF-8 bytes into UTF-16 chars using two tables built once in the static block. For each
 * byte with the high bit set, DECODE_STATES gives its payload bits and a start state. TRANSITIONS
 * then maps the state plus each continuation byte's high nibble to the next state, until a
 * negative state ends the sequence. Output goes into an array the caller supplies, and -1 signals
 * invalid input, a cut-off sequence or a full output array.
 */
package unnamed;

/**
 * UTF-8解码器
 */
public class Utf8Decoder {
    // marks an invalid byte sequence
    private static final byte BADC = (byte) 0xFE;

    // A continuation byte contains the next 6 bits in the bits 0 to 5: 0 0 x x x x x x (63)
    private static final byte MASK_BCN = 0x3F;

    // payload bits of the lead byte (high byte) and start state (low byte), indexed by byte & 0x7F
    public static final short[] DECODE_STATES = new short[128];

    // next state, indexed by current state + high nibble of the continuation byte
    public static final byte[] TRANSITIONS = new byte[16 * 7];

    static {
        // classes of the bytes 0x80..0xFF
        byte[] byteTypes = new byte[0x80];
        // Index i stands for the byte 0x80 + i. Classes 0 to 3 select the BADC start state below,
        // so lone continuation bytes and the lead bytes 0xC0, 0xC1 and 0xF5 to 0xFF fail at once.
        fill(byteTypes, 0, 15, (byte) 1);
        fill(byteTypes, 16, 31, (byte) 2);
        fill(byteTypes, 32, 63, (byte) 3);
        fill(byteTypes, 64, 65, (byte) 0);
        fill(byteTypes, 66, 95, (byte) 4);
        fill(byteTypes, 0x60, 0x60, (byte) 5);
        fill(byteTypes, 0x61, 0x6C, (byte) 6);
        fill(byteTypes, 0x6D, 0x6D, (byte) 7);
        fill(byteTypes, 0x6E, 0x6F, (byte) 6);
        fill(byteTypes, 0x70, 0x70, (byte) 8);
        fill(byteTypes, 0x71, 0x73, (byte) 9);
        fill(byteTypes, 0x74, 0x74, (byte) 10);
        fill(byteTypes, 0x75, 0x7F, (byte) 0);

        // Every transition not set below is BADC, so an unexpected continuation nibble ends the
        // loop as invalid; -1 ends a sequence as complete.
        fill(TRANSITIONS, 0, TRANSITIONS.length - 1, BADC);
        fill(TRANSITIONS, 0x08, 0x0B, (byte) -1);
        fill(TRANSITIONS, 0x18, 0x1B, (byte) 0);
        fill(TRANSITIONS, 0x28, 0x2B, (byte) 16);
        fill(TRANSITIONS, 0x3A, 0x3B, (byte) 0);
        fill(TRANSITIONS, 0x48, 0x49, (byte) 0);
        fill(TRANSITIONS, 0x59, 0x5B, (byte) 16);
        fill(TRANSITIONS, 0x68, 0x68, (byte) 16);

        byte[] heads = {0x00, 0x00, 0x00, 0x00, 0x1F, 0x0F, 0x0F, 0x0F, 0x07, 0x07, 0x07};
        byte[] states = {BADC, BADC, BADC, BADC, 0, 48, 16, 64, 80, 32, 96};

        // The high byte holds the lead byte's payload bits, heads[type] & i, and the low byte
        // holds the start state. For example, i = 0x43 (byte 0xC3) is class 4, which gives 0x1F &
        // 0x43 = 0x03 and state 0, so the entry is 0x0300.
        for (int i = 0; i < DECODE_STATES.length; i++) {
            byte typ = byteTypes[i];
            int b0 = heads[typ] & i;
            DECODE_STATES[i] = (short) (b0 << 8 | states[typ]);
        }
    }

    /**
     * Both bounds are inclusive, unlike Arrays.fill.
     */
    public static void fill(byte[] buf, int fromIndex, int toIndex, byte val) {
        while (fromIndex <= toIndex) {
            buf[fromIndex++] = val;
        }
    }

    /**
     * limit is a count of bytes from off, not an end index. Returns the number of chars written,
     * or -1 on any failure, in which case out may already hold part of the output.
     */
    public static int decodeBytes(byte[] buf, int off, int limit, char[] out) {
        int limit0 = off + limit;
        int pos = 0;
        while (off < limit0) {
            int ch1 = buf[off++];
            // Bytes below 0x80 are non-negative when signed and are copied straight through.
            if (ch1 >= 0) {
                if (pos >= out.length) {
                    return -1;
                }
                out[pos++] = (char) ch1;
            } else {
                // Clearing the top bit turns the negative lead byte into a table index from 0 to
                // 127.
                ch1 &= 0x7F;
                int decodedValue = DECODE_STATES[ch1];
                int status = (decodedValue >>> 8);
                // The cast keeps the low byte as a signed state, so BADC reads as -2 and skips the
                // loop.
                int ch = (byte) decodedValue;
                while (ch >= 0) {
                    if (off >= limit0) {
                        return -1;
                    }
                    // continuation byte: 10xxxxxx -> xxxxxx
                    byte b = buf[off++];
                    // Each continuation byte adds six payload bits. For example, C3 A9 starts with
                    // status 3 and state 0; A9 gives status 3 << 6 | 0x29 = 0xE9 and state
                    // TRANSITIONS[0 + 0xA] = -1, so one char 0xE9 is written.
                    status = status << 6 | ((int) b & MASK_BCN);
                    ch = TRANSITIONS[ch + ((b & 0xff) >>> 4)];
                }
                // BADC here means the lead byte or a continuation byte was not accepted by the
                // tables.
                if (ch == BADC) {
                    return -1;
                }
                if (status <= 0xFFFF) {
                    if (pos >= out.length) {
                        return -1;
                    }
                    out[pos++] = (char) status;
                } else {
                    // A code point above 0xFFFF needs two free slots for a surrogate pair: 0xD7C0
                    // + (cp >>> 10) and 0xDC00 + the low 10 bits. For example, 0x1F600 gives
                    // 0xD83D and 0xDE00.
                    if (pos >= out.length - 1) {
                        return -1;
                    }
                    out[pos++] = (char) (0xD7C0 + (status >>> 10));
                    out[pos++] = (char) (0xDC00 + (status & 0x03FF));
                }
            }
        }
        return pos;
    }

    public static int decodeAll(byte[] buf, char[] out) {
        // Decodes the whole array, starting from index 0.
        return decodeBytes(buf, 0, buf.length, out);
    }
}
