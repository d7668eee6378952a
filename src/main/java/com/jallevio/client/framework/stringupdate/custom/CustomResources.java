/*
 * Resources subclass that serves string overrides from the config in place of the app's own
 * strings. Each string and text getter maps the id to its entry name and asks the config for a
 * value under that name. A non-empty value is returned; otherwise the getter falls back to the
 * wrapped original Resources. Other lookups use the inherited Resources built from the original's
 * assets, display metrics and configuration.
 */
package com.jallevio.client.framework.stringupdate.custom;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.stringupdate.interfaces.IStringUpdateConfig;

/**
 * 资源自定义管理器
 *
 */
public class CustomResources extends Resources {
    public static final String TAG = CustomResources.class.getSimpleName();

    public final IStringUpdateConfig config;

    public final Resources originalResources;

    /**
     * 构造方法
     *
     * @param originalResources 原文件
     * @param config 配置文件
     */
    public CustomResources(Resources originalResources, IStringUpdateConfig config) {
        super(originalResources.getAssets(), originalResources.getDisplayMetrics(), originalResources.getConfiguration());
        this.originalResources = originalResources;
        this.config = config;
    }

    /**
     * 获取资源名称
     *
     * @param id 资源id
     * @param args 可变参数
     * @return 根据id获取的资源
     */
    public final String getResourceString(int id, Object... args) {
        // The empty string means no override: it comes back when there is no config, no entry for
        // the name, or any lookup or formatting failure, and callers then fall back to the
        // original.
        if (config == null) {
            return "";
        }
        try {
            String resourceName = originalResources.getResourceEntryName(id);
            String customString = config.getStringByKey(resourceName);
            if (TextUtils.isEmpty(customString)) {
                return "";
            }
            // Formatting runs only when arguments were given, so an override %d items with
            // argument 5 yields 5 items, while without arguments the raw text is returned as is.
            return args.length == 0 ? customString : String.format(customString, args);
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "getResourceString error");
            return "";
        }
    }

    @NonNull
    @Override
    public String getString(int id) {
        if (!hasOriginalResources()) {
            return super.getString(id);
        }

        String value = getResourceString(id);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        try {
            // If the original lookup also throws, value still holds the empty string from
            // getResourceString, so the caller gets an empty string.
            value = originalResources.getString(id);
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "getString(int id) error");
        }
        return value;
    }

    @NonNull
    @Override
    public CharSequence getText(int id) {
        if (!hasOriginalResources()) {
            return super.getText(id);
        }

        String value = getResourceString(id);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        // As in getString, a failed original lookup returns an empty string.
        CharSequence text = "";
        try {
            text = originalResources.getText(id);
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "getText(int id)");
        }
        return text;
    }

    @NonNull
    @Override
    public String getString(int id, Object ... formatArgs) {
        if (!hasOriginalResources()) {
            return super.getString(id, formatArgs);
        }

        String value = getResourceString(id, formatArgs);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        try {
            value = originalResources.getString(id, formatArgs);
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "getString(int id, Object... formatArgs) error");
        }
        return value;
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        if (!hasOriginalResources()) {
            return super.getText(id, def);
        }

        String value = getResourceString(id);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        // Without an override, the original decides between its own text and def.
        return originalResources.getText(id, def);
    }

    /**
     * 判断是否存在reource
     *
     * @return true/false
     */
    public final boolean hasOriginalResources() {
        return originalResources != null;
    }

}
