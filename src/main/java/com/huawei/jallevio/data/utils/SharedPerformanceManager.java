/*
 * Wraps one private SharedPreferences file with typed get and save helpers, plus a pair of methods
 * that store a string with a save timestamp and read it back only while it is fresh. newInstance
 * shares one manager on the file sharedMessage, while the public constructor can open any other
 * file. Every write goes through commit, so it finishes on disk before the method returns.
 */
package com.huawei.jallevio.data.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPerformanceManager {
    private SharedPreferences sp;
    private static SharedPerformanceManager mSharedPfManager;

    public SharedPerformanceManager(String fileName, Context context) {
        // With a null context, sp stays null and every later get or save throws
        // NullPointerException.
        if (context != null) {
            sp = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
    }

    public static synchronized SharedPerformanceManager newInstance(Context context) {
        // Only the first call's context is used; once the instance exists, later contexts are
        // ignored.
        if (mSharedPfManager == null) {
            mSharedPfManager = new SharedPerformanceManager("sharedMessage", context);
        }
        return mSharedPfManager;
    }

    /**
     * @param flagName key
     * @param defaultStr default value
     */
    public synchronized String getString(String flagName, String defaultStr) {
        return sp.getString(flagName, defaultStr);
    }

    /**
     * save string.
     *
     * @param key key
     * @param value value
     */
    public synchronized void saveString(String key, String value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * shared perference save string.
     */
    public synchronized boolean saveStringWithReturn(String key, String value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        // The result of commit reports whether the write reached storage.
        return edit.commit();
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * get Boolean.
     */
    public boolean getBoolean(String flag, boolean defValue) {
        return sp.getBoolean(flag, defValue);
    }

    /**
     * save long .
     */
    public void saveLong(long value, String name) {
        // The value comes before the key here, the reverse of saveString and saveBoolean; saveInt
        // uses the same order.
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(name, value);
        edit.commit();
    }

    /**
     * save Int.
     */
    public void saveInt(int value, String name) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(name, value);
        edit.commit();
    }


    /**
     * get Int.
     */
    public int getInt(String name, int value) {
        return sp.getInt(name, value);
    }

    /**
     * @param key key
     * @param time time
     * @return String
     */
    public synchronized String getExpireTime(String key, long time) {
        // Reads the value and its timestamp from key + _expire_time, both written by
        // saveExpireTimeCookie; if either is missing, the result is empty.
        String cookie = sp.getString(key, "");
        String cookieTime = sp.getString(key + "_expire_time", "");
        if (!TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(cookieTime)) {
            long curTime = System.currentTimeMillis();
            long parseLong = Long.parseLong(cookieTime);
            // time is the maximum age in milliseconds: a value saved at 1000 and read at 5000 with
            // time 3000 has age 4000 > 3000, so the result is empty; an age exactly equal to time
            // still returns the value.
            if (curTime - parseLong > time) {
                cookie = "";
            }
        } else {
            cookie = "";
        }
        return cookie;
    }

    /**
     * save cookie.
     *
     * @param key key
     * @param value value
     */
    public synchronized void saveExpireTimeCookie(String key, String value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.putString(key + "_expire_time", Long.toString(System.currentTimeMillis()));
        edit.commit();
    }
}
