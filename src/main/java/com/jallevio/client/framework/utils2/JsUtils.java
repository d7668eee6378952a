package com.jallevio.client.framework.utils2;

import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class JsUtils {
    /**
     * Indexed by char value and filled in the static block. Entry 255 is left null but never read,
     * because getEscapeCode uses the table only below 255.
     */
    public static final String[] ESCAPE_TABLE = new String[256];
    public static final char[] SAFE_CHARS = new char[]{',', '.', '_'};
    /**
     * SAFE_CHARS plus the single quote; used for argument text so that quoted literals keep their
     * quotes.
     */
    public static final char[] SAFE_CHARS_WITH_QUOTE = new char[]{',', '.', '_', '\''};

    public JsUtils() {
    }

    /**
     * input must not be null; the public wrappers below return null for null input before reaching
     * this.
     */
    public static String escapeString(char[] safeChars, String input) {
        StringBuilder builder = new StringBuilder();

        for(int index = 0; index < input.length(); ++index) {
            builder.append(escapeChar(safeChars, input.charAt(index)));
        }

        return builder.toString();
    }

    public static String escapeIdentifier(String input) {
        return input == null ? null : escapeString(SAFE_CHARS, input);
    }

    public static String escapeQuotedString(String input) {
        return input == null ? null : escapeString(SAFE_CHARS_WITH_QUOTE, input);
    }

    /**
     * The name is the text before the first '(' and the arguments are the text between it and the
     * last ')'; anything after the last ')' is dropped. Example: foo(a, 'b') gives foo(a,\x20'b'),
     * because the space is escaped while the comma and quotes are in the argument safe set. Empty
     * input, a missing bracket, or ')' before '(' give "", as does any RuntimeException.
     */
    public static String escapeFunctionCall(String call) {
        try {
            if (TextUtils.isEmpty(call)) {
                return "";
            } else {
                int openIndex = call.indexOf("(");
                if (openIndex == -1) {
                    return "";
                } else {
                    int closeIndex = call.lastIndexOf(")");
                    if (closeIndex == -1) {
                        return "";
                    } else if (openIndex > closeIndex) {
                        return "";
                    } else {
                        String name = escapeIdentifierOrEmpty(call.substring(0, openIndex));
                        String arguments = escapeArgumentsOrEmpty(call.substring(openIndex + 1, closeIndex));
                        StringBuilder builder = new StringBuilder(name);
                        builder.append("(").append(arguments).append(")");
                        return builder.toString();
                    }
                }
            }
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String escapeIdentifierOrEmpty(String input) {
        return TextUtils.isEmpty(input) ? "" : escapeIdentifier(input);
    }

    public static String escapeArgumentsOrEmpty(String input) {
        return TextUtils.isEmpty(input) ? "" : escapeQuotedString(input);
    }

    public static String escapeChar(char[] safeChars, Character character) {
        if (containsChar(character, safeChars)) {
            return "" + character;
        } else {
            String escapeCode = getEscapeCode(character);
            if (escapeCode == null) {
                return "" + character;
            } else {
                String hex = Integer.toHexString(character);
                if (character < 256) {
                    String prefix = "\\x";
                    String padding = "00".substring(hex.length());
                    return prefix + padding + hex.toUpperCase(Locale.getDefault());
                } else {
                    String prefix = "\\u";
                    String padding = "0000".substring(hex.length());
                    return prefix + padding + hex.toUpperCase(Locale.getDefault());
                }
            }
        }
    }

    /**
     * Every char from 255 up gets a non-null hex code, so escapeChar escapes all of them; 255
     * itself falls in the \x branch.
     */
    public static String getEscapeCode(char c) {
        return c < 255 ? ESCAPE_TABLE[c] : toHexString(c);
    }

    public static boolean containsChar(char c, char[] chars) {
        char[] candidates = chars;
        int length = chars.length;

        for(int index = 0; index < length; ++index) {
            char candidate = candidates[index];
            if (c == candidate) {
                return true;
            }
        }

        return false;
    }

    public static String toHexString(char c) {
        return Integer.toHexString(c);
    }

    static {
        // Letters and digits need no escaping; every other char below 255 maps to its hex code.
        for(char c = 0; c < 255; ++c) {
            if ((c < '0' || c > '9') && (c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                ESCAPE_TABLE[c] = toHexString(c).intern();
            } else {
                ESCAPE_TABLE[c] = null;
            }
        }

    }

    /**
     * Only a JSON object counts: an array such as [1] makes the JSONObject constructor throw, so
     * the result is false.
     */
    public static boolean isValidJson(String json) {
        try {
            new JSONObject(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
