/*
 * Sends a refresh-token login request and reports the outcome through the ILiteLoginCallBack. The
 * request is set up in beforeRequest, and the result then arrives at either onFail or onSuccess.
 * Each of those calls the superclass first and then hands a code and a message to the callback, if
 * one was given.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.Constance;
import com.huawei.jallevio.data.bean.LiteLoginEntity;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.callback.ILiteLoginCallBack;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 刷新token
 */
public class RefreshTokenLoginRequest extends BaseRequest2 {

    public ILiteLoginCallBack callback;
    public String refreshToken;

    public RefreshTokenLoginRequest(String refreshToken, ILiteLoginCallBack callback) {
        this.refreshToken = refreshToken;
        this.callback = callback;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        String cid = SharedPerformanceManager.getInstance(AppGlobals.getApplication()).getCid();
        String wi = SharedPerformanceManager.getInstance(AppGlobals.getApplication()).getWi();
        if (httpRequest != null) {
            httpRequest.setUrl(URLConstants.rootUrl + "mcp/account/refreshTokenLogin")
                    .setResponseClass(LiteLoginEntity.class)
                    .addParam("refreshToken", refreshToken)
                    .addParam("beCode", Constance.mallCountry)
                    .addParam("cid", cid)
                    .addParam("wi", wi)
                    .addParams(RequestHeaders.getCommonParams())
                    .setTimeout(10000)
                    .addHeaders(com.huawei.jallevio.data.utils.JallevioDataUtils.getCookieHeaderWithEuid(true))
                    .setMimeType(MINEType.MIME_TYPE_JSON)
                    .putAttribute("lite_login_flag", true)
                    .putAttribute("save_cookie_flag", true)
                    .setStreaming(true);
            HostUtils.putCasParams(httpRequest);
        }
        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onFail(int errorCode, Object errorObj) {
        super.onFail(errorCode, errorObj);
        if (callback != null) {
            callback.onError(String.valueOf(errorCode), "");
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        super.onSuccess(response);
        if (response != null && response.getData() != null) {
            LiteLoginEntity loginEntity = (LiteLoginEntity) response.getData();
            if (callback != null) {
                if (loginEntity.isSuccess()) {
                    callback.postResult(loginEntity);
                } else {
                    callback.onError(loginEntity.getCode(), response.getMessage());
                }
            }
        } else {
            // With no response or no data, the code is "-1". The message is empty when the
            // response itself is null, which avoids dereferencing it.
            if (callback != null) {
                callback.onError("-1", response == null ? "" : response.getMessage());
            }
        }
    }
}
