/*
 * Gathers one crash's details and serializes them into a single 15-slot positional JSON array. The
 * details are system state, memory snapshot, crash type, message and stack, device strings, and
 * lists of logs, events, thread and module entries. The constructor snapshots
 * DeviceInfoCollector's current system state and assigns a random report id. deviceSnapshot,
 * osVersion, brand and packageName start null, and the lists start empty. Null nested records
 * become empty arrays, null strings become "null", and null list elements are dropped.
 */
package com.huawei.apms;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

public class CrashReport extends AbstractApmsComponent {
    public SystemStateRecord systemInfo;
    public MemoryInfoRecord deviceSnapshot;
    public List<ThrowableInfo> threads = new ArrayList<>();
    public List<ThreadInfo> modules = new ArrayList<>();
    public List<TextInfoRecord> events = new ArrayList<>();
    public List<LogEntry> logs = new ArrayList<>();
    public long timestamp;
    public String crashType;
    public String crashMessage;
    public String stackTrace;
    public String osVersion;
    public String brand;
    public String packageName;
    public long duration;
    public String reportId;

    public CrashReport(long timestamp, String crashType, String crashMessage, String stackTrace, long duration) {
        this.systemInfo = DeviceInfoCollector.getInstance().systemState;
        this.timestamp = timestamp;
        this.crashType = crashType;
        this.crashMessage = crashMessage;
        this.stackTrace = stackTrace;
        this.duration = duration;
        // Removing the four hyphens from the 36-character UUID string leaves a 32-character hex
        // id.
        this.reportId = UUID.randomUUID().toString().replaceAll("-", "");
    }

    @Override
    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();

        // A missing nested record still takes its slot as an empty array, so later fields keep
        // their index.
        array.put((systemInfo != null) ? systemInfo.toJsonArray() : new JSONArray());
        array.put((deviceSnapshot != null) ? deviceSnapshot.toJsonArray() : new JSONArray());
        array.put(JsonDefaults.wrap(timestamp));
        array.put(crashType == null ? "null" : crashType);
        array.put(crashMessage == null ? "null" : crashMessage);
        array.put(stackTrace == null ? "null" : stackTrace);
        array.put(osVersion == null ? "null" : osVersion);
        array.put(brand == null ? "null" : brand);
        array.put(packageName == null ? "null" : packageName);

        // Each list becomes one nested array at indexes 9 to 12. Null elements are skipped, so a
        // nested array can be shorter than its list.
        JSONArray logRecordArray = new JSONArray();
        for (LogEntry log : logs) {
            if (log != null) {
                logRecordArray.put(log.toJson());
            }
        }
        array.put(logRecordArray);

        JSONArray eventArray = new JSONArray();
        for (TextInfoRecord event : events) {
            if (event != null) {
                eventArray.put(event.toJsonArray());
            }
        }
        array.put(eventArray);

        JSONArray threadRecordArray = new JSONArray();
        for (ThrowableInfo event : threads) {
            if (event != null) {
                threadRecordArray.put(event.toJson());
            }
        }
        array.put(threadRecordArray);

        JSONArray moduleRecordArray = new JSONArray();
        for (ThreadInfo event : modules) {
            if (event != null) {
                moduleRecordArray.put(event.toJson());
            }
        }
        array.put(moduleRecordArray);
        // The last two slots are duration at index 13 and reportId at index 14.
        array.put(JsonDefaults.wrap(duration));
        array.put(reportId != null ? reportId : "null");
        return array;
    }
}
