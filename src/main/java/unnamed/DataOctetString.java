/*
 * Octet-string variant that passes its bytes and last flag unchanged to its parent.
 */
package unnamed;

public class DataOctetString extends AbstractByteString {
    public DataOctetString(byte[] value, boolean last) {
        super(value, last);
    }
}
