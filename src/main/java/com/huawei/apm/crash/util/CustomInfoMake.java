/*
 * Holds the user context attached to crash reports: a process-wide map of up to 64 custom
 * key-value pairs, a user id, and a custom log kept as a JSON array in custom.log.log under a
 * caller-given directory. Setters first check CrashConfig's collection switch, then trim and cut
 * their input to fixed lengths. They change shared static state under the CustomInfoMake.class
 * lock, which the key-value snapshot also takes. Each log write reads the stored array, appends
 * one record with a clamped level and rewrites the whole file.
 */
package com.huawei.apm.crash.util;

import android.text.TextUtils;

import com.huawei.apm.crash.log.AgentLog;
import com.huawei.apm.crash.log.AgentLogManager;
import com.huawei.apms.CrashConfig;
import com.huawei.apms.CrashFileManager;
import com.huawei.apms.CrashLogUtil;
import com.huawei.apms.CustomLogRecord;
import com.huawei.apms.JsonBinder;
import com.huawei.apms.LogFileUtils;
import com.huawei.apms.TextInfoRecord;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomInfoMake {
    public static final int MAX_STATUSINFO_KEY_VALUE_SIZE = 1024;
    public static final int MAX_STATUSINFO_SIZE = 64;
    public static final int MAX_STATUS_LOG_LINE_SIZE = 4096;
    public static final int MAX_USERID_VALUE_SIZE = 1024;

    public static final AgentLog LOG = AgentLogManager.getAgentLog();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    public static volatile CustomInfoMake instance;
    /**
     * Insertion-ordered, so snapshots list keys in the order they were first set; putting an
     * existing key again keeps its position.
     */
    public static LinkedHashMap<String, String> customKeyValueInfoMap = new LinkedHashMap<>();
    public static String userId = "";

    public static CustomInfoMake getInstance() {
        if (instance == null) {
            synchronized (CustomInfoMake.class) {
                if (instance == null) {
                    instance = new CustomInfoMake();
                }
            }
        }
        return instance;
    }

    /**
     * Null becomes ""; otherwise whitespace is trimmed first and then at most i characters are
     * kept, e.g. "  abcdef " with i = 3 gives "abc".
     */
    private String proStr(String str, int i) {
        if (str == null) {
            return "";
        }
        String trim = str.trim();
        return trim.length() > i ? trim.substring(0, i) : trim;
    }

    /**
     * The stored array is read from directory str; text that does not parse leaves a fresh empty
     * array, so earlier entries are lost on the next write. Its caller holds the class lock, so
     * writes from that path do not interleave their read-modify-write.
     */
    private void writeCustomLog(String str, String str2, int i) {
        JSONArray jSONArray = new JSONArray();
        CustomLogRecord customLog = new CustomLogRecord();
        // field names are written as JSON keys via reflection below
        customLog.abc = str2;
        customLog.bcd = i;
        String readCustomLog = LogFileUtils.readCustomLog(str);
        if (!TextUtils.isEmpty(readCustomLog)) {
            try {
                jSONArray = new JSONArray(readCustomLog);
            } catch (JSONException e) {
                AgentLog agentLog = LOG;
                StringBuilder sb = CrashLogUtil.newBuilder("origText trans to JSONArray failed. Cause: ");
                sb.append(e.getMessage());
                agentLog.error(sb.toString());
            }
            // drop the oldest entry once the stored log grows too large
            if (readCustomLog.length() >= 65536) {
                // Only one entry is dropped per write, always the front one; on an empty array
                // remove(0) returns null and changes nothing.
                jSONArray.remove(0);
            }
        }
        JSONObject jSONObject2 = new JSONObject();
        // Every declared field of CustomLogRecord becomes a JSON key, so adding a field there
        // changes the stored format; a field that cannot be read or put is logged at debug and
        // skipped.
        for (Field field : CustomLogRecord.class.getDeclaredFields()) {
            JsonBinder.makeAccessible(field);
            String name = field.getName();
            try {
                jSONObject2.put(name, field.get(customLog));
            } catch (IllegalAccessException e2) {
                AgentLog agentLog2 = AgentLogManager.getAgentLog();
                StringBuilder sb2 = CrashLogUtil.newBuilder("get been fieldValue failed. case:");
                sb2.append(e2.getMessage());
                agentLog2.debug(sb2.toString());
            } catch (JSONException e3) {
                AgentLog agentLog3 = AgentLogManager.getAgentLog();
                StringBuilder sb3 = CrashLogUtil.newBuilder("put key value to jsonObject failed. case:");
                sb3.append(e3.getMessage());
                agentLog3.debug(sb3.toString());
            }
        }
        jSONArray.put(jSONObject2);
        String jSONArray2 = jSONArray.toString();
        // If the directory cannot be ensured, the record is not written and no error is reported.
        if (LogFileUtils.ensureDirectory(str)) {
            File file = new File(str + "/custom.log.log");
            CrashFileManager.getInstance().writeToFile(file, jSONArray2);
        }
    }

    /**
     * Like every setter here, this only warns while collection is disabled, so the map cannot be
     * cleared then.
     */
    public void clearCustomKeyValues() {
        if (!CrashConfig.getInstance().isCollectionEnabled()) {
            LOG.warn("crash collect status has been disabled, can not set crash custom log.");
        } else {
            synchronized (CustomInfoMake.class) {
                customKeyValueInfoMap.clear();
            }
        }
    }

    public void clearCustomValueByKey(String str) {
        if (!CrashConfig.getInstance().isCollectionEnabled()) {
            LOG.warn("crash collect status has been disabled, can not set crash custom log.");
        } else if (TextUtils.isEmpty(str)) {
            LOG.warn("custom key can not be empty.");
        } else {
            synchronized (CustomInfoMake.class) {
                customKeyValueInfoMap.remove(str);
            }
        }
    }

    /**
     * Builds a copy under the class lock, so callers can iterate it while other threads keep
     * setting keys; reading ignores the collection switch.
     */
    public List<TextInfoRecord> getCustomKeyValueInfoList() {
        ArrayList<TextInfoRecord> arrayList = new ArrayList<>();
        synchronized (CustomInfoMake.class) {
            for (Map.Entry<String, String> entry : customKeyValueInfoMap.entrySet()) {
                TextInfoRecord textInfoRecord = new TextInfoRecord();
                textInfoRecord.name = (String) entry.getKey();
                textInfoRecord.value = (String) entry.getValue();
                arrayList.add(textInfoRecord);
            }
        }
        return arrayList;
    }

    /**
     * Runs without the class lock. An unparsable file yields an empty list, while a bad element is
     * logged and skipped and the rest are kept.
     */
    public List<CustomLogRecord> getCustomLogInfo(String str) {
        ArrayList arrayList = new ArrayList();
        String readCustomLog = LogFileUtils.readCustomLog(str);
        if (!TextUtils.isEmpty(readCustomLog)) {
            try {
                JSONArray jSONArray = new JSONArray(readCustomLog);
                arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    try {
                        CustomLogRecord customLogRecord = (CustomLogRecord) JsonBinder.fromJson(jSONArray.getJSONObject(i), CustomLogRecord.class);
                        if (customLogRecord != null) {
                            arrayList.add(customLogRecord);
                        }
                    } catch (JSONException e) {
                        AgentLog agentLog = AgentLogManager.getAgentLog();
                        StringBuilder sb = new StringBuilder();
                        sb.append("get jsonObject form jsonArray failed. case:");
                        sb.append(e.getMessage());
                        agentLog.debug(sb.toString());
                    }
                }
            } catch (JSONException e2) {
                AgentLog agentLog2 = LOG;
                StringBuilder sb2 = CrashLogUtil.newBuilder("origText trans to JSONArray failed. Cause: ");
                sb2.append(e2.getMessage());
                agentLog2.error(sb2.toString());
            }
        }
        return arrayList;
    }

    public void setCustomKeyValueInfo(String str, String str2) {
        if (!CrashConfig.getInstance().isCollectionEnabled()) {
            LOG.warn("crash collect status has been disabled, can not set crash custom log.");
        } else if (TextUtils.isEmpty(str)) {
            LOG.warn("custom key can not be empty.");
        } else {
            synchronized (CustomInfoMake.class) {
                // The cap only blocks new keys: with 64 keys stored, an existing key can still be
                // updated, but a 65th is refused with a warning.
                if (customKeyValueInfoMap.size() >= 64 && !customKeyValueInfoMap.containsKey(str)) {
                    LOG.warn("exceeded maximum number of custom key (64).");
                } else {
                    // Key and value are each trimmed and cut to 1024 characters; a null value is
                    // stored as "".
                    setKeyValue(proStr(str, 1024), proStr(str2, 1024));
                }
            }
        }
    }

    /**
     * str is the log directory and str2 the message, which is the value checked for emptiness. The
     * level is clamped to 3..7, e.g. 0 becomes 3 and 9 becomes 7, and the message is trimmed and
     * cut to 4096 characters.
     */
    public void setCustomLogInfo(String str, String str2, int i) {
        if (!CrashConfig.getInstance().isCollectionEnabled()) {
            LOG.warn("crash collect status has been disabled, can not set crash custom log.");
        } else if (TextUtils.isEmpty(str2)) {
            LOG.warn("custom key can not be empty.");
        } else {
            String proStr = proStr(str2, 4096);
            if (i < 3) {
                i = 3;
            }
            if (i > 7) {
                i = 7;
            }
            synchronized (CustomInfoMake.class) {
                writeCustomLog(str, proStr, i);
            }
        }
    }

    private void setKeyValue(String str, String str2) {
        customKeyValueInfoMap.put(str, str2);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Null becomes "" and longer ids are cut to 1024 characters; this setter does not check the
     * collection switch.
     */
    public void setLimitUserId(String str) {
        setUserId(proStr(str, 1024));
    }

    public static void setUserId(String str) {
        userId = str;
    }
}
