/*
 * Keeps one process-wide callback slot for map results, shared through static access, and reports
 * fixed AR capability flags.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.jallevio.client.rn.env.IRnCommonCallBack;

import java.util.Map;

public class ArCapabilityHelper {
    public static IRnCommonCallBack<Map<String, String>> callback = null;

    public static IRnCommonCallBack<Map<String, String>> getCallback() {
        return callback;
    }

    public static void setCallback(IRnCommonCallBack<Map<String, String>> callback) {
        ArCapabilityHelper.callback = callback;
    }

    public static String getCapabilitiesJson() {
        JsonObject jsonObject = new JsonObject();
        // Both flags are hard-coded to 0, so the result is always
        // {"supportGlassPreview":0,"isArEngineSupport":0}.
        jsonObject.addProperty("supportGlassPreview",0);
        jsonObject.addProperty("isArEngineSupport",0);
        return jsonObject.toString();
    }

}
