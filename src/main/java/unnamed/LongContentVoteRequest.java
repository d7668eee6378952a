/*
 * Sends a vote for an activity. The activity code and the chosen codes travel as URL query
 * parameters on top of the common parameters, and the response is parsed as a
 * LongContentVoteResponse. Results go to the request's callback.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.discover.LongContentVoteResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.List;
import java.util.Map;

/**
 * 文件描述：
 *   干货投票
 */
public class LongContentVoteRequest extends BaseRequest2 {

    public String activityCode;

    public List<String> choiceCodes;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        // Returning true lets the request proceed once the URL, common headers, JSON MIME type and
        // response class are set.
        httpRequest.setUrl(buildRequestUrl()).addHeaders(RequestHeaders.getCommonHeaders()).setMimeType(MINEType.MIME_TYPE_JSON)
                .setResponseClass(LongContentVoteResponse.class);
        return true;
    }

    public final String buildRequestUrl() {
        Map<String,String> mapHeader = RequestHeaders.getCommonParams();
        mapHeader.put("activityCode",getActivityCode());
        // The list is sent as one JSON string; for example, ["a","b"] becomes
        // choiceCodeList=["a","b"], and a null list becomes the string null.
        mapHeader.put("choiceCodeList",gson.toJson(getChoiceCodes()));
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/activity/joinVotingActivityInfo", mapHeader);
    }

    @Override
    public void onFail(int errorCode, Object error) {
        if (requestCallback != null) {
            // The original error object is dropped and replaced with a fixed message.
            requestCallback.onFail(errorCode, "VoteRequest error");
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        LongContentVoteResponse    voteResponse = null;
        if (response != null && response.getData() != null) {
            // The cast throws ClassCastException if the data is some other type.
            voteResponse = (LongContentVoteResponse) response.getData();
        }
        if (voteResponse != null) {
            requestCallback.onSuccess(voteResponse);
        } else {
            // An empty or missing body still reports success, with a new empty response rather
            // than null.
            requestCallback.onSuccess(new LongContentVoteResponse());
        }
    }

    public String getActivityCode() {
        return activityCode;
    }

    public List<String> getChoiceCodes() {
        return choiceCodes;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setChoiceCodes(List<String> choiceCode) {
        this.choiceCodes = choiceCode;
    }

}
