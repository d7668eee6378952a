/*
 * Starts ARouter for the application and looks up component providers by route path, returning
 * each one as the type the caller asks for. init must run first, because ARouter cannot build
 * routes before it is initialised.
 */
package com.jallevio.client.framework.service.component;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.LogManager;

/**
 * 让各各模块实现IComponent接口，完成跳转逻辑实现
 */
public class VMComponent {
    private static final String TAG = "VMComponent";

    /**
     * 初始化
     *
     * @param application application对象
     */
    public static void init(Application application) {
        try {
            LogManager.Companion.info(TAG, "init");
            ARouter.init(application);
            LogManager.Companion.info(TAG, "init2");
        } catch (Exception e) {
            LogManager.Companion.info(TAG, "catch Exception throw by initRouter " + Log.getStackTraceString(e));
        }
    }


    /**
     * 通过路由获取组件对象
     *
     * @param componentSimpleClassName 组件路由路径
     */
    public static <T> T navigation(String componentSimpleClassName) {
        Object result = ARouter.getInstance().build(componentSimpleClassName).navigation();

        // When the lookup yields null, the caller gets null back and must check it before use.
        if (null == result) {
            LogManager.Companion.debug(TAG, "navigation result is null, componentName: ");

            return null;
        }


        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) result;
    }

    public VMComponent() {
    }
}
