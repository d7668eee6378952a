/*
 * Holds one log event built from a source, code, time range, description and level. The message is
 * derived from the code through LogLevel.nameOf, and createdTime is stamped at construction.
 */
package unnamed;

import com.android.logmaker.constants.LogLevel;

public class EventRecord {
    public String sourceName;
    public String displayName;
    public String targetName;
    public String message;
    public int level;
    public int code;
    public long createdTime;
    public long startTime;
    public long endTime;
    /**
     * Not set anywhere in this class, so it stays 0 unless assigned directly.
     */
    public int retryCount;
    public String description;

    public EventRecord (String sourceName, int code, String displayName , long startTime, long endTime, String description, int level) {
        // The sourceName field is filled from the displayName argument and targetName from the
        // sourceName argument; an argument that LogMasker.isEmpty accepts becomes "".
        this.sourceName = LogMasker.isEmpty(displayName)?"":displayName;
        this.targetName = LogMasker.isEmpty(sourceName)?"":sourceName;
        this.code = code;
        // Wall-clock time of construction, kept separate from the caller-supplied startTime and
        // endTime.
        createdTime = System.currentTimeMillis() ;
        this.startTime = startTime;
        this.endTime = endTime;
        this.description = description;
        // displayName copies the already-normalized sourceName field, so both start equal until a
        // setter changes one.
        this.displayName =this.sourceName;
        this.level = level;
        message = LogLevel.nameOf(code);

    }


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getLevel() {
        return level;
    }
    public String getTargetName() {
        return targetName;
    }
    public String getDisplayName() {
        return displayName;
    }
    public long getCreatedTime() {
        return createdTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setSourceName (String sourceName) {
        this.sourceName = sourceName;
    }

    public void setDisplayName (String displayName) {
        this.displayName = displayName;
    }

}
