package com.jallevio.client.framework.callback;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.base.BaseSaveCookieCallback;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * http save cookie.
 */
public class SaveCookieCallback extends BaseSaveCookieCallback {
    public Context context;
    public boolean useSavedCookie;
    public boolean enabled;
    public boolean saveCookieFlag;

    /**
     * Construct.
     *
     * @param enabled enable
     */
    public SaveCookieCallback(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        context = CommonApplication.getInstance().getApplicationContext();
        useSavedCookie = false;
    }

    /**
     * A callback that applies the saved cookies, with the given flag (whether the user is logged
     * in, so the login cookies go along).
     *
     * @param enabled        enable
     * @param saveCookieFlag saveCookieFlag
     */
    public SaveCookieCallback(boolean enabled, boolean saveCookieFlag) {
        this(enabled);
        this.useSavedCookie = true;
        this.saveCookieFlag = saveCookieFlag;
    }

    @Override
    public void beforeRequest(HttpRequest request) {
        // A disabled callback or a null request leaves the request without any cookie handling.
        if (!enabled || request == null) {
            return;
        }
        LogMaker.Companion.info("SaveCookieCallback", "beforeRequest");
        // useSavedCookie starts false, so by default fresh cookie headers are built. Saved
        // cookies, with saveCookieFlag, are applied only after it is set true.
        if (useSavedCookie) {
            BaseUtils.setRequestCookie(context, request, saveCookieFlag, true);
        } else {
            BaseUtils.getCookieHeaders(context, request, false);
        }
    }
}
