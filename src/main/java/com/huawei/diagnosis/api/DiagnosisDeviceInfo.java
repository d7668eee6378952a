/*
 * Holds the descriptive fields of a device and converts them to and from a JSON object with
 * snake_case keys. The String constructor first applies the two-argument defaults and then calls
 * parseJson, which overwrites the fields key by key. toString writes the same keys that parseJson
 * reads, so its output can rebuild an object. The setters change single fields or fixed groups of
 * them.
 */
package com.huawei.diagnosis.api;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 诊断设备信息
 */
public class DiagnosisDeviceInfo implements Serializable {
    private String mDeviceId;

    private String mDeviceName;

    private String mDeviceModel;

    private String mDeviceType;

    private int mOperationType;

    private String mPackageName;

    private String mSessionName;

    private int mConnType;

    private String mExtraInfo;

    /**
     * Any field that parsing does not reach keeps the default from the other constructor: a null
     * device type, operation and connection types of 1, and empty strings.
     */
    public DiagnosisDeviceInfo(String jsonStr) {
        this(null, 1);
        parseJson(jsonStr);
    }

    /**
     * Every string field except the device type starts empty rather than null, and the connection
     * type always starts at 1.
     */
    public DiagnosisDeviceInfo(String deviceType, int operType) {
        mDeviceType = deviceType;
        mOperationType = operType;
        mConnType = 1;
        mDeviceId = "";
        mDeviceName = "";
        mDeviceModel = "";
        mPackageName = "";
        mSessionName = "";
        mExtraInfo = "";
    }

    public final void parseJson(String jsonStr) {
        // A null or empty input is logged and leaves every field as it was.
        if (TextUtils.isEmpty(jsonStr)) {
            Log.e("DiagnosisDeviceInfo", "jsonStr is null");
            return;
        }
        // Keys are read in a fixed order, and a missing key or a non-numeric int value throws at
        // that point. Fields read earlier keep their new values and later fields keep their old
        // ones. For example, JSON lacking "device_name" updates only the type and the ID.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            mDeviceType = jsonObject.getString("device_type");
            mDeviceId = jsonObject.getString("device_id");
            mDeviceName = jsonObject.getString("device_name");
            mDeviceModel = jsonObject.getString("device_model");
            mOperationType = jsonObject.getInt("operate_type");
            mPackageName = jsonObject.getString("package_name");
            mSessionName = jsonObject.getString("session_name");
            mConnType = jsonObject.getInt("conn_type");
            mExtraInfo = jsonObject.getString("extra_info");
        } catch (JSONException e) {
            Log.e("TAG", "json parse exception");
        }
    }

    public int getConnType() {
        return mConnType;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getExtraInfo() {
        return mExtraInfo;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getSessionName() {
        return mSessionName;
    }

    public void setConnType(int connType) {
        mConnType = connType;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        mDeviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public void setExtraInfo(String extraInfo) {
        mExtraInfo = extraInfo;
    }

    /**
     * Sets the three fields that identify the caller in one call.
     */
    public void setIdentityInfo(String packageName, String sessionName, String extInfo) {
        mPackageName = packageName;
        mSessionName = sessionName;
        mExtraInfo = extInfo;
    }

    public void setOperationType(int operType) {
        mOperationType = operType;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    /**
     * Leaves the device type, the operation type and the three identity fields unchanged.
     */
    public void setRemoteDeviceInfo(String deviceId, String deviceName, String deviceModel, int connType) {
        mDeviceId = deviceId;
        mDeviceName = deviceName;
        mDeviceModel = deviceModel;
        mConnType = connType;
    }

    public void setSessionName(String sessionName) {
        mSessionName = sessionName;
    }

    @Override
    public String toString() {
        // Android's JSONObject.put drops a key whose value is null. An object built with the
        // default null device type therefore yields JSON without "device_type", and parsing that
        // output fails at its first key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_type", mDeviceType);
            jsonObject.put("device_id", mDeviceId);
            jsonObject.put("device_name", mDeviceName);
            jsonObject.put("device_model", mDeviceModel);
            jsonObject.put("operate_type", mOperationType);
            jsonObject.put("package_name", mPackageName);
            jsonObject.put("session_name", mSessionName);
            jsonObject.put("conn_type", mConnType);
            jsonObject.put("extra_info", mExtraInfo);
        } catch (JSONException e) {
            Log.e("DiagnosisDeviceInfo", "json exception");
        }
        return jsonObject.toString();
    }
}
