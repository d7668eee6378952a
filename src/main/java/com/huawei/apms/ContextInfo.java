/*
 * Pairs one crash report with the device, application and other records held by the
 * DeviceInfoCollector singleton, and turns them into one nested JSON array.
 */
package com.huawei.apms;

import org.json.JSONArray;

public class ContextInfo extends AbstractApmsComponent {
    /**
     * These initializers run for each new instance, so a ContextInfo keeps the collector's objects
     * as they were when it was built.
     */
    public ApplicationInfo2 appInfo = DeviceInfoCollector.getInstance().systemInfo;
    public DeviceInfo2 deviceInfo = DeviceInfoCollector.getInstance().sensorInfo;
    public CrashRecord osInfo = DeviceInfoCollector.getInstance().eventBuffer;
    public CrashReport processInfo;
    public ProcessInfoRecord batteryInfo = DeviceInfoCollector.getInstance().networkInfo;

    public ContextInfo(CrashReport crashReport) {
        this.processInfo = crashReport;
    }

    public JSONArray toJson() {
        // Each part is added as a nested array in this fixed order; every part must be non-null or
        // toJson throws NullPointerException.
        JSONArray context = new JSONArray();
        context.put(this.deviceInfo.toJson());
        context.put(this.osInfo.toJson());
        context.put(this.batteryInfo.toJson());
        context.put(this.appInfo.toJson());
        context.put(this.processInfo.toJson());
        return context;
    }
}
