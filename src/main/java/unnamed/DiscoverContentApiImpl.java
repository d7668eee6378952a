/*
 * Implements UserContentApi by passing each call, with its arguments and callback unchanged, to a
 * static DiscoverNewManager method. queryEopCommon goes to deleteContent, queryUserRelatedContent
 * goes to queryUserLikeContent, and queryUserRelatedContentDetail goes to queryUserPublishContent
 * together with the pageNext value.
 */
package unnamed;

import com.huawei.jallevio.data.bean.uikit.EopCommonResponse;
import com.huawei.jallevio.data.bean.uikit.UserRelateContentDetailResponse;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;

public class DiscoverContentApiImpl implements UserContentApi {
    @Override
    public void queryEopCommon(String contentId, RequestCallback<EopCommonResponse> callback) {
        DiscoverNewManager.deleteContent(contentId, callback);
    }

    @Override
    public void queryUserRelatedContent(int findType, String maxAllowNumber, RequestCallback<UserRelateContentDetailResponse> callback) {
        DiscoverNewManager.queryUserLikeContent(findType, maxAllowNumber, callback);
    }

    @Override
    public void queryUserRelatedContentDetail(int findType, String maxAllowNumber, String pageNext, RequestCallback<UserRelateContentDetailResponse> callback) {
        DiscoverNewManager.queryUserPublishContent(findType, maxAllowNumber, pageNext, callback);
    }
}
