package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text handed to a WebView as JavaScript. A value placed inside a quoted JS string is escaped
 * (backslash, quotes, line breaks), and a whole call has its raw line breaks escaped so that it
 * stays one statement. Null gives "".
 */
public final class JsStringUtils {
    private JsStringUtils() {
    }

    /** Escapes a value for use inside a '...' or "..." JS string literal. */
    public static String escape(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                default:
                    appendLineSafe(sb, c);
                    break;
            }
        }
        return sb.toString();
    }

    public static String escapeJs(String value) {
        return escape(value);
    }

    public static String escapeForJs(String value) {
        return escape(value);
    }

    /** A whole call such as fn('...'): raw line breaks inside it are written as escapes. */
    public static String toJsCall(String call) {
        if (call == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(call.length() + 8);
        for (int i = 0; i < call.length(); i++) {
            appendLineSafe(sb, call.charAt(i));
        }
        return sb.toString();
    }

    public static String buildJsCall(String call) {
        return toJsCall(call);
    }

    public static String buildJavaScript(String call) {
        return toJsCall(call);
    }

    /** True for text that parses as a JSON object or array. */
    public static boolean isJson(String text) {
        if (text == null) {
            return false;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                new JSONObject(trimmed);
                return true;
            }
            if (trimmed.startsWith("[")) {
                new JSONArray(trimmed);
                return true;
            }
        } catch (JSONException e) {
            LogManager.logInfo("JsStringUtils", "isJson JSONException");
        }
        return false;
    }

    public static boolean isJsonString(String text) {
        return isJson(text);
    }

    private static void appendLineSafe(StringBuilder sb, char c) {
        switch (c) {
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            case '\u2028':
                sb.append("\\u2028");
                break;
            case '\u2029':
                sb.append("\\u2029");
                break;
            default:
                sb.append(c);
                break;
        }
    }
}
