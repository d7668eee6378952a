/*
 * Fetches the user's sale-information configuration from uc/v2/querySaleInfoCfg and routes the
 * parsed result by the whichPage value given at construction. getData builds the request, executes
 * it synchronously through HttpManager and hands the response text to parseResponse, which
 * notifies the optional callback first. After that, pages 2, 3 and 8 receive the result as an
 * EventBus event, page 1 persists it into encrypted preferences through handleQueryResult and
 * saveSaleConfig, and any other page only logs.
 */
package com.jallevio.client.framework.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.bean.SaleConfigVO;
import com.jallevio.client.framework.bean.SaleQueryInfo;
import com.jallevio.client.framework.bean.UserInfoReqVO;
import com.jallevio.client.framework.callback.CallBackInterface;
import com.jallevio.client.framework.callback.SaveCookieCallback;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.JallevioDataUtils;

import org.greenrobot.eventbus.EventBus;

public class QuerySaleInfoRunnable extends BaseRunnable {
    /**
     * Serialized as JSON into the "userInfoReq" request parameter; when null the parameter is
     * omitted.
     */
    public UserInfoReqVO userInfoReq;
    public int whichPage;
    public CallBackInterface<SaleQueryInfo> callback;

    public QuerySaleInfoRunnable(Context context, UserInfoReqVO userInfoReq, int whichPage, CallBackInterface<SaleQueryInfo> callback) {
        this(context, userInfoReq, whichPage);
        this.callback = callback;
    }

    public QuerySaleInfoRunnable(Context context, UserInfoReqVO userInfoReq, int whichPage) {
        super(context, URLConstants.BASE_URL + "uc/v2/querySaleInfoCfg");
        this.userInfoReq = userInfoReq;
        this.whichPage = whichPage;
    }
    // 保存查询到的销售配置，无有效数据时使用默认配置
    public final void handleQueryResult(SaleQueryInfo queryInfo) {
        // A null, unsuccessful or data-less response falls back to a default-constructed
        // SaleConfigVO, so every page-1 query writes the preferences.
        if (queryInfo != null) {
            if (queryInfo.isSuccess()) {
                SaleConfigVO config = queryInfo.getData();
                if (config != null) {
                    saveSaleConfig(config);
                } else {
                    saveSaleConfig(new SaleConfigVO());
                }
            } else {
                saveSaleConfig(new SaleConfigVO());
            }
        } else {
            saveSaleConfig(new SaleConfigVO());
        }
    }

    public final void parseResponse(String result) {
        SaleQueryInfo queryInfo = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                // An empty or null body skips parsing, and malformed JSON is caught below; in both
                // cases queryInfo stays null.
                queryInfo = gson.fromJson(result, SaleQueryInfo.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error("QuerySaleInfoRunnable", "JsonSyntaxException parseData");
        }
        if (callback != null) {
            // The callback sees the raw parse result, which may be null, before the page-specific
            // substitution below.
            callback.onNext(queryInfo);
        }
        if (whichPage == 2 || whichPage == 3 || whichPage == 8) {
            // EventBus subscribers always get a non-null object tagged with the page; e.g. page 3
            // with an empty response posts a new SaleQueryInfo whose whichPage is 3.
            if(null == queryInfo){
                queryInfo = new SaleQueryInfo();
            }
            queryInfo.setWhichPage(whichPage);
            EventBus.getDefault().post(queryInfo);
        } else if (whichPage == 1) {
            handleQueryResult(queryInfo);
        } else {
            LogMaker.Companion.error("", "from null sale info");
        }

    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        // The cookie-saving callback is installed before the base class builds mHttpRequest, which
        // the next lines extend with the JSON MIME type, common params and streaming.
        this.setTypedCallback(new SaveCookieCallback(true));
        super.buildHttpRequest(url);
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON).addParams(JallevioDataUtils.getCommonParams())
                .setStreaming(true);
        if (userInfoReq != null) {
            mHttpRequest.addParam("userInfoReq", gson.toJson(userInfoReq));
        }
        return mHttpRequest;
    }

    @Override
    public void getData() {
        HttpResponse httpResponse = HttpManager.execute(buildHttpRequest(url));
        // A null response is treated like an empty body, which parseResponse turns into a null
        // result.
        String result = "";
        if (httpResponse != null) {
            result = httpResponse.getText();
        }
        parseResponse(result);
    }

    public final void saveSaleConfig(SaleConfigVO saleConfig) {
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(context);
        // Each of the four keys stores the server value, or "1" when that value is null or empty;
        // e.g. sendSms "0" is saved as "0", an empty sendSms as "1".
        sp.putEncryptedString("market_message_system_notification", TextUtils.isEmpty(saleConfig.getSendPushMsg()) ? "1" : saleConfig.getSendPushMsg());
        sp.putEncryptedString("market_message_sms", TextUtils.isEmpty(saleConfig.getSendSms()) ? "1" : saleConfig.getSendSms());
        sp.putEncryptedString("market_trade_trade_logistics", TextUtils.isEmpty(saleConfig.getTransLogistics()) ? "1" : saleConfig.getTransLogistics());
        sp.putEncryptedString("market_service_notify", TextUtils.isEmpty(saleConfig.getServiceNotify()) ? "1" : saleConfig.getServiceNotify());
    }
}
