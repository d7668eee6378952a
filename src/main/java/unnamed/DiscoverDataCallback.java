package unnamed;

import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;

import java.util.List;

/**
 * Data hooks for the discover page. Topic detail and content recommendations are answered through
 * the passed callback, and onError receives a plain message.
 */
public interface DiscoverDataCallback {
    /**
     * getTopicDetail
     *
     * @param targetId String
     * @param callback RequestCallback<TopicDetail>
     */
    void onTopicDetail(String targetId, RequestCallback<TopicDetail> callback);

    /**
     * onContentRecommend
     *
     * @param dataType     Integer
     * @param id           String
     * @param contentTitle String
     * @param tagDetailList List<TagDetail>
     * @param callback     RequestCallback<DiscoverContentRecommendResponse>
     */
    void onContentRecommend(int dataType, String id, String contentTitle,List<TagDetail> tagDetailList,
                            RequestCallback<DiscoverContentRecommendResponse> callback);

    /**
     * @param errorInfo String
     */
    void onError(String errorInfo);
}
