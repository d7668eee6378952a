/*
 * Logs the account out through the casLogout endpoint and wipes the local session state. Each
 * success and failure path calls clearSession. The response is parsed as BindPhoneSession and
 * passed to the callback only when checkRes accepts it and it reports success.
 */
package com.huawei.jallevio.data.requests.product;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.cache.InMemoryCache;
import com.jallevio.client.cache.disk.DiskLruCacheManager;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.utils2.URLUtils;

/**
 * CasLogoutRequest
 */
public class CasLogoutRequest extends BaseRequest {
    /**
     * Empties the in-memory cache and the disk cache, then looks up the privacy component through
     * the router. The instanceof check skips the sign-result reset when nothing, or a different
     * type, is registered under that path.
     */
    public final void clearSession() {
        InMemoryCache.getInstance().clear();
        DiskLruCacheManager.getInstance().clearAll();
        IComponent component = VMRouter.navigation("/component_privacy/privacy");
        if (component instanceof IComponentPrivacy) {
            ((IComponentPrivacy) component).signResult(false);
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // targetUrl comes from EnvConstants and is sent along with the base params. The response
        // class must match the cast in onSuccess.
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/v1/account/casLogout").setStreaming(true)
            .addParams(URLUtils.buildBaseParams())
            .addHeaders(JallevioDataUtils.getCookieHeader()).addParam("targetUrl", EnvConstants.getTargetUrl())
            .setMimeType(MINEType.MIME_TYPE_JSON).setResponseClass(BindPhoneSession.class);
        return true;
    }

    @Override
    public void onFail(int errorCode, Object message) {
        super.onFail(errorCode, message);
        clearSession();
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        // The session is cleared before the response is inspected, so the local logout happens
        // even when the server reports failure. Both failure branches report code 1 with an empty
        // message.
        clearSession();
        if (checkRes(httpResponse, callback)) {
            BindPhoneSession session = (BindPhoneSession) httpResponse.getData();
            if (session.isSuccess()) {
                LogMaker.Companion.debug("CasLogoutRequest", "casLogout succ");
                callback.onSuccess(session);
            } else {
                LogMaker.Companion.debug("CasLogoutRequest", "casLogout fail");
                callback.onFail(1, "");
            }
        } else {
            LogMaker.Companion.debug("CasLogoutRequest", "casLogout fail");
            callback.onFail(1, "");
        }
    }

    @Override
    public <T> void onFail(int errorCode, T errorMessage, Callback callback) {
        super.onFail(errorCode, errorMessage, callback);
        clearSession();
    }
}
