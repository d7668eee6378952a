/*
 * Maps Android SDK levels 25 through 30 to display names in a read-only map, where levels 26 and
 * 27 share one name.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AndroidVersionNames {
    public static final Map<Integer, String> versionNames;

    static {
        HashMap<Integer, String> map = new HashMap<>();

        map.put(25, "Android7");
        map.put(26, "Android8");
        map.put(27, "Android8");
        map.put(28, "Android9");
        map.put(29, "Android10");
        map.put(30, "Android11");
        versionNames = Collections.unmodifiableMap(map);
    }

    public static String getVersionName(int sdkInt) {
        // Returns null for any level outside the map, for example 24 or 31.
        return versionNames.get(sdkInt);
    }
}
