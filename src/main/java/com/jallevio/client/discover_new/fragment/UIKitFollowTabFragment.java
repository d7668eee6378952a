/*
 * Shows the user's followed content as a paged Tangram list, and shows an empty layout that opens
 * a web page when the first page has no items. loadPageData and loadMorePageData request pages
 * with pageNum, and the shared callback collects the results in mRecommendList. update turns the
 * whole collected list into a template JSON and passes it to onDataInitialized. pageNum, isLoading
 * and isshowupdata are shared between the request methods and the callback; isFirstEmpty, isSingle
 * and isToSingle connect showEmptyLayout, toSinglePageActivity and onResume.
 */
package com.jallevio.client.discover_new.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.FollowContentResponse;
import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.manager.DiscoverNewManager;
import com.jallevio.client.discover_new.manager.DiscoverSharedDataManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.uikit.UIKitSubTabFragment;
import com.jallevio.client.uikit.manager.UIKitDataManager;
import com.jallevio.client.uikit.view.CategoryFooterView;
import com.jallevio.client.uikit.view.CategoryHeaderView;
import com.jallevio.client.uikit.view.CategoryHeaderViewCn;
import com.jallevio.client.uikit.view.CircleAddView;
import com.jallevio.client.uikit.view.CommonTitleView;
import com.jallevio.client.uikit.view.ContentHView;
import com.jallevio.client.uikit.view.ContentViewCn;
import com.jallevio.client.uikit.view.EmptyView;
import com.jallevio.client.uikit.view.GridIconView;
import com.jallevio.client.uikit.view.MoreDataViewCn;
import com.jallevio.client.uikit.view.PicAndDoubleTextView;
import com.jallevio.client.uikit.view.StaggeredContentViewCn;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.TangramBuilder;
import unnamed.ClickSupport;
import unnamed.ClickSupportFactory;
import unnamed.CommonUtils2;
import unnamed.AppGlobals;
import com.jallevio.client.uikit.utils.ErrorHandler;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.RequestCallback;
import com.tmall.wireless.tangram.structure.card.LinearScrollCard;
import com.tmall.wireless.tangram.structure.card.StaggeredCard;
import com.tmall.wireless.tangram.TangramEngine;

public class UIKitFollowTabFragment extends UIKitSubTabFragment implements View.OnClickListener {
    private static final String TAG = "UIKitFollowTabFragment";

    private TangramEngine mEngine;
    /**
     * Holds the most recently parsed template, replaced on each successful render.
     */
    private JSONArray mPageData;
    /**
     * Accumulates every page received since the last page-1 load, because each render is built
     * from the full list and not only the newest page.
     */
    private List<DiscoverContentDetail> mRecommendList = new ArrayList<>();

    /**
     * Set while a request is in flight so scroll-driven loadMorePageData calls don't send
     * duplicate requests; every callback path clears it.
     */
    private boolean isLoading;
    /**
     * Gates rendering in update: set true on each page-1 response and cleared once a response
     * reports no further pages, so later responses skip the re-render.
     */
    private boolean isshowupdata = true;
    private LinearLayout mEmptyLayout;
    private String mEmptyLink;
    /**
     * Becomes false once the empty layout has been shown; together with isSingle it lets onResume
     * open the web page automatically at most once per fragment instance.
     */
    private boolean isFirstEmpty = true;
    private boolean isSingle = true;
    /**
     * Set when the web page is opened, so the next onResume reloads the list with whatever the
     * user followed there.
     */
    private boolean isToSingle;

    /**
     * Single callback shared by first-page and later-page requests; it tells them apart by
     * pageNum, so pageNum must be set before each query.
     */
    private RequestCallback<FollowContentResponse> callback = new RequestCallback<FollowContentResponse>() {
        @Override
        public void onSuccess(FollowContentResponse data) {
            Logger2.INSTANCE.info(TAG, "queryFollowingContent onSuccess");
            isLoading = false;
            // The refresh spinner is stopped before the null check, so it stops even when the
            // response carries no data.
            if (mSwipeRefreshLayout.isRefreshing()) {
                Logger2.INSTANCE.info(TAG, "mSwipeRefreshLayout");
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (data == null) {
                return;
            }

            int loadMore = isLoadComplete(data);

            dapReportPage(data);

            if (data.getContentDetailList() != null) {
                // A page-1 response replaces the list, because a refresh or event reload starts
                // over; later pages are appended in request order.
                if (pageNum == 1) {
                    if (data.getContentDetailList().size() == 0) {
                        showEmptyLayout();
                    }
                    mRecommendList.clear();
                    mRecommendList.addAll(data.getContentDetailList());
                    isshowupdata = true;
                } else {
                    mRecommendList.addAll(data.getContentDetailList());
                }

            } else {
                // A response without a list clears everything collected so far, so update then
                // sees an empty list.
                mRecommendList.clear();
                showErrorView();
            }
            update(mRecommendList, loadMore);
        }

        @Override
        public void onFail(int code, String msg) {
            Logger2.INSTANCE.info(TAG, "queryFollowingContent onFail");
            isLoading = false;
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            showErrorView();
        }
    };

    /**
     * Computes the flag that update stores as hasMore: for example 20 items gives 0 and 5 items
     * gives 1. So only a full page of 20 or more suggests that another page may exist, and update
     * treats 1 as the last page.
     */
    private int isLoadComplete(FollowContentResponse data) {
        int loadMore = 1;
        if (data != null) {
            List<DiscoverContentDetail> contentDetailList = data.getContentDetailList();
            boolean isEmpty = CommonUtils2.isEmpty(contentDetailList);
            if (contentDetailList == null || contentDetailList.size() >= 20) {
                loadMore = isEmpty ? 1 : 0;
            } else {
                loadMore = 1;
            }
        } else {
            if (pageNum == 1) {
                showErrorView();
            }
            isshowupdata = false;
        }

        return loadMore;
    }

    private int getHashCode() {
        return hashCode();
    }

    /**
     * Reports the item count of this response only, not the accumulated total, with "0" when the
     * list is empty.
     */
    private void dapReportPage(FollowContentResponse data) {
        //埋点
        String userFollowCount;
        if (CommonUtils2.isEmpty(data.getContentDetailList())) {
            userFollowCount = "0";
        } else {
            userFollowCount = data.getContentDetailList().size() + "";
        }
        HiAnalytcsDiscover mHiAnalytcsDiscover = new HiAnalytcsDiscover(userFollowCount, "", false, false, false);
        HiAnalyticsControl.onEvent(getActivity(), "100580103", mHiAnalytcsDiscover);
    }

    /**
     * Renders the accumulated list. A blank template, or a response after the last page, is not
     * re-rendered, and the adapter is only touched on that path when the list is empty.
     */
    private void update(List<DiscoverContentDetail> contentDetailList, int loadMore) {
        String templete = UIKitDataManager.getInstance().channelOneColumnDataChange(contentDetailList, loadMore, getHashCode(), "");
        if (TextUtils.isEmpty(templete) || !isshowupdata) {
            if (contentDetailList.size() <= 0) {
                GroupBasicAdapter adapter = engine.c();
                adapter.b(null);
                adapter.c();
            }
        } else {
            try {
                // Registration is repeated here in case the fragment was unregistered after
                // inflateBaseView; isRegistered keeps it from being registered twice.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }

                GroupBasicAdapter adapter = engine.c();
                if (adapter != null) {
                    List list = adapter.f();
                    // Writes the newest hasMore value into the extras of the current last cell
                    // before the new data replaces it; lists with a single entry are skipped.
                    if (list.size() > 1) {
                        Object object = list.get(list.size() - 1);
                        if (object instanceof BaseCell) {
                            ((BaseCell) object).extras.put("hasMore", loadMore);
                        }
                    }
                }

                mPageData = new JSONArray(templete);
                onDataInitialized(mPageData);
            } catch (JSONException e) {
                Logger2.INSTANCE.error(TAG, "update JSONException occur");
            }
        }
        // After a short page, isshowupdata is cleared so later pages don't re-render until a
        // page-1 response sets it again.
        if (loadMore == 1) {
            isshowupdata = false;
        }
        // Publishes the list with a true flag under this fragment's hash code; onDestroy publishes
        // it again with false.
        DiscoverSharedDataManager.getInstance().configPageContentDetails(contentDetailList, true, getHashCode());
    }

    /**
     * Reloads from page 1 when the "FIND_FOLLOW" string event arrives; setting isLoading blocks
     * load-more calls until the callback answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        Logger2.INSTANCE.info(TAG, "onEvent FIND_FOLLOW");
        if (CommonUtils2.isEmpty(message)) return;
        if (message.equals("FIND_FOLLOW")) {
            isLoading = true;
            loadPageData();
        }
    }

    @Override
    public void inflateBaseView(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup container) {
        Logger2.INSTANCE.info(TAG, "inflateBaseView");
        // Inflates without a parent, so layout params from container aren't applied.
        mBaseView = inflater.inflate(R.layout.base_ui_fragment_cn, null);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mErrorView = mBaseView.findViewById(R.id.uikit_fragment_exception_layout);
        mEmptyLayout = (LinearLayout) mBaseView.findViewById(R.id.follow_Layout);
        mEmptyLayout.setOnClickListener(this);
        // The retry button on the error view restarts from page 1, not from the failed page.
        mErrorHandler = new ErrorHandler(getContext(), mErrorView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPageData();
                Logger2.INSTANCE.info(TAG, "mErrorHandler.click");
            }
        });
        setCanLoad(true);
    }

    @Override
    public void loadMorePageData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // pageNum is advanced before the query, so the callback sees the new page number and
        // appends.
        pageNum++;
        DiscoverNewManager.queryFollowingContent(pageNum, callback);
    }

    @Override
    public void loadPageData() {
        showLoadingView();
        pageNum = 1;
        // Clearing the list and resetting pageNum before the query makes the callback's page-1
        // branch rebuild from scratch.
        mRecommendList.clear();
        mEmptyLayout.setVisibility(View.GONE);
        DiscoverNewManager.queryFollowingContent(pageNum, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DiscoverSharedDataManager.getInstance().configPageContentDetails(mRecommendList, false, getHashCode());
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.follow_Layout) {
            toSinglePageActivity();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after returning from the web page opened by toSinglePageActivity, so the follow
        // list is refreshed.
        if (isToSingle) {
            Logger2.INSTANCE.info(TAG, "onResume");
            isToSingle = false;
            loadPageData();
        }
        // Opens the web page on the first resume after an empty first page has been shown;
        // clearing isSingle prevents doing it again.
        if (!isFirstEmpty && isSingle) {
            isSingle = false;
            toSinglePageActivity();
        }

        // The back-to-top button appears past two screen heights of scrolling, for example beyond
        // 4000 px on a 2000 px screen.
        if (viewPagerScrollY > CommonUtils2.getScreenHeight(getContext()) * 2) {
            showBackTopButton();
        } else {
            hideBackTopButton();
        }
    }

    private void showEmptyLayout() {
        if (isFirstEmpty) {
            isFirstEmpty = false;
        }
        mEmptyLayout.setVisibility(View.VISIBLE);
        hideErrorView();
    }

    private void toSinglePageActivity() {
        Logger2.INSTANCE.info(TAG, "toSinglePageActivity");
        HiAnalytcsDiscover mHiAnalytcsDiscover = new HiAnalytcsDiscover();
        HiAnalyticsControl.onEvent(getActivity(), "100580105", mHiAnalytcsDiscover);
        // The link is read from encrypted preferences each time, with an empty default when none
        // is stored.
        mEmptyLink = SharedPerformanceManager.getInstance(AppGlobals.getApplication()).getEncryptString("APP_MY_ATTENTION_LINK", "");
        VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
        postcard.withString("url", mEmptyLink);
        VMRouter.navigation(this.getContext(), postcard);
        isToSingle = true;
    }

    @Override
    public void registerCells(TangramBuilder.InnerBuilder cellRegistryBuilder) {
        cellRegistryBuilder.registerCard("ScrollLayout", LinearScrollCard.class);
        cellRegistryBuilder.registerCard("StaggeredLayout", StaggeredCard.class);
        cellRegistryBuilder.registerCard("ScrollLayout", LinearScrollCard.class);
        cellRegistryBuilder.registerCell("commonTitleView", BaseCell.class, CommonTitleView.class);
        cellRegistryBuilder.registerCell("contentView", BaseCell.class, ContentViewCn.class);
        cellRegistryBuilder.registerCell("contentHView", BaseCell.class, ContentHView.class);
        cellRegistryBuilder.registerCell("CategoryHeaderView", BaseCell.class, CategoryHeaderView.class);
        cellRegistryBuilder.registerCell("CategoryFooterView", BaseCell.class, CategoryFooterView.class);
        cellRegistryBuilder.registerCell("EmptyView", BaseCell.class, EmptyView.class);
        cellRegistryBuilder.registerCell("moreDataView", BaseCell.class, MoreDataViewCn.class);
        cellRegistryBuilder.registerCell("icon_text_list", BaseCell.class, PicAndDoubleTextView.class);
        cellRegistryBuilder.registerCell("gridIconView", BaseCell.class, GridIconView.class);
        cellRegistryBuilder.registerCell("CircleAddView", BaseCell.class, CircleAddView.class);
        cellRegistryBuilder.registerCell("CategoryHeaderView", BaseCell.class, CategoryHeaderViewCn.class);
        cellRegistryBuilder.registerCell("StaggeredContentView", BaseCell.class, StaggeredContentViewCn.class);
    }

    @Override
    public void registerClicks(TangramEngine engine) {
        // Keeps the engine passed in by the base class before registering click handling on it.
        mEngine = engine;
        mEngine.a(ClickSupport.class, ClickSupportFactory.create());
    }

    @Override
    public void swipeRefreshListener() {
        // Only reports the pull-to-refresh gesture; the reload itself is not started here.
        Logger2.INSTANCE.info(TAG, "swipeRefreshListener");
        HiAnalytcsDiscover mHiAnalytcsDiscover = new HiAnalytcsDiscover();
        HiAnalyticsControl.onEvent(getActivity(), "100580102", mHiAnalytcsDiscover);
    }
}
