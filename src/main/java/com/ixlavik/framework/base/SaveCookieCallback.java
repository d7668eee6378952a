/*
 * Typed xUtils callback for blocking String requests that also hooks the request lifecycle. Before
 * sending, it can call CommonUtils.initEuid on the outgoing params. After the response, it scans
 * the Set-Cookie headers for the euid value and saves it through CookieShareManager. The result
 * callbacks are empty, and getLoadType makes xUtils deliver a String.
 */
package com.ixlavik.framework.base;

import android.content.Context;

import com.ixlavik.framework.Constance;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.CookieShareManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;

public class SaveCookieCallback implements Callback.TypedCallback<String>, RequestInterceptListener {

    /**
     * When false, beforeRequest skips initEuid; cookie saving in afterRequest runs either way.
     */
    private boolean useCookie = false;

    private Context mContext;

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {
    }

    @Override
    public Type getLoadType() {
        return String.class;
    }

    public SaveCookieCallback(boolean useCookie,Context context) {
        this.useCookie = useCookie;
        // The stored context is always the application context from CommonApplication.
        this.mContext = CommonApplication.getInstance().getApplicationContext();
    }

    @Override
    public void beforeRequest(UriRequest request) throws Throwable {
        if (useCookie) {
            CommonUtils.initEuid(mContext, request.getParams());
        }
    }

    @Override
    public void afterRequest(UriRequest request) throws Throwable {
        Map<String, List<String>> headers = request.getResponseHeaders();
        if (headers != null) {
            List<String> cookieList = headers.get("Set-Cookie");
            saveCookie(cookieList);
        }
    }


    /**
     * For example, "euid=abc123; Path=/" splits on the semicolon into "euid=abc123" and " Path=/";
     * the first contains euid, so its text after the equals sign, abc123, is saved under the euid
     * key. Any part merely containing the substring matches, and a later match overwrites an
     * earlier one.
     */
    private void saveCookie(List<String> headerValues) {
        if (headerValues != null) {
            /** 存储cookie */
            for (String headerValue : headerValues) {
                String[] parts = headerValue.split(Constance.SPLIT_SEMICOLON);
                CookieShareManager cookieShareManager = CookieShareManager.newInstance(this.mContext);
                if (parts != null) {
                    for (String part : parts) {
                        if (part.contains(Constance.EUID)) {
                            cookieShareManager.saveString(Constance.EUID, part.split(Constance.SPLIT_EQUAL, -1)[1]);
                        }
                    }
                }
            }
        }

    }
}
