/*
 * Fetches a discover topic's details by topic id. beforeRequest fills the HTTP request with a URL
 * built from the common parameters plus topicId and areaCode, the common headers and the expected
 * response class. onSuccess unwraps the response and gives the topic detail, or null, to the
 * callback. onFail reports the error code with a fixed message.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.discover.QueryDiscoverTopicDetailResponse;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TopicDetailRequest extends BaseRequest2 {

    public String topicId;

    public final String getTopicDetailUrl() {
        Map<String, String> parmas = RequestHeaders.getCommonParams();
        // setTopicId must be called before the request is built, or topicId is null at this point.
        parmas.put("topicId", getTopicId());
        parmas.put("areaCode", AppConstants.AREA_CODE);
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/content/getTopicDetail",
                parmas);
    }

    @NotNull
    public final TopicDetail ensureTopicDetail(TopicDetail topicDetail) {
        // A detail with a blank topic id is replaced by a new empty TopicDetail, so the callback
        // gets that object instead of the server's.
        return BaseUtils.isBlankString(topicDetail.getTopicId()) ? new TopicDetail() : topicDetail;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(getTopicDetailUrl()).
                addHeaders(RequestHeaders.getCommonHeaders()).
                setResponseClass(QueryDiscoverTopicDetailResponse.class);
        return true;
    }

    @Override
    public void onFail(int errorCode, Object error) {
        if (this.requestCallback != null) {
            // The error object is dropped, so the callback sees only the code and the fixed text
            // "error".
            this.requestCallback.onFail(errorCode, "error");
        }
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // topicDetail stays null when the response, its data or its topic detail is missing, or
        // when the data has another type. In those cases null is passed to onSuccess.
        TopicDetail topicDetail = null;
        if (httpResponse != null
                && httpResponse.getData() != null
                && (httpResponse.getData() instanceof QueryDiscoverTopicDetailResponse)) {
            QueryDiscoverTopicDetailResponse topicDetailResponse =
                    (QueryDiscoverTopicDetailResponse) httpResponse.getData();
            if (topicDetailResponse.getTopicDetail() != null) {
                topicDetail = ensureTopicDetail(topicDetailResponse.getTopicDetail());
            }
        }
        requestCallback.onSuccess(topicDetail);
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
