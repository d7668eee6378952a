/*
 * Gives keys backed by an ASN.1 primitive their equality, hashing and byte encoding, all derived
 * from whatever getSource returns, so subclasses only supply that primitive.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 以ASN1原语为基础的可编码对象.
 */
public abstract class AbstractEncodableKey implements Source2, Encodable2 {
    /**
     * 返回对应的ASN1原语.
     *
     * @return ASN1Primitive对象
     */
    @Override
    public abstract ASN1Primitive getSource();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Source2)) {
            return false;
        }
        Source2 k = (Source2) obj;
        // Any Source2 can compare equal, not only subclasses of this class, because the comparison
        // is made on the primitives alone.
        return getSource().equalsPrimitive(k.getSource());
    }

    @Override
    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        getSource().encodeTo(os);
        return os.toByteArray();
    }

    @Override
    public int hashCode() {
        return getSource().hashCode();
    }

    /**
     * Works like getEncoded, but the format string is handed to the primitive's encodeWith.
     */
    public byte[] getEncodedWithFormat(String format) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        getSource().encodeWith(os, format);
        return os.toByteArray();
    }
}
