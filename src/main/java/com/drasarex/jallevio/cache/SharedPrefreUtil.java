/*
 * Static helpers that read and write single values in a named private preferences file, or wipe
 * that file. Every call opens the file by name from the given Context, and each write is committed
 * synchronously through its own editor.
 */
package com.drasarex.jallevio.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefreUtil {

    // 删除
    public static void clearFile(Context context,String fileName){
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Removes every key in the named file, not just keys written by this class.
        edit.clear();
        edit.commit();
    }

    // 保存boolean值
    public static void saveBoolean(Context context, String fileName, String key, boolean boo) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, boo);
        // commit blocks until the write is on disk, so a getBoolean right after sees the new
        // value.
        edit.commit();
    }

    // 获取boolean值
    public static boolean getBoolean(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A key that was never saved reads as false, the same as a stored false.
        return sp.getBoolean(key, false);
    }

    // 保存String值
    public static void saveString(Context context, String fileName, String key, String boo) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, boo);
        edit.commit();
    }
    // 获取String值
    public static String getString(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key yields the empty default rather than null.
        return sp.getString(key, "");
    }

}
