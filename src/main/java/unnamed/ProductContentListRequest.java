/*
 * Requests one page of content for a product. The setters fill productId and pageNum,
 * beforeRequest configures the HTTP request with the built URL, common headers and the expected
 * response class, and onSuccess hands a QueryRecommondListViewResponse to the stored callback. The
 * callback always receives a non-null entity, because each failure path substitutes an empty
 * response.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.discover.QueryRecommondListViewResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductContentListRequest extends BaseRequest2 {
    public String productId;

    /**
     * Pages start at 1 unless setPageNum changes it.
     */
    public int pageNum = 1;

    @Override
    public boolean beforeRequest(HttpRequest request,
                                 RequestCallback requestCallback) {
        request.setUrl(buildRequestUrl())
                .addHeaders(RequestHeaders.getCommonHeaders())
                .setResponseClass(QueryRecommondListViewResponse.class);
        return true;
    }

    public final String buildRequestUrl() {
        // LinkedHashMap keeps the parameters in insertion order (productId, pageNum, pageSize),
        // with the page size fixed at 20. For productId "P1" and page 2 the values are "P1", "2"
        // and "20".
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("productId", productId);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "20");
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "ccs/content/queryContentListByProductId", map);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        QueryRecommondListViewResponse entity = null;
        if (null != response && null != response.getData()) {
            if (response.getData() instanceof QueryRecommondListViewResponse) {
                entity = (QueryRecommondListViewResponse) response.getData();
                if (null != entity) {
                    // Only data that really is a QueryRecommondListViewResponse gets this flag
                    // set; the substituted empty responses are not flagged.
                    entity.setFormVideoProduct(true);
                }
                if (null == entity) {
                    LogMaker.Companion.error("QueryContentListByProdu", "entity == null");
                    entity = new QueryRecommondListViewResponse();
                }
            } else {
                LogMaker.Companion.error("QueryContentListByProdu", "!response.getData() instanceof QueryRecommondListViewResponse");
                entity = new QueryRecommondListViewResponse();
            }
        } else {
            LogMaker.Companion.error("QueryContentListByProdu", "response == null");
            entity = new QueryRecommondListViewResponse();
        }
        if (requestCallback != null) {
            requestCallback.onSuccess(entity);
        }
    }

    @Override
    public void onFail(int resultCode, Object resultMessage, RequestCallback requestCallback) {
        // Only the result code is forwarded, and the message is replaced with an empty string.
        requestCallback.onFail(resultCode, "");
    }
}
