/*
 * Appends the exception's message to the builder and returns the combined text.
 */
package unnamed;

public final class ExceptionUtil {
    public static String appendMessage(Exception exc, StringBuilder sb) {
        sb.append(exc.getMessage());
        return sb.toString();
    }
}
