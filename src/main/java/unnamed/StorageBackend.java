/*
 * Contract for a string key-value store with reads, writes, lookups, flushing, key listing,
 * clearing, a readiness check, a directory and a nested map.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public interface StorageBackend {

    void store(String key, String value);

    String read(String key);

    void flush();

    boolean isReady();

    String getSavedData();

    String getDirectory();

    HashMap<String, HashMap<String, String>> getNestedMap();

    String lookup(String key);

    List<String> listKeys();

    void clear();

}
