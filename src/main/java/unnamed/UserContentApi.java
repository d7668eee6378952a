package unnamed;

import com.huawei.jallevio.data.bean.uikit.EopCommonResponse;
import com.huawei.jallevio.data.bean.uikit.UserRelateContentDetailResponse;

/**
 * UserContentApi
 *
 */
public interface UserContentApi {
    /**
     * queryEopCommon
     *
     * @param level    level
     * @param callback RequestCallback
     */
    void queryEopCommon(String level, RequestCallback<EopCommonResponse> callback);

    /**
     * queryUserRelatedContent
     *
     * @param pageNum  pageNum
     * @param pageSize pageSize
     * @param callback RequestCallback
     */
    void queryUserRelatedContent(int pageNum, String pageSize,
                                 RequestCallback<UserRelateContentDetailResponse> callback);

    /**
     * queryUserRelatedContentDetail
     *
     * @param pageNum  pageNum
     * @param pageSize pageSize
     * @param pageId   pageId
     * @param callBack RequestCallback
     */
    void queryUserRelatedContentDetail(int pageNum, String pageSize, String pageId,
                                       RequestCallback<UserRelateContentDetailResponse> callBack);
}
