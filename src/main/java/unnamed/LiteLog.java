/*
 * Writes SDK messages to logcat when Log2 enables logging, building each entry with a "LITE_SDK-"
 * prefixed tag. The text is NFKC-normalized and stripped of CR and LF, so each entry stays on one
 * line.
 */
package unnamed;

import android.util.Log;

import java.text.Normalizer;

public final class LiteLog {
    public static void printLog(int level, String tag, String message) {
        if (!Log2.isLogEnabled())
            return;
        // Level 4 is Log.INFO: info messages are dropped when debug is off and Log2 filters info.
        if (!Log2.isDebugEnabled() && level == 4 && Log2.isInfoFiltered())
            return;
        LogEntry logEntry = new LogEntry(level, "LITE_SDK-" + tag);
        logEntry.append2(message);
        logEntry.appendThrowable2((Throwable)null);
        String text = logEntry.formatHeader() + logEntry.formatMessage();
        String sanitized = text != null
                ? Normalizer.normalize(text, Normalizer.Form.NFKC).replace("\n", "").replace("\r", "") : "";
        Log.println(level, tag, sanitized);
    }

    /**
     * Unlike printLog, this has no info-level filter, so only the global switch applies.
     */
    public static void printLogWithThrowable(int level, String tag, String message, Throwable throwable) {
        if (!Log2.isLogEnabled())
            return;
        LogEntry logEntry = new LogEntry(level, "LITE_SDK-" + tag);
        logEntry.append2(message);
        logEntry.appendThrowable2(throwable);
        String text = logEntry.formatHeader() + logEntry.formatMessage();
        String sanitized = text != null
                ? Normalizer.normalize(text, Normalizer.Form.NFKC).replace("\n", "").replace("\r", "") : "";
        Log.println(level, tag, sanitized);
    }
}
