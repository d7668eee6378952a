/*
 * Writes each EventRecord to Android logcat, using its target name as tag, its source name as
 * message and its code as log level.
 */
package unnamed;

import android.util.Log;

public class LogcatAppender extends LooperTask<EventRecord> {
    @Override
    public void onStop() {
    }

    public LogcatAppender() {
        super(null, null, null);
    }

    @Override
    public String keyOf(EventRecord eventRecord) {
        return "";
    }

    /**
     * Logs the record right away on the calling thread and returns false.
     */
    @Override
    public boolean shouldHandle(EventRecord eventRecord) {
        onResult(eventRecord);
        return false;
    }

    @Override
    public void onResult(EventRecord eventRecord) {
        // Codes 0 to 4 select verbose, debug, info, warn and error; any other code is dropped
        // without logging.
        switch (eventRecord.getCode()) {
            case 0:
                Log.v(eventRecord.getTargetName(), eventRecord.getSourceName());
                return;
            case 1:
                Log.d(eventRecord.getTargetName(), eventRecord.getSourceName());
                return;
            case 2:
                Log.i(eventRecord.getTargetName(), eventRecord.getSourceName());
                return;
            case 3:
                Log.w(eventRecord.getTargetName(), eventRecord.getSourceName());
                return;
            case 4:
                Log.e(eventRecord.getTargetName(), eventRecord.getSourceName());
                return;
            default:
                return;
        }
    }

    @Override
    public void prepare(EventRecord eventRecord) {
    }
}
