/*
 * Holds EntryStore callbacks in one shared instance, keyed by task id and kept in insertion order.
 * Registering an id that is already present replaces its entry.
 */
package unnamed;

import java.util.LinkedHashMap;

public class CallbackRegistry {

    public static volatile CallbackRegistry instance;

    public final LinkedHashMap<Integer, EntryStore> callbacks = new LinkedHashMap<>();

    /**
     * Double-checked locking: the volatile field makes the first check see a fully built instance,
     * and the lock stops two threads from each creating one.
     */
    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }

    public void register(Integer taskId, EntryStore callback) {
        this.callbacks.put(taskId, callback);
    }

    public void unregister(int taskId) {
        this.callbacks.remove(taskId);
    }
}
