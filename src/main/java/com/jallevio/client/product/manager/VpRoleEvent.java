/*
 * Tracks whether the shopper is logged in and a VP member, whether the current SKU has a VP
 * discount activity, and which VP logo images to show. The member-status query runs only after a
 * successful logged-in reply. Only a VP account reaches the listener, always with true, so callers
 * get no callback on failure or for a non-member. isLogin and isVpro are set but never cleared
 * here, while handlePrdInVpDiscountAct overwrites or resets the discount fields on each call. Logo
 * URLs come from template content and are cached in preferences for the getters to fall back on.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.BenefitInfo;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.bean.LoginStatusResp;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.bean.TemplateContent;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.product.fragment.ProductDetailActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseRequest;
import unnamed.HttpClient;
import unnamed.HttpRequestTask;
import unnamed.HttpResponse;
import unnamed.Logger2;
import unnamed.LoginStatusRequest;
import unnamed.MemberStatusRequest;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.RequestCallback;
import unnamed.RequestManager;
import unnamed.ResponseCallback;
import unnamed.TemplateContentRequest;
import com.jallevio.client.framework.utils.BaseUtils;

public class VpRoleEvent{
    private static final String TAG = "VpRoleEvent";

    private Context mContext;

    /**
     * Becomes true once a login reply reports success and a logged-in user, and stays true for
     * this instance.
     */
    private boolean isLogin = false;

    private boolean isVpro = false;

    private boolean isDiscountActivity = false;

    /**
     * Holds the first benefit's remark as a decimal string, which getDisCount turns into a display
     * value.
     */
    private String disCount = "";

    private String title;

    private String content;

    /**
     * Serves as both the requested template id and the preference key for the resolved URL; the
     * constant below works the same way.
     */
    private static final String JALLEVIO_VPRO_LOGO = "jallevio_vpro_logo";

    private static final String JALLEVIO_NOT_VPRO_LOGO = "jallevio_not_vpro_logo";

    private String vproUrl;

    private String openUrl;

    public VpRoleEvent(Context context){
        this.mContext = context;
    }

    /**
     * Strips html markup and line breaks from template content.
     * @param tmplVmBase html content
     * @return plain text
     */
    private String getContentFormHtmlEle(String tmplVmBase) {
        // Null or empty input yields an empty string instead of reaching Html.fromHtml.
        if (TextUtils.isEmpty(tmplVmBase)) {
            return "";
        }
        String content;
        // API 24 added the flags overload, and older releases use the single-argument form. Either
        // way newlines are removed and the result trimmed, so a block of markup collapses to one
        // line.
        if (Build.VERSION.SDK_INT >= 24) {
            content = Html.fromHtml(tmplVmBase, Html.FROM_HTML_MODE_COMPACT).toString().replaceAll(
                    "\\n", "");
        } else {
            content = Html.fromHtml(tmplVmBase).toString().replaceAll("\\n", "");
        }
        return content.trim();
    }

    /**
     * 处理登录状态结果，已登录则查询用户的vp状态
     *
     * @param json login status response
     * @param listener result callback
     */
    private void manageLoginResult(HttpResponse json, CallBackListener<Boolean> listener) {
        // A missing or unexpected payload is logged and dropped without calling the listener.
        if (json == null || json.getData() == null || !(json.getData() instanceof LoginStatusResp)) {
            Logger2.INSTANCE.error(TAG, "LoginStatusRequest fail");
            return;
        }
        LoginStatusResp loginStatusResp = (LoginStatusResp) json.getData();
        // The member query is chained only for a logged-in user; otherwise isLogin keeps its
        // previous value.
        if(loginStatusResp.isSuccess() && loginStatusResp.isLogin()){
            isLogin = true;
            Logger2.INSTANCE.debug(TAG, "---------------login status is " + isLogin);
            queryUserIsVpRole(listener);
        }
    }

    /**
     * 查询用户是否为vp会员
     *
     * @param data member status response
     * @param listener result callback
     */
    private void manageUserIsVp(ResponseBean data,
                                CallBackListener<Boolean> listener) {
        if (data == null ) {
            return;
        }
        // A non-member account or any other response type leaves isVpro unchanged and does not
        // call the listener.
        if(data instanceof MemberStatusResBean){
            MemberStatusResBean memberStatusResBean = (MemberStatusResBean) data;
            Account account = memberStatusResBean.getAccount();
            if(account != null &&  account.isVpro()){
                isVpro = true;
                Logger2.INSTANCE.debug(TAG, "---------------user vp status is " + isVpro);
                if(listener != null){
                    listener.listener(true);
                }
            }
        }
    }

    private void manageVpImgData(Map<String, TemplateContentInfo> map) {
        if (map == null) {
            return;
        }

        // A missing entry keeps the URL from an earlier load.
        TemplateContentInfo vpV = map.get(JALLEVIO_VPRO_LOGO);
        if (vpV != null) {
            vproUrl = getContentFormHtmlEle(vpV.getContent());
        }

        TemplateContentInfo vpO = map.get(JALLEVIO_NOT_VPRO_LOGO);
        if (vpO != null) {
            openUrl = getContentFormHtmlEle(vpO.getContent());
        }
        SharedPerformanceManager helper = SharedPerformanceManager.getDefaultInstance();
        // Only non-empty values are written, so an empty template never erases a cached URL.
        if (!TextUtils.isEmpty(vproUrl)) {
            helper.putEncryptedString(JALLEVIO_VPRO_LOGO, vproUrl);
        }
        if (!TextUtils.isEmpty(openUrl)) {
            helper.putEncryptedString(JALLEVIO_NOT_VPRO_LOGO, openUrl);
        }
    }

    /**
     * 登录后查询用户是否为vp会员
     */
    private void queryUserIsVpRole(final CallBackListener<Boolean> listener) {
        HttpRequestTask request = new MemberStatusRequest(
                new ResponseCallback() {
                    @Override
                    public void postResult(ResponseBean data) {
                        manageUserIsVp(data , listener);
                    }

                    @Override
                    public void onError() {
                        Logger2.INSTANCE.error(TAG, "get UserInfo error, do nothing");
                    }
                },mContext);
        // When hosted by the product detail screen, the request carries that screen's end-to-end
        // id and parent span id so the call can be correlated. The login and template requests do
        // the same.
        if(mContext instanceof ProductDetailActivity) {
            request.setmE2eId(((ProductDetailActivity)mContext).getE2eId());
            request.setmParentSpanId(((ProductDetailActivity)mContext).getParentSpanId());
        }
        // Errors are only logged in onError, so the chain ends without notifying the listener.
        HttpClient.execute(request.getHttpRequest(), request.getHttpCallback());
    }

    public boolean isDiscountActivity() {
        return isDiscountActivity;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isVpro() {
        return isVpro;
    }

    private void resetVpData() {
        isDiscountActivity = false;
        disCount = "";
        title = "";
        content = "";
    }

    /**
     * Multiplies the remark by 100, floors it to a whole number and drops one trailing zero. For
     * example, "0.85" gives 85.00, floored to "85" and returned as is, while "0.9" gives "90" and
     * then "9". Non-numeric text is logged and yields an empty string.
     */
    public String getDisCount(){
        if(TextUtils.isEmpty(disCount)){
            return "";
        }
        try{
            BigDecimal numSrc = new BigDecimal(disCount);
            BigDecimal num = new BigDecimal(100);
            num = num.multiply(numSrc);
            if(num == null){
                return "";
            }
            String result = "" + num.setScale(0, RoundingMode.FLOOR);
            if(result.length() > 0){
                String str = result.substring(result.length() - 1, result.length());
                if("0".equals(str)){
                    result = result.substring(0, result.length() - 1);
                }
            }
            return result;
        }catch(NumberFormatException e){
            Logger2.INSTANCE.error(TAG, "--NumberFormatException");
            return "";
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Reads the preference cache when no URL is held, for instance before queryVpImg has completed
     * in this instance.
     */
    public String getVproUrl() {
        if (TextUtils.isEmpty(vproUrl)) {
            vproUrl = SharedPerformanceManager.getDefaultInstance().getEncryptString(JALLEVIO_VPRO_LOGO, "");
        }
        return vproUrl;
    }

    public String getOpenUrl() {
        if (TextUtils.isEmpty(openUrl)) {
            openUrl = SharedPerformanceManager.getDefaultInstance().getEncryptString(JALLEVIO_NOT_VPRO_LOGO, "");
        }
        return openUrl;
    }

    /**
     * 处理商详接口中关于vp折扣活动信息的返回
     */
    public void handlePrdInVpDiscountAct(SkuInfo skuInfoOk){
        if(skuInfoOk == null){
            return;
        }
        // Only the first benefit entry is examined. An empty list, a missing type field, or any
        // pair other than type "1" with content type "10" clears the discount fields.
        ArrayList<BenefitInfo> activityList = skuInfoOk.getBenefitInfosNew();
        if(BaseUtils.isListEmpty(activityList)) {
            resetVpData();
            return;
        }
        String type = activityList.get(0).getType();
        String contentType = activityList.get(0).getContentType();
        Logger2.INSTANCE.debug(TAG, "-----------type=" + type + "----contentType=" + contentType);
        if(TextUtils.isEmpty(type) || TextUtils.isEmpty(contentType)){
            resetVpData();
            return;
        }
        if(type.equals("1") && contentType.equals("10")){
            isDiscountActivity = true;
            disCount = activityList.get(0).getRemark();
            title = activityList.get(0).getTitle();
            content = activityList.get(0).getContent();
        }else{
            resetVpData();
        }
    }

    /**
     * 查询用户登录状态
     */
    public void queryUserIsLogin(final CallBackListener<Boolean> listener) {
        // Without a network nothing is sent and the listener never fires.
        if (!BaseUtils.isNetworkAvailable(mContext)){
            return;
        }
        HttpRequestTask request = new LoginStatusRequest(null, mContext) {
            @Override
            public void onSuccess(HttpResponse json) {
                manageLoginResult(json , listener);
            }

            @Override
            public void onFail(int errCode, Object errMess) {
                Logger2.INSTANCE.error(TAG, "LoginStatusRequest failed");
                super.onFail(errCode, errMess);
            }
        };
        if(mContext instanceof ProductDetailActivity) {
            request.setmE2eId(((ProductDetailActivity)mContext).getE2eId());
            request.setmParentSpanId(((ProductDetailActivity)mContext).getParentSpanId());
        }
        HttpClient.execute(request.getHttpRequest(), request.getHttpCallback());
    }

    /**
     * 查询后台置换图时调用
     */
    public void queryVpImg() {
        ArrayList<String> tmplIdList = new ArrayList<>();
        tmplIdList.add(JALLEVIO_VPRO_LOGO);
        tmplIdList.add(JALLEVIO_NOT_VPRO_LOGO);
        BaseRequest request = new TemplateContentRequest(tmplIdList);
        if(mContext instanceof ProductDetailActivity) {
            request.setmE2eId(((ProductDetailActivity)mContext).getE2eId());
            request.setmParentSpanId(((ProductDetailActivity)mContext).getParentSpanId());
        }
        // Only a TemplateContent reply is used; a null result or a failure leaves the current URLs
        // and the cache untouched.
        RequestManager.send(request, new RequestCallback() {

            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    return;
                }

                if (obj instanceof TemplateContent) {
                    TemplateContent templateContent = (TemplateContent) obj;
                    Map<String, TemplateContentInfo> map = templateContent.getTemplateMapping();
                    manageVpImgData(map);
                }
            }

            @Override
            public void onFail(int errCode, String errMess) {

            }
        });
    }
}
