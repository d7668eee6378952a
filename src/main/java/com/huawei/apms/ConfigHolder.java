/*
 * Holds the ConfigStore instance in one lazily created holder, using double-checked locking on a
 * volatile field so concurrent callers get the same object.
 */
package com.huawei.apms;

public class ConfigHolder {

    public static volatile ConfigHolder instance;
    public ConfigStore config;


    public ConfigHolder() {
        config = ConfigStore.getInstance();

    }

    public static ConfigHolder getInstance() {

        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }
}
