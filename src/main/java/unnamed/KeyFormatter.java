package unnamed;

import org.bouncycastle.util.Strings;

public class KeyFormatter {

    /**
     * toHex method to get the fingerprint text of the bytes
     *
     * @param bytes the array of bytes needed to be converted.
     * @return the String of data
     */
    public static String toHex(byte[] bytes) {
        return new Fingerprint(bytes).toString();
    }

    /**
     * keyToString method to convert the key to String
     *
     * @param name name of key
     * @param type type of key
     * @param key BaseFlag
     * @return String of the key after encode
     */
    public static String keyToString(String name, String type, BaseFlag key) {
        StringBuffer buf = new StringBuffer();
        String nl = Strings.lineSeparator();
        byte[] bytes = null;
        // Key types are tried in this order. Any other key is cast to PublicKeyPoint, which throws
        // ClassCastException if it is not one.
        if (key instanceof RawPublicKey) {
            bytes = ((RawPublicKey) key).getEncoded();
        } else if (key instanceof EncodedKeyParameters) {
            bytes = ((EncodedKeyParameters) key).getEncoded();
        } else if (key instanceof PublicKeyData) {
            bytes = ((PublicKeyData) key).getEncoded();
        } else {
            bytes = ((PublicKeyPoint) key).getEncoded();
        }
        // Output is "<type> <name> [<fingerprint>]", then an indented line holding the full hex of
        // the encoding.
        buf.append(type).append(" ").append(name).append(" [").append(toHex(bytes)).append("]").append(nl).append("    public data: ").append(HexCodec.toHexString(bytes)).append(nl);
        return buf.toString();
    }


    /**
     * constantTimeAreEqual method to compare
     *
     * @param a array of bytes needed to be compared.
     * @param b array of bytes needed to be compared.
     * @return true if equal
     */
    public static boolean constantTimeAreEqual(byte[] a, byte[] b) {
        // A shorter b still runs the loop over a's length before returning false. Only a.length
        // bytes are ever compared.
        if (b.length < a.length) {
            return !constantTimeAreEqual(a, a);
        }
        int nonEqual = a.length ^ b.length;

        for (int i = 0; i != a.length; i++) {
            // OR-ing the XORs collects any differing bit without exiting early, so the time
            // depends on length, not on where bytes differ.
            nonEqual |= (a[i] ^ b[i]);
        }

        return nonEqual == 0;
    }
}
