/*
 * Carries one log record through the makers: the constructor stamps the current wall-clock time,
 * normalizes tag and message, and derives the level letter, while formattedMessage starts equal to
 * the message until a formatter replaces it with the text that BufferCacher later buffers.
 */
package com.android.logmaker.beans;

import com.android.logmaker.constants.LogLevel;
import com.android.logmaker.utils.StringUtils;

@SuppressWarnings("unused")
public class LogEvent {

    public int level;
    public String levelName;
    public String message;
    public String tag;
    public String formattedMessage;
    public long time;
    public long pid;
    public long tid;
    public int flags;
    /**
     * Not set by the constructor, so it stays 0 unless assigned directly; ReportFileMaker only
     * accepts events whose type is 1.
     */
    public int type;
    public String extra;

    public LogEvent(String tag, int level, String message, long pid, long tid, String extra, int flags) {
        // Whatever StringUtils.isEmptyString rejects becomes "", so later formatting never
        // concatenates a null message or tag.
        this.message = StringUtils.isEmptyString(message) ? "" : message;
        this.tag = StringUtils.isEmptyString(tag) ? "" : tag;
        this.level = level;
        this.time = System.currentTimeMillis();
        this.pid = pid;
        this.tid = tid;
        this.extra = extra;
        this.formattedMessage = this.message;
        this.flags = flags;
        this.levelName = LogLevel.nameOf(level);
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMessage() {
        return message;
    }

    public int getFlags() {
        return flags;
    }

    public String getTag() {
        return tag;
    }

    public String getFormattedMessage() {
        return formattedMessage;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFormattedMessage(String formattedMessage) {
        this.formattedMessage = formattedMessage;
    }
}
