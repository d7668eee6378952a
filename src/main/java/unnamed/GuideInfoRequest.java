/*
 * setId and setName must be called before the request is sent, because beforeRequest reads both
 * fields at that point and adds them after the common parameters, with the request set to the JSON
 * MIME type.
 */
package unnamed;

import com.huawei.jallevio.data.bean.category.TagGuideRes;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * Queries a shopping-guide tag (id, and its guide type as name) with the products it recommends
 * (TagGuideRes).
 */
public class GuideInfoRequest extends BaseRequest2 {
    private String id;

    private String name;

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        request.setUrl(URLConstants.rootUrl + "mcp/product/queryGuideInfo")
                .setResponseClass(TagGuideRes.class)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParams(RequestHeaders.getCommonParams())
                .addParam("id", id)
                .addParam("name", name)
                .setMimeType(MINEType.MIME_TYPE_JSON);
        // The base class decides whether the request goes ahead.
        return super.beforeRequest(request, callback);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
