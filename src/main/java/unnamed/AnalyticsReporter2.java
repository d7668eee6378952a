/*
 * Sends analytics events through HiAnalyticsControl, each wrapped in a HiAnalytcsDiscover built
 * from a fixed first argument ("1" or "2") or from caller-supplied strings. The two bean-based
 * methods attach the bean with addNewParams unless the bean is null or the event id equals one
 * excluded id.
 */
package unnamed;

import android.content.Context;

import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

public class AnalyticsReporter2 {
    public static void reportPrimaryEvent(Context context, String eventId, AnalyticsBean productInfo) {
        // A null bean or the excluded id sends the event without product parameters, which also
        // keeps addNewParams from ever receiving null.
        if (productInfo == null || eventId.equals("100460108")) {
            HiAnalyticsControl.reportHiAnalyticsValue(context, eventId, new HiAnalytcsDiscover("1", true));
        } else {
            HiAnalyticsControl.reportHiAnalyticsValue(context, eventId, new HiAnalytcsDiscover("1", true).addNewParams(productInfo));
        }
    }

    public static void reportSecondaryEvent(Context context, String eventId, AnalyticsBean productInfo) {
        // Same branching as reportPrimaryEvent; only the first constructor argument differs, "2"
        // instead of "1".
        if (productInfo == null || eventId.equals("100460108")) {
            HiAnalyticsControl.reportHiAnalyticsValue(context, eventId, new HiAnalytcsDiscover("2", true));
        } else {
            HiAnalyticsControl.reportHiAnalyticsValue(context, eventId, new HiAnalytcsDiscover("2", true).addNewParams(productInfo));
        }
    }

    public static void reportEventWithValues(Context context, String key, String value) {
        // The event id is fixed here, so callers choose only the key and value.
        HiAnalyticsControl.reportHiAnalyticsValue(context, "100460106", new HiAnalytcsDiscover(key, value, true));
    }

    public static void reportEventWithExtraValue(Context context, String firstKey, String firstValue, String secondValue) {
        // The argument order is not the parameter order: secondValue is passed before firstValue.
        HiAnalyticsControl.reportHiAnalyticsValue(context, "100460107", new HiAnalytcsDiscover(firstKey, secondValue, firstValue, true));
    }
}
