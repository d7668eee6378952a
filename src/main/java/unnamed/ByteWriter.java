/*
 * Accumulates bytes in an in-memory buffer through chained calls, each appending in big-endian
 * order and returning this writer, so a record can be built in one expression and read out with
 * toByteArray. Checked write failures are rethrown unchecked with the same message.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

// Helper for building byte buffers that holds utility methods for various elements
public class ByteWriter {
    /**
     * Grows as needed and is never reset here, so every put appends after what earlier calls
     * wrote.
     */
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public static ByteWriter create() {
        return new ByteWriter();
    }

    public ByteWriter putBoolean(boolean value) {
        // A boolean takes exactly one byte: 1 for true, 0 for false.
        buffer.write(value ? 0x01 : 0x00);
        return this;
    }

    public byte[] toByteArray() {
        return buffer.toByteArray();
    }

    public ByteWriter putEncoded(Encodable2 encodable) {
        try {
            buffer.write(encodable.getEncoded());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return this;
    }

    public ByteWriter putBytes(byte[] bytes) {
        try {
            buffer.write(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return this;
    }

    public ByteWriter putAllBytes(byte[][] bytes) {
        try {
            for (byte[] b : bytes) {
                buffer.write(b);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return this;
    }

    /**
     * Pads against the total buffer size rather than the size of the last field: a buffer already
     * holding 3 bytes with len 8 gets 5 more copies of b, and one already at or past len gets
     * none.
     */
    public ByteWriter padTo(int b, int len) {
        while (buffer.size() < len) buffer.write(b);
        return this;
    }

    /**
     * Writes only the low 16 bits, high byte first; for 0x1234 the buffer gains 0x12 then 0x34,
     * and higher bits are dropped.
     */
    public ByteWriter putShort(int val) {
        buffer.write((byte) (val >>> 8));
        buffer.write((byte) val);
        return this;
    }

    public ByteWriter putInt(int val) {
        buffer.write((byte) (val >>> 24));
        buffer.write((byte) (val >>> 16));
        buffer.write((byte) (val >>> 8));
        buffer.write((byte) val);
        return this;
    }

    public ByteWriter putLong(long val) {
        // The high 32 bits go first, so the whole long lands as eight big-endian bytes.
        putInt((int) (val >>> 32));
        putInt((int) val);
        return this;
    }
}
