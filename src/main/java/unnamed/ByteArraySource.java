/*
 * Octet string whose bytes and constructed flag go straight to Asn1OctetString.
 */
package unnamed;

public class ByteArraySource extends Asn1OctetString {
    public ByteArraySource(byte[] encoded, boolean constructed) {
        super(encoded, constructed);
    }
}
