/*
 * Serves xUtils requests as both a result callback and a request interceptor; only the interceptor
 * half does work. Before a request it passes the request parameters to Utils.initCookies if
 * useCookie was set. After a request it scans the Set-Cookie header values for euid, TID, cartId,
 * uid and __ukmc, and hands each value to SharedPerformanceManager.saveString under the same key.
 */
package com.huawei.jallevio.data.callback;

import android.content.Context;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.huawei.jallevio.data.utils.SharedPerformanceManager;
import com.huawei.jallevio.data.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;

public class SaveCookieCallback implements Callback.TypedCallback<String>, RequestInterceptListener {
    private boolean useCookie = false;
    private Context mContext;

    public SaveCookieCallback(boolean useCookie,Context context) {
        this.useCookie = useCookie;
        // Always the application context from CommonApplication; the context argument is not kept.
        mContext =
                CommonApplication.getInstance().getApplicationContext();
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public Type getLoadType() {
        // Tells xUtils to deliver the response body as a String, matching the String type
        // parameter.
        return String.class;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void beforeRequest(UriRequest uriRequest) throws Throwable {
        if (this.useCookie) {
            Utils.initCookies(mContext, uriRequest.getParams());
        }
    }

    @Override
    public void afterRequest(final UriRequest uriRequest) throws Throwable {
        Map<String, List<String>> cookieStr = uriRequest.getResponseHeaders();
        if (cookieStr != null) {
            // Only the exact header key "Set-Cookie" is looked up; a missing key yields null,
            // which saveCookie ignores.
            List<String> cookieList = cookieStr.get("Set-Cookie");
            saveCookie(cookieList);
        }
    }

    private void saveCookie(List<String> headerValues) {
        if (headerValues != null) {
            for (String cookie : headerValues) {
                // Splits a header value into parts such as "euid=abc" and " Path=/"; each part is
                // then tested against every key check below.
                String[] infos = cookie.split(";");
                SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.newInstance(mContext);
                if (infos != null) {
                    for (String s : infos) {
                        if (s.contains("euid") && s.contains("=")) {
                            // The stored value is the text between the first and second "=", so
                            // "euid=abc" stores "abc".
                            sharedPerformanceManager.saveString("euid",
                                    s.split("=", -1)[1]);
                        }
                        if (s.contains("TID") && s.contains("=")) {
                            sharedPerformanceManager.saveString("TID",
                                    s.split("=", -1)[1]);
                        }
                        if (s.contains("cartId")) {
                            String[] info = s.split("=", -1);
                            // A cookie value of two double quotes, as in cartId="", is stored as
                            // an empty string instead of the quote characters.
                            if (!"\"\"".equals(info[1])) {
                                sharedPerformanceManager.saveString("cartId", info[1]);
                            } else {
                                sharedPerformanceManager.saveString("cartId", "");
                            }
                        }

                        if (s.contains("uid")) {
                            //获得uid
                            String[] info = s.split("=", -1);
                            // Requiring the name before "=" to equal "uid" keeps parts such as
                            // "euid=..." from being stored as uid.
                            if ("uid".equals(info[0])) {
                                sharedPerformanceManager.saveString("uid", info[1]);
                            }
                        }
                        if (s.contains("__ukmc")) {
                            String[] info = s.split("=");
                            // The name is trimmed and a value must follow "=", so " __ukmc=v"
                            // stores "v", while a part with nothing after "=" is skipped.
                            if (info.length > 1 && "__ukmc".equals(info[0].trim())) {
                                sharedPerformanceManager.saveString("__ukmc", info[1]);
                            }
                        }
                    }
                }
            }
        }
    }
}
