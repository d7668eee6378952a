/*
 * Model contract for a user's own discover content: query liked or published items by type and
 * user id, and delete an item, with each result delivered to a typed callback.
 */
package com.jallevio.client.discovernew.inter;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.uikit.EopCommonResponse;
import com.huawei.jallevio.data.bean.uikit.UserRelateContentDetailResponse;

/**
 * @Description: discover mine model
 */

public interface IDiscoverMineModel {
    void queryUserLikeContent(int type, String uid, Callback<UserRelateContentDetailResponse> listener);

    void deleteContent(String contentId, Callback<EopCommonResponse> listener);

    /**
     * Only the publish query takes lastTimes in addition to type and uid.
     */
    void queryUserPublishContent(int type, String uid, String lastTimes, Callback<UserRelateContentDetailResponse> listener);
}
