/*
 * Builds the product-recommendation request. beforeRequest sets the endpoint, an euid Cookie
 * header, the JSON media type, the response class and the parameters, then defers to the base
 * class. Callers set pageNum, skuCodes, tid and sid beforehand, and tid and sid are sent only when
 * non-empty. Success hands a ProductRecommendEntity to the stored callback, and failure reports
 * code 7778.
 */
package unnamed;

import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.constant.BaseConstants;
import android.text.TextUtils;

import com.huawei.vmall.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendRequest extends BaseRequest2 {
    /**
     * Computed once when the class loads and shared by all requests.
     */
    public static final String deviceType = AppUtils2.getDeviceInfo();

    public Integer pageNum;


    public String tid;


    public String sid;


    public List<String> skuCodes;


    /**
     * Appends "key=value", preceded by ";" when the buffer already has content. An empty stored
     * value adds nothing, so the buffer may stay empty.
     */
    public final void appendCookie(StringBuffer buffer, String key) {
        if (buffer == null)
            return;
        String value = AppCommonConfig.getInstance(JallevioFrameworkApplication.getInstance2()).getString(key, "");
        if (!value.isEmpty()) {
            if (buffer.length() > 0)
                buffer.append(";");
            buffer.append(key);
            buffer.append("=");
            buffer.append(value);
        }
    }

    /**
     * Only euid is added, so the Cookie header is either "euid=..." or an empty string.
     */
    public final Map<String, String> buildCookieMap() {
        StringBuffer stringBuffer = new StringBuffer();
        appendCookie(stringBuffer, "euid");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Cookie", stringBuffer.toString());
        return hashMap;
    }


    @Override
    public boolean beforeRequest(RequestConfig request, RequestCallback callback) {
        // pageSize is fixed at 20. skuCode is sent as an array, empty when unset. pageNum is
        // passed as stored and may be null if never set.
        request.setTag(URLConstants.rootUrl + "mcp/recommend/getRecommend")
                .addHeaders(buildCookieMap())
                .setMediaType(MINEType.MIME_TYPE_JSON)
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
                .addParam("isRecommended", AppCommonConfig.getInstance(JallevioFrameworkApplication.getInstance2()).getBoolean("APM_RECOMEND_SWITCH", false));
        if (!TextUtils.isEmpty(getTid()))
            request.addParam("tid", getTid());
        if (!TextUtils.isEmpty(getSid()))
            request.addParam("sid", getSid());
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onFail(int code, Object error, RequestCallback callback) { callback.onFail(7778, (error == null) ? "" : error.toString() + ",7778"); }


    @Override
    public void onSuccess(NetworkResponse response) {
        ProductRecommendEntity productRecommendEntity = new ProductRecommendEntity();
        // A missing response or result still produces an empty entity, so the callback never
        // receives null.
        if (response != null && response.getResult() != null)
            productRecommendEntity = (ProductRecommendEntity)response.getResult();
        this.requestCallback.onSuccess(productRecommendEntity);
    }


    public Integer getPageNum() { return this.pageNum; }


    public final String getSid() { return this.sid; }


    public List<String> getSkuCodes() {
        List<String> list = this.skuCodes;
        // When unset, a new empty list is returned each time, so adding to it changes nothing
        // stored.
        return (list == null) ? new ArrayList<>() : list;
    }


    public String getTid() { return this.tid; }


    public void setPageNum(Integer pageNum) { this.pageNum = pageNum; }


    public void setSid(String sid) { this.sid = sid; }


    public void setSkuCodes(List<String> skuCodes) { this.skuCodes = skuCodes; }


    public void setTid(String tid) { this.tid = tid; }
}
