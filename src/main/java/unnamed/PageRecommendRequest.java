/*
 * Request for the product recommendation endpoint. Callers fill the public fields or call the
 * setters, and beforeRequest turns these values into the URL, headers and parameters of the
 * HttpRequest. The response callbacks hand a ProductRecommendEntity or an error code to the
 * requestCallback inherited from BaseRequest2. Portal, lang, country and client version come from
 * global constants rather than fields.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.constant.BaseConstants;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

public class PageRecommendRequest extends BaseRequest2 {
    /**
     * Sent as the tid parameter even when null, since no emptiness check applies to it.
     */
    public String tid;
    /**
     * Has no getter; beforeRequest reads it directly and sends it only when it is non-empty.
     */
    public String sid;
    public String deviceType;
    public String sceneId;
    public boolean recommended;
    /**
     * pageNum and pageSize default to 0 when never set, and 0 is then sent.
     */
    public int pageNum;
    public int pageSize;
    /**
     * Both lists are sent only when BaseUtils.isListEmpty reports them as non-empty.
     */
    public List<String> displayIds;
    public List<String> skuCode;
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/recommend/getRecommend")
                .addHeaders(RequestHeaders.getCommonHeaders())
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setResponseClass(ProductRecommendEntity.class)
                .addParam("portal", BaseConstants.deviceTypeCode)
                .addParam("lang", "zh-CN")
                .addParam("country", Constance.mallCountry)
                .addParam("version", URLConstants.clientVersion)
                .addParam("pageSize", getPageSize())
                .addParam("pageNum", getPageNum())
                .addParam("deviceType", getDeviceType())
                .addParam("sceneId", getSceneId())
                .addParam("isRecommended", isRecommended())
                .addParam("tid", getTid());
        if (!TextUtils.isEmpty(sid)) {
            httpRequest.addParam("sid", sid);
        }
        if(!BaseUtils.isListEmpty(getDisplayIds())) {
            httpRequest.addParam("displayIds", getDisplayIds());
        }
        if(!BaseUtils.isListEmpty(getSkuCode())){
            httpRequest.addParam("skuCode", getSkuCode());
        }
        // The base class decides the final return value, so every parameter has to be added before
        // this call.
        return super.beforeRequest(httpRequest, requestCallback);
    }
    @Override
    public void onFail(int errorCode, Object error) {
        if (requestCallback != null) {
            // The error object is dropped, so callers get the code with an empty message.
            requestCallback.onFail(errorCode, "");
        }
    }
    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // The success span is recorded before the payload is examined, even when the payload turns
        // out to be empty.
        generateSpanSuccess();
        ProductRecommendEntity productRecommendEntity = null;
        if (httpResponse != null && httpResponse.getData() != null) {
            // The cast expects the data to be the ProductRecommendEntity named by
            // setResponseClass; any other type would throw ClassCastException.
            productRecommendEntity = (ProductRecommendEntity) httpResponse.getData();
        }
        if (productRecommendEntity != null) {
            requestCallback.onSuccess(productRecommendEntity);
        } else {
            // Callers never receive null: a missing response or missing data yields a fresh empty
            // entity.
            requestCallback.onSuccess(new ProductRecommendEntity());
        }
    }
    public String getDeviceType() {
        return deviceType;
    }

    public List<String> getDisplayIds() {
        return displayIds;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSceneId() {
        return sceneId;
    }

    public List<String> getSkuCode() {
        return skuCode;
    }

    public String getTid() {
        return tid;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDisplayIds(List<String> displayIds) {
        this.displayIds = displayIds;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecommended(boolean isRecommended) {
        this.recommended = isRecommended;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSkuCode(List<String> skuCode) {
        this.skuCode = skuCode;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
