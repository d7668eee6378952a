/*
 * Singleton over the private preferences file "sharedMessage". getDecryptedString reads a stored
 * string and decrypts it with SpDecryptUtils using the application context. The context of the
 * first getInstance call fixes the instance, and later contexts are ignored.
 */
package com.jallevio.client.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallevio.client.framework.utils2.SpDecryptUtils;

/**
 * 统一记住我Cookie保存数据SharePreferences
 *
 */
public class CookieShareManager {

    public static CookieShareManager instance = null;

    public SharedPreferences preferences;

    public Context appContext;

    /**
     * Only the application context is kept. With a null context both fields stay null, and
     * getInstance still caches that instance.
     */
    public CookieShareManager(String name, Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public static synchronized CookieShareManager getInstance(Context context) {
        if (null == instance) {
            instance = new CookieShareManager("sharedMessage", context);
        }
        return instance;
    }

    public final String decrypt(String str, String defaultValue) {
        return SpDecryptUtils.decryptWithIv(appContext, str, defaultValue);
    }

    public synchronized String getDecryptedString(String key, String defValue) {
        // Both a missing key and a failed decryption fall back to defValue, because it is passed
        // to both steps.
        String ret = preferences.getString(key, defValue);
        ret = decrypt(ret, defValue);
        return ret;
    }
}
