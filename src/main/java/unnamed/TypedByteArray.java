/*
 * Pairs a byte array with an integer type and passes the data through ByteArrays.copy on the way
 * in and out. Two instances are equal when both type and bytes match. hashCode XORs the type with
 * the array hash, so equal instances hash alike.
 */
package unnamed;

public class TypedByteArray {
    public byte[] data;
    public int type;

    public TypedByteArray(byte[] typedData, int type) {
        data = ByteArrays.copy(typedData);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return ByteArrays.copy(data);
    }

    @Override
    public boolean equals(Object other) {
        if(!(other instanceof TypedByteArray))
            return false;
        TypedByteArray it=(TypedByteArray) other;
        if (it.type != type)
            return false;
        return ByteArrays.areEqual(data, it.data);
    }

    @Override
    public int hashCode() {
        return type ^ ByteArrays.hashCode(data);
    }
}
