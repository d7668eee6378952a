/*
 * Configures a JSON request to the login-status endpoint in prepare, and then onSuccess or onFail
 * turns the outcome into a single listener call. Each outcome goes to reportResult before the
 * listener is told. onFail reports the server's code, a missing or mistyped response reports code
 * 0, and a LoginStatusResp reports success. A response with account info also stores the isVpro
 * flag in SharedPerformanceManager.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.content.Context;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.bean.LoginStatusResp;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Queries the user's login status and delivers either a MemberStatusResBean or onError to the
 * ITaskDataCallBack.
 */
public class LoginStatusRequest extends TracedRequest {
    /**
     * Keeps the application context, so the request holds no reference to the caller's Activity or
     * other short-lived context.
     */
    public Context context;
    public ITaskDataCallBack listener;

    public LoginStatusRequest(ITaskDataCallBack accessTokenCallback, Context context) {
        this.context = context.getApplicationContext();
        this.listener = accessTokenCallback;
    }

    @Override // unnamed.TracedRequest
    public boolean prepare(HttpRequest httpRequest, Callback callback) {
        // Appends the base params as query parameters and adds cookie headers. The response class
        // set here decides the data type that onSuccess tests for.
        httpRequest.setUrl(HostUtils.appendQueryParams(URLConstants.rootUrl + "mcp/user/queryUserLoginStatus", BaseUtils.getBaseParams())).addHeaders(BaseUtils.getCookieHeaders(this.context, null, true)).setMimeType(MINEType.MIME_TYPE_JSON).setTimeout(10000).setResponseClass(LoginStatusResp.class);
        return super.prepare(httpRequest, callback);
    }

    /**
     * Handles unusable responses and reports them with code 0, since no server code exists.
     */
    public final void notifyError() {
        reportResult(false, 0);
        if (this.listener != null) {
            this.listener.onError();
        }
    }

    /**
     * Does not report, because onSuccess has already called reportResult(true, 0).
     */
    public final void notifyResult(MemberStatusResBean memberStatusResBean) {
        if (this.listener != null) {
            this.listener.postResult(memberStatusResBean);
        }
    }

    @Override
    public void onFail(int errorCode, Object error) {
        LogManager.LogFacade.logError("LoginStatusRequest", "errorCode: " + errorCode);
        reportResult(false, errorCode);
        // The failure is already reported with its code, so only the listener is told.
        if (this.listener != null) {
            this.listener.onError();
        }
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        if (httpResponse == null || !(httpResponse.getData() instanceof LoginStatusResp)) {
            notifyError();
            return;
        }
        reportResult(true, 0);
        LoginStatusResp loginStatusResp = (LoginStatusResp) httpResponse.getData();
        MemberStatusResBean memberStatusResBean = new MemberStatusResBean();
        Account account = new Account();
        // Without account info the bean is still delivered, with an empty Account, success unset
        // and isVpro untouched. isVpro is stored as true only when getIsVpro() is 1.
        // reportResult(true) has already run even when isSuccess() is false.
        if (!(loginStatusResp == null || loginStatusResp.getAccountInfo() == null)) {
            account.setUserId(loginStatusResp.getAccountInfo().getUserId());
            SharedPerformanceManager.getDefaultInstance().putBoolean("isVpro", loginStatusResp.getAccountInfo().getIsVpro() == 1);
            if (loginStatusResp.isSuccess()) {
                memberStatusResBean.setSuccess(true);
            } else {
                memberStatusResBean.setSuccess(false);
            }
        }
        memberStatusResBean.setAccount(account);
        notifyResult(memberStatusResBean);
    }
}
