package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Texts of UIKit content cards. Written from its callers.
 */
public final class CardViewFactory {
    private CardViewFactory() {
    }

    /**
     * The time passed since the given moment as the home page shows it ("5 minutes ago",
     * "2 days ago"); a week or more shows the date.
     */
    public static String getPassedTimeForHomePage(Context context, long time) {
        long now = System.currentTimeMillis();
        if (now - time >= DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.formatDateTime(context, time,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        }
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
