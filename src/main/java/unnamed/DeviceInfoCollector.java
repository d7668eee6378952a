/*
 * Reads device traits and writes them as strings into the fields of a DeviceInfo2, most as
 * '|'-joined summaries. collectDeviceInfo fills fingerprint, simInfo, cameraCount, sensorInfo,
 * batteryInfo and wifiInfo in that order and returns nothing. The camera, sensor and Wi-Fi steps
 * swallow failures and keep a fallback of -1 or an empty string. The SIM and battery steps have no
 * guard, so an exception there leaves the later fields unset.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceInfoCollector {

    @SuppressLint("HardwareIds")
    public void collectDeviceInfo (Context context, DeviceInfo2 deviceInfo2) {

        // The limit of 4 puts everything after the third slash into the last piece, and subList
        // keeps at most the first three pieces, so "a/b/c:11/rest/more" becomes "a/b/c:11"; a
        // fingerprint with fewer slashes is kept whole.
        List<String> fromIndex = Arrays.asList(Build.FINGERPRINT.split("/", 4));
        deviceInfo2.fingerprint = TextUtils.join("/", fromIndex.subList(0, Math.min(3, fromIndex.size())));

        List<String> fromServerInfo = new ArrayList <> ();

        String env = ShellPropertyReader.SingletonHolder.INSTANCE.runShell("getprop | grep \"\\[gsm.\"");
        // A null or empty shell result counts as zero gsm property lines; otherwise each output
        // line counts as one.
        String[] gsmGroup = env == null || ("").equals(env) ? new String [0] : env.split("\n");
        fromServerInfo.add(String.valueOf(gsmGroup.length));

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Map the SIM state to the reported code
        String simState;
        // Any state not listed falls through to "7".
        switch (manager.getSimState()) {
            case TelephonyManager.SIM_STATE_UNKNOWN:
                simState = "3";
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                simState = "2";
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                simState = "5";
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                simState = "6";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                simState = "4";
                break;
            case TelephonyManager.SIM_STATE_READY:
                simState = "1";
                break;
            default:
                simState = "7";
                break;
        }
        fromServerInfo.add(simState);
        fromServerInfo.add(manager.getSimOperator());
        fromServerInfo.add(manager.getNetworkOperator());

        // simInfo is line count|state code|SIM operator|network operator, so three gsm lines and a
        // ready SIM give "3|1|" followed by the two operator codes.
        deviceInfo2.simInfo = TextUtils.join("|", fromServerInfo);

        int numCameras = -1;
        try {
            CameraManager camera = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // -1 stays in cameraCount when the service is missing or the ID query throws.
            numCameras = camera.getCameraIdList().length;
        } catch (Throwable t) {
        }
        deviceInfo2.cameraCount = "" + numCameras;

        String sensorInfo = "";
        int hasSensor = 0;
        try{
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);

            List<Integer> mes = new ArrayList <> ();
            for (Sensor sensor : sensorList) {
                int sensorType = sensor.getType();
                // mes collects distinct sensor types, while hasSensor counts each sensor whose
                // vendor names the open-source project, with duplicate types still counted.
                if (!mes.contains(sensorType)) {
                    mes.add(sensorType);
                }

                final String vendor = sensor.getVendor();
                if (vendor.contains("AOSP") || vendor.contains("Android Open Source Project")) {
                    hasSensor++;
                }
            }
            // For 12 sensors of 9 types with 2 such vendors the result is "12|9|2"; any exception,
            // such as a null vendor, leaves it empty.
            sensorInfo = sensorList.size() + "|" + mes.size() + "|" + hasSensor;
        }
        catch (Exception e){
        }
        deviceInfo2.sensorInfo = sensorInfo;

        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int current = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);

        // A null receiver returns the last sticky battery broadcast without registering anything;
        // voltage falls back to -1 when that extra is absent.
        Intent intent = context.registerReceiver (null , new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);

        deviceInfo2.batteryInfo = current + "|" + voltage;

        String wifiInfo = "";
        try {
            // The list is reused with a fresh instance, so wifiInfo is enabled flag|SDK level,
            // then the network count only when it is added, then the SSID or an empty string.
            fromServerInfo = new ArrayList <> ();
            String connectivityManager = "";
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            fromServerInfo.add(String.valueOf(wifiManager.isWifiEnabled() ? 1 : 0));
            int osVersion = Build.VERSION.SDK_INT;
            fromServerInfo.add(String.valueOf(osVersion));

            // getTransportInfo needs API 29, so below it or with Wi-Fi off the result is just the
            // flag, SDK and an empty SSID, e.g. "0|28|".
            if(wifiManager.isWifiEnabled() && osVersion >= 29) {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                Network[] networks = cm.getAllNetworks();
                fromServerInfo.add(String.valueOf(networks.length));
                for (Network network : networks) {
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                    if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        TransportInfo busyInfo29 = networkCapabilities.getTransportInfo();
                        if(busyInfo29 instanceof WifiInfo){
                            connectivityManager = ((WifiInfo)busyInfo29).getSSID();
                            // Only the first Wi-Fi network carrying a WifiInfo supplies the SSID.
                            break;
                        }
                    }
                }
            }
            fromServerInfo.add(connectivityManager);
            wifiInfo = TextUtils.join("|", fromServerInfo);
        }
        catch (Exception e){
        }

        deviceInfo2.wifiInfo = wifiInfo;
    }
}
