/*
 * Reads a JSON routing config from the app's assets and builds two static lookup tables: one maps
 * paths and URLs to activity classes, the other maps paths to service entries. The activity table
 * is keyed on item paths and on URLs. Entries from the h5 list get a resolved host prefixed to
 * their URLs. Callers then turn a path into an explicit Intent with createActivityIntent, or into
 * a new service object with createService, which loads the class by reflection. Lookups made
 * before init, or after a failed init, return null.
 */
package com.jallevio.client.framework.router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.router.enums.RouterScheme;
import com.jallevio.client.framework.router.model.RouterConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jallevio.client.framework.constant.BaseConstants;
import unnamed.LogManager;
import unnamed.MemberUrlBuilder;

public class VMRouterSelf {
    private static final String TAG = "VMRouterSelf";
    /**
     * Asset file name; it must sit in the app's assets folder or init fails with IOException.
     */
    private static final String CONFIG_FILE = "router_config.json";
    /**
     * Stays null until init finishes, and is reset to null on any caught failure, so isInitialized
     * reports it.
     */
    private static RouterConfig sRouterConfig;
    /**
     * A later put with the same key replaces the earlier class, so with duplicate keys the last
     * item processed wins.
     */
    private static final Map<String, Class<?>> sActivityMap = new HashMap<>();
    /**
     * Holds config items rather than classes; the class is loaded on each lookup.
     */
    private static final Map<String, RouterConfig.ServiceItem> serviceRouterMap = new HashMap<>();

    /**
     * Both streams are closed by try-with-resources. An exception thrown while building the maps
     * clears the config, but map entries added before it stay usable.
     */
    public static void init(Application context) {
        LogManager.logInfo(TAG, "RouterSelf init start");
        try (InputStream inputStream = context.getAssets().open(CONFIG_FILE);
             InputStreamReader reader = new InputStreamReader(inputStream, BaseConstants.charsetName)) {
            Gson gson = new Gson();
            sRouterConfig = gson.fromJson(reader, RouterConfig.class);
            // The activity table is built before the service table; both builders return early if
            // the parsed config is null.
            initActivityMap();
            initServiceMap();
            LogManager.logInfo(TAG, "RouterSelf init success!!!");
        } catch (IOException | JsonSyntaxException e) {
            LogManager.logError(TAG, "init router config ");
            sRouterConfig = null;
        } catch (Exception e) {
            LogManager.logError(TAG, "Failed to init router config");
            sRouterConfig = null;
        }
    }


    /**
     * True only if the config parsed and both map builds completed without throwing.
     */
    public static boolean isInitialized() {
        return sRouterConfig != null;
    }

    /**
     * Activities use the JALLEVIO scheme, so their URLs are keyed as written, and h5 items are
     * host-prefixed. Because h5 runs second, an h5 key equal to an activity key replaces it.
     */
    private static void initActivityMap() {
        if (sRouterConfig == null) {
            return;
        }
        //activity的配置
        addRouterConfigs(sRouterConfig.activities, RouterScheme.JALLEVIO);
        //web的配置
        addRouterConfigs(sRouterConfig.h5, RouterScheme.HTTPS);
    }

    /**
     * Items that are null or have an empty path are skipped. A duplicate path keeps the last item.
     */
    private static void initServiceMap() {
        if (sRouterConfig == null) {
            return;
        }
        List<RouterConfig.ServiceItem> services = sRouterConfig.services;
        if (services == null) {
            return;
        }
        for (RouterConfig.ServiceItem item : services) {
            if (item == null || TextUtils.isEmpty(item.path)) {
                continue;
            }
            serviceRouterMap.put(item.path, item);
        }
    }


    /**
     * An item with no class name, or whose class fails to load, is dropped with all its URLs. A
     * non-empty path is always registered unprefixed, whatever the scheme.
     */
    private static void addRouterConfigs(List<RouterConfig.ActivityItem> items, RouterScheme scheme) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (RouterConfig.ActivityItem item : items) {
            if (item == null || TextUtils.isEmpty(item.className)) {
                continue;
            }
            Class<?> clazz = getClass(item.className);
            if (clazz == null) {
                continue;
            }
            if (!TextUtils.isEmpty(item.path)) {
                sActivityMap.put(item.path, clazz);
            }
            List<String> urls = item.urls;
            if (urls == null || urls.isEmpty()) {
                // A null or empty list becomes an empty list, so the loop below runs zero times.
                urls = new ArrayList<>();
            }
            for (String url : urls) {
                // HTTPS (h5) URLs are keyed with a host prefix joined directly, with no separator
                // added. JALLEVIO URLs are keyed exactly as written.
                if (scheme == RouterScheme.HTTPS) {
                    String hostName = "";
                    if (!TextUtils.isEmpty(item.hostName)) {
                        // The lookup is tried once more if the first result is empty. If it is
                        // still empty, or no hostName is set, the "wapHost" entry is used instead.
                        // Example: a host of "H" and a url of "/a" give the key "H/a".
                        String host = MemberUrlBuilder.resolveDirectory(item.hostName);
                        if (TextUtils.isEmpty(host)) {
                            host = MemberUrlBuilder.resolveDirectory(item.hostName);
                        }
                        hostName = host;
                    }
                    if (TextUtils.isEmpty(hostName)) {
                        hostName = MemberUrlBuilder.resolveDirectory("wapHost");
                    }
                    url = hostName + url;
                }
                sActivityMap.put(url, clazz);
            }
        }
    }

    /**
     * Class.forName uses this class's loader and initializes the class. A null return makes
     * addRouterConfigs skip the item.
     */
    private static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogManager.logError(TAG, "Failed to load activity class: " + className);
            return null;
        }
    }

    /**
     * Uses an exact string match, so a URL must carry the same host prefix that was used at init.
     */
    public static Class<?> getActivityByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            LogManager.logWarn(TAG, "getActivityByPath: path is empty");
            return null;
        }
        Class<?> aClass = sActivityMap.get(path);
        if (aClass == null) {
            LogManager.logWarn(TAG, "getActivityByPath: not found for path=" + path);
        }
        return aClass;
    }

    /**
     * Returns null for an empty path, an unknown path or a class that cannot be found, logging
     * each case.
     */
    private static Class<?> getServiceByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            LogManager.logWarn(TAG, "getServiceByPath: path is empty");
            return null;
        }
        RouterConfig.ServiceItem serviceItem = serviceRouterMap.get(path);
        if (serviceItem == null) {
            LogManager.logWarn(TAG, "getServiceByPath: not found for path=" + path);
            return null;
        }
        String className = serviceItem.className;
        Class<?> serviceClass = null;
        try {
            serviceClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogManager.logError(TAG, "class not found path=" + className);
        }
        return serviceClass;
    }

    /**
     * The caller must handle a null return, for an unmapped path, before starting the Intent.
     */
    public static Intent createActivityIntent(Context context, String path) {
        Class<?> clazz = getActivityByPath(path);
        if (clazz == null) {
            LogManager.logError(TAG, "clazz is not exsited!");
            return null;
        }
        LogManager.logDebug(TAG, "clazz: " + clazz.getName());
        return new Intent(context, clazz);
    }

    /**
     * Each call builds a new instance through the declared no-argument constructor. A reflective
     * failure, or an exception thrown by the constructor, is logged and yields null.
     */
    public static Object createService(String path) {
        Class<?> serviceByPath = getServiceByPath(path);
        if (serviceByPath == null) {
            LogManager.logError(TAG, "createService: class not found for path=" + path);
            return null;
        }
        try {
            return serviceByPath.getDeclaredConstructor().newInstance();
        } catch (NoSuchMethodException nsme) {
            LogManager.logError(TAG, "createService failed, NoSuchMethodException");
        } catch (IllegalAccessException iae) {
            LogManager.logError(TAG, "createService failed, IllegalAccessException");
        } catch (InstantiationException ie) {
            LogManager.logError(TAG, "createService failed, InstantiationException");
        } catch (InvocationTargetException ite) {
            LogManager.logError(TAG, "createService failed, InvocationTargetException");
        } catch (Exception e) {
            LogManager.logError(TAG, "createService failed, Exception");
        }
        return null;
    }

    /**
     * Also returns null when type is null or the instance is not of that type, so a mismatch never
     * reaches the caller as a ClassCastException.
     */
    public static <T> T createService(String path, Class<T> type) {
        Object instance = createService(path);
        if (instance == null) {
            return null;
        }
        if (type == null || !type.isInstance(instance)) {
            LogManager.logWarn(TAG, "createService: instance type mismatch for path="
                + path + ", expected=" + (type == null ? "null" : type.getName())
                + ", actual=" + instance.getClass().getName());
            return null;
        }
        return type.cast(instance);
    }
}
