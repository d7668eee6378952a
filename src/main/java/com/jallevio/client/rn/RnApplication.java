/*
 * Keeps the host ReactApplication in a static field that init sets and both getters read; until
 * init runs, both getters return null.
 */
package com.jallevio.client.rn;

import android.app.Application;

import com.facebook.react.ReactApplication;

/**
 * 保存宿主应用对象
 */
public class RnApplication {
    private static ReactApplication application;

    /**
     * 获取Application
     * @return Application，宿主对象不是Application时返回null
     */
    public static Application getContext() {
        // A host that implements ReactApplication without extending Application gets null here,
        // while getApplicationContext still returns it.
        if (application instanceof Application) {
            return (Application) application;
        }
        return null;
    }

    /**
     * 获取宿主应用对象
     * @return ReactApplication
     */
    public static ReactApplication getApplicationContext() {
        return application;
    }

    /**
     * 初始化
     * @param context 宿主应用对象
     */
    public static void init(ReactApplication context) {
        application = context;
    }

}
