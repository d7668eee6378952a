package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One page transaction of ActivityLifecycleIntegration: its spans (app start, ttid, ttfd, frames)
 * by entry id, each a TraceSpan reported under the page's event name. The transaction's name is a
 * new id, so the spans of one page share one trace id.
 */
public class TransactionEntryStore implements EntryStore {
    private final String name;

    private final String eventName;

    private final long startTime;

    private final Map<String, TaskControl> entries = new ConcurrentHashMap<>();

    /**
     * @param type      kind of the set, the prefix of its name
     * @param eventName the page (activity) the spans are reported for
     * @param startTime start of the spans looked up before they are created
     */
    public TransactionEntryStore(String type, String eventName, long startTime) {
        this.name = type + "-" + PageIdGenerator.generateUuid();
        this.eventName = eventName;
        this.startTime = startTime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public TaskControl createEntry(String entryId, long timestamp) {
        TaskControl entry = new TraceSpan(this, eventName, entryId, timestamp);
        entries.put(entryId, entry);
        return entry;
    }

    /**
     * The entry with that id; one that does not exist yet is started at the transaction's start.
     */
    @Override
    public TaskControl findEntry(String entryId) {
        TaskControl entry = entries.get(entryId);
        return entry != null ? entry : createEntry(entryId, startTime);
    }

    @Override
    public void clear() {
        entries.clear();
    }
}
