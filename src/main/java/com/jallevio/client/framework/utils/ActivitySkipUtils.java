/*
 * Launches activities from a Context, Activity or Fragment, logging ActivityNotFoundException
 * instead of letting it propagate. The launch helpers add FLAG_ACTIVITY_NEW_TASK when the context
 * is not an Activity, and one helper drops repeated launches of the same class within 100 ms. The
 * class also opens the system image picker and keeps authorization records per type and
 * identifier. saveAuthRecord writes those records as encrypted JSON under app_jump_auth_records,
 * getAuthRecords reads them back, and needsAuthorization uses them to decide whether a non-http
 * link must be authorized again. The debounce state lives in two static fields shared by all
 * callers.
 */
package com.jallevio.client.framework.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.jallevio.client.framework.sp.AuthRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.LogManager;

/**
 * 跳转工具类
 */
public class ActivitySkipUtils {

    /**
     * Class name of the last launch accepted by startActivityDebounced, or empty when that launch
     * had no explicit component; static, so every caller in the process shares it.
     */
    public static String lastJumpClassName = "";

    public static long lastJumpTime = 0;

    /**
     * Returns null both when nothing is stored and when Gson fails to parse the stored text, never
     * an empty list, so callers must handle null.
     */
    public static List<AuthRecord> getAuthRecords() {
        String authRecord = SharedPerformanceManager.getDefaultInstance().getEncryptString("app_jump_auth_records", "");
        if (!TextUtils.isEmpty(authRecord)) {
            try {
                Type type = new TypeToken<List<AuthRecord>>() {
                }.getType();
                return new Gson().fromJson(authRecord, type);
            } catch (Exception e) {
                LogManager.logError("ActivitySkipUtils", "updateAuthRecords fromJson exception");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 是否需要授权：http(s) 链接不需要；没有记录或记录超过 30 天需要
     */
    public static boolean needsAuthorization(Uri uri, AuthRecord.AuthRecordType type, String identifier){
        if (uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            return false;
        }
        String authRecord = SharedPerformanceManager.getDefaultInstance().getEncryptString("app_jump_auth_records", "");
        // An empty stored string means no record was ever saved, or the last save wrote an empty
        // value, so authorization is required.
        if (TextUtils.isEmpty(authRecord)) {
            return true;
        }
        List<AuthRecord> list = getAuthRecords();
        if (BaseUtils.isListEmpty(list)) {
            return true;
        }
        // Only the first record with the same type and identifier decides. 2592000000 ms is 30 ×
        // 86,400,000 ms, so a record saved 29 days ago gives a smaller difference and returns
        // false, while one saved exactly 30 days ago returns true.
        for (AuthRecord item : list) {
            if (item.getType() == type && TextUtils.equals(item.getIdentifier(), identifier)) {
                return (System.currentTimeMillis() - item.getTimestamp()) >= 2592000000L;
            }
        }
        return true;
    }

    /**
     * 页面跳转
     *
     * @param context 上下文对象
     * @param intent  启动的 Intent
     * @param options 启动的 Activity 的选项 Bundle
     */
    public static void startActivitySafely(Context context, Intent intent, Bundle options) {
        // A null context is ignored silently; only ActivityNotFoundException is caught, so other
        // exceptions from startActivity still reach the caller, and no NEW_TASK flag is added
        // here.
        if (context == null) {
            return;
        }
        try {
            if (options == null) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent, options);
            }
        } catch (ActivityNotFoundException e) {
            LogManager.Logger.error("ActivitySkipUtils", "ActivityNotFoundException");
        }
    }

    /**
     * 带返回结果的跳转
     *
     * @param activity    上下文对象
     * @param intent      跳转的 Intent
     * @param requestCode 请求码
     */
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogManager.Logger.error("ActivitySkipUtils", "ActivityNotFoundException");
        }
    }

    /**
     * 带返回结果的跳转
     *
     * @param fragment    发起跳转的 Fragment
     * @param intent      跳转的 Intent
     * @param requestCode 请求码
     */
    public static void startFragmentForResultSafely(Fragment fragment, Intent intent, int requestCode) {
        if (fragment == null) {
            return;
        }
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogManager.Logger.error("ActivitySkipUtils", "ActivityNotFoundException");
        }
    }

    /**
     * 页面跳转
     *
     * @param context 上下文对象
     * @param intent  启动的 Intent
     */
    public static void startActivityNewTask(Context context, Intent intent) {
        if (context == null || intent == null) return;
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as an application or service context; the flag is added to the caller's own
        // intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivitySafely(context, intent, null);
    }

    /**
     * 页面跳转
     *
     * @param context 上下文对象
     * @param intent  启动的 Intent
     * @param options 启动的 Activity 的选项 Bundle
     */
    public static void startActivityWithOptions(Context context, Intent intent, Bundle options) {
        if (options == null) {
            startActivityNewTask(context, intent);
            return;
        }
        if (context == null || intent == null) return;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivitySafely(context, intent, options);
    }

    /**
     * 防抖的页面跳转，快速多次发起同一个页面的跳转，只会响应第一个
     *
     * @param context 上下文对象
     * @param intent  启动的 Intent
     */
    public static void startActivityDebounced(Context context, Intent intent) {
        if (context == null || intent == null) return;
        ComponentName componentName = intent.getComponent();
        long currentTimeMillis = System.currentTimeMillis();
        // Only launches with an explicit component are debounced, and a dropped call does not move
        // the timestamp. With launches of one class at 1000, 1050 and 1100 ms, the second is
        // dropped (50 < 100) and the third goes through (100 is not < 100).
        if (componentName != null && lastJumpClassName.equals(componentName.getClassName()) && currentTimeMillis - lastJumpTime < 100) {
            return;
        }
        // Every accepted launch, including one without a component, replaces the remembered class
        // and time, so an implicit intent clears the window for the class before it.
        lastJumpClassName = (componentName == null ? "" : componentName.getClassName());
        lastJumpTime = currentTimeMillis;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivitySafely(context, intent, null);
    }

    /**
     * 拉起图片选择器
     *
     * @param activity    上下文对象
     * @param requestCode 请求码
     */
    public static void pickImages(Context activity, int requestCode) {
        boolean isMor33 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        final Intent intent = new Intent(
                isMor33 ? MediaStore.ACTION_PICK_IMAGES : Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType(isMor33 ? "*/*" : "image/*,video/*");
        // The passed Context must be an Activity; any other Context throws ClassCastException at
        // this cast.
        startActivityForResultSafely((Activity) activity, intent, requestCode);
    }

    public static void saveAuthRecord(AuthRecord.AuthRecordType type, String identifier) {
        if (type == null || TextUtils.isEmpty(identifier)) {
            return;
        }

        // A missing or unreadable stored list comes back as null, so a fresh list is started and
        // the write below replaces whatever was stored.
        List<AuthRecord> authRecordList = getAuthRecords();
        if (authRecordList == null) {
            authRecordList = new ArrayList<>();
        }

        boolean authorized = false;
        if (!BaseUtils.isListEmpty(authRecordList)) {
            for (AuthRecord authRecord : authRecordList) {
                if (authRecord.getType() == type && TextUtils.equals(identifier, authRecord.getIdentifier())) {
                    authRecord.setTimestamp(System.currentTimeMillis());
                    authorized = true;
                    break;
                }
            }
        }
        if (!authorized) {
            authRecordList.add(new AuthRecord(type, identifier, System.currentTimeMillis()));
        }

        // If serialization fails, the empty string is still written, which drops all records, so
        // later needsAuthorization calls return true for every non-http link.
        String authRecord = "";
        try {
            authRecord = new Gson().toJson(authRecordList);
        } catch (Exception e) {
            LogManager.logError("ActivitySkipUtils", "updateAuthRecords toJson exception");
        }
        SharedPerformanceManager.getDefaultInstance().putEncryptedString("app_jump_auth_records", authRecord);
    }
}
