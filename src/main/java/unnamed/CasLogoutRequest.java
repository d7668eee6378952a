/*
 * Sends the account CAS logout request and clears local state afterward, whichever way the request
 * ends. beforeRequest configures the call with a URL built from the root URL, common params and
 * headers, a target URL parameter, JSON MIME type and BindPhoneSession as the response class, then
 * returns true. Both onFail overloads run the superclass handling first and then logoutCleanup.
 * onSuccess cleans up first, then passes the session to the callback only when checkRes accepts
 * the response and the session reports success.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.constant.EnvConstants;

import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.cache.InMemoryCache;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;

public class CasLogoutRequest extends BaseRequest2 {
    /**
     * Clears the caches and resets the privacy sign result, whatever the logout outcome.
     */
    public final void logoutCleanup() {
        InMemoryCache.getInstance().clear();
        DiskLruCacheManager.getInstance().clearAllCaches();
        // The component is looked up by route; the instanceof test skips the reset when the route
        // yields null or an unrelated component.
        IComponent component = VMRouter.navigation("/component_privacy/privacy");
        if (component instanceof IComponentPrivacy) {
            ((IComponentPrivacy) component).signResult(false);
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        request.setUrl(URLConstants.rootUrl + "mcp/v1/account/casLogout")
            .setStreaming(true)
            .addParams(StringCodec.commonParams())
            .addHeaders(RequestHeaders.getCommonHeaders())
            .addParam("targetUrl", EnvConstants.getTargetUrl())
            .setMimeType(MINEType.MIME_TYPE_JSON)
            .setResponseClass(BindPhoneSession.class);
        return true;
    }

    @Override
    public void onFail(int errorCode, Object msg) {
        super.onFail(errorCode, msg);
        logoutCleanup();
    }

    @Override
    public <T> void onFail(int errorCode, T msg, RequestCallback callback) {
        super.onFail(errorCode, msg, callback);
        logoutCleanup();
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback callback) {
        // Cleanup runs before the response is checked, so caches are cleared even when the server
        // reports a failed logout.
        logoutCleanup();
        if (checkRes(response, callback)) {
            // The cast matches the response class set in beforeRequest.
            BindPhoneSession bindPhoneSession = (BindPhoneSession) response.getData();
            if (bindPhoneSession.isSuccess()) {
                LogManager.Companion.debug("CasLogoutRequest", "casLogout succ");
                callback.onSuccess(bindPhoneSession);
            } else {
                LogManager.Companion.debug("CasLogoutRequest", "casLogout fail");
                // Both failure branches report code 1 with an empty message, so the callback
                // cannot tell a rejected response from an unsuccessful session.
                callback.onFail(1, "");
            }
        } else {
            LogManager.Companion.debug("CasLogoutRequest", "casLogout fail");
            callback.onFail(1, "");
        }
    }
}
