/*
 * Immutable holder for a queued event's string, WritableMap, timestamp, immediacy flag and e51
 * value, with a copy constructor for duplicating it.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;

public class PendingEvent {

    public final String params;

    public final WritableMap metadata;
    public final long timestamp;
    public final boolean isImmediate;
    public final e51 name;

    public PendingEvent(String params, WritableMap metadata, long timestamp, boolean isImmediate,
                        e51 name) {
        this.params = params;
        this.metadata = metadata;
        this.timestamp = timestamp;
        this.isImmediate = isImmediate;
        this.name = name;
    }

    /**
     * Copies the map and the e51 value through their copy methods. The map must be non-null, while
     * a null e51 stays null.
     */
    public PendingEvent(PendingEvent eventCopy) {
        this.params = eventCopy.params;
        this.metadata = eventCopy.metadata.copy();
        this.timestamp = eventCopy.timestamp;
        this.isImmediate = eventCopy.isImmediate;
        if (eventCopy.name != null) {
            this.name = eventCopy.name.copy();
        } else {
            this.name = null;
        }
    }

    /**
     * Getter names differ from field names: getParams returns metadata, getMetadata returns name,
     * and getName returns params.
     */
    public WritableMap getParams() {
        return metadata;
    }

    public e51 getMetadata() {
        return name;
    }

    public String getName() {
        return params;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isImmediate() {
        return isImmediate;
    }
}
