/*
 * Reads and writes values in a single private preferences file, with constants naming the keys
 * used in it. Writes go through one Editor cached in a static field and are applied
 * asynchronously, while reads open the file afresh from the Context given.
 */
package com.drasarex.jallevio.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    /**
     * Name of the preferences file used by every method here.
     */
    public static final String SP_NAME = "HiAR";
    public static final String IS_FIRST = "isFirst";
    public static final String SHOW_NOTICE = "showNotice";
    public static final String RES_VERSION = "resVersion";
    public static final String AR_VERSION = "arVersion";
    public static final String CAR_MODEL_URL = "carModelUrl";
    /**
     * Created on the first getEditor call and reused for every later write, whatever Context is
     * passed then.
     */
    private static SharedPreferences.Editor editor = null;

    public static boolean getBoolean(Context context, String key) {
        // Defaults to true when the key is absent, unlike SharedPrefreUtil which defaults to
        // false.
        return getSharePreferences(context).getBoolean(key, true);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The Context only matters on the first call; afterwards the cached editor is returned
        // unchanged.
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
        return editor;
    }

    public static SharedPreferences getSharePreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getSharePreferences(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply schedules the disk write in the background; the in-memory value is updated at
        // once, so reads in this process see it immediately.
        getEditor(context).putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        getEditor(context).putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        getEditor(context).putString(key, value).apply();
    }
}
