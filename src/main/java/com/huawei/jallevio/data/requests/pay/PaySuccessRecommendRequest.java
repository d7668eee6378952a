/*
 * Asks the recommendation service for products to show after payment and delivers a
 * ProductRecommendEntity. The caller fills pageNum, skuCodes and the optional tid and sid through
 * the setters before beforeRequest reads them back through the getters, and the Cookie header is
 * rebuilt on each call from the stored euid value. Failures go to the callback argument with the
 * fixed code 7778, while successes go to the inherited requestCallback.
 */
package com.huawei.jallevio.data.requests.pay;

import android.text.TextUtils;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付成功获取推荐信息的请求
 */
public class PaySuccessRecommendRequest extends BaseRequest {

    /**
     * Computed once, when the class is initialised, and shared by every instance.
     */
    public static final String deviceType = Utils.getDeviceType();

    public Integer pageNum;

    public String tid;

    public String sid;

    public List<String> skuCodes;

    /**
     * Reads the key's value from encrypted shared preferences and appends it as key=value,
     * separated from any earlier pair by a semicolon; an empty stored value adds nothing, and a
     * null buffer makes the call a no-op.
     */
    public final void appendCookie(StringBuffer buffer, String key) {
        if (null != buffer) {
            String value = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString(key, "");
            if (!value.isEmpty()) {
                if (buffer.length() > 0) {
                    buffer.append(";");
                }
                buffer.append(key).append("=").append(value);
            }
        }
    }

    /**
     * Only euid is collected, so a stored value abc gives the header "euid=abc", and with nothing
     * stored the Cookie value is an empty string.
     */
    public final Map<String, String> buildCookieHeader() {
        StringBuffer sb = new StringBuffer();
        appendCookie(sb, "euid");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Cookie", sb.toString());
        return headers;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // pageNum is sent as set, possibly null; skuCodes go as an array that is empty when none
        // were set; isRecommended comes from the stored APM_RECOMEND_SWITCH flag, false by
        // default.
        httpRequest
                .setUrl(URLConstants.BASE_URL + "mcp/recommend/getRecommend")
                .addHeaders(buildCookieHeader())
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setResponseClass(ProductRecommendEntity.class)
                .addParam("portal", BaseConstants.deviceTypeCode)
                .addParam("lang", "zh-CN")
                .addParam("country", Constance.mallCountry)
                .addParam("version", URLConstants.clientVersion)
                .addParam("pageNum", getPageNum())
                .addParam("pageSize", 20)
                .addParam("deviceType", deviceType)
                .addParam("sceneId", "1,1,29,2901")
                .addParam("skuCode", getSkuCodes().toArray())
                .addParam("isRecommended", SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getBoolean2("APM_RECOMEND_SWITCH", false));
        // tid and sid are added only when non-empty, so absent values leave the keys out instead
        // of sending blanks.
        if (!TextUtils.isEmpty(getTid())) {
            httpRequest.addParam("tid", getTid());
        }
        if (!TextUtils.isEmpty(getSid())) {
            httpRequest.addParam("sid", getSid());
        }
        return super.beforeRequest(httpRequest, callback);
    }

    /**
     * errorCode is ignored and 7778 is reported instead; a message "timeout" becomes
     * "timeout,7778", and a null message becomes an empty string.
     */
    @Override
    public void onFail(int errorCode, Object errorMsg, Callback callback) {
        StringBuilder stringBuilder = new StringBuilder();
        if (null == errorMsg) {
            stringBuilder.append("");
        } else {
            stringBuilder.append(errorMsg.toString())
                    .append(",").append(7778);
        }
        callback.onFail(7778, errorMsg == null ? "" : stringBuilder.toString());
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // Starting from an empty entity means the listener gets an object even when the response
        // or its body is null.
        ProductRecommendEntity productRecommendEntity = new ProductRecommendEntity();
        if (null != httpResponse && null != httpResponse.getData()) {
            productRecommendEntity = ((ProductRecommendEntity) httpResponse.getData());
        }
        requestCallback.onSuccess(productRecommendEntity);
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public final String getSid() {
        return sid;
    }

    /**
     * Never returns null: an unset list yields a fresh empty list, which beforeRequest turns into
     * an empty skuCode array.
     */
    public List<String> getSkuCodes() {
        return null == skuCodes ? new ArrayList<String>() : skuCodes;
    }

    public String getTid() {
        return tid;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSkuCodes(List<String> skuCodes) {
        this.skuCodes = skuCodes;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
