/*
 * Wraps ARouter so callers can start it, look up a registered object by path, or open a route. The
 * component, method and parameter overload builds a query-string URL, and every URL is handed to
 * VMRouterProcess.invoke, which calls back into the VMPostcard overload for page routes. That
 * overload writes a fresh session id into the postcard bundle and adds NEW_TASK when the context
 * is not an Activity. It also chooses default transitions before ARouter opens the page.
 */
package com.jallevio.client.framework.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.router.util.RouterUtil;
import com.jallevio.client.framework.service.component.VMComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import unnamed.LogManager;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * VMRouter
 */
public class VMRouter extends VMComponent {
    private static final String TAG = "VMRouter";

    /**
     * 初始化ARouter
     *
     * @param application Application
     */
    public static void init(Application application) {
        // Any failure while setting up ARouter is logged with its stack trace rather than
        // rethrown, so the caller's startup carries on.
        try {
            LogManager.Companion.i(TAG, "init");
            ARouter.init(application);
            LogManager.Companion.i(TAG, "init2");
        } catch (Exception e1) {
            LogManager.Companion.i(TAG, "catch Exception throw by initRouter " + Log.getStackTraceString(e1));
        }
    }

    /**
     * 取得路由对应的对象
     *
     * @param componentName 路由路径
     * @param <T>           Object
     * @return Object
     */
    public static <T> T navigation(String componentName) {
        // ARouter returns whatever is registered under the path, or null, which is logged. The
        // cast to T is unchecked, so a wrong T only fails as a ClassCastException where the caller
        // assigns the result.
        Object result = ARouter.getInstance().build(componentName).navigation();
        if (null == result) {
            LogManager.Companion.d(TAG, "navigation result is null, componentName: " + componentName);
            return null;
        }
        return (T) result;
    }

    /**
     * Appends one key=value& pair. Entries with a null or empty key are dropped. String values are
     * URL-encoded as UTF-8 and are skipped if encoding throws. Other values go in through their
     * string form without encoding, so null becomes "null".
     */
    private static void paramMap(StringBuilder builder, Map.Entry<String, Object> entry) {
        String key = entry.getKey();
        Object value = entry.getValue();
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (value instanceof String) {
            try {
                String encodeValue = URLEncoder.encode((String) value, "UTF-8");
                builder.append(key).append("=").append(encodeValue).append("&");
            } catch (UnsupportedEncodingException e) {
                LogManager.Companion.w(TAG, "catch UnsupportedEncodingException throw by navigation encodeValue");
            }
        } else {
            builder.append(key).append("=").append(value).append("&");
        }
    }

    /**
     * 路由跳转
     *
     * @param context       Context
     * @param componentName 组件名
     * @param method        方法名
     * @return VMRouteResponse
     */
    public static VMRouteResponse navigation(Context context, String componentName, String method) {
        return navigation(context, componentName, method, null);
    }

    /**
     * 路由跳转，参数拼接到跳转地址中
     *
     * @param context       Context
     * @param componentName 组件名
     * @param method        方法名
     * @param map           参数
     * @return VMRouteResponse
     */
    public static VMRouteResponse navigation(Context context, String componentName, String method,
                                             Map<String, Object> map) {
        // An empty result from RouterUtil.createJumpUri ends the call with null before any
        // parameters are added.
        String jumpUrl = RouterUtil.createJumpUri(componentName, method);
        if (TextUtils.isEmpty(jumpUrl)) {
            LogManager.Companion.i(TAG, "navigation jumpUrl is null.");
            return null;
        }
        // For a map holding a="x y" then n=2, the builder becomes jumpUrl plus "?a=x+y&n=2&". Pair
        // order follows the map's iteration order.
        if (map != null && map.size() > 0) {
            StringBuilder builder = new StringBuilder(jumpUrl);
            builder.append("?");
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                paramMap(builder, entry);
            }
            jumpUrl = builder.toString();
        }
        // Removes the one trailing & left by paramMap. If every entry was skipped, the URL instead
        // keeps a bare ? at its end.
        if (BaseUtils.isNotEmpty(jumpUrl) && jumpUrl.endsWith("&")) {
            jumpUrl = jumpUrl.substring(0, jumpUrl.length() - 1);
        }
        return navigation(context, jumpUrl);
    }

    /**
     * 路由跳转
     *
     * @param context Context
     * @param url     String
     * @return VMRouteResponse
     */
    public static VMRouteResponse navigation(Context context, String url) {
        return VMRouterProcess.invoke(context, url);
    }

    /**
     * 路由跳转，返回是否跳转成功（无响应或结果为 0 即失败）
     *
     * @param context Context
     * @param url     String
     * @return boolean
     */
    public static boolean navigationByUrl(Context context, String url) {
        VMRouteResponse response = navigation(context, url);
        return response != null && response.resultType != 0;
    }

    /**
     * 按VMPostcard跳转页面
     *
     * @param context  Context
     * @param postcard VMPostcard
     * @return VMRouteResponse
     */
    public static VMRouteResponse navigation(Context context, VMPostcard postcard) {
        return navigation(context, postcard, -1);
    }

    /**
     * 按VMPostcard跳转页面
     *
     * @param context     Context
     * @param postcard    VMPostcard
     * @param requestCode int
     * @return VMRouteResponse
     */
    public static VMRouteResponse navigation(Context context, VMPostcard postcard, int requestCode) {
        if (postcard == null) {
            return null;
        }
        // The flags are copied into a local, so the caller's VMPostcard keeps its own value.
        // NEW_TASK is added because a context that is not an Activity cannot start an Activity
        // without it.
        int flags = postcard.flags;
        if (!(context instanceof Activity)) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        VMRouteResponse response = new VMRouteResponse(true);
        Postcard arouterPostcard = ARouter.getInstance().build(postcard.path);
        // The session id is put into the VMPostcard bundle before that bundle is handed to
        // ARouter, so the opened page receives the same SESSION_ID that the returned response
        // carries.
        postcard.withString("SESSION_ID", response.getSessionId());
        arouterPostcard.with(postcard.mBundle);
        arouterPostcard.withFlags(flags);

        int enterAnim = postcard.enterAnim;
        int exitAnim = postcard.exitAnim;
        // Zero for both animations means none was set. Then /home/main gets the
        // exit_show300/exit_dimiss300 pair and every other path gets the enter pair. If either
        // value is non-zero, both are passed through unchanged.
        if (enterAnim == 0 && exitAnim == 0) {
            if ("/home/main".equals(postcard.path)) {
                arouterPostcard.withTransition(R.anim.exit_show300, R.anim.exit_dimiss300);
            } else {
                arouterPostcard.withTransition(R.anim.enter_show, R.anim.enter_dimiss);
            }
        } else {
            arouterPostcard.withTransition(enterAnim, exitAnim);
        }

        String action = postcard.action;
        if (action != null) {
            arouterPostcard.withAction(action);
        }

        // A requestCode of 0 or more opens the page for a result, and a missing route is caught
        // here, leaving data null. The default of -1 takes the other branch, where nothing is
        // caught. In both branches data holds whatever ARouter returns.
        if (requestCode >= 0) {
            try {
                response.data = ARouter.getInstance().navigation(context, arouterPostcard, requestCode, null);
            } catch (NoRouteFoundException e) {
                LogManager.Companion.i(TAG, "navigation exception");
            }
        } else {
            response.data = ARouter.getInstance().navigation(context, arouterPostcard, requestCode, null);
        }
        return response;
    }

}
