/*
 * One-shot location callback for the AMap client. On the first result it unregisters itself and
 * stops the client if it is running. It then passes the longitude and latitude to ILocationResult,
 * or a failure code if there is no location.
 */
package com.jallevio.client.address.inter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位相关参数
 *
 */

public class OnlineAMapLocationListener implements AMapLocationListener {
    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient mLocationClient;
    /**
     * 声明定位回调监听器
     */
    private ILocationResult mLocationResult;

    /**
     * 定位调用
     *
     * @param mLocClient     定位
     * @param locationResult 定位
     */
    public OnlineAMapLocationListener(AMapLocationClient mLocClient, ILocationResult locationResult) {
        mLocationClient = mLocClient;
        mLocationResult = locationResult;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stopping on the first callback means later updates are ignored. The listener is only
        // removed while the client reports that it has started.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stopLocation();
        }
        if (aMapLocation != null) {
            mLocationResult.locationResultSucc(aMapLocation.getLongitude(), aMapLocation.getLatitude());
        } else {
            // A null location is reported through the failure path with a fixed code string
            // instead of coordinates.
            mLocationResult.locationResultFail("10004");
        }
    }
}
