/*
 * Implements DiscoverDataCallback by forwarding each call to static DiscoverNewManager methods: a
 * topic-detail lookup, a paged recommendation query, and a read-request on error. Results reach
 * the caller only through the RequestCallback it passes in, and the class keeps no state of its
 * own.
 */
package unnamed;

import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;
import com.jallevio.client.discovernew.entities.RecommendContent;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;

import java.util.List;

/**
 * 发现模式远程数据仓库
 */
public class DiscoverRemoteModel implements DiscoverDataCallback {
    @Override
    public void onTopicDetail(String contentId, RequestCallback<TopicDetail> callback) {
        LogManager.Logger.logInfo("DiscoverTopicModel","getTopicDetail");
        DiscoverNewManager.queryTopicDetail(contentId, callback);
    }

    @Override
    public void onContentRecommend(int pageNum, String contentId, String topicTitle, List<TagDetail> tagDetails, RequestCallback<DiscoverContentRecommendResponse> callback) {
        // Page type 5, position type 501 and content type "mix" are fixed for every call. Only the
        // page number, topic title and tags vary, and the detail id, detail type and spu name are
        // left null.
        RecommendContent recommendContent = RecommendContent.newBuilder()
                .pageNum(pageNum)
                .pageType(5)
                .positionType(501)
                .contentDetailId(null)
                .contentType("mix")
                .spuName(null)
                .contentDetailType(null)
                .topicTitle(topicTitle)
                .tags(tagDetails)
                .build();
        DiscoverNewManager.getRecommendContent(recommendContent,contentId, callback);
    }

    @Override
    public void onError(String contentId) {
        // The error path only passes the content id on; no callback is notified here.
        DiscoverNewManager.addContentViewReadRequest(contentId);
    }


}
