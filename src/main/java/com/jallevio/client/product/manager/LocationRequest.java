/*
 * Looks up the device's current address once with the AMap location client and reports it through
 * a LocationCallback. getLocation sets up a high-accuracy request with address lookup and starts
 * the client. The listener stops the client on the first callback. A location with an address goes
 * to onLocationResult; one without an address is retried once, and a second empty address or a
 * null location goes to onLocationError.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import unnamed.LocationCallback;
import unnamed.Logger2;

/**
 * 功能说明 地址定位
 */
public class LocationRequest {
    private static final String TAG = "LocationRequest";
    private Context context;
    private AMapLocationClient mLocationClient;
    private LocationCallback locationListener;
    private AMapLocationListener mAmapLocationListener;
    /**
     * Counted per instance and never reset, so only the first empty-address result of a
     * LocationRequest is retried.
     */
    private int retry = 0;

    public LocationRequest(Context context, LocationCallback locationListener) {
        this.context = context;
        this.locationListener = locationListener;
    }

    /**
     * The client and listener are created on the first call from the application context and
     * reused on the retry.
     */
    public void getLocation() {
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            mAmapLocationListener = new AddressLocationListener();
        }
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        //设置定位场景，定位方式设置为高精度定位模式
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        locationClientOption.setNeedAddress(true);
        //设置定位间隔,单位毫秒
        locationClientOption.setInterval(5 * 1000);
        //设置定位参数
        mLocationClient.setLocationOption(locationClientOption);
        // The listener is set on each call because the callback unregisters it.
        mLocationClient.setLocationListener(mAmapLocationListener);
        locationClientOption.setOnceLocationLatest(true);
        mLocationClient.startLocation();
    }

    class AddressLocationListener implements AMapLocationListener {

        private AddressLocationListener() {
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Stopping at the first callback means the 5-second interval yields a single result.
            if (null != mLocationClient && mLocationClient.isStarted()) {
                mLocationClient.unRegisterLocationListener(mAmapLocationListener);
                mLocationClient.stopLocation();
            }
            if (null != aMapLocation) {
                //定位信息
                int errorCode = aMapLocation.getErrorCode();
                Logger2.logger.debug(TAG, "onLocationChanged errorCode:" + errorCode);
            }
            if (null != aMapLocation && !TextUtils.isEmpty(aMapLocation.getAddress())) {
                locationListener.onLocationResult(aMapLocation);
            } else if (null != aMapLocation && TextUtils.isEmpty(aMapLocation.getAddress())) {
                // An empty address gets one retry through getLocation; a second empty address
                // reports an error.
                if (retry == 0) {
                    retry++;
                    getLocation();
                } else {
                    locationListener.onLocationError();
                }
            } else {
                // A null location reports an error without a retry.
                locationListener.onLocationError();
            }
        }
    }
}
