// Stand-in for the entry points of the ARS risk-control SDK (com.huawei.vmall.oas.ars, Huawei SDK,
// not served): written from the app's callers. Its server is the maker's bot-detection service,
// which is not here: the device id is real (one per install, in the same preferences that the
// SDK's own pieces in unnamed/ read), no device data is collected and nothing is sent.
package com.huawei.vmall.oas.ars;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class ArsSdk {
    private static final String TAG = "ArsSdk";

    public static void init(Application application, String serverUrl) {
        Log.i(TAG, "init");
        SensorsData.sdevid = getSdevid(application);
    }

    /**
     * A UUID without hyphens, made once and kept in private preferences "risk" under "info".
     */
    public static String getSdevid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("risk", Context.MODE_PRIVATE);
        String id = preferences.getString("info", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("info", id).apply();
        }
        return id;
    }

    public static String getDeviceData(Context context) {
        return "";
    }

    public static void sendArsData(Context context, String url, String referer, String sdevid,
            String deviceData) {
        Log.i(TAG, "sendArsData : no risk-control service, nothing sent");
    }
}
