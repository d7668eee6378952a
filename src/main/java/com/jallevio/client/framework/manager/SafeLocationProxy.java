/*
 * Wraps an AMap location listener so NumUtils rounds the latitude and longitude of each
 * incoming location to a fixed number of decimal places before the wrapped listener sees it. The
 * rounding modifies the AMapLocation object in place rather than copying it.
 */
package com.jallevio.client.framework.manager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import com.jallevio.client.framework.utils2.NumUtils;

import unnamed.Logger2;

/**
 * 定位监听代理，回调前按保留的小数位数处理经纬度
 *
 */
public class SafeLocationProxy implements AMapLocationListener {
    public static final int LOCATION_RETAIN_DECIMAL_PLACE = 4;
    /**
     * Defaults to 4 unless the two-argument constructor supplies another count.
     */
    private int decimalPlace = SafeLocationProxy.LOCATION_RETAIN_DECIMAL_PLACE;

    private AMapLocationListener listener;

    public SafeLocationProxy(AMapLocationListener listener) {
        this.listener = listener;
    }

    public SafeLocationProxy(int decimalPlace, AMapLocationListener listener) {
        this.decimalPlace = decimalPlace;
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            aMapLocation.setLatitude(NumUtils.formatDoubleDecimals(this.decimalPlace, aMapLocation.getLatitude()));
            aMapLocation.setLongitude(NumUtils.formatDoubleDecimals(this.decimalPlace, aMapLocation.getLongitude()));
        }
        // A null location skips rounding but is still forwarded, so the wrapped listener must
        // handle null. With a null wrapped listener the callback only rounds and then does
        // nothing.
        if (listener != null) {
            Logger2.INSTANCE.info("SafeLocationListener", "onLocationChanged decimal place : " + this.decimalPlace);
            listener.onLocationChanged(aMapLocation);
        }
    }
}
