/*
 * Wraps one Bundle, which may be null, and answers typed reads from it. Every typed getter goes
 * through getValue, which does the one lookup. getValue turns a null bundle, or an exception
 * thrown while reading, into null. The getter keeps the value only when it is an instance of the
 * wanted type; otherwise it returns its default, which is null, 0 or false when none is given.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a Bundle that may be null or may hold values that fail to unparcel (a message's data, a
 * page's arguments, an intent's extras): every read catches the failure and answers the default.
 */
public class BundleReader {
    private final Bundle bundle;

    public BundleReader(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Object getValue(String key) {
        try {
            // Bundle.get can throw while unparcelling stored values; catching RuntimeException
            // here lets every getter below fall back to its default instead of failing in the
            // caller.
            return bundle == null ? null : bundle.get(key);
        } catch (RuntimeException e) {
            LogManager.logError("BundleReader", "getValue " + key + ": " + e.getClass().getSimpleName());
            return null;
        }
    }

    public Object getObject(String key) {
        return getValue(key);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = getValue(key);
        // Only an actual String counts: an Integer 5 under the key yields defaultValue, not "5".
        return value instanceof String ? (String) value : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = getValue(key);
        // Only a boxed Integer passes, so a Long or the String "5" under the key gives
        // defaultValue.
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = getValue(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public Serializable getSerializable(String key) {
        Object value = getValue(key);
        // A String or a boxed number also passes here, since those types are Serializable.
        return value instanceof Serializable ? (Serializable) value : null;
    }

    public String[] getStringArray(String key) {
        Object value = getValue(key);
        return value instanceof String[] ? (String[]) value : null;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<String> getStringArrayList(String key) {
        Object value = getValue(key);
        // The cast checks only the list type, not its elements, so an ArrayList of Integers comes
        // back typed as strings and throws ClassCastException only when an element is read as a
        // String.
        return value instanceof ArrayList ? (ArrayList<String>) value : null;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        Object value = getValue(key);
        return value instanceof List ? (List<T>) value : null;
    }
}
