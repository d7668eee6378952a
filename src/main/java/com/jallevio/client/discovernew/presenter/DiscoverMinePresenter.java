/*
 * Thin presenter for a user's own content that hands each query and delete straight to a lazily
 * built model, with results going to callbacks the caller supplies. It keeps no view: attachView
 * ignores its argument and detachView only drops the model.
 */
package com.jallevio.client.discovernew.presenter;

import androidx.annotation.NonNull;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.uikit.EopCommonResponse;
import com.huawei.jallevio.data.bean.uikit.UserRelateContentDetailResponse;
import com.jallevio.client.discovernew.inter.IDiscoverMineModel;
import com.jallevio.client.discovernew.inter.IDiscoverMinePresenter;
import com.jallevio.client.discovernew.inter.IDiscoverMineView;
import com.jallevio.client.framework.mvpbase.IPresenter;

/**
 * @Description: discover mine presenter
 */

public class DiscoverMinePresenter implements IDiscoverMinePresenter {
    /**
     * Public and nullable, so read it through getModel to get a usable instance.
     */
    public IDiscoverMineModel model;

    /**
     * Created on first use; detachView drops it and the next use builds a new one.
     */
    public IDiscoverMineModel getModel() {
        if (model == null) {
            model = DiscoverFactory.newDiscoverMineModel();
        }
        return model;
    }

    @Override
    public IPresenter attachView(@NonNull IDiscoverMineView view) {
        // The view is not stored because results go to the caller's callbacks, so no view method
        // is ever called here.
        return this;
    }

    @Override
    public void detachView() {
        // Callbacks passed to earlier calls are not touched here.
        model = null;
    }

    @Override
    public void queryUserLikeContent(int type, String uid, Callback<UserRelateContentDetailResponse> listener) {
        getModel().queryUserLikeContent(type, uid, listener);
    }

    @Override
    public void deleteContent(String contentId, Callback<EopCommonResponse> listener) {
        // The listener receives the deletion result directly from the model call.
        getModel().deleteContent(contentId, listener);
    }

    @Override
    public void queryUserPublishContent(int type, String uid, String lastTimes,
        Callback<UserRelateContentDetailResponse> listener) {
        getModel().queryUserPublishContent(type, uid, lastTimes, listener);
    }
}
