/*
 * Builds a one-time snapshot of device state in a SystemStateRecord and caches it in a lazily
 * created singleton. The snapshot holds root status, battery percentage, network type, screen
 * orientation, a foreground flag, config JSON, uptime and free storage. collectDeviceInfo does
 * nothing once deviceInfo is set, so the snapshot reflects the first call. context starts as null,
 * and while it is null the orientation and uptime are skipped.
 */
package com.huawei.apms;

import android.content.Context;
import android.content.Intent;

import com.huawei.apm.crash.log.AgentLog;
import com.huawei.apm.crash.log.AgentLogManager;

public class DeviceInfoCollector {
    public String cachedSecondary;
    public String cachedText;
    public DeviceInfo2 sensorInfo;
    public static volatile DeviceInfoCollector instance;
    public SystemStateRecord deviceInfo;
    public Context context;
    public static final AgentLog logger = AgentLogManager.getAgentLog();
    public CrashRecord eventBuffer;
    public ApplicationInfo2 systemInfo;
    public ProcessInfoRecord networkInfo;

    public DeviceInfoCollector() {
        cachedSecondary = "";
        cachedText = "";
        context = null;
        systemInfo = null;
        sensorInfo = null;
        eventBuffer = null;
        networkInfo = null;
        deviceInfo = null;
    }

    public static DeviceInfoCollector getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoCollector.class) {
                if (instance == null) {
                    instance = new DeviceInfoCollector();
                }
            }
        }

        return instance;
    }


    /**
     * Each value is read separately, so a failed battery read leaves the level at 0 and the rest
     * of the record is still filled.
     */
    public void collectDeviceInfo() {
        if (deviceInfo != null) {
        } else {
            SystemStateRecord record = new SystemStateRecord();
            record.isRooted = BatteryUtils.isRooted(context);
            int level = 0;
            try {
                Intent intent = BatteryUtils.getBatteryIntent(context);
                if (intent != null) {
                    // The percentage is level divided by scale, times 100, truncated to an int.
                    // For example, level 45 of scale 50 gives 0.9 * 100 = 90. A missing extra
                    // reads as -1 in that division.
                    level = (int) (((float) intent.getIntExtra("level", -1) / intent.getIntExtra("scale", -1)) * 100.0f);
                }
            } catch (Throwable th) {
                BatteryUtils.logger
                        .warn(CrashLogUtil.newBuilder("get device battery percentage failed. Cause: ")
                                .append(th.getMessage()).toString());
            }
            record.batteryLevel = level;
            // The network type is stored in the field named deviceModel.
            record.deviceModel = NetworkUtils.getNetworkType(context);
            if (context != null) {
                if (!(context.getResources() == null)) {
                    if (!(context.getResources().getConfiguration() == null)) {
                        // The configuration's orientation value is stored in the field named
                        // memoryUsage.
                        record.memoryUsage = context.getResources().getConfiguration().orientation;
                    }
                }
            }

            // Foreground is the inverse of the shared StateHolder flag, which starts false.
            record.isForeground = !StateHolder.getInstance().flag.get();

            // The current config is added to extras as a nested JSON array.
            record.extras.put(ConfigHolder.getInstance().config.toJsonArray());
            if (context != null) {
                record.uptime = SystemInfo.getUptime(context);
            }

            record.freeStorage = SystemInfo.getFreeStorage();
            deviceInfo = record;
        }
    }
}
