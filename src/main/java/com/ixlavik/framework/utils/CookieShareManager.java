/*
 * Wraps one private SharedPreferences file holding string values, reached through a lazily built
 * singleton named by SHARED_MESSAGE. Reads and writes are synchronized on that instance.
 */
package com.ixlavik.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CookieShareManager
{

    public static final String SHARED_MESSAGE = "sharedMessage";

    private static CookieShareManager mSharedPfManager;

    private SharedPreferences sp;

    /**
     * 构造
     *
     * @param flag    sp名称
     * @param context 上下文
     */
    public CookieShareManager(String flag, Context context)
    {
        // A null context leaves sp null, and getString or saveString then throw
        // NullPointerException.
        if (context != null)
        {
            sp = context.getApplicationContext().getSharedPreferences(flag, Context.MODE_PRIVATE);
        }
    }

    /**
     * 单例
     *
     * @param context
     * @return
     */
    synchronized public static CookieShareManager newInstance(Context context)
    {
        // The context passed on the first call decides the instance, and later contexts are
        // ignored. Only the application context is used, so no activity is held.
        if (mSharedPfManager == null)
        {
            mSharedPfManager = new CookieShareManager(SHARED_MESSAGE, context);
        }
        return mSharedPfManager;
    }

    /**
     * 获取值
     *
     * @param flagName
     * @param defaultStr
     * @return
     */
    synchronized public String getString(String flagName, String defaultStr)
    {
        return sp.getString(flagName, defaultStr);
    }

    /**
     * 存放值
     *
     * @param key
     * @param value
     */
    synchronized public void saveString(String key, String value)
    {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

}
