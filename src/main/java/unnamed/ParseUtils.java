/*
 * Provides lenient parsing helpers that turn empty, null or literal "null" strings and failed JSON
 * lookups into defaults. Errors are logged rather than thrown.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseUtils {
    /**
     * 解析Int字符串，为空或者为null直接返回0。
     * @param intString 字符串。
     * @return 解析得到的整数，解析失败返回0。
     */
    public static int parseIntOrZero(String intString) {
        int parseIntResult = 0;
        if(!TextUtils.isEmpty(intString)) {
            // A case-insensitive "null", such as "NULL", is treated like an empty string and
            // yields 0 without logging.
            if(!"null".equals(intString.toLowerCase(Locale.getDefault()))) {
                try {
                    // Input such as "12a", or a number beyond int range, throws here, so the
                    // method logs and returns 0.
                    parseIntResult = Integer.parseInt(intString);
                } catch (NumberFormatException e) {
                    LogManager.Logger.logError("AbstractParse", "NumberFormatException");
                }
            }
        }
        return parseIntResult;
    }

    /**
     * 获取json对象中String类型字段的值。
     * @param object json对象。
     * @param structKey 字段key。
     * @return json对象中String类型字段的值，获取失败返回null。
     */
    public static String getStringOrNull(JSONObject object, String structKey) {
        String resultString = null;
        try {
            // A missing key throws JSONException and yields null; a JSON null value can come back
            // as the text "null", which nullToEmpty maps to "".
            resultString =object.getString(structKey);
        } catch (JSONException e) {
            LogManager.Logger.logError("AbstractParse", "dealwithNullString JSONException");
        }
        return resultString;
    }

    /**
     * null字符串转为""。
     * @param string 字符串。
     * @return "" or 字符串本身。
     */
    public static String nullToEmpty(String string) {
        if(TextUtils.isEmpty(string) || "null".equals(string.toLowerCase(Locale.getDefault()))) {
            return "";
        }
        return string;
    }
}
