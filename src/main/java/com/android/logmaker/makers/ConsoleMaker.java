/*
 * Prints each event straight to Android's Log on the calling thread, skipping the handler thread,
 * formatter, cacher and writer; levels 0 to 4 choose v, d, i, w or e, and any other level prints
 * nothing.
 */
package com.android.logmaker.makers;

import android.util.Log;

import com.android.logmaker.beans.LogEvent;

public class ConsoleMaker extends BaseMaker<LogEvent> {
    public ConsoleMaker() {
        super(null, null, null);
    }

    @Override
    public boolean log(LogEvent logEvent) {
        write(logEvent);
        return false;
    }

    @Override
    public void format(LogEvent logEvent) {

    }

    @Override
    public String toWriteString(LogEvent logEvent) {
        return "";
    }

    @Override
    public void write(LogEvent logEvent) {
        switch (logEvent.getLevel()) {
            case 0:
                Log.v(logEvent.getTag(), logEvent.getMessage());
                break;
            case 1:
                Log.d(logEvent.getTag(), logEvent.getMessage());
                break;
            case 2:
                Log.i(logEvent.getTag(), logEvent.getMessage());
                break;
            case 3:
                Log.w(logEvent.getTag(), logEvent.getMessage());
                break;
            case 4:
                Log.e(logEvent.getTag(), logEvent.getMessage());
        }
    }

    /**
     * This maker never starts a thread, so stopping has nothing to do.
     */
    @Override
    public void onStop() {

    }
}
