/*
 * Logs in with a refresh token and reports the outcome through the ILiteLoginCallBack given to the
 * constructor rather than through the Callback parameter. beforeRequest reads cid and wi from
 * shared preferences. It posts them with the token, country code and common headers as a JSON
 * body, adds CAS parameters, then defers to the base class. onSuccess forwards a successful
 * LiteLoginEntity via postResult. Unsuccessful entities, empty responses and transport failures
 * all go to onError.
 */
package com.huawei.jallevio.data.requests.login;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.LiteLoginEntity;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.callback.ILiteLoginCallBack;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.HostUtils;

/**
 * 轻应用
 *
 */
public class LiteRtLoginRequest extends BaseRequest {
    public String refreshToken;
    public ILiteLoginCallBack loginCallBack;

    /**
     * 构造轻应用登录请求
     *
     * @param refreshToken  校验票据
     * @param loginCallBack 回调
     */
    public LiteRtLoginRequest(String refreshToken, ILiteLoginCallBack loginCallBack) {
        this.refreshToken = refreshToken;
        this.loginCallBack = loginCallBack;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // cid and wi are read each time the request is prepared, so the latest stored values are
        // sent.
        String cid = SharedPerformanceManager.getInstance(BaseApplication.getApplication()).getCid();
        String wi = SharedPerformanceManager.getInstance(BaseApplication.getApplication()).getWi();
        // A null request skips configuration but is still passed to the base beforeRequest, whose
        // return value decides the outcome.
        if (request != null) {
            request.setUrl(URLConstants.BASE_URL + "mcp/account/refreshTokenLogin")
                    .setResponseClass(LiteLoginEntity.class)
                    .addParam("refreshToken", refreshToken)
                    .addParam("beCode", Constance.mallCountry)
                    .addParam("cid", cid)
                    .addParam("wi", wi)
                    .addParams(JallevioDataUtils.getCommonHeaders())
                    //设置线程超时时间
                    .setTimeout(10000)
                    .addHeaders(JallevioDataUtils.getCookieHeaderWithEuid(true))
                    .setMimeType(MINEType.MIME_TYPE_JSON)
                    .putAttribute("lite_login_flag", Boolean.TRUE)
                    .putAttribute("save_cookie_flag", Boolean.TRUE)
                    .setStreaming(true);
            // CAS parameters are added to the same request after the builder chain has set its URL
            // and body parameters.
            HostUtils.addCasParams(request);
        }

        return super.beforeRequest(request, callback);
    }

    @Override
    public void onFail(int errorCode, Object text) {
        // The base handling runs first; the login callback then gets only the numeric code as
        // text, e.g. 404 becomes "404", with an empty message.
        super.onFail(errorCode, text);
        if (loginCallBack != null) {
            loginCallBack.onError(String.valueOf(errorCode), "");
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        super.onSuccess(response);
        if (response != null && response.getData() != null) {
            // The cast relies on setResponseClass(LiteLoginEntity.class) above.
            LiteLoginEntity loginEntity = (LiteLoginEntity) response.getData();

            if (loginCallBack != null) {
                if (loginEntity.isSuccess()) {
                    loginCallBack.postResult(loginEntity);
                } else {
                    // Passes the server's own code plus the raw response text for the caller to
                    // inspect.
                    loginCallBack.onError(loginEntity.getCode(), response.getText());
                }
            }
        } else {
            if (loginCallBack != null) {
                // "-1" marks a response without parsed data; the message is empty when the
                // response itself is null.
                loginCallBack.onError("-1", response == null ? "" : response.getText());
            }
        }
    }
}
