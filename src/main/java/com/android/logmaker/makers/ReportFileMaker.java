/*
 * Routes only events whose type is 1 into the threaded file pipeline and reports true for them; a
 * null event or any other type is refused with false.
 */
package com.android.logmaker.makers;

import androidx.annotation.NonNull;

import com.android.logmaker.beans.LogEvent;
import com.android.logmaker.interfaces.ICacher;
import com.android.logmaker.interfaces.IFormatter;
import com.android.logmaker.writers.FileWriterImpl;

public class ReportFileMaker extends FileMaker {
    public ReportFileMaker(@NonNull IFormatter formatter,
                           @NonNull ICacher<String> cacher,
                           @NonNull FileWriterImpl writer) {
        super(formatter, cacher, writer);
    }

    @Override
    public boolean log(LogEvent logEvent) {
        // only events of type 1 are written by this maker
        if (logEvent == null || logEvent.getType() != 1) {
            return false;
        }

        super.log(logEvent);
        return true;
    }
}
