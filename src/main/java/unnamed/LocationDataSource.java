/*
 * Source of location data that lists items, is initialised, and fetches a result that may fail.
 */
package unnamed;

import com.huawei.location.lite.common.http.exception.OnErrorException;

import java.util.List;

public interface LocationDataSource {
    List<LocationItem> getItems();

    void init();

    LocationResult fetchLocation() throws OnErrorException;
}
