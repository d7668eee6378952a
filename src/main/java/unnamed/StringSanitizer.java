/*
 * Two filters that drop unwanted characters and return the original string object when nothing was
 * dropped.
 */
package unnamed;

public class StringSanitizer {
    public static String stripWhitespaceAndNonAscii(String text) {
        boolean hasInvalidChar = false;
        StringBuilder sanitized = new StringBuilder(text.length());
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            // Drops space, control characters, DEL and everything outside ASCII, e.g. "a b\t"
            // becomes "ab".
            if (c <= 32 || c >= 127) {
                hasInvalidChar = true;
            } else {
                sanitized.append(c);
            }
        }
        return hasInvalidChar ? sanitized.toString() : text;
    }

    public static String stripControlCharacters(String text) {
        boolean hasInvalidChar = false;
        StringBuilder sanitized = new StringBuilder(text.length());
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            // 只允许可打印字符和制表符，过滤控制字符
            if (!((c > 31 && c < 127) || c == '\t')) {
                hasInvalidChar = true;
            } else {
                sanitized.append(c);
            }
        }
        return hasInvalidChar ? sanitized.toString() : text;
    }
}
