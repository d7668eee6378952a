package unnamed;

import android.os.Process;
import android.text.format.Time;
import android.util.Log;

/**
 * Output shape: "I/<date> <time>.042 [pid][thread][tag] message", then a stack trace block if a
 * throwable is given.
 */
public final class LogFormatter {
    public static final LogFormatter INSTANCE = new LogFormatter();

    /**
     * Format a log object into a string.
     *
     * @param level Log level flag: 1 V, 2 D, 4 I, 8 W, 16 E, 32 A.
     * @param current Thread of the log. Can be null.
     * @param timeMillis The time to construct the timestamp of the log.
     * @param tag Tag of the log.
     * @param message Message of the log.
     * @param throwable Can be null.
     *
     * @return String representation of the log.
     */
    public String formatLog(int level, Thread current, long timeMillis, String tag, String message, Throwable throwable) {
        // This assumes timeMillis is not negative; a negative value gives a negative remainder.
        long millis = timeMillis % 1_000L;
        Time cal = new Time();
        // Time formats seconds in the default time zone; milliseconds are appended separately
        // below.
        cal.set(timeMillis);

        StringBuilder builder = new StringBuilder();
        builder.append(levelName(level));
        builder.append('/');
        builder.append(cal.format("%Y-%m-%d %H:%M:%S"));
        builder.append('.');

        // Pads to three digits: 7 becomes "007", 42 becomes "042", 123 stays "123".
        if (millis < 10L) {
            builder.append("00");
        } else if (millis < 100L) {
            builder.append('0');
        }

        builder.append(millis);
        builder.append(' ');
        builder.append('[');
        builder.append(Process.myPid());
        builder.append(']');
        builder.append('[');
        // A null thread prints "N/A".
        if (current != null) {
            builder.append(current.getName());
        } else {
            builder.append("N/A");
        }
        builder.append(']');
        builder.append('[');
        builder.append(tag);
        builder.append(']');
        builder.append(' ');
        builder.append(message);
        builder.append('\n');
        if (throwable != null) {
            builder.append("* Exception : \n");
            builder.append(Log.getStackTraceString(throwable));
            builder.append('\n');
        }

        return builder.toString();
    }

    /**
     * Matches only the single-bit levels. Combined flags such as 3, or any other value, give "-".
     */
    public final String levelName(int level) {
        switch (level) {
            case 16:
                return "E";
            case 8:
                return "W";
            case 4:
                return "I";
            case 2:
                return "D";
            case 1:
                return "V";
            case 32:
                return "A";
            default:
                return "-";
        }
    }

}
