/*
 * Asks the agreement server whether the user has accepted the user protocol and the privacy
 * statement, saves the answer in shared preferences, and reports one combined boolean. getData
 * drives the flow: getHttpData runs the request from buildHttpRequest, which sends service
 * "as.user.query", the access token and the JSON body from buildSignInfo. The reply is parsed into
 * QuerySignResult. Stored flags go through the inherited spManager, and JSON is handled by the
 * inherited gson. Results reach the listener and the privacy component on the main thread.
 */
package com.jallevio.client.privacy.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.AgrInfoBean;
import com.huawei.jallevio.data.bean.QuerySignInfo;
import com.huawei.jallevio.data.bean.QuerySignResult;
import com.huawei.jallevio.data.bean.SignInfoBean;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class QuerySignRunnable extends BaseRunnable {
    /**
     * Sent unchanged as the access_token request parameter.
     */
    public String accessToken;
    /**
     * Receives the combined result; when null, neither the listener nor the privacy component is
     * notified.
     */
    public CallBackListener<Boolean> listener;

    public QuerySignRunnable(Context context, String accessToken, CallBackListener<Boolean> listener) {
        super(context, URLConstants.getUserAgreementUrl());
        this.accessToken = accessToken;
        this.listener = listener;
    }

    /**
     * Returns the response text, or an empty string when execute returns null; getData treats an
     * empty string as no answer.
     */
    public final String getHttpData() {
        String text = "";
        HttpResponse response = HttpManager.execute(this.buildHttpRequest(url));
        if (response != null) {
            text = response.getText();
        }
        return text;
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        // The base builder runs first, and the parameters below are added to mHttpRequest after
        // it.
        super.buildHttpRequest(url);
        String signInfo = buildSignInfo();
        mHttpRequest.addParam("nsp_svc", "as.user.query").addParam("access_token", this.accessToken).addParam("request", signInfo);
        return mHttpRequest;
    }

    /**
     * Lists the two agreement types in a fixed order, protocol first and privacy statement second,
     * both for country "cn"; getData reads reply index 0 as the protocol and index 1 as the
     * privacy statement.
     */
    public final String buildSignInfo() {
        AgrInfoBean agrInfoProtocol = new AgrInfoBean();
        AgrInfoBean agrInfoPrivacyStatement = new AgrInfoBean();
        agrInfoProtocol.setAgrType(BaseConstants.protocolTypeCode);
        agrInfoProtocol.setCountry("cn");
        agrInfoPrivacyStatement.setAgrType(BaseConstants.privacyStatementCode);
        agrInfoPrivacyStatement.setCountry("cn");

        List<AgrInfoBean> agrInfoList = new ArrayList<>();
        agrInfoList.add(agrInfoProtocol);
        agrInfoList.add(agrInfoPrivacyStatement);

        QuerySignInfo querySignInfo = new QuerySignInfo();
        querySignInfo.setAgrInfo(agrInfoList);
        querySignInfo.setObtainVersion(false);
        // The client version is "CP-GUIDE-APK " followed by the app's version name.
        querySignInfo.setClientVersion("CP-GUIDE-APK " + DeviceUtils.getVersionName(JallevioFrameworkApplication.getInstance()));
        return gson.toJson(querySignInfo);
    }


    @Override
    public void getData() {
        // Both flags start true, so an empty reply or JSON that fails to parse yields signResult
        // true; in the parse-failure case no preference is written.
        boolean userProtocol = true;
        boolean privacyStatement = true;
        // Stays 0 unless a sign-info entry supplies a time.
        long signTime = 0;
        String resultStr = getHttpData();
        if (!TextUtils.isEmpty(resultStr)) {
            QuerySignResult result = null;
            try {
                result = gson.fromJson(resultStr, QuerySignResult.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("QuerySignRunnable", "JsonSyntaxException");
            }
            if (result != null) {
                List<SignInfoBean> signInfoBeans = result.getSignInfo();
                // Exactly two entries are required; a null or empty list, or any other count such
                // as 1 or 3, takes the else branch and treats both agreements as unsigned.
                if (!Utils.isListEmpty(signInfoBeans) && signInfoBeans.size() == 2) {
                    SignInfoBean userProtocolInfo = signInfoBeans.get(0);
                    SignInfoBean privacyStatementInfo = signInfoBeans.get(1);
                    if (userProtocolInfo != null) {
                        userProtocol = userProtocolInfo.isAgree();
                        spManager.putEncryptedLong(userProtocolInfo.getSignTime(), "sign_time");
                        spManager.putBoolean("need_sign_protocol", userProtocolInfo.isNeedSign());
                        signTime = userProtocolInfo.getSignTime();
                    }
                    if (privacyStatementInfo != null) {
                        privacyStatement = privacyStatementInfo.isAgree();
                        spManager.putBoolean("need_sign_privacy_statement", privacyStatementInfo.isNeedSign());
                        signTime = privacyStatementInfo.getSignTime();
                    }
                } else {
                    // With no usable entries, the current time is saved as the sign time, both
                    // need-sign flags are set, and the result becomes false.
                    spManager.putEncryptedLong(System.currentTimeMillis(), "sign_time");
                    spManager.putBoolean("need_sign_protocol", true);
                    spManager.putBoolean("need_sign_privacy_statement", true);
                    userProtocol = false;
                    privacyStatement = false;
                }
                // Values 1, 2 and 3 reset the not-remind flag, store sign_result false and clear
                // the logged-in user's info; any other value leaves them alone.
                int growUpSignIndication = result.getGrowUpSignIndication();
                LogMaker.Companion.info("QuerySignRunnable", "growUpSignIndication=" + growUpSignIndication);
                if (growUpSignIndication == 1 || growUpSignIndication == 2 || growUpSignIndication == 3) {
                    spManager.setNotRemind(Boolean.FALSE);
                    spManager.putBoolean("sign_result", false);
                    ComponentLoginUtils.clearLoginUserInfo();
                }
            }
        } else {
            // With an empty reply, both need-sign flags are cleared and the result passed on stays
            // true.
            spManager.putBoolean("need_sign_protocol", false);
            spManager.putBoolean("need_sign_privacy_statement", false);
        }
        if (listener != null) {
            // Copied into final locals so the anonymous Runnable can capture them.
            final long signTimeValue = signTime;
            final boolean signResult = userProtocol && privacyStatement;
            // On the main thread, the listener is called first, then the privacy component found
            // through the router gets the same result and time, but only if it implements
            // IComponentPrivacy.
            JallevioThreadPool.submitToMain(new Runnable() {
                @Override
                public void run() {
                    listener.listener(signResult);
                    IComponent component = VMRouter.navigation("/component_privacy/privacy");
                    if (component instanceof IComponentPrivacy) {
                        ((IComponentPrivacy) component).signResult(signResult, signTimeValue);
                    }
                }
            });

        }
    }
}
