/*
 * Queries whether the user is logged in and turns the reply into a MemberStatusResBean for an
 * ITaskDataCallBack. onBeforeRequest fills the request with the status URL, base query parameters,
 * cookie headers, a JSON MIME type, a 10-second timeout and LoginStatusResp as the response class,
 * then lets LoginRequest add the trace header. A typed reply leads to onMemberStatusResult and
 * postResult; a missing or untyped reply, or a transport failure, leads to resultCallback.onError.
 * Each path records a span before notifying.
 */
package com.jallevio.client.framework.runnable;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.bean.LoginStatusResp;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.HostUtils;

public class LoginStatusRequest extends LoginRequest {
    public ITaskDataCallBack resultCallback;
    public Context appContext;
    public LoginStatusRequest(ITaskDataCallBack resultCallback,Context context) {
        super();
        // Keeps the application context instead of the one passed in; context must not be null.
        this.appContext=context.getApplicationContext();
        this.resultCallback = resultCallback;
    }
    @Override
    public boolean onBeforeRequest(HttpRequest request, Callback callback) {
        request.setUrl(HostUtils.appendQueryParams(URLConstants.rootUrl + "mcp/user/queryUserLoginStatus", BaseUtils.getBaseParams()))
                .addHeaders(BaseUtils.getCookieHeaders(appContext, null, true))
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setTimeout(10000)
                .setResponseClass(LoginStatusResp.class);
        // super runs last so the trace header lands on the request already set up above.
        return super.onBeforeRequest(request, callback);
    }
    public final void onLoginStatusError() {
        // Recorded with error code 0, as no HTTP error code exists on this path.
        recordSpan(false, 0);
        if (null != resultCallback) {
            resultCallback.onError();
        }
    }

    @Override
    public void onFail(int errorCode, Object errorMsg) {
        LogMaker.Companion.error("LoginStatusRequest", "errorCode: "+errorCode);
        recordSpan(false, errorCode);
        // Reports the failure to the result callback directly, since the span is already recorded
        // above with the real error code.
        if (null != resultCallback) {
            resultCallback.onError();
        }
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // instanceof also rejects null data, so only a reply the network layer parsed into
        // LoginStatusResp counts as success.
        if (null != httpResponse && httpResponse.getData() instanceof LoginStatusResp) {
            recordSpan(true, 0);
            LoginStatusResp loginStatusResp = (LoginStatusResp) httpResponse.getData();
            MemberStatusResBean memberStatusResBean = new MemberStatusResBean();
            Account accountBean = new Account();
            // Without account info, success is never set on the bean and the Account has no user
            // id, yet the bean is still posted.
            if (null != loginStatusResp && null != loginStatusResp.getAccountInfo()) {
                accountBean.setUserId(loginStatusResp.getAccountInfo().getUserId());
                // isVpro 为 1 时记为 true，否则为 false
                SharedPerformanceManager manager = SharedPerformanceManager.getDefaultInstance();
                manager.putBoolean("isVpro", loginStatusResp.getAccountInfo().getIsVpro() == 1);
                if (loginStatusResp.isSuccess()) {
                    memberStatusResBean.setSuccess(true);
                } else {
                    memberStatusResBean.setSuccess(false);
                }
            }
            // Every typed reply is posted, whatever its success flag.
            memberStatusResBean.setAccount(accountBean);
            onMemberStatusResult(memberStatusResBean);
        } else {
            onLoginStatusError();
        }
    }

    public final void onMemberStatusResult(MemberStatusResBean memberStatusResBean) {
        if (null != resultCallback) {
            resultCallback.postResult(memberStatusResBean);
        }
    }
}
