/*
 * Passes a body byte array and an Android-library flag unchanged to BaseByteHolder.
 */
package unnamed;

public class ByteBodyHolder extends BaseByteHolder {

    public ByteBodyHolder(byte[] createBody, boolean isAndroidLib) {
        super(createBody, isAndroidLib);

    }
}
