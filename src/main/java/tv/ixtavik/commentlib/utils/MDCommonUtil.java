package tv.ixtavik.commentlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MDCommonUtil {

    /**
     * 保存数据至SharedPreferences
     * @param context 上下文
     * @param key 键值
     * @param value 内容value
     */
    public static void saveStorage(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the calling thread waits for storage.
        editor.commit();
    }

    /**
     * 获取SharedPreferences中数据
     * @param context 上下文
     * @param key SharedPreferences中key值
     * @return 返回value 对应的value
     */
    public static String getStorage(Context context, String key) {
        if (context == null) {
            // A null context reads the same as a missing key, so callers cannot tell the two
            // apart.
            return "";
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, "");
    }

    /**
     * 移除SharedPreferences中数据
     * @param context 上下文
     * @param key SharedPreferences中Key
     */
    public static void removeStorage(Context context, String key) {
        if (context == null) {
            return;
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        edit.commit();
    }

    /**
     * 转化hex
     * @param str String
     * @return 返回hex
     */
    public static String toHex(String str) {
        // No zero padding: each char gives one to four hex digits, so "A\n" yields "41a", and the
        // output cannot be split back into chars. A null str throws.
        StringBuilder record = new StringBuilder();

        char[] chars = str.toCharArray();
        for (char c : chars) {
            int i = c;// 字符格式转整数格式
            String hex = Integer.toHexString(i);// 转成对应16进制
            record.append(hex);// 拼接
        }
        return record.toString();
    }
}
