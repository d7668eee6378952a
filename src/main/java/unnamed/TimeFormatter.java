package unnamed;

import java.util.Locale;

/**
 * Count-down text of the cart's timed sales: the hours, minutes and seconds left within the
 * current day (the days are shown apart).
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** "HH:mm:ss" of the time left, e.g. 3 723 000 ms gives "01:02:03" and a day and a second "00:00:01". */
    public static String formatTime(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600L % 24L, seconds / 60L % 60L,
            seconds % 60L);
    }
}
