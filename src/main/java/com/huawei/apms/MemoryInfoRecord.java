/*
 * Captures heap figures from Runtime and system memory figures from ActivityManager.MemoryInfo at
 * construction, and serializes them as a positional JSON array.
 */
package com.huawei.apms;

import android.app.ActivityManager;

import org.json.JSONArray;

public class MemoryInfoRecord extends AbstractApmsComponent {
    public long maxMemory;
    public long usedMemory;
    public long freeMemory;
    public long availMemory;
    public long totalMemory;
    public long threshold;
    public boolean lowMemory;

    public MemoryInfoRecord(Runtime rt, ActivityManager.MemoryInfo outInfo) {
        super();
        maxMemory = rt.maxMemory();
        // Used heap is the allocated heap minus its free part: 64 MB allocated with 16 MB free
        // gives 48 MB used.
        usedMemory = rt.totalMemory() - rt.freeMemory();
        freeMemory = rt.freeMemory();
        availMemory = outInfo.availMem;
        totalMemory = outInfo.totalMem;
        threshold = outInfo.threshold;
        lowMemory = outInfo.lowMemory;
    }

    @Override
    public JSONArray toJsonArray() {
        JSONArray res = new JSONArray();
        res.put(JsonDefaults.orDefaultNumber(maxMemory));
        res.put(JsonDefaults.orDefaultNumber(usedMemory));
        res.put(JsonDefaults.orDefaultNumber(freeMemory));
        res.put(JsonDefaults.orDefaultNumber(availMemory));
        res.put(JsonDefaults.orDefaultNumber(totalMemory));
        res.put(JsonDefaults.orDefaultNumber(threshold));
        res.put(JsonDefaults.orDefaultBoolean(lowMemory));
        return res;
    }
}
