/*
 * Refreshes an access token off the main thread. doInBackground passes a URL and a refresh token
 * to fetchAccessToken, which builds a JSON request with cookies and common parameters, runs it
 * synchronously and parses the body into a GetATEntity with Gson. onPostExecute then calls
 * postResult on the listener only for a successful entity, and calls onError for a null,
 * unparsable or unsuccessful result. The single HttpRequest created in the constructor is mutated
 * by buildRequest, which matches AsyncTask allowing one execution per instance.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpManager;

import com.jallevio.client.framework.Constance;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.GetATEntity;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.base.BaseSaveCookieCallback;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.callback.ITaskDataCallBack;

public class AccessTokenTask extends AsyncTask<String, Integer, Object> {
    public ITaskDataCallBack listener;
    public HttpRequest request;

    public AccessTokenTask(ITaskDataCallBack listener, Context mContext) {
        this.request = new HttpRequest();
        this.listener = listener;
    }

    /**
     * Cookie flags are applied before the body parameters and headers are added. The response is
     * read as a String, and the Cookie header carries the euid variant.
     */
    public final HttpRequest buildRequest(String url, String refreshToken) {
        request.setUrl(url).setResponseClass(String.class);
        applyCookieFlags(new LiteLoginCookieCallback(), request);
        request.setMimeType(MINEType.MIME_TYPE_JSON).addParam("refreshToken", refreshToken).addParam("beCode", Constance.mallCountry).addParams(RequestHeaders.getCommonParams()).addHeader("Cookie", JallevioDataUtils.getCookieHeaderWithEuid(true).get("Cookie")).setStreaming(true).setTimeout(10000);
        return request;
    }

    /**
     * The instanceof test only excludes null, since the parameter is already a
     * BaseSaveCookieCallback. The lite-login flag is added only when the callback reports lite
     * login, and beforeRequest runs last so it sees both flags.
     */
    public final void applyCookieFlags(BaseSaveCookieCallback callback, HttpRequest request) {
        if (callback instanceof BaseSaveCookieCallback) {
            request.putAttribute("save_cookie_flag", Boolean.TRUE);
            if (callback.isLiteLogin()) {
                request.putAttribute("lite_login_flag", Boolean.TRUE);
            }
            callback.beforeRequest(request);
        }
    }

    /**
     * Returns null when the call throws, when there is no response, or when the body is empty or
     * is not valid JSON. Any Throwable is caught and logged, so callers only ever see null on
     * failure.
     */
    public final GetATEntity fetchAccessToken(String url, String refreshToken) {
        String responseJson = "";
        try {
            HttpResponse response = HttpManager.executeSync(buildRequest(url, refreshToken));
            if (response != null) {
                responseJson = response.getText();
            }
        } catch (Throwable e) {
            LogManager.Logger.logError("GetATRunnable", "GetATRunnable error");
            // TextUtils.isEmpty treats null as empty, so parsing is skipped below.
            responseJson = null;
        }
        GetATEntity getATEntity = null;
        if (!TextUtils.isEmpty(responseJson)) {
            try {
                getATEntity = new Gson().fromJson(responseJson, GetATEntity.class);
            } catch (JsonSyntaxException e2) {
                LogManager.Logger.logError("GetATRunnable", "GetATRunnable JsonSyntaxException");
            }
        }
        return getATEntity;
    }

    @Override
    public void onPostExecute(Object result) {
        // Anything that is not a GetATEntity, null included, is reported as an error.
        if (result == null || !(result instanceof GetATEntity)) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        ResponseBean getATEntity = (GetATEntity) result;
        if (listener != null) {
            if (getATEntity.isSuccess()) {
                listener.postResult(getATEntity);
            } else {
                listener.onError();
            }
        }
    }

    @Override
    public Object doInBackground(String... strings) {
        // Expects the URL first and the refresh token second; fewer than two arguments throws
        // ArrayIndexOutOfBoundsException on the background thread.
        return fetchAccessToken(strings[0], strings[1]);
    }
}
