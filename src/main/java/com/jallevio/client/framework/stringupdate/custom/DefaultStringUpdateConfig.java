/*
 * Do-nothing configuration: each lookup returns an empty string or a fresh empty collection, the
 * write, reload and cache methods do nothing, and isEnabled reports false.
 */
package com.jallevio.client.framework.stringupdate.custom;

import com.jallevio.client.framework.stringupdate.interfaces.IStringUpdateConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 默认的文案更新配置，所有方法均返回空值
 *
 */
public class DefaultStringUpdateConfig implements IStringUpdateConfig {
    @Override
    public List<String> getViewNames() {
        // A new empty list on each call, so the factory builds no configured views.
        return new ArrayList<>();
    }

    @Override
    public void clearCache() {

    }

    @Override
    public String getDefaultNamespace() {
        return "";
    }

    @Override
    public String getCustomNamespace() {
        return "";
    }

    @Override
    public String getStringByKey(String key) {
        // An empty value makes CustomResources fall back to the original string for every id.
        return "";
    }

    @Override
    public HashMap<String, HashMap<String, String>> getStringMap() {
        return new HashMap<>();
    }

    @Override
    public void reloadConfig() {

    }

    @Override
    public String getFallbackString(String key) {
        return "";
    }

    @Override
    public void putString(String key, String value) {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
