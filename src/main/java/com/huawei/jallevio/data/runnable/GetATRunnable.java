/*
 * Sends a refresh token to a given URL on an AsyncTask, parses the reply into a GetATEntity and
 * hands it to an ITaskDataCallBack. The first two execute arguments are the URL and the refresh
 * token. doInBackground passes them to fetchATEntity, which builds a JSON request with the token,
 * the mall country, common headers and a cookie header, then runs it and parses the result.
 * onPostExecute calls postResult only for a parsed entity whose isSuccess is true, and onError in
 * every other case. The HttpRequest is created once in the constructor and filled in by
 * buildRequest.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.GetATEntity;
import com.huawei.jallevio.data.callback.LiteLoginSyncCookieCallBack;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.base.BaseSaveCookieCallback;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.callback.ITaskDataCallBack;

public class GetATRunnable extends AsyncTask<String, Integer, Object> {
    public HttpRequest request;
    public ITaskDataCallBack callback;

    public GetATRunnable(ITaskDataCallBack callBack, Context context) {
        request = new HttpRequest();
        // May be null; onPostExecute then drops both the result and the error without notice.
        callback = callBack;
    }

    public final HttpRequest buildRequest(String url, String refreshToken) {
        request.setUrl(url).setResponseClass(String.class);
        // The cookie callback's attributes and beforeRequest are applied before the parameters and
        // headers below are added.
        prepareCallback(new LiteLoginSyncCookieCallBack(), request);

        request.setMimeType(MINEType.MIME_TYPE_JSON)
            .addParam("refreshToken", refreshToken)
            .addParam("beCode", Constance.mallCountry)
            .addParams(JallevioDataUtils.getCommonHeaders())
            .addHeader("Cookie", JallevioDataUtils.getCookieHeaderWithEuid(true).get("Cookie"))
            .setStreaming(true)
            .setTimeout(10000);

        return request;
    }

    public final void prepareCallback(BaseSaveCookieCallback callback, HttpRequest request) {
        // When the callback reports lite login, a second flag is set, so beforeRequest receives
        // the request with both flags already in place.
        if (callback instanceof BaseSaveCookieCallback) {
            request.putAttribute("save_cookie_flag", true);
            if (callback.isLiteLogin()) {
                request.putAttribute("lite_login_flag", true);
            }
            callback.beforeRequest(request);
        }
    }

    public final GetATEntity fetchATEntity(String url, String refreshToken) {
        // Stays null if executing throws, and the empty check below then skips parsing.
        String responseText = null;

        try {
            HttpResponse response = HttpManager.execute(buildRequest(url, refreshToken));
            responseText = "";
            if (response != null) {
                responseText = response.getText();
            }
        } catch (Throwable t) {
            LogMaker.Companion.error("GetATRunnable", "GetATRunnable error");
        }
        GetATEntity atEntity = null;
        if (!TextUtils.isEmpty(responseText)) {
            try {
                // A local Gson is created because this class extends AsyncTask, not BaseRunnable,
                // and has no inherited gson field.
                Gson gson = new Gson();
                atEntity = gson.fromJson(responseText, GetATEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("GetATRunnable", "GetATRunnable JsonSyntaxException");
            }
        }
        return atEntity;
    }

    @Override
    public void onPostExecute(Object getATEntity) {
        // Anything other than a GetATEntity, including null from a failed fetch, routes to
        // onError.
        if (getATEntity != null && getATEntity instanceof GetATEntity) {
            ResponseBean getATEntityResponse = (GetATEntity) getATEntity;
            if (callback != null) {
                if (getATEntityResponse.isSuccess()) {
                    callback.postResult(getATEntityResponse);
                } else {
                    callback.onError();
                }
            }
        } else if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public Object doInBackground(String... strings) {
        // Expects at least two arguments, the URL first and the refresh token second. Passing
        // fewer throws ArrayIndexOutOfBoundsException on the worker thread.
        return fetchATEntity(strings[0], strings[1]);
    }
}
