/*
 * Swaps a Resources object for a CustomResources wrapper and wires it in through reflection on
 * private fields. replaceResources copies the original's class loader and resources implementation
 * into the wrapper, so non-string lookups behave as before. It then has registerResources add a
 * weak reference to the wrapper to the resource manager's list. setContextResources installs a
 * Resources object into a ContextThemeWrapper. The reflection helpers return null or do nothing on
 * any failure, so a step whose field or method cannot be found is skipped silently.
 */
package com.jallevio.client.framework.stringupdate.custom;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.jallevio.client.framework.stringupdate.interfaces.IStringUpdateConfig;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 资源器管理
 *
 */
public class StringResourcesHook {
    /**
     * 注册资源
     *
     * @param resource 资源对象
     */
    public static void registerResources(Resources resource) {
        // Registration is skipped below Android N (API 24); replaceResources still returns the
        // wrapper there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        // Serializes registrations made through this class, on top of the platform lock taken
        // below.
        synchronized (CustomResources.class) {
            try {
                Method method =
                    findMethod("android.app.ResourcesManager", "getInstance");
                if (method == null) {
                    return;
                }
                Object resourcesManager = method.invoke(null);
                Object references = getFieldValue(
                    "android.app.ResourcesManager", resourcesManager, "mResourceReferences");
                // Anything but an ArrayList, including null from a failed field read, means
                // registration is skipped.
                if (!(references instanceof ArrayList)) {
                    return;
                }
                // The platform guards this list with mLock, or the instance on older versions.
                Object lock = getFieldValue(
                    "android.app.ResourcesManager", resourcesManager, "mLock");
                synchronized (lock != null ? lock : resourcesManager) {
                    ((ArrayList) references).add(new WeakReference(resource));
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * 通过反射读取字段值
     *
     * @param target 类名
     * @param key 目标对象
     * @param cancel 字段名
     * @return Object 字段值
     */
    public static Object getFieldValue(String target, Object key, String cancel) {
        try {
            if (TextUtils.isEmpty(target) || TextUtils.isEmpty(cancel)) {
                return null;
            }
            //pick 通过反射获取类
            Class clazz = Class.forName(target);

            // getDeclaredField finds only fields declared by the named class itself, so callers
            // name the declaring class, such as Resources or ContextThemeWrapper. A null return
            // can mean failure or a field that holds null.
            Field field = clazz.getDeclaredField(cancel);
            field.setAccessible(true);
            return field.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 查找资源方法
     *
     * @param className 类名
     * @param methodName 方法名
     * @param parameterTypes 参数类型
     * @return 指定方法
     */
    public static Method findMethod(String className, String methodName, Class<?>... parameterTypes) {
        try {
            if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
                return null;
            }
            Class clazz = Class.forName(className);
            // Only methods declared on the named class are found; an empty parameterTypes selects
            // a no-argument method such as getInstance.
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * 置換資源
     *
     * @param resources 原資源
     * @param config 需要替換的資源
     * @return 結果
     */
    public static Resources replaceResources(Resources resources,
        IStringUpdateConfig config) {
        // Without a readable class loader, the original object is returned unchanged and no
        // wrapper is made.
        Object classLoaderValue = getFieldValue(Resources.class.getName(), resources, "mClassLoader");
        if (classLoaderValue == null) {
            return resources;
        }
        if (!(classLoaderValue instanceof ClassLoader)) {
            return resources;
        }
        ClassLoader classLoader = (ClassLoader) classLoaderValue;
        // 根据配置的仓储对象，创建自定义资源对象
        CustomResources customResources = new CustomResources(resources, config);
        // Copied so the wrapper holds the same class loader as the original.
        setFieldValue(Resources.class.getName(), customResources, "mClassLoader", classLoader);
        Object resourcesImpl = getFieldValue(Resources.class.getName(), resources, "mResourcesImpl");
        // If the implementation field cannot be read, the wrapper is returned without it and
        // without registration.
        if (resourcesImpl == null) {
            return customResources;
        }
        // set 将原始资源实现配置到自定义的资源对象上面
        setFieldValue(Resources.class.getName(), customResources, "mResourcesImpl", resourcesImpl);
        registerResources(customResources);
        return customResources;
    }

    /**
     * 通过反射设置字段值
     *
     * @param fieldStr 类名
     * @param fromObj 目标对象
     * @param methodName 字段名
     * @param to 字段值
     */
    public static void setFieldValue(String fieldStr, Object fromObj, String methodName, Object to) {
        try {
            if (TextUtils.isEmpty(fieldStr) || TextUtils.isEmpty(methodName)) {
                return;
            }
            Field field = Class.forName(fieldStr).getDeclaredField(methodName);
            field.setAccessible(true);
            // Failures are swallowed, so callers cannot tell whether the field was set; a target
            // that is not an instance of the named class is left unchanged.
            field.set(fromObj, to);
        } catch (Exception ignore) {
            // ignore exception
        }
    }

    /**
     * 重置context
     *
     * @param context 切换前context
     * @param resources 切换后reource
     */
    public static void setContextResources(Context context, Resources resources) {
        // Takes effect only when context is a ContextThemeWrapper, such as an activity; for other
        // contexts the write fails and is ignored.
        setFieldValue(ContextThemeWrapper.class.getName(), context, "mResources", resources);
    }

}
