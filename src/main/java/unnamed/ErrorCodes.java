/*
 * Maps numeric result codes to their symbolic names through a read-only map filled once at class
 * load.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ErrorCodes {
    public static final Map<Integer, String> errorMessages;

    static {
        Map<Integer, String> hashMap = new HashMap<>();
        MapHelper.putPair(0, hashMap, "SUCCESS", 10000, "INTERNAL_ERROR");
        MapHelper.putPair(10100, hashMap, "SCAN_RESULT_ERROR", 11000, "LOCATION_CLOUD_ERROR");
        errorMessages = Collections.unmodifiableMap(hashMap);
    }

    public static String getErrorMessage(int i) {
        String str = errorMessages.get(Integer.valueOf(i));
        if (str == null) {
            // Codes not in the map get a generated text, e.g. 42 gives "unknown error code:42".
            return "unknown error code:" + i;
        }
        return str;
    }
}
