package unnamed;

import com.jallevio.client.base.location.LocationBean;

/**
 * One resolved location: coordinates, the region names and the time of the fix.
 */
public class LocationResult {
    public double latitude;
    public double longitude;
    public String provinceName;
    public String cityName;
    public String districtName;
    public long timestamp;

    /**
     * Takes a fix of the app's location client (state, city and county are the region names).
     */
    public static LocationResult from(LocationBean bean) {
        LocationResult result = new LocationResult();
        result.latitude = bean.latitude;
        result.longitude = bean.longitude;
        result.provinceName = bean.getState();
        result.cityName = bean.getCity();
        result.districtName = bean.getCounty();
        result.timestamp = bean.getTime();
        return result;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
