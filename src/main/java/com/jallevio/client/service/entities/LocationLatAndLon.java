/*
 * Carries a location request from the web page: a scene parameter plus the names of the success
 * and failure callbacks. The values are set once in the constructor and read only through the
 * ILocationCallBack getters. RobotJsInterface posts instances on the default EventBus, so a
 * subscriber receives these three values together.
 */
package com.jallevio.client.service.entities;

import com.jallevio.client.service.jscallback.ILocationCallBack;

public class LocationLatAndLon implements ILocationCallBack {
    // 定位场景
    private String locationParam;

    // 获取经纬度成功后的回调方法
    private String locationSuccCallback;

    // 获取经纬度失败后的回调方法
    private String locationFailCallback;

    @Override
    public String getLocationFailCallback() {
        return this.locationFailCallback;
    }

    @Override
    public String getLocationParam() {
        return this.locationParam;
    }

    @Override
    public String getLocationSuccCallback() {
        return this.locationSuccCallback;
    }

    /**
     * 定位参数的构造方法
     * @param mLocationParam 定位经纬度的场景
     * @param mLocationSuccCallback 成功回调的方法
     * @param mLocationFailCallback 失败回调的方法
     */
    public LocationLatAndLon(String mLocationParam,
                             String mLocationSuccCallback,
                             String mLocationFailCallback) {
        // Values are stored as given; the two-argument path in RobotJsInterface passes an empty
        // string as the scene.
        this.locationParam = mLocationParam;
        this.locationSuccCallback = mLocationSuccCallback;
        this.locationFailCallback = mLocationFailCallback;
    }
}
