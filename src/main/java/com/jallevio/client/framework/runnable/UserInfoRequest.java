/*
 * Configures a user-info query on top of LoginRequest's request lifecycle and converts a typed
 * UserInfoResp into a MemberStatusResBean. onBeforeRequest fills in the URL, timeout, cookie
 * headers and response class before deferring to the superclass; onSuccess records the span
 * outcome and passes the mapped bean to resultCallback.postResult.
 */
package com.jallevio.client.framework.runnable;

import android.content.Context;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.bean.Account;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.bean.UserInfoResp;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.HostUtils;

/**
 * Queries user info and maps it into a MemberStatusResBean for resultCallback.
 */
public class UserInfoRequest extends LoginRequest {
    public ITaskDataCallBack resultCallback;
    public Context appContext;
    public UserInfoRequest(ITaskDataCallBack resultCallback,Context context) {
        super();
        this.resultCallback = resultCallback;
        // Only the application context is kept, so the request does not hold on to a passed
        // Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean onBeforeRequest(HttpRequest request, Callback callback) {
        // Base params are appended to the URL query, and UserInfoResp is set as the response class
        // so onSuccess can check the parsed data with instanceof.
        request.setUrl(HostUtils.appendQueryParams(URLConstants.BASE_URL + "mcp/queryUserInfo", BaseUtils.getBaseParams()))
                .setMimeType(MINEType.MIME_TYPE_JSON).setTimeout(10000).addHeaders(BaseUtils.getCookieHeaders(appContext,null,true))
                .setResponseClass(UserInfoResp.class);
        return super.onBeforeRequest(request, callback);
    }
    @Override
    public void onSuccess(HttpResponse response) {
        // A null response or data of the wrong type counts as failure: the span is recorded false
        // and resultCallback.onError runs.
        if (response == null || !(response.getData() instanceof UserInfoResp)) {
            recordSpan(false, 0);
            if (null != resultCallback) {
                resultCallback.onError();
            }
            return;
        }
        // Recorded before mapping, so a response carrying a UserInfoResp counts as a successful
        // span even when its own isSuccess is false.
        recordSpan(true, 0);
        UserInfoResp userInfoResp = (UserInfoResp) response.getData();
        MemberStatusResBean bean = toMemberStatus(userInfoResp);
        if (null != resultCallback) {
            resultCallback.postResult(bean);
        }
    }
    public final MemberStatusResBean toMemberStatus(UserInfoResp userInfoResp){
        MemberStatusResBean bean = new MemberStatusResBean();
        Account account = new Account();
        // Without user info the bean gets an empty Account and its success flag is not set here.
        if (userInfoResp != null && userInfoResp.getUserInfo() != null) {
            account.setIsAccountReal(userInfoResp.getUserInfo().getIsBindPhone());
            account.setUserId(userInfoResp.getUserInfo().getUid());
            account.setConsumeYear(userInfoResp.getUserInfo().getConsumeYear());
            // Only an isVpro value of exactly 1 maps to true; e.g. 0 and 2 both give false.
            account.setVpro(userInfoResp.getUserInfo().getIsVpro() == 1);
            if (userInfoResp.isSuccess()) {
                bean.setSuccess(true);
            } else {
                bean.setSuccess(false);
            }
        }
        bean.setAccount(account);
        return bean;
    }
}
