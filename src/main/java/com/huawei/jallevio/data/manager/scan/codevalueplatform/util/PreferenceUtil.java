/*
 * Reads and writes long and string values in one private SharedPreferences file named by SP_NAME,
 * opened each time through CodeValuePlatform's context, which must be available before any call.
 * On top of these it builds a device UUID that is created lazily. Writes use apply, so the
 * in-memory values change at once while the disk write is queued, which lets getUuid read back
 * what it just stored.
 */
package com.huawei.jallevio.data.manager.scan.codevalueplatform.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.jallevio.data.manager.scan.codevalueplatform.CodeValuePlatform;

import java.util.Locale;
import java.util.UUID;

/**
 * SharedPreference操作类
 *
 */

public class PreferenceUtil {

    public static final String SP_NAME = "code_rule_sp";

    private static final String UUID_KEY = "CodeValuePlatform_deviceUuid";

    /**
     * 获取设备UUID，不存在时生成并保存
     *
     * @return 设备UUID
     */
    public static String getUuid() {
        // An empty or missing stored value counts as absent, and the new id is a random UUID with
        // its dashes removed, giving 32 lowercase hex characters.
        if (TextUtils.isEmpty(readString(UUID_KEY, ""))) {
            writeString(UUID_KEY, UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.ROOT));
        }
        // This reads the value again rather than returning the generated one; because apply
        // updates the in-memory map immediately, the new id is already visible here.
        return readString(UUID_KEY, "");
    }

    /**
     * 获取Long类型SharedPreference的值
     *
     * @param key key
     * @param defaultValue 默认值
     * @return 值
     */
    public static long readLong(String key, long defaultValue) {
        return CodeValuePlatform.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getLong(key, defaultValue);
    }

    /**
     * 获取String类型SharedPreference的值
     *
     * @param key key
     * @param defaultValue 默认值
     * @return 值
     */
    public static String readString(String key, String defaultValue) {
        return CodeValuePlatform.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    /**
     * 设置Long类型SharedPreference的值
     *
     * @param key key
     * @param value 值
     */
    public static void writeLong(String key, long value) {
        SharedPreferences.Editor editor =
                CodeValuePlatform.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 设置String类型SharedPreference的值
     *
     * @param key key
     * @param value 值
     */
    public static void writeString(String key, String value) {
        SharedPreferences.Editor editor =
                CodeValuePlatform.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }
}
