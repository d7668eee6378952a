/*
 * Process-wide switches that choose the HTTP stack for API calls and for uploads and downloads.
 * The master flag, set through setEnabled, gates both choices. When it is off, OK_HTTP is always
 * returned. When it is on, the per-path flags filled by loadConfig decide, so before loadConfig
 * runs both paths still get OK_HTTP.
 */
package com.huawei.vmall.networkkit;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class NetworkKitConfig {

    public static final NetworkTypeEnum defaultNetworkType = NetworkTypeEnum.NETWORK_KIT;

    public static boolean enabled;

    public static boolean nativeApiEnabled;

    public static boolean nativeUpDownloadEnabled;

    public static NetworkTypeEnum getApiNetworkType(String url) {
        if (!enabled) {
            return NetworkTypeEnum.OK_HTTP;
        }

        if (isNativeApiEnabled()) {
            return NetworkTypeEnum.NETWORK_KIT;
        } else {
            return NetworkTypeEnum.OK_HTTP;
        }
    }

    public static NetworkTypeEnum getUpDownNetworkType() {
        if (!enabled) {
            return NetworkTypeEnum.OK_HTTP;
        }

        if (isNativeUpDownloadEnabled()) {
            return NetworkTypeEnum.NETWORK_KIT;
        } else {
            return NetworkTypeEnum.OK_HTTP;
        }
    }

    public static boolean isNativeApiEnabled() {
        return nativeApiEnabled;
    }

    public static boolean isNativeUpDownloadEnabled() {
        return nativeUpDownloadEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        NetworkKitConfig.enabled = enabled;
    }

    /**
     * A null or empty config leaves both flags as they were. Only the exact string "1" turns a
     * switch on. For example, {"nativeApiSwitch":"1"} sets nativeApiEnabled to true and
     * nativeUpDownloadEnabled to false, because the missing key leaves that field null.
     */
    public static void loadConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }

        try {
            Gson gson = new Gson();
            // Malformed JSON throws from fromJson. The JSON text "null" yields a null object,
            // which throws on the next line. Both throws happen before any assignment and are
            // swallowed, so both flags keep their earlier values.
            NativeNetworkKitConfig nativeConfig = gson.fromJson(config, NativeNetworkKitConfig.class);

            nativeApiEnabled = "1".equals(nativeConfig.nativeApiSwitch);
            nativeUpDownloadEnabled = "1".equals(nativeConfig.nativeUpDownloadSwitchV2);
        } catch (Exception e) {
            // ignore
        }
    }

    public static class NativeNetworkKitConfig implements Serializable {
        public String nativeApiSwitch;
        public String nativeUpDownloadSwitchV2;
    }
}
