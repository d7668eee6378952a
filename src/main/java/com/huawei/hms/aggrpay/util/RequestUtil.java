/*
 * Throttles requests with a 2000 ms window, using one global timestamp for isDuplicateRequest and
 * a map keyed by API name for isApiDuplicateRequest.
 */
package com.huawei.hms.aggrpay.util;

import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class RequestUtil {
    private static Map requestTimes = new ConcurrentHashMap();

    private static long lastRequestTime;

    public static boolean isDuplicateRequest() {
        long currentTime = System.currentTimeMillis();
        // Math.abs keeps a clock set backwards from producing a negative gap. The timestamp is
        // refreshed on every call, duplicates included, so calls spaced 1500 ms apart keep
        // reporting duplicates; the first call compares against 0 and returns false.
        long elapsedTime = Math.abs(currentTime - lastRequestTime);
        lastRequestTime = currentTime;
        return elapsedTime <= 2000L;
    }

    public static boolean isApiDuplicateRequest(String apiName) {
        // An empty or null name is never throttled, and nothing is recorded for it.
        if (TextUtils.isEmpty(apiName)) {
            HMSLog.e("RequestUtil", "isApiDuplicateRequest,but apiName is null");
            return false;
        } else {
            long currentTime = System.currentTimeMillis();
            long apiLastRequestTime = requestTimes.get(apiName) == null ? 0L : (long) requestTimes.get(apiName);
            long elapsedTime = Math.abs(currentTime - apiLastRequestTime);
            // Only an accepted request records its time, so the window stays anchored to it: if
            // accepted at T, calls at T+1500 and T+1999 are duplicates and T+2000 is accepted.
            // Exactly 2000 ms counts as a duplicate in isDuplicateRequest but not here.
            if (elapsedTime >= 2000L) {
                requestTimes.put(apiName, currentTime);
                return false;
            } else {
                return true;
            }
        }
    }
}
