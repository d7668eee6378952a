/*
 * Loads further pages of a discover recommendation feed and hands them to an attached view.
 * reportEvent and onItemChanged build a callback with createCallback and ask DiscoverNewManager
 * for page pageNum + 1. The callback sends results into handleResponse, which advances pageNum,
 * tells the view whether more pages may follow and stores the list in DiscoverSharedDataManager.
 * The loading flag stops reportEvent from starting a second request while one is pending, and both
 * callback paths clear it. onStatusChanged sets pageNum back to 0 for a fixed set of event ids.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.QueryRecommondListViewResponse;
import com.jallevio.client.discovernew.inter.IDiscoverVideoModel;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.discovernew.manager.DiscoverSharedDataManager;
import com.jallevio.client.discovernew.presenter.DiscoverFactory;
import com.jallevio.client.framework.mvpbase.IPresenter;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

/**
 * 推荐
 *
 */
public class DiscoverRecommendPresenter implements ReportListener {
    /**
     * Receives results. It is null after detachView, and the callbacks check for that before using
     * it.
     */
    public DiscoverContentListener view;
    /**
     * Count of pages loaded so far. Requests always ask for pageNum + 1, and handleResponse
     * increments it only when a non-empty page arrives.
     */
    public int pageNum = 1;
    /**
     * True while a reportEvent request is pending; the callback clears it on success or failure.
     */
    public boolean loading;

    public IDiscoverVideoModel model;

    @Override
    public IPresenter attachView(@NonNull DiscoverContentListener view) {
        this.view = view;
        return this;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void reportEvent(String from, final String sourceIDL2, final int eventId, String label, String productIdL2) {
        if (!loading) {
            loading = true;
            RequestCallback<QueryRecommondListViewResponse> requestCallback = createCallback(sourceIDL2, eventId);
            // Event 602 with a non-blank product id pages by product; any other case pages the
            // general recommendation list.
            if (!BaseUtils.isBlankString(productIdL2) && 602 == eventId) {
                DiscoverNewManager.queryContentListByProductId(pageNum + 1, productIdL2, requestCallback);
            } else {
                DiscoverNewManager.queryRecommendVideoList(pageNum + 1, from, requestCallback, eventId);
            }
        }
    }

    @Override
    public void onItemChanged(String sourceIDL3, int location, String contentId) {
        RequestCallback<QueryRecommondListViewResponse> requestCallback = createCallback(sourceIDL3, location);
        // Unlike reportEvent, this does not consult or set loading. contentId is passed as the
        // product id.
        DiscoverNewManager.queryContentListByProductId(pageNum + 1, contentId, requestCallback);
    }

    @Override
    public void onStatusChanged(String sourceIDL4, int eventId) {
        if (shouldResetPage(eventId)) {
            // With pageNum at 0, the next request asks for page 1.
            pageNum = 0;
        }
    }

    @Override
    public void onItemUpdated(String contentId) {
        getModel().addContentViewRead(contentId);
    }

    @Override
    public int getCount() {
        return pageNum;
    }

    /**
     * create Listener
     */
    @NonNull
    public final RequestCallback<QueryRecommondListViewResponse> createCallback(final String label, final int location) {
        // The callback captures label and location so handleResponse can file the result under
        // them in the shared data manager.
        return new RequestCallback<QueryRecommondListViewResponse>() {
            @Override
            public void onFail(int errCode, String msg) {
                if (view != null) {
                    view.upDataFail();
                }
                loading = false;
            }

            @Override
            public void onSuccess(QueryRecommondListViewResponse obj) {
                // With no view attached the result is dropped, but loading is still cleared so
                // later reportEvent calls are not blocked.
                if (view == null) {
                    loading = false;
                } else {
                    handleResponse(obj, label, location);
                }
            }
        };
    }

    /**
     * judge whether should reset the page
     */
    public final boolean shouldResetPage(int eventId) {
        return eventId == 301
                || eventId == 302
                || eventId == 303
                || eventId == 501
                || eventId == 601
                || eventId == 304
                || eventId == 602
                || eventId == 603;
    }

    /**
     * handle response
     */
    public final void handleResponse(QueryRecommondListViewResponse obj, String label, int location) {
        if (obj != null) {
            final List<DiscoverContentDetail> contentDetail;
            // Video-product responses carry the list in getResult; others carry it in
            // getContentDetail.
            if (obj.isFormVideoProduct()) {
                contentDetail = obj.getResult();
            } else {
                contentDetail = obj.getContentDetail();
            }
            if (!BaseUtils.isListEmpty(contentDetail)) {
                pageNum = pageNum + 1;
                if (obj.isFormVideoProduct()) {
                    int pageCount = obj.getPageCount();
                    // More pages exist while the new pageNum is below the page count; for example,
                    // pageNum 3 with pageCount 5 gives true.
                    view.upDataSuccess(contentDetail, pageNum < pageCount);
                } else {
                    // Without a page count, a page of 20 or more items signals that more may
                    // follow; 19 items gives false.
                    view.upDataSuccess(contentDetail, contentDetail.size() >= 20);
                }
                DiscoverSharedDataManager.getInstance().addVideoList(label, location, contentDetail, pageNum);
            } else {
                // An empty list is reported to the view as a failure, and pageNum stays unchanged.
                view.upDataFail();
            }
        } else {
            view.upDataFail();
        }
        loading = false;
    }

    public IDiscoverVideoModel getModel() {
        // Created on first use, here reached through onItemUpdated.
        if (model == null) {
            model = DiscoverFactory.newDiscoverVideoModel();
        }
        return model;
    }
}
