/*
 * Copies selected cookie values between xUtils requests and shared preferences. Only the
 * interceptor hooks do work: beforeRequest attaches stored cookies when useCookie is set, and
 * afterRequest reads the Set-Cookie response headers. From those headers it stores euid, TID,
 * cartId, uid and __ukmc. The Callback result methods are empty.
 */
package com.jallevio.client.common.manager;

import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.utils.SharedPerformanceManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;

public class SaveCookieCallback implements Callback.TypedCallback<String>, RequestInterceptListener {

    private boolean useCookie;

    public SaveCookieCallback(boolean useCookie){
        this.useCookie = useCookie;
    }

    @Override
    public Type getLoadType() {
        return String.class;
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    /**
     * 请求后保存cookie
     * @param request
     */
    @Override
    public void afterRequest(UriRequest request) {
        // When the response has no headers, nothing is saved.
        Map<String, List<String>> headers = request.getResponseHeaders();
        if (headers != null) {
            saveCookie(headers.get("Set-Cookie"));
        }
    }

    @Override
    public void beforeRequest(UriRequest request) {
        if(useCookie){
            Utils.initCookies(JallevioApplication.getInstance(),request.getParams());
        }
    }

    /**
     * Each header is split on ';' and every segment is tested by substring, so one segment can
     * match several checks. For "euid=abc; Path=/", the first segment stores abc under euid. That
     * segment also contains uid, but its text before '=' is euid, not uid, so the uid value is
     * left alone.
     */
    private void saveCookie(List<String> cookieList) {
        if (cookieList != null) {
            String[] cookies, childs;
            SharedPerformanceManager spMannager;
            for (String cookie : cookieList) {
                cookies = cookie.split(";");
                spMannager = SharedPerformanceManager.newInstance(JallevioApplication.getInstance());
                if (cookies != null) {
                    for (String value : cookies) {
                        if (value.contains("euid") && value.contains("=")) {
                            // split with limit -1 keeps an empty value, so "euid=" stores an empty
                            // string.
                            childs = value.split("=", -1);
                            spMannager.saveString("euid",
                                    childs[1]);
                        }
                        if (value.contains("TID") && value.contains("=")) {
                            childs = value.split("=", -1);
                            spMannager.saveString("TID", childs[1]);
                        }
                        if (value.contains("cartId")) {
                            childs = value.split("=", -1);
                            // A cartId of two quote characters is stored as an empty string.
                            if (!"\"\"".equals(childs[1])) {
                                spMannager.saveString("cartId", childs[1]);
                            } else {
                                spMannager.saveString("cartId", "");
                            }
                        }
                        if (value.contains("uid")) {
                            childs = value.split("=", -1);
                            if ("uid".equals(childs[0])) {
                                spMannager.saveString("uid",
                                        childs[1]);
                            }
                        }
                        if (value.contains("__ukmc")) {
                            // This split drops a trailing empty value, so "__ukmc=" gives one
                            // element and is skipped by the length check. The name is trimmed
                            // before matching.
                            childs = value.split("=");
                            if (childs.length > 1) {
                                if ("__ukmc".equals(childs[0].trim())) {
                                    spMannager.saveString("__ukmc",
                                            childs[1]);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
