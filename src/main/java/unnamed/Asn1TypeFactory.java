/*
 * Maps an ASN.1 universal tag number to the shared type descriptor for that tag, for use when
 * decoding by tag. Numbers without a case, such as 9, 11, 14, 15, 29 and anything above 30, give
 * null, so callers must handle a missing descriptor.
 */
package unnamed;

public final class Asn1TypeFactory {
    public static Asn1UniversalType fromTag(int tag) {
        switch (tag) {
            case 1:
                return Asn1Boolean.TYPE;
            case 2:
                return Asn1Integer.TYPE;
            case 3:
                return Asn1BitString.TYPE;
            case 4:
                // Tag 4 maps to Asn1OctetString2, not to Asn1OctetString, which is registered
                // under tag 22 below.
                return Asn1OctetString2.TYPE;
            case 5:
                return Asn1Null.TYPE;
            case 6:
                return ObjectIdentifier.TYPE;
            case 7:
                return Asn1ObjectDescriptor.TYPE;
            case 8:
                return Asn1External.TYPE;
            case 10:
                return Asn1Enumerated.TYPE;
            case 12:
                return Asn1Utf8String.TYPE;
            case 13:
                return Asn1RelativeOid.TYPE;
            case 16:
                return Asn1Sequence.TYPE;
            case 17:
                return Asn1Set.TYPE;
            case 18:
                return Asn1NumericString.TYPE;
            case 19:
                return Asn1PrintableString.TYPE;
            case 20:
                return Asn1T61String.TYPE;
            case 21:
                return TaggedStringPrimitive.TYPE;
            case 22:
                return Asn1OctetString.TYPE;
            case 23:
                return Asn1UtcTime.TYPE;
            case 24:
                return Asn1GeneralizedTime.TYPE;
            case 25:
                return Asn1GraphicString.TYPE;
            case 26:
                return Asn1VisibleString.TYPE;
            case 27:
                return Asn1GeneralString.TYPE;
            case 28:
                return Asn1UniversalString.TYPE;
            case 30:
                return Asn1BmpString.TYPE;
            // Returning null instead of throwing leaves the choice of error to the caller.
            default:
                return null;
        }
    }
}
