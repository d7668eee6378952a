/*
 * Pages discover video lists for an attached view. Each request asks DiscoverNewManager for page
 * pageIndex + 1, and the reply comes back through a callback built by createCallback.
 * handleResponse then advances pageIndex, tells the view whether more pages exist and stores the
 * page in DiscoverSharedDataManager. reportVideoPlay ignores calls while the requesting flag is
 * set, and every callback outcome clears that flag. updateVideoProgress can rewind the counter so
 * the next request starts again at page 1, and detachView drops both the view and the model.
 */
package com.jallevio.client.discovernew.presenter;

import androidx.annotation.NonNull;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.QueryRecommondListViewResponse;
import com.jallevio.client.discovernew.inter.IDiscoverVideoModel;
import com.jallevio.client.discovernew.inter.IDiscoverVideoPresenter;
import com.jallevio.client.discovernew.inter.IDiscoverVideoView;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.discovernew.manager.DiscoverSharedDataManager;
import com.jallevio.client.framework.mvpbase.IPresenter;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

public class DiscoverVideoPresenter implements IDiscoverVideoPresenter {

    public IDiscoverVideoView view;
    /**
     * Counts the pages loaded so far. Requests ask for pageIndex + 1, so with the default of 1 the
     * first request asks for page 2 until updateVideoProgress resets the counter to 0.
     */
    public int pageIndex = 1;
    /**
     * Set only by reportVideoPlay. Every outcome of a callback from createCallback clears it.
     */
    public boolean requesting = false;
    public IDiscoverVideoModel model;

    @Override
    public void reportVideoPlay(final String sortName, final String contentId, final int position, final String interaction, final String productId) {
        if (requesting) {
            return;
        }
        requesting = true;
        Callback<QueryRecommondListViewResponse> callback = createCallback(contentId, position);
        // A non-empty productId together with position 602 switches to the product content list.
        // Any other combination queries the recommendation list by sortName.
        if (!BaseUtils.isEmpty(productId) && position == 602) {
            DiscoverNewManager.queryContentListByProductId(pageIndex + 1, productId, callback);
            return;
        }
        DiscoverNewManager.queryRecommendVideoList(pageIndex + 1, sortName, callback, position);
    }

    @Override
    public void loadVideoPage(final String contentId, final int position, final String productId) {
        Callback<QueryRecommondListViewResponse> callback = createCallback(contentId, position);
        // Unlike reportVideoPlay, this neither checks nor sets requesting, yet its reply still
        // clears the flag in handleResponse or onFail.
        DiscoverNewManager.queryContentListByProductId(pageIndex + 1, productId, callback);
    }

    @Override
    public void updateVideoProgress(String contentId, int position) {
        // Rewinding to 0 makes the next request ask for page 1. Positions outside needsRefresh
        // leave the counter untouched.
        if (needsRefresh(position)) {
            pageIndex = 0;
        }
    }

    /**
     * Builds the model lazily, so the first call after detachView creates a fresh one.
     */
    public IDiscoverVideoModel getModel() {
        if (model == null) {
            model = DiscoverFactory.newDiscoverVideoModel();
        }
        return model;
    }

    /**
     * Uses view without a null check, so callers must have a view attached; the onSuccess callback
     * checks this before calling in.
     */
    public final void handleResponse(QueryRecommondListViewResponse res, String contentId, int position) {
        if (res == null) {
            view.upDataFail();
        } else {
            // Product replies carry their items in getResult and other replies in
            // getContentDetail.
            List<DiscoverContentDetail> contentDetails = res.isFormVideoProduct() ? res.getResult() : res.getContentDetail();
            if (BaseUtils.isListEmpty(contentDetails)) {
                view.upDataFail();
            } else {
                // The counter moves only on a non-empty page. For example, with pageIndex 1 a
                // product reply with pageCount 3 sets pageIndex to 2 and reports more pages since
                // 2 < 3, while pageCount 2 would report none.
                pageIndex += 1;
                if (res.isFormVideoProduct()) {
                    int totalPage = res.getPageCount();
                    view.upDataSuccess(contentDetails, pageIndex < totalPage);
                } else {
                    // With no page count, a page of 20 or more items is read as more may follow;
                    // 19 items report no more.
                    view.upDataSuccess(contentDetails, contentDetails.size() >= 20);
                }
                // Stores the page under the already incremented pageIndex.
                DiscoverSharedDataManager.getInstance().addVideoList(contentId, position, contentDetails, pageIndex);
            }
        }
        // Reached on the null, empty and success paths alike, so no reply leaves the flag set.
        requesting = false;
    }

    @Override
    public IPresenter attachView(@NonNull IDiscoverVideoView view) {
        this.view = view;
        return this;
    }

    @Override
    public void detachView() {
        model = null;
        view = null;
    }

    @Override
    public void addContentViewRead(String contentId) {
        getModel().addContentViewRead(contentId);
    }

    @Override
    public int getVideoCount() {
        // Returns the page counter, not a number of videos.
        return pageIndex;
    }

    @NonNull
    public final Callback<QueryRecommondListViewResponse> createCallback(final String contentId, final int position) {
        return new Callback<QueryRecommondListViewResponse>() {
            @Override
            public void onFail(int code, String msg) {
                if (view != null) {
                    view.upDataFail();
                }
                requesting = false;
            }

            @Override
            public void onSuccess(QueryRecommondListViewResponse res) {
                // With no view attached the reply is dropped, but the flag still clears so later
                // reportVideoPlay calls are not blocked.
                if (view == null) {
                    requesting = false;
                } else {
                    handleResponse(res, contentId, position);
                }
            }
        };
    }

    /**
     * True for eight fixed position values. One of them, 602, is also the value reportVideoPlay
     * routes to the product query.
     */
    public final boolean needsRefresh(int position) {
        return position == 301 ||
                position == 302 ||
                position == 303 ||
                position == 501 ||
                position == 601 ||
                position == 304 ||
                position == 602 ||
                position == 603;
    }
}
