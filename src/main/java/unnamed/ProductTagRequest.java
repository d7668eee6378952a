/*
 * Builds the JSON request that asks for the tag photos of a set of products. The three setters
 * only store values. beforeRequest reads them when the request is prepared, so they must be called
 * before it runs; a setter called afterwards does not change a request already built. It writes
 * the ids, flag and type as parameters next to the common headers and params.
 */
package unnamed;

import com.huawei.jallevio.data.bean.QueryNewTagPhotoResp;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.List;

/**
 * Queries the tag photos (badges) of products by their ids (QueryNewTagPhotoResp).
 */
public class ProductTagRequest extends BaseRequest2 {
    /**
     * Left unset, this is sent as "false".
     */
    private boolean flag;

    /**
     * Left unset, this is sent as "0".
     */
    private int type;

    /**
     * Sent as one parameter holding the list's JSON text, e.g. ids 1 and 2 become "[1,2]".
     */
    private List<Long> productIds;

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        request.setUrl(URLConstants.rootUrl + "mcp/product/queryNewTagPhoto")
                .setResponseClass(QueryNewTagPhotoResp.class)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParams(RequestHeaders.getCommonParams())
                .addParam("productIDs", gson.toJson(productIds))
                .addParam("flag", String.valueOf(flag))
                .addParam("type", String.valueOf(type))
                .setMimeType(MINEType.MIME_TYPE_JSON);
        // The parent's answer is returned unchanged, so it alone decides whether the request goes
        // ahead.
        return super.beforeRequest(request, callback);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setProductIds(List<Long> productIds) {
        this.productIds = productIds;
    }
}
