/*
 * Checks whether the app holds a permission and caches positive answers in a static set, so repeat
 * checks for a cached permission skip the system call. On API 23 and above it asks
 * Context.checkSelfPermission and caches only the permissions listed in normalPermissions. Below
 * API 23 it asks the PackageManager and caches any granted permission.
 */
package com.jallevio.client.apm.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

public class PermissionUtils {
    /**
     * 代表普通权限，用于日常操作时由系统自动授予权限，不需要用户手动授予。
     * ACCESS_WIFI_STATE：访问WIFI状态的权限。
     * ACCESS_NETWORK_STATE：访问网络状态的权限。
     */
    public static final Set<String> normalPermissions = new HashSet<String>() {{
        add("android.permission.ACCESS_WIFI_STATE");
        add("android.permission.ACCESS_NETWORK_STATE");
    }};
    /**
     * 用于存放已授予的权限，避免重复检查。
     */
    public static final Set<String> grantedPermissions = new HashSet<>();

    public static boolean hasPermission(Context context, final String permission)
    {
        boolean havePermission = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(grantedPermissions.contains(permission))
            {
                // 已授予 直接返回true
                return true;
            }
            // Only normal permissions are cached on this path, so a runtime permission is asked of
            // the system on every call and a revocation is seen.
            havePermission = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if(havePermission && normalPermissions.contains(permission))
            {
                // 已授予且为普通权限，缓存结果
                grantedPermissions.add(permission);
            }
        }else{
            try {
                // Checks the app's own package by name through the PackageManager.
                havePermission = context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
                if(havePermission)
                {
                    grantedPermissions.add(permission);
                }
            }catch (Exception e){
                // Any exception from the package manager is reported as not granted, and nothing
                // is cached.
                havePermission = false;
            }
        }
        return havePermission;
    }
}
