/*
 * Stand-in for the HMS location kit's fix (com.huawei.hms.location.HWLocation, Huawei SDK, not
 * served): a host android.location.Location with the address the host's Geocoder found for it, if
 * any.
 */
package com.huawei.hms.location;

import android.location.Address;
import android.location.Location;

public class HWLocation {
    private final Location location;

    private final Address address;

    HWLocation(Location location, Address address) {
        this.location = location;
        this.address = address;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public long getTime() {
        return location.getTime();
    }

    public String getCountryName() {
        return address == null ? null : address.getCountryName();
    }

    public String getState() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getCounty() {
        return address == null ? null : address.getSubLocality();
    }

    public String getStreet() {
        return address == null ? null : address.getThoroughfare();
    }
}
