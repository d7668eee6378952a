/*
 * Thin static wrappers around Android SharedPreferences. Every call opens the named private
 * preferences file again through CommonApplication.getInstance(), so nothing is cached between
 * calls. Each overload without a file name delegates to the one that takes it, passing the file
 * named by DEFAULT. Reads return the caller's default when the key is absent. Writes open a fresh
 * editor, change one key and call commit(), which writes synchronously on the calling thread; the
 * boolean commit() returns is dropped.
 */
package com.ixlavik.framework.utils;

import android.content.Context;

import com.jallevio.client.common.uibase.app.CommonApplication;

import java.util.Set;

public class SharedPreferencesUtil {
    /**
     * File name used by every overload that takes no sharedPreferencesName argument.
     */
    private static final String DEFAULT = "DEFAULT";

    /**
     * Removes every key in the named file with one synchronous commit; keys in other files,
     * including DEFAULT, are untouched.
     */
    public static void clear(String sharedPreferencesName) {
        CommonApplication.getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Returns defValue when the key is absent. Each call looks the file up again through
     * CommonApplication.getInstance().
     */
    public static boolean getBoolean(String sharedPreferencesName,
            String key, boolean defValue) {
        return CommonApplication
                .getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(DEFAULT, key, defValue);
    }

    /**
     * The int default is widened to float before delegating, so a default of 3 comes back as 3.0f
     * when the key is absent.
     */
    public static float getFloat(String key, int defValue) {
        return getFloat(DEFAULT, key, defValue);
    }

    public static float getFloat(String sharedPreferencesName, String key,
            float defValue) {
        return CommonApplication
                .getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getInt(DEFAULT, key, defValue);
    }

    public static int getInt(String sharedPreferencesName, String key,
            int defValue) {
        return CommonApplication
                .getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).getInt(key, defValue);
    }

    /**
     * The int default is widened to long before delegating, so a default of 5 comes back as 5L
     * when the key is absent.
     */
    public static long getLong(String key, int defValue) {
        return getLong(DEFAULT, key, defValue);
    }

    public static long getLong(String sharedPreferencesName, String key,
            long defValue) {
        return CommonApplication
                .getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getString(DEFAULT, key, defValue);
    }

    public static String getString(String sharedPreferencesName, String key,
            String defValue) {
        return CommonApplication
                .getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * Returns defValues when the key is absent; the returned set comes from the preferences store,
     * so callers should not modify it.
     */
    public static Set<String> getStringSet(String sharedPreferencesName,
            String key, Set<String> defValues) {
        return CommonApplication
                .getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).getStringSet(key, defValues);
    }

    public static Set<String> getStringSet(String key, Set<String> defValues) {
        return getStringSet(DEFAULT, key, defValues);
    }

    /**
     * Each put opens its own editor and commits a single key, so writing several keys means
     * several separate synchronous disk writes.
     */
    public static void putBoolean(String sharedPreferencesName, String key,
            boolean value) {
        CommonApplication
                .getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).edit().putBoolean(key, value)
                .commit();
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(DEFAULT, key, value);
    }

    public static void putFloat(String key, float value) {
        putFloat(DEFAULT, key, value);
    }

    public static void putFloat(String sharedPreferencesName, String key,
            float value) {
        CommonApplication
                .getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).edit().putFloat(key, value)
                .commit();
    }

    public static void putInt(String key, int value) {
        putInt(DEFAULT, key, value);
    }

    public static void putInt(String sharedPreferencesName, String key,
            int value) {
        CommonApplication
                .getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).edit().putInt(key, value)
                .commit();
    }

    public static void putLong(String key, long value) {
        putLong(DEFAULT, key, value);
    }

    public static void putLong(String sharedPreferencesName, String key,
            long value) {
        CommonApplication
                .getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).edit().putLong(key, value)
                .commit();
    }

    public static void putString(String key, String value) {
        putString(DEFAULT, key, value);
    }

    /**
     * A null value passed to the editor's putString removes the key, so a later getString returns
     * its default.
     */
    public static void putString(String sharedPreferencesName, String key,
            String value) {
        CommonApplication
                .getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).edit().putString(key, value)
                .commit();
    }

    public static void putStringSet(String sharedPreferencesName, String key,
            Set<String> values) {
        CommonApplication
                .getInstance()
                .getSharedPreferences(sharedPreferencesName,
                        Context.MODE_PRIVATE).edit().putStringSet(key, values)
                .commit();
    }

    public static void putStringSet(String key, Set<String> values) {
        putStringSet(DEFAULT, key, values);
    }
}
