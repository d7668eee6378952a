/*
 * Cookie-saving callback for the lite login flow. It passes false to the base constructor, marks
 * itself as lite login, and before each request adds cookie headers through BaseUtils using the
 * application context it captured at construction.
 */
package com.huawei.jallevio.data.callback;

import android.content.Context;

import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.base.BaseSaveCookieCallback;
import com.jallevio.client.framework.utils.BaseUtils;

public class LiteLoginSyncCookieCallBack extends BaseSaveCookieCallback {
    public Context context = CommonApplication.getInstance().getApplicationContext();

    public LiteLoginSyncCookieCallBack() {
        super(false);
        setLiteLogin(true);
    }

    @Override
    public void beforeRequest(HttpRequest request) {
        // A null request gets no headers and no error.
        if (request != null) {
            BaseUtils.getCookieHeaders(context, request, true);
        }
    }
}
