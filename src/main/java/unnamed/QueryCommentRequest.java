package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.uikit.QueryCommentResq;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * Fetches a page of comments on a discover content: countNum comments after offLength, newest
 * first for order 0 and oldest first for order 1.
 */
public class QueryCommentRequest extends BaseRequest2 {
    public String contentId;
    public String countNum;
    public Integer offLength;
    public String promotionCode;
    public String extraInfo;
    public int order;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public void setOffLength(Integer offLength) {
        this.offLength = offLength;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/content/queryCommentList")
                .setResponseClass(QueryCommentResq.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParams(RequestHeaders.getCommonParams())
                .addParam("contentId", contentId)
                .addParam("countNum", countNum)
                .addParam("offLength", offLength)
                .addParam("promotionCode", promotionCode)
                .addParam("extraInfo", extraInfo)
                .addParam("order", order);
        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        if (requestCallback == null) {
            return;
        }
        if (httpResponse != null && httpResponse.getData() instanceof QueryCommentResq) {
            requestCallback.onSuccess(httpResponse.getData());
        } else {
            requestCallback.onFail(httpResponse == null ? -1 : httpResponse.getStatusCode(),
                    httpResponse == null ? "" : httpResponse.getMessage());
        }
    }
}
