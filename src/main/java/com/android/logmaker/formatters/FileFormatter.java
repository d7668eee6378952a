/*
 * Renders an event as "timestamp  level/tag: message", with two spaces after the seconds; level 2,
 * tag "Net" and message "ok" end in "I/Net: ok".
 */
package com.android.logmaker.formatters;

import com.android.logmaker.beans.LogEvent;
import com.android.logmaker.interfaces.IFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FileFormatter implements IFormatter {

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance through
     * getDateFormat instead of sharing one.
     */
    public ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<>();

    @Override
    public String format(LogEvent event) {
        return getDateFormat().format(event.getTime()) + "  "
                + event.getLevelName() + "/" + event.getTag()
                + ": " + event.getMessage();
    }


    public SimpleDateFormat getDateFormat() {
        SimpleDateFormat dateFormat = dateFormatHolder.get();

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            dateFormatHolder.set(dateFormat);
        }

        return dateFormat;
    }
}
