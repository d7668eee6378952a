// Stand-in for the HwID auth SDK com.huawei.hwidauth.api.DeviceUtil: the device description sent with
// an auth request, a JSON object of the values given (null ones left out).
package com.huawei.hwidauth.api;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtil {
    public static String getDeviceInfo(String did, String deviceId, String deviceType, String terminalType) {
        JSONObject info = new JSONObject();
        try {
            info.putOpt("did", did);
            info.putOpt("deviceId", deviceId);
            info.putOpt("deviceType", deviceType);
            info.putOpt("terminalType", terminalType);
        } catch (JSONException e) {
            return "";
        }
        return info.toString();
    }
}
