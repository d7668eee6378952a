/*
 * Reports follow-related analytics events through HiAnalyticsControl, each with a
 * HiAnalytcsDiscover payload. Follow events pass "1" as the first constructor argument and
 * unfollow events pass "2". The two entry-point reports use the fixed event ids "100460106" and
 * "100460107" and pass the caller's follow status and type instead.
 */
package com.jallevio.client.discovernew;

import android.content.Context;

import com.jallevio.client.monitor.HiAnalytcsDiscover;
import unnamed.AnalyticsBean;
import com.jallevio.client.monitor.HiAnalyticsControl;

public class FollowPointInvocation {
    public static void trackFollowEvent(Context context, String eventId, AnalyticsBean bean) {
        HiAnalytcsDiscover hiAnalytcsDiscover = null;
        // The bean's parameters are added only when a bean is given and the event id is not
        // "100460108"; for that id any bean is ignored. eventId must be non-null, or equals
        // throws.
        if (bean == null || eventId.equals("100460108")) {
            hiAnalytcsDiscover = new HiAnalytcsDiscover("1", true);
        } else {
            hiAnalytcsDiscover = new HiAnalytcsDiscover("1", true).addNewParams(bean);
        }
        HiAnalyticsControl.reportEvent(context, eventId, hiAnalytcsDiscover);
    }

    public static void trackUnfollowEvent(Context context, String eventId, AnalyticsBean bean) {
        HiAnalytcsDiscover hiAnalytcsDiscover = null;
        // Same bean rule as the follow event, but with "2" as the first argument.
        if (bean == null || eventId.equals("100460108")) {
            hiAnalytcsDiscover = new HiAnalytcsDiscover("2", true);
        } else {
            hiAnalytcsDiscover = new HiAnalytcsDiscover("2", true).addNewParams(bean);
        }
        HiAnalyticsControl.reportEvent(context, eventId, hiAnalytcsDiscover);
    }

    public static void trackEntryPoint(Context context, String followStatus, String followPointType) {
        HiAnalyticsControl.reportEvent(context, "100460106", new HiAnalytcsDiscover(followStatus, followPointType, true));
    }

    /**
     * Differs from trackEntryPoint by its event id and by passing extra to the four-argument
     * constructor, between the type and the flag.
     */
    public static void trackEntryPointWithExtra(Context context, String followStatus, String extra, String followPointType) {
        HiAnalyticsControl.reportEvent(context, "100460107", new HiAnalytcsDiscover(followStatus, followPointType, extra, true));
    }
}
