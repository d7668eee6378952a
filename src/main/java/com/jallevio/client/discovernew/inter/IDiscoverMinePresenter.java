/*
 * Presenter contract that repeats the model's methods one for one, so callers pass their own
 * callbacks and get results there rather than through the view, which declares no methods.
 */
package com.jallevio.client.discovernew.inter;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.uikit.EopCommonResponse;
import com.huawei.jallevio.data.bean.uikit.UserRelateContentDetailResponse;
import com.jallevio.client.framework.mvpbase.IPresenter;

/**
 * @Description: discover mine presenter
 */

public interface IDiscoverMinePresenter extends IPresenter<IDiscoverMineView, IDiscoverMineModel> {
    void queryUserLikeContent(int type, String uid, Callback<UserRelateContentDetailResponse> listener);

    void deleteContent(String contentId, Callback<EopCommonResponse> listener);

    void queryUserPublishContent(int type, String uid, String lastTimes, Callback<UserRelateContentDetailResponse> listener);
}
