package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The skin storage in use until a real one is set: holds nothing and is never ready, so skinning
 * stays off.
 */
public class DefaultStorageBackend implements StorageBackend {
    @Override
    public void store(String key, String value) {
    }

    @Override
    public String read(String key) {
        return "";
    }

    @Override
    public void flush() {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public String getSavedData() {
        return "";
    }

    @Override
    public String getDirectory() {
        return "";
    }

    @Override
    public HashMap<String, HashMap<String, String>> getNestedMap() {
        return new HashMap<>();
    }

    @Override
    public String lookup(String key) {
        return "";
    }

    @Override
    public List<String> listKeys() {
        return new ArrayList<>();
    }

    @Override
    public void clear() {
    }
}
