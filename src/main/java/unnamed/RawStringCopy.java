/*
 * RawBytes subclass that only forwards its bytes and copy flag.
 */
package unnamed;

public class RawStringCopy extends RawBytes {
    public RawStringCopy(byte[] bytes, boolean needCopy) {
        super(bytes, needCopy);
    }
}
