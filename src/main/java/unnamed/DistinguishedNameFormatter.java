/*
 * Writes relative distinguished names as text and compares them. appendRdn joins the members of a
 * multi-valued RDN with '+', and appendAttribute writes each member as its symbol or type id, then
 * '=', then the escaped value from encodeValue. For comparison, rdnEquals pairs attributes by
 * position and attributeEquals checks the types before comparing canonical strings. A canonical
 * string is the encodeValue output with '#'-hex values parsed back to text where possible, passed
 * through Strings.f, with escaped edge spaces stripped and runs of spaces collapsed.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import org.bouncycastle.util.Strings;

public class DistinguishedNameFormatter {
    /**
     * A single-valued RDN whose first element is null appends nothing.
     */
    public static void appendRdn(StringBuffer str, ObjectIdentifierSequence rdn, Hashtable oidSymbols) {
        if (rdn.hasMultipleElements()) {
            AttributeValuePair[] avas = rdn.getElements();
            boolean firstAtv = true;

            for (int j = 0; j != avas.length; ++j) {
                if (firstAtv) {
                    firstAtv = false;
                } else {
                    str.append('+');
                }

                appendAttribute(str, avas[j], oidSymbols);
            }
        } else if (rdn.getFirstElement() != null) {
            appendAttribute(str, rdn.getFirstElement(), oidSymbols);
        }

    }

    public static void appendAttribute(StringBuffer str, AttributeValuePair ava, Hashtable oidSymbols) {
        // A type with no entry in the symbol table falls back to the text of its id.
        String sym = (String)oidSymbols.get(ava.getType());
        if (sym != null) {
            str.append(sym);
        } else {
            str.append(ava.getType().getId());
        }

        str.append('=');
        str.append(encodeValue(ava.getValue()));
    }

    /**
     * The same reference, including both being null, counts as equal; exactly one null does not.
     */
    public static boolean attributeEquals(AttributeValuePair a1, AttributeValuePair a2) {
        if (a1 == a2) {
            return true;
        } else if (a1 != null && a2 != null) {
            if (!a1.getType().matches(a2.getType())) {
                return false;
            } else {
                String v1 = toCanonicalString(a1.getValue());
                String v2 = toCanonicalString(a2.getValue());
                return v1.equals(v2);
            }
        } else {
            return false;
        }
    }

    public static String toCanonicalString(Node value) {
        return canonicalize(encodeValue(value));
    }

    /**
     * A leading '#' marks hex-encoded content; if it parses to an Encodable, that string replaces
     * the hex, otherwise the hex text is compared as is.
     */
    public static String canonicalize(String s) {
        String value = s;
        if (s.length() > 0 && s.charAt(0) == '#') {
            ASN1Primitive obj = parseValue(s);
            if (obj instanceof Encodable) {
                value = ((Encodable)obj).getString();
            }
        }

        value = Strings.f(value);
        int begin = 0;
        int length = value.length();
        // Fewer than two characters cannot hold an escaped space pair, so nothing is stripped.
        if (length < 2) {
            return value;
        } else {
            int end = length - 1;

            // strip escaped leading and trailing spaces
            while(begin < end && value.charAt(begin) == '\\' && value.charAt(begin + 1) == ' ') {
                begin += 2;
            }

            while(end > begin + 1 && value.charAt(end - 1) == '\\' && value.charAt(end) == ' ') {
                end -= 2;
            }

            // Takes a substring only when something was actually stripped.
            if (begin > 0 || end < value.length() - 1) {
                value = value.substring(begin, end + 1);
            }

            return collapseSpaces(value);
        }
    }

    /**
     * Hex-decodes from index 1, past the '#', and parses the bytes as ASN.1; an IOException
     * becomes an IllegalStateException.
     */
    public static ASN1Primitive parseValue(String value) {
        try {
            return ASN1Primitive.fromByteArray(HexCodec.decode(value, 1, value.length() - 1));
        } catch (IOException e) {
            throw new IllegalStateException("unknown encoding in name: " + e);
        }
    }

    /**
     * Comparison is positional, so the same attributes in a different order compare unequal.
     */
    public static boolean rdnEquals(ObjectIdentifierSequence rdn1, ObjectIdentifierSequence rdn2) {
        if (rdn1.size() != rdn2.size()) {
            return false;
        } else {
            AttributeValuePair[] atvs1 = rdn1.getElements();
            AttributeValuePair[] atvs2 = rdn2.getElements();
            if (atvs1.length != atvs2.length) {
                return false;
            } else {
                for(int i = 0; i != atvs1.length; ++i) {
                    if (!attributeEquals(atvs1[i], atvs2[i])) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    /**
     * Returns the input unchanged when it has no double space. Otherwise each space that follows a
     * space is dropped, so "a   b" becomes "a b".
     */
    public static String collapseSpaces(String value) {
        if (value.indexOf("  ") < 0) {
            return value;
        } else {
            StringBuffer res = new StringBuffer();
            char ch0 = value.charAt(0);
            res.append(ch0);

            for(int i = 1; i < value.length(); ++i) {
                char ch = value.charAt(i);
                if (ch0 != ' ' || ch != ' ') {
                    res.append(ch);
                }

                ch0 = ch;
            }

            return res.toString();
        }
    }

    /**
     * Encodable values other than UniversalStringValue use their string form, with a leading '#'
     * escaped so it is not read as hex. Any other value becomes '#' followed by the hex of its DER
     * encoding.
     */
    public static String encodeValue(Node value) {
        StringBuffer buf = new StringBuffer();
        int start;
        int index;
        if (value instanceof Encodable && !(value instanceof UniversalStringValue)) {
            String v = ((Encodable)value).getString();
            if (v.length() > 0 && v.charAt(0) == '#') {
                buf.append('\\');
            }

            buf.append(v);
        } else {
            try {
                buf.append('#');
                byte[] encoded = value.toPrimitive().getEncoded("DER");
                buf.append(HexCodec.toHexString(encoded));
            } catch (IOException e) {
                throw new IllegalArgumentException("Other value has no encoded form");
            }
        }

        // Skips the backslash that escapes '#' so the loop below does not escape it a second time.
        start = 0;
        index = buf.length();
        if (index >= 2 && buf.charAt(0) == '\\' && buf.charAt(1) == '#') {
            start += 2;
        }

        while(true) {
            // index follows the buffer length as escapes are inserted, so start reaching it means
            // every character has been scanned.
            if (start == index) {
                // escape leading and trailing spaces
                int leading = 0;
                if (buf.length() > 0) {
                    // Puts a backslash before each leading space and steps leading by two past
                    // each pair, so "  x" becomes backslash, space, backslash, space, x with
                    // leading at 4.
                    while(buf.length() > leading && buf.charAt(leading) == ' ') {
                        buf.insert(leading, "\\");
                        leading += 2;
                    }
                }

                index = buf.length() - 1;

                // Escapes trailing spaces from the end backward and stops at the escaped leading
                // part, so an all-space value is not escaped twice.
                while(index >= leading && buf.charAt(index) == ' ') {
                    buf.insert(index, '\\');
                    --index;
                }

                return buf.toString();
            }

            switch(buf.charAt(start)) {
                case '"':
                case '+':
                case ',':
                case ';':
                case '<':
                case '=':
                case '>':
                case '\\':
                    // escape the character and skip past the inserted backslash
                    buf.insert(start, "\\");
                    ++start;
                    ++index;
                // The escape cases fall through to here, so start passes both the inserted
                // backslash and the escaped character.
                default:
                    ++start;
            }
        }
    }
}
