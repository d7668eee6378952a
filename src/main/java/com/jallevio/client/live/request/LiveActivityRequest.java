/*
 * Loads live-room activity data from the getLiveActivity endpoint. Portal, version, language and
 * country come from the QueryLiveActivityReq given to the constructor, plus an optional liveId and
 * a caller-chosen sourceFlag. onSuccess splits the outcome three ways: a missing body, a body
 * flagged successful, and a body carrying a business error code, which handleErrorCode turns into
 * an integer and routes through dispatchFail. Transport failures go to the overridden onFail,
 * which reports to the callback passed in rather than the stored one.
 */
package com.jallevio.client.live.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.bean.QueryLiveActivityInfoResp;
import com.huawei.jallevio.data.bean.live.QueryLiveActivityReq;

import java.util.LinkedHashMap;

/**
 * 直播间请求
 *
 */
public class LiveActivityRequest extends BaseRequest {
    public String liveId;

    /**
     * Required: buildRequestUrl dereferences it for four parameters, so it must be non-null when
     * beforeRequest runs.
     */
    public QueryLiveActivityReq queryReq;
    public String sourceFlag;

    public LiveActivityRequest(QueryLiveActivityReq queryLiveActivityReq) {
        this.queryReq = queryLiveActivityReq;
    }

    public final String buildRequestUrl() {
        LinkedHashMap<String, String> stringStringLinkedHashMap = Utils
                .getDefaultParams();
        stringStringLinkedHashMap.put("portal", queryReq.getPortal());
        // Converted with String.valueOf, so a numeric version such as 3 is sent as "3".
        stringStringLinkedHashMap.put("version", String.valueOf(queryReq.getVersion()));
        stringStringLinkedHashMap.put("lang", queryReq.getLang());
        stringStringLinkedHashMap.put("country", queryReq.getCountry());
        if (null != liveId && liveId.length() > 0) {
            stringStringLinkedHashMap.put("liveId", liveId);
        }
        // 区分调用来源
        stringStringLinkedHashMap.put("sourceFlag", sourceFlag);
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/activity/getLiveActivity",
                stringStringLinkedHashMap);
    }

    @Override
    public boolean beforeRequest(HttpRequest requester, Callback callback) {
        requester.setUrl(buildRequestUrl())
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .setResponseClass(QueryLiveActivityInfoResp.class);
        return super.beforeRequest(requester, callback);
    }

    /**
     * Turns the response's string code into the error id passed on. For example, "4001" with
     * message m yields onFail(4001, m), while a non-numeric code such as "E1" or an empty one
     * yields -100 with a fixed message.
     */
    public final void handleErrorCode(QueryLiveActivityInfoResp infoResp) {
        String code = infoResp.getCode();
        if (!BaseUtils.isEmpty(code)) {
            try {
                dispatchFail(Integer.parseInt(code), infoResp.getMsg());
            } catch (NumberFormatException e) {
                dispatchFail(-100, "Invalid error code format");
            }
        } else {
            dispatchFail(-100, "Response code is empty");
        }
    }

    /**
     * Reports through the stored requestCallback without its own null test; onSuccess calls it
     * only after checking that requestCallback is non-null.
     */
    public final void dispatchFail(int errorCode, String errorMsg) {
        requestCallback.onFail(errorCode, errorMsg);
    }

    @Override
    public void onFail(int errorId, Object errorMap, Callback callback) {
        // The failure span is recorded before the callback runs, and a null errorMap is reported
        // as an empty string.
        generateSpanFail(errorId);
        if (callback != null) {
            callback.onFail(errorId, errorMap == null ? "" : errorMap.toString());
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        // With no stored callback the response is not inspected at all.
        if (response != null && requestCallback != null) {
            QueryLiveActivityInfoResp infoResp = (QueryLiveActivityInfoResp) response.getData();

            if (infoResp == null) {
                dispatchFail(-100, "Response is null");
            } else if (infoResp.isSuccess()) {
                requestCallback.onSuccess(infoResp);
            } else {
                handleErrorCode(infoResp);
            }
        }
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setSourceFlag(String sourceFlag) {
        this.sourceFlag = sourceFlag;
    }
}
