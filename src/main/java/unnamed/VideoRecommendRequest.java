package unnamed;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.requests.discover.QueryRecommendListVideoRequest;
import com.huawei.jallevio.network.HttpRequest;

/**
 * The recommended-video request of the video feed: the recommendation request of
 * QueryRecommendListVideoRequest, paged by pageIndex, with the recommend version and the scene
 * codes of the card that asks.
 */
public class VideoRecommendRequest extends QueryRecommendListVideoRequest {
    public String recommendVersion;
    public String sceneCodes;

    public void setPageIndex(int pageIndex) {
        setPageNum(pageIndex);
    }

    public void setRecommendVersion(String recommendVersion) {
        this.recommendVersion = recommendVersion;
    }

    public void setSceneCodes(String sceneCodes) {
        this.sceneCodes = sceneCodes;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        super.beforeRequest(httpRequest, callback);
        httpRequest.addParam("recommendVersion", recommendVersion).addParam("sceneCodes", sceneCodes);
        return true;
    }
}
