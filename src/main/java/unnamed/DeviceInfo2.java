package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device data the collectors fill in (DeviceInfoCollector, NetworkInfoCollector,
 * AdbStatusChecker, DeviceDataReporter), each as text; serialize gives them as one JSON object.
 */
public class DeviceInfo2 {
    public String timestamp;
    public String fingerprint;
    public String simInfo;
    public String cameraCount;
    public String sensorInfo;
    public String batteryInfo;
    public String wifiInfo;
    public String hookInfo;
    public String rootInfo;
    public String adbStatus;
    public String screenSize;
    public String cpuCount;
    public String touchInfo;
    public String instrumentation;

    /**
     * The fields that are set, under their own names; unset ones are left out.
     */
    public String serialize() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("timestamp", timestamp);
        json.putOpt("fingerprint", fingerprint);
        json.putOpt("simInfo", simInfo);
        json.putOpt("cameraCount", cameraCount);
        json.putOpt("sensorInfo", sensorInfo);
        json.putOpt("batteryInfo", batteryInfo);
        json.putOpt("wifiInfo", wifiInfo);
        json.putOpt("hookInfo", hookInfo);
        json.putOpt("rootInfo", rootInfo);
        json.putOpt("adbStatus", adbStatus);
        json.putOpt("screenSize", screenSize);
        json.putOpt("cpuCount", cpuCount);
        json.putOpt("touchInfo", touchInfo);
        json.putOpt("instrumentation", instrumentation);
        return json.toString();
    }
}
