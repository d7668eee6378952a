/*
 * Methods exposed to page JavaScript through the JavascriptInterface annotation. Two of them build
 * an entity from device lookups and return it as a Gson JSON string. The two location overloads
 * return nothing: they post a LocationLatAndLon on the default EventBus, which hands the page's
 * callback names on to a subscriber.
 */
package com.jallevio.client.service.jscallback;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.service.entities.DeviceParam;
import com.jallevio.client.service.entities.LocationLatAndLon;
import com.jallevio.client.service.entities.SNAndModel;

import org.greenrobot.eventbus.EventBus;

import com.jallevio.client.framework.utils2.PrivacyUtils;
import unnamed.UIViewUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import unnamed.DeviceUtils;

/**
 * 暴露给H5的js回调接口
 *
 */
public class RobotJsInterface {
    private static final String TAG = "RobotJsInterface";

    /**
     * 获取手机型号
     * @return 获取手机设备信息号
     */
    @JavascriptInterface
    public String getDeviceParam() {
        DeviceParam deviceParam = new DeviceParam();
        // 获取手机设备型号
        String marketName = EmuiUtils.getMarketingName();
        // Falls back to the device model when the marketing name is blank, so the field is filled
        // from one of two sources.
        if (!BaseUtils.isBlankString(marketName)) {
            deviceParam.setMarketName(marketName);
        } else {
            deviceParam.setMarketName(DeviceUtils.getDeviceModel());
        }

        // 获取手机系统版本
        String osVersion = PrivacyUtils.getOsVersion();
        // Same fallback for the OS version: the PrivacyUtils value is used unless it is blank, and
        // DeviceUtils supplies it otherwise.
        if (!BaseUtils.isBlankString(osVersion)) {
            deviceParam.setOsVersion(osVersion);
        } else {
            deviceParam.setOsVersion(DeviceUtils.getOsVersion());
        }

        // 获取手机ui类型
        if (UIViewUtils.isHarmonyOs()) {
            deviceParam.setOsBrand(2);
        } else if (DeviceUtils.isEmotionUi()) {
            deviceParam.setOsBrand(1);
        } else {
            deviceParam.setOsBrand(-1);
        }
        return new Gson().toJson(deviceParam);
    }

    /**
     * 定位封装方法
     * @param successCallback 成功回调方法
     * @param failCallback 失败回调方法
     */
    @JavascriptInterface
    public void getLoctionLatAndLon(String successCallback, String failCallback) {
        // Posts an empty scene string, so subscribers get the same object type from both
        // overloads.
        EventBus.getDefault().post(new LocationLatAndLon("", successCallback, failCallback));
    }

    /**
     * 定位封装方法
     * @param locationParam 定位参数
     * @param successCallback 成功回调方法
     * @param failCallback 失败回调方法
     */
    @JavascriptInterface
    public void getLoctionLatAndLon(String locationParam, String successCallback, String failCallback) {
        EventBus.getDefault().post(new LocationLatAndLon(locationParam, successCallback, failCallback));
    }

    /**
     * 获取SN和Model方法
     * @return 封装好的SN和Model
     */
    @JavascriptInterface
    public String getSNAndModel() {
        // The serial number comes from DeviceUtils.getDefaultValue, and the result is JSON keyed
        // SN and Model.
        SNAndModel snAndModel = new SNAndModel(DeviceUtils.getDefaultValue(), DeviceUtils.getDeviceModel());
        return new Gson().toJson(snAndModel);
    }
}
