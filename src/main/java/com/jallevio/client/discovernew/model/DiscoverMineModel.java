/*
 * Stateless adapter that forwards each request for a user's own content to the matching static
 * DiscoverNewManager method, with its arguments unchanged, so results reach the caller's callback
 * directly.
 */
package com.jallevio.client.discovernew.model;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.uikit.EopCommonResponse;
import com.huawei.jallevio.data.bean.uikit.UserRelateContentDetailResponse;
import com.jallevio.client.discovernew.inter.IDiscoverMineModel;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;

/**
 * @Description: discover mine model
 */

public class DiscoverMineModel implements IDiscoverMineModel {
    @Override
    public void queryUserLikeContent(int type, String uid, Callback<UserRelateContentDetailResponse> listener) {
        DiscoverNewManager.queryUserLikeContent(type, uid, listener);
    }

    @Override
    public void deleteContent(String contentId, Callback<EopCommonResponse> listener) {
        // The deletion outcome arrives as an EopCommonResponse in the caller's listener, and
        // nothing is cached here.
        DiscoverNewManager.deleteContent(contentId, listener);
    }

    @Override
    public void queryUserPublishContent(int type, String uid, String lastTimes,
            Callback<UserRelateContentDetailResponse> listener) {
        // lastTimes is forwarded unchanged alongside type and uid.
        DiscoverNewManager.queryUserPublishContent(type, uid, lastTimes, listener);
    }
}
