package unnamed;

import com.huawei.jallevio.data.requests.interest.InterestTagDetail;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * The interest labels that a user may pick (hobbies with their pictures, age groups, life stages).
 */
public class QueryTagRequest extends BaseRequest2 {
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(AppUtils2.buildUrlWithParams(URLConstants.BASE_URL + "mcp/interest/queryInterestTags",
                RequestHeaders.getCommonParams()))
            .setResponseClass(InterestTagDetail.class)
            .addHeaders(RequestHeaders.getCommonHeaders());
        return super.beforeRequest(httpRequest, requestCallback);
    }
}
