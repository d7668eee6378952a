/*
 * Fetches the content-view endpoint for one item and hands the raw response text, unparsed, to the
 * request callback.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.Constance;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class ContentViewRequest extends BaseRequest2 {

    public String itemId;

    public ContentViewRequest(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        // Points the request at rootUrl plus "mcp/content/view" and asks for a String, JSON and
        // streaming response. It sends the item id as itemID and the mall country as beCode,
        // followed by the shared common params and headers.
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/content/view").setResponseClass(String.class)
                .setMimeType(MINEType.MIME_TYPE_JSON).setStreaming(true)
                .addParam("itemID", itemId).addParam("beCode", Constance.mallCountry)
                .addParams(RequestHeaders.getCommonParams()).addHeaders(RequestHeaders.getCommonHeaders());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A null response or text is dropped, and the callback is then not called at all.
        if (httpResponse != null && httpResponse.getText() != null) {
            String responseStr = httpResponse.getText();
            requestCallback.onSuccess(responseStr);
        }
    }
}
