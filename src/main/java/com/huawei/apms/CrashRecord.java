/*
 * Holds the identifying fields of one crash session and flattens them into a positional JSON array
 * in this order: session id, build id, build version, build type, package name, process name. Null
 * strings become the literal text "null" rather than JSON null, so every slot is always present.
 */
package com.huawei.apms;

import org.json.JSONArray;

public class CrashRecord extends AbstractApmsComponent {
    public String buildId;
    public String buildVersion;
    public String buildType;
    public String sessionId;
    public String packageName;
    public String processName;

    public CrashRecord(String sessionId, String packageName, String processName) {
        this.sessionId = sessionId;
        this.packageName = packageName;
        this.processName = processName;
    }

    @Override
    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        // sessionId goes through JsonDefaults.wrap instead of the "null" substitution used for the
        // other five fields.
        array.put(JsonDefaults.wrap(sessionId));
        array.put(buildId == null ? "null" : buildId);
        array.put(buildVersion == null ? "null" : buildVersion);
        array.put(buildType == null ? "null" : buildType);
        array.put(packageName == null ? "null" : packageName);
        array.put(processName != null ? processName : "null");
        return array;
    }
}
