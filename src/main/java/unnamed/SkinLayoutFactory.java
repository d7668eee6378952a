/*
 * Lets the string-update layout inflater read its settings and strings from a StorageBackend. The
 * constructor wraps the backend in StorageConfig and passes it, with the activity, to
 * CustomLayoutInflaterFactory. Every config method then forwards to exactly one backend call and
 * adds no checks, defaults or caching, so whatever the backend returns, null included, reaches the
 * factory as it is.
 */
package unnamed;

import android.app.Activity;

import com.jallevio.client.framework.stringupdate.custom.CustomLayoutInflaterFactory;
import com.jallevio.client.framework.stringupdate.interfaces.IStringUpdateConfig;

import java.util.HashMap;
import java.util.List;

/**
 * The string-update layout factory (CustomLayoutInflaterFactory) fed from a skin StorageBackend:
 * its android namespace (getSavedData), its app namespace (getDirectory) and its view names
 * (listKeys).
 */
public class SkinLayoutFactory extends CustomLayoutInflaterFactory {
    public SkinLayoutFactory(Activity activity, StorageBackend storage) {
        super(activity, new StorageConfig(storage));
    }

    /**
     * A StorageBackend seen as the string-update config.
     */
    public static class StorageConfig implements IStringUpdateConfig {
        /**
         * This reference is the config's only state; each getter asks the backend anew on every
         * call, so changes in the backend show up on the next call.
         */
        public final StorageBackend storage;

        public StorageConfig(StorageBackend storage) {
            this.storage = storage;
        }

        @Override
        public List<String> getViewNames() {
            return storage.listKeys();
        }

        @Override
        public void clearCache() {
            storage.clear();
        }

        @Override
        public String getDefaultNamespace() {
            return storage.getSavedData();
        }

        @Override
        public String getCustomNamespace() {
            return storage.getDirectory();
        }

        @Override
        public String getStringByKey(String key) {
            return storage.lookup(key);
        }

        @Override
        public HashMap<String, HashMap<String, String>> getStringMap() {
            return storage.getNestedMap();
        }

        @Override
        public void reloadConfig() {
            storage.flush();
        }

        @Override
        public String getFallbackString(String key) {
            // Fallback strings come from read while getStringByKey uses lookup, so the two can
            // differ for the same key.
            return storage.read(key);
        }

        @Override
        public void putString(String key, String value) {
            storage.store(key, value);
        }

        @Override
        public boolean isEnabled() {
            return storage.isReady();
        }
    }
}
