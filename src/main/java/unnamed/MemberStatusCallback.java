/*
 * Requests the current user's info and turns it into a member status. prepare sets the query URL,
 * JSON MIME type, a timeout of 10000, cookie headers and the expected response class, then returns
 * the parent's prepare result. onSuccess checks that the response data is a UserInfoResp, reports
 * the outcome, and converts the data with toMemberStatus. It then passes the resulting bean to the
 * listener's postResult, or calls onError when the data is missing or of another type.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.callback.ITaskDataCallBack;
import android.content.Context;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.bean.Account;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.bean.UserInfoResp;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 查询会员信息的请求回调。
 * <包含与mcp相连请求，以及返回参数等的处理>
 */
public class MemberStatusCallback extends TracedRequest {
    public ITaskDataCallBack listener;
    public Context context;

    public MemberStatusCallback(ITaskDataCallBack listener, Context context) {
        super();
        this.listener = listener;
        // Keeps the application context, so this object does not hold the passed Activity; the
        // argument must be non-null.
        this.context = context.getApplicationContext();
    }

    /**
     * 连接mcp
     *
     * @param request  请求
     * @param callback 数据
     * @return 父类处理结果
     */
    @Override
    public boolean prepare(HttpRequest request, Callback callback) {
        // The URL is rootUrl plus "mcp/queryUserInfo", with the base parameters appended as a
        // query.
        request.setUrl(HostUtils.appendQueryParams(URLConstants.rootUrl + "mcp/queryUserInfo",
                BaseUtils.getBaseParams()))
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setTimeout(10000)
                .addHeaders(BaseUtils.getCookieHeaders(context, null, true))
                .setResponseClass(UserInfoResp.class);
        return super.prepare(request, callback);
    }

    /**
     * 解析返回消息
     *
     * @param resp 返回的用户信息
     * @return 会员状态
     */
    public final MemberStatusResBean toMemberStatus(UserInfoResp resp) {
        // Always returns a bean with an Account attached; for a null response or null user info
        // the account keeps its defaults and success is never set.
        MemberStatusResBean memberStatus = new MemberStatusResBean();
        Account account = new Account();
        if (resp != null && resp.getUserInfo() != null) {
            account.setIsAccountReal(resp.getUserInfo().getIsBindPhone());
            account.setUserId(resp.getUserInfo().getUid());
            account.setConsumeYear(resp.getUserInfo().getConsumeYear());
            // VIP flag is true only when isVpro equals exactly 1.
            account.setVpro(resp.getUserInfo().getIsVpro() == 1);
            if (resp.isSuccess()) {
                memberStatus.setSuccess(true);
            } else {
                memberStatus.setSuccess(false);
            }
        }
        memberStatus.setAccount(account);
        return memberStatus;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // A null response or data of any other type counts as failure.
        if (response != null && response.getData() instanceof UserInfoResp) {
            // The outcome is reported before the listener is called, on both paths.
            reportResult(true, 0);
            MemberStatusResBean memberStatus = toMemberStatus((UserInfoResp) response.getData());
            if (listener != null) {
                listener.postResult(memberStatus);
            }
        } else {
            reportResult(false, 0);
            if (listener != null) {
                listener.onError();
            }
        }
    }
}
