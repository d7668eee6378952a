/*
 * Holds one location fix: raw coordinates, coordinates rounded to four decimals, address parts and
 * the fix time. Kit.fromHwLocation builds one from a library location by copying each field
 * through the setters, and consumers read the rounded coordinates, address parts and time through
 * getters.
 */
package com.jallevio.client.base.location;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hms.location.HWLocation;
import com.jallevio.client.framework.utils2.NumUtils;

public class LocationBean {
    public double latitude;
    public double longitude;
    public double roundedLatitude;
    public double roundedLongitude;
    public String countryName;
    public String state;
    public String city;
    public String county;
    public String street;
    public long time;

    public String getFullAddress() {
        // Joins the parts from country down to street with no separator; a null part appears as
        // the text "null" through string concatenation.
        return countryName + state + city + county + street;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public double getRoundedLatitude() {
        return roundedLatitude;
    }

    public double getRoundedLongitude() {
        return roundedLongitude;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public long getTime() {
        // Copied from the location's getTime; LocationUtils compares it with
        // System.currentTimeMillis to decide whether a cached fix is still fresh.
        return time;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setRoundedLatitude(double roundedLatitude) {
        this.roundedLatitude = roundedLatitude;
    }

    public void setRoundedLongitude(double roundedLongitude) {
        this.roundedLongitude = roundedLongitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public static class Kit {
        public static LocationBean fromHwLocation(Context context, @NonNull HWLocation location) {
            LocationBean bean = new LocationBean();
            bean.setLatitude(location.getLatitude());
            bean.setLongitude(location.getLongitude());
            // For example, a latitude of 31.230416 is kept unchanged in latitude and stored as
            // 31.2304 in roundedLatitude by formatDoubleDecimals(4, ...).
            bean.setRoundedLatitude(NumUtils.formatDoubleDecimals(4, location.getLatitude()));
            bean.setRoundedLongitude(NumUtils.formatDoubleDecimals(4, location.getLongitude()));
            bean.setCountryName(location.getCountryName());
            bean.setState(location.getState());
            bean.setCity(location.getCity());
            bean.setCounty(location.getCounty());
            bean.setStreet(location.getStreet());
            bean.setTime(location.getTime());
            return bean;
        }
    }
}
