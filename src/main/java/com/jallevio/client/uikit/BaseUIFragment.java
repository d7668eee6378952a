/*
 * Abstract fragment that renders a server-described page through a Tangram engine inside a
 * RecyclerView, with pull-to-refresh, a loading indicator and an error view. onCreate registers
 * the built-in card and cell types and calls the subclass hooks registerCards and registerCells.
 * It then builds the engine, calls registerClicks and attaches shared support services.
 * loadPageData requests the page by numeric id from UIKitDataManager, with this fragment as the
 * callback. onSuccess and onFail pass the result, or a cached copy for main tabs, through update
 * into onDataInitialized, which either replaces the engine data or merges a later page into it.
 * Scrolling near the end of the list requests the next page while the current PageInfo allows more
 * loading.
 */
package com.jallevio.client.uikit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.uikit.PageInfo;
import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.jallevio.client.framework.view.ImmersionHeightView;
import com.jallevio.client.uikit.manager.UIKitDataManager;
import com.jallevio.client.uikit.manager.UIKitLoginManager;
import com.jallevio.client.uikit.view.CategoryHeaderView;
import com.jallevio.client.uikit.view.CircleAddView;
import com.jallevio.client.uikit.view.CommonTitleView;
import com.jallevio.client.uikit.view.ContentHView;
import com.jallevio.client.uikit.view.ContentView;
import com.jallevio.client.uikit.view.CustomBannerView;
import com.jallevio.client.uikit.view.EmptyView;
import com.jallevio.client.uikit.view.GridIconView;
import com.jallevio.client.uikit.view.MoreDataView;
import com.jallevio.client.uikit.view.PicAndDoubleTextView;
import com.jallevio.client.uikit.view.StaggeredContentView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tmall.wireless.tangram.structure.card.BannerCard;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.CellSupport;
import unnamed.CellMerger;
import com.tmall.wireless.tangram.TangramBuilder;
import unnamed.CellSupportB;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import unnamed.ClickListenerHolder;
import unnamed.ColumnCalculator;
import unnamed.CommonUtils2;
import unnamed.DataManagerInterface;
import unnamed.DefaultCellFactory;
import unnamed.EightColumnLayout;
import unnamed.EngineEventListener;
import com.tmall.wireless.tangram.support.InternalErrorSupport;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.tangram.support.BannerSupport;
import com.jallevio.client.uikit.utils.ErrorHandler;
import unnamed.FifteenColumnLayout;
import com.tmall.wireless.tangram.structure.card.FiveColumnCard;
import com.tmall.wireless.tangram.structure.card.FourColumnCard;
import unnamed.VirtualViewImageLoader;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LoginManagerInterface;
import unnamed.Logger2;
import unnamed.NineColumnLayout;
import com.tmall.wireless.tangram.structure.card.SingleColumnCard;
import com.tmall.wireless.tangram.structure.card.OnePlusNCard;
import unnamed.RequestCallback;
import com.tmall.wireless.tangram.structure.card.LinearScrollCard;
import unnamed.ScrollableView;
import unnamed.SevenColumnLayout;
import unnamed.SixColumnLayout;
import com.tmall.wireless.tangram.structure.card.StaggeredCard;
import com.tmall.wireless.tangram.TangramEngine;
import unnamed.TenColumnLayout;
import com.tmall.wireless.tangram.structure.card.TripleColumnCard;
import unnamed.TwelveColumnLayout;
import com.tmall.wireless.tangram.structure.card.DoubleColumnCard;

public abstract class BaseUIFragment extends Fragment implements RequestCallback<PageInfo>, ScrollableView {
    private static final String TAG = "BaseUIFragment";

    /**
     * True until the first loadPageData call whose page id parses; only that call shows the
     * loading view.
     */
    protected boolean isFirstLoad = true;

    /**
     * Page index of the most recent data, copied from PageInfo.getCurrentPageIndex in insertItems;
     * 1 means the list is rebuilt rather than added to.
     */
    public Integer pageNum = 1;

    protected View mBaseView;

    protected ImmersionHeightView mTitleViewContainer;

    protected CommonTitleView mTitleView;

    protected RecyclerView mRecyclerView;

    /**
     * Built in onCreate and bound to mRecyclerView in onCreateView, so view setup depends on
     * onCreate having run first; destroyed in onDetach.
     */
    public TangramEngine engine;

    protected ErrorHandler mErrorHandler;

    protected RecyclerView.OnScrollListener mOnScrollListener;

    protected View mErrorView;

    protected View mLoadingProgressLayout;

    public SwipeRefreshLayout mSwipeRefreshLayout;

    protected SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Whether scrolling near the end may request another page; refreshed from PageInfo.isLoadMore
     * in loadPageData and update.
     */
    protected boolean isCanLoad;

    public boolean isMainTab;

    /**
     * Set by pull-to-refresh and by error-view retry, and consumed by the next onDataInitialized,
     * which then reruns the near-end load check once.
     */
    private boolean isRefresh = false;

    /**
     * Stored as text but parsed with Integer.parseInt in loadPageData; it is also part of both
     * cache keys, so two main-tab fragments with the same id share one cache entry.
     */
    private String pageId;

    private String pageType;

    /**
     * Length of the second array passed to the last insertItems call; the next call treats entries
     * beyond this count as new.
     */
    protected int preMergeCount;

    /**
     * Kept after onCreate builds the engine from it; registerCell keeps adding to this same
     * builder.
     */
    protected TangramBuilder.InnerBuilder builder;

    /**
     * Last PageInfo applied by update; supplies the current page index and the load-more flags,
     * and is the object passed back to loadMorePageData.
     */
    protected PageInfo pageInfo;

    /**
     * On page 1 the engine is emptied, the recycled view pool is cleared and the first array
     * becomes the whole data. On later pages, only the tail of the second array beyond
     * preMergeCount is collected, and CellMerger.merge gets it with a one-element array holding
     * the last entry of the first array. A JSONException there falls back to setting the whole
     * first array. Example: preMergeCount 20 and a second array of 30 give realItemCount 10, so
     * entries 20 to 29 are merged.
     */
    private void insertItems(final JSONArray unMergedItems, final JSONArray dataSource) {
        if (pageInfo != null) {
            pageNum = pageInfo.getCurrentPageIndex();
        }

        // First page: reset the engine before setting the new data.
        if (pageNum == 1) {
            mRecyclerView.removeAllViewsInLayout();
            // Empties the engine before the pool is cleared and the new data set, so the first
            // page is built from nothing rather than on top of the old cells.
            engine.setData(new JSONArray());
            mRecyclerView.getRecycledViewPool().clear();
            engine.setData(unMergedItems);
        } else {
            final GroupBasicAdapter groupBasicAdapter = engine.getGroupBasicAdapter();
            final JSONArray tempItems = new JSONArray();
            final int realItemCount = dataSource.length() - preMergeCount;
            final int position;
            if (realItemCount >= 0) {
                for (int i = dataSource.length() - realItemCount; i < dataSource.length(); i++) {
                    JSONObject jsonObject = dataSource.optJSONObject(i);
                    tempItems.put(jsonObject);
                }

                // Only logged; computed as the merge start within the second array plus the
                // adapter's current item count.
                position = dataSource.length() - realItemCount + groupBasicAdapter.getItemCount();
                Logger2.INSTANCE.debug("dev_log", dataSource.length() + "==" + realItemCount + "==" + groupBasicAdapter.getItemCount() + ",position=" + position + ",last=");
                // With an empty first array nothing is merged, but preMergeCount still advances
                // below.
                if (unMergedItems.length() > 0) {
                    try {
                        final JSONArray lastItem = new JSONArray();
                        lastItem.put((JSONObject) unMergedItems.get(unMergedItems.length() - 1));
                        CellMerger.merge(engine, tempItems, lastItem);
                    } catch (JSONException e) {
                        Logger2.INSTANCE.debug(TAG, e.getMessage());
                        engine.setData(unMergedItems);
                    }
                }
            } else {
                // A negative count means the second array shrank since the last call, so the whole
                // first array replaces the engine data.
                engine.setData(unMergedItems);
            }
        }
        // Recorded on every path, page 1 included, so the next page merges only what arrived after
        // this call.
        preMergeCount = dataSource.length();
    }


    /**
     * Returns the items of the first StaggeredLayout entry whose items array is non-empty, or null
     * when there is none. A non-object entry before a match makes optJSONObject return null; the
     * resulting exception is caught and logged, so null is returned in that case too.
     */
    public JSONArray getItems(JSONArray dataSource) {
        JSONArray items = null;
        try {
            for (int i = 0; i < dataSource.length(); i++) {
                JSONObject item = dataSource.optJSONObject(i);
                String card = item.optString("type");
                if (card != null && card.equals("StaggeredLayout")) {
                    JSONArray staggeredItems = item.optJSONArray("items");
                    if (staggeredItems != null && staggeredItems.length() > 0) {
                        items = staggeredItems;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.INSTANCE.debug(TAG, e.getMessage());
        }
        return items;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return refreshListener;
    }

    /**
     * Dereferences all three views without null checks, unlike showLoadingView, so it needs
     * onCreateView to have run.
     */
    public void hideErrorView() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mErrorHandler.hideError();
        mLoadingProgressLayout.setVisibility(View.GONE);
    }

    protected void inflateBaseView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        mBaseView = inflater.inflate(R.layout.base_ui_fragment, container, false);
    }

    public boolean isCanLoad() {
        return isCanLoad;
    }

    public boolean isMainTab() {
        return isMainTab;
    }

    /**
     * Does nothing before any page has arrived or once PageInfo reports loading complete; the
     * result returns through onSuccess or onFail, the same as a first load.
     */
    protected void loadMorePageData() {
        if (pageInfo != null && !pageInfo.isLoadComplete()) {
            UIKitDataManager.getInstance().loadMorePageData(pageInfo, null, this);
        }
    }

    /**
     * The load-more flag comes from the previous PageInfo before the request, so a refresh keeps
     * the old setting until update applies the new one.
     */
    public void loadPageData() {
        if (pageInfo != null) {
            setCanLoad(pageInfo.isLoadMore());
        }

        try {
            // A null or non-numeric pageId throws here, so the request is skipped with only a
            // debug log, and isFirstLoad stays true.
            int id = Integer.parseInt(pageId);
            Logger2.INSTANCE.info(TAG, "loadPageData");
            UIKitDataManager.getInstance().loadPageData(id, pageType, null, this);
            if (isFirstLoad) {
                showLoadingView();
            }
            isFirstLoad = false;
        } catch (NumberFormatException e) {
            Logger2.INSTANCE.debug(TAG, e.getMessage());
        }
    }

    /**
     * Only main tabs have a cache. The PageInfo JSON and its data source are stored under separate
     * keys and put back together here; a parse failure in either yields null, as does an empty
     * cached PageInfo.
     */
    protected PageInfo loadPageInfoFromCache() {
        PageInfo pageInfo = null;
        if (isMainTab()) {
            String pageInfoCache = SharedPerformanceManager.getInstance(getContext()).getEncryptString("pageInfo" + getPageId(), "");
            String dataSource = SharedPerformanceManager.getInstance(getContext()).getEncryptString("pageInfo" + getPageId() + "_dataSource", "");
            if (!TextUtils.isEmpty(pageInfoCache)) {
                try {
                    PageInfo cachedInfo = new Gson().fromJson(pageInfoCache, PageInfo.class);
                    JSONArray jsonArray = new JSONArray(dataSource);
                    cachedInfo.setDataSource(jsonArray);
                    pageInfo = cachedInfo;
                } catch (JsonSyntaxException | JSONException e) {
                    Logger2.INSTANCE.error(TAG, "loadPageInfoFromCache error");
                }
            }
        }
        return pageInfo;
    }

    /**
     * Called from onCreate after the built-in card types are registered and before the engine is
     * built.
     */
    protected abstract void registerCards(TangramBuilder.InnerBuilder builder);

    /**
     * Called from onCreate after the built-in cell types are registered and before the engine is
     * built.
     */
    protected abstract void registerCells(TangramBuilder.InnerBuilder builder);

    /**
     * Called right after the engine is built and before the shared click support and services are
     * attached.
     */
    protected abstract void registerClicks(TangramEngine engine);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Card types are keyed by the type string used in page JSON; getItems looks for the same
        // StaggeredLayout name.
        builder = TangramBuilder.newInnerBuilder(getContext());
        builder.registerCard("EightColumnLayout", EightColumnLayout.class);
        builder.registerCard("NineColumnLayout", NineColumnLayout.class);
        builder.registerCard("OneColumnLayout", SingleColumnCard.class);
        builder.registerCard("TwoColumnLayout", DoubleColumnCard.class);
        builder.registerCard("ThreeColumnLayout", TripleColumnCard.class);
        builder.registerCard("SevenColumnLayout", SevenColumnLayout.class);
        builder.registerCard("TenColumnLayout", TenColumnLayout.class);
        builder.registerCard("FifteenColumnLayout", FifteenColumnLayout.class);
        builder.registerCard("TwelveColumnLayout", TwelveColumnLayout.class);
        builder.registerCard("FourColumnLayout", FourColumnCard.class);
        builder.registerCard("FiveColumnLayout", FiveColumnCard.class);
        builder.registerCard("SixColumnLayout", SixColumnLayout.class);
        builder.registerCard("OnePlusNLayout", OnePlusNCard.class);
        builder.registerCard("BannerLayout", BannerCard.class);
        builder.registerCard("ScrollLayout", LinearScrollCard.class);
        builder.registerCard("StaggeredLayout", StaggeredCard.class);

        registerCards(builder);

        builder.registerCell("StaggeredContentView", BaseCell.class, StaggeredContentView.class);
        builder.registerCell("CategoryHeaderView", BaseCell.class, CategoryHeaderView.class);
        builder.registerCell("commonTitleView", BaseCell.class, CommonTitleView.class);
        builder.registerCell("contentView", BaseCell.class, ContentView.class);
        builder.registerCell("contentHView", BaseCell.class, ContentHView.class);
        builder.registerCell("moreDataView", BaseCell.class, MoreDataView.class);
        builder.registerCell("icon_text_list", BaseCell.class, PicAndDoubleTextView.class);
        builder.registerCell("EmptyView", BaseCell.class, EmptyView.class);
        builder.registerCell("CircleAddView", BaseCell.class, CircleAddView.class);
        // CustomBannerView is registered under this numeric type and also, below, under
        // container-banner.
        builder.registerCell(-2, CustomBannerView.class);
        builder.registerCell("gridIconView", BaseCell.class, GridIconView.class);
        builder.registerCell("container-banner", CustomBannerView.class);

        registerCells(builder);

        // The build happens after both hooks, so every card and cell type a subclass needs must be
        // registered by this point.
        engine = builder.build();
        engine.register(DataManagerInterface.class, UIKitDataManager.getInstance());
        engine.register(LoginManagerInterface.class, UIKitLoginManager.getInstance());

        registerClicks(engine);

        engine.enableAutoLoadMore(true);
        engine.addSimpleClickSupport(ClickListenerHolder.INSTANCE);
        engine.addExposureSupport(new CellSupportB());
        engine.register(InternalErrorSupport.class, new EngineEventListener());
        engine.register(CellSupport.class, new DefaultCellFactory());
        engine.register(BannerSupport.class, new BannerSupport());
        // Gives the VirtualView context an image loader bound to this fragment's context.
        VafContext engineResultHolder = engine.getService(VafContext.class);
        engineResultHolder.setImageLoaderAdapter(new VirtualViewImageLoader(getContext()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflateBaseView(inflater, container);
        mTitleView = mBaseView.findViewById(R.id.uikit_fragment_title);
        mTitleViewContainer = mBaseView.findViewById(R.id.uikit_fragment_title_container);
        mRecyclerView = mBaseView.findViewById(R.id.uikit_fragment_recycler_view);
        mLoadingProgressLayout = mBaseView.findViewById(R.id.uikit_progress_bar);
        // Binds the engine built in onCreate to the list; the scroll and refresh wiring below both
        // call back into the engine and the data loader.
        engine.bindView(mRecyclerView);

        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The engine is told about every scroll before the near-end check runs.
                engine.onScrolled();
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Near the end means the last fully visible position is within the last two
                    // items; with 20 items, positions 18 and 19 qualify.
                    if (manager.findLastCompletelyVisibleItemPosition() >= (manager.getItemCount() - 2)) {
                        if (isCanLoad) {
                            loadMorePageData();
                        }
                    }
                }
            }
        };
        mRecyclerView.addOnScrollListener(mOnScrollListener);


        mSwipeRefreshLayout = mBaseView.findViewById(R.id.uikit_fragment_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.q_and_a_btn);
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the refresh so onDataInitialized reruns the near-end check, then reloads
                // and lets the subclass react through swipeRefreshListener.
                isRefresh = true;
                loadPageData();
                swipeRefreshListener();
            }
        };
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        mErrorView = mBaseView.findViewById(R.id.uikit_fragment_exception_layout);
        mErrorHandler = new ErrorHandler(getContext(), mErrorView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marked as a refresh for the same reason as pull-to-refresh, so the near-end
                // check reruns once the retried data arrives.
                isRefresh = true;
                onErrorViewClick();
            }
        });
        return mBaseView;
    }

    /**
     * Ignored when the fragment has no context. An empty data source shows the error view.
     */
    protected void onDataInitialized(final JSONArray dataSource) {
        // The refresh spinner is stopped on every result. insertItems gets the whole data source
        // as its first argument and the staggered items as its second; without staggered items,
        // the engine data is replaced wholesale.
        if (getContext() != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (!CommonUtils2.isEmpty(dataSource)) {
                hideErrorView();
                final JSONArray unMergedItems = getItems(dataSource);
                if (unMergedItems != null) {
                    insertItems(dataSource, unMergedItems);
                } else {
                    engine.setData(dataSource);
                }
            } else {
                showErrorView();
            }
            if (isRefresh) {
                // After a refresh, a zero-delta onScrolled posted 100 ms later reruns the near-end
                // check against the new content, so a short page can still trigger
                // loadMorePageData without the user scrolling.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDetached() && mOnScrollListener != null) {
                            mOnScrollListener.onScrolled(mRecyclerView, 0, 0);
                        }
                    }
                }, 100);
                isRefresh = false;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (engine != null) {
            engine.destroy();
        }
    }

    /**
     * Subclasses can override the retry; by default it reloads the page.
     */
    protected void onErrorViewClick() {
        loadPageData();
    }

    @Override
    public void onFail(int resultCode, String message) {
        // A failure that arrives after the fragment has lost its context is dropped.
        if (getContext() == null) {
            return;
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Main tabs fall back to the last cached page; other fragments, or a main tab with no
        // cache, show the error view.
        PageInfo infoCache = loadPageInfoFromCache();
        if (infoCache != null) {
            update(infoCache);
        } else {
            showErrorView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the soft keyboard and clears focus from the title view whenever the fragment
        // pauses.
        CommonUtils.hideSoftKeyboard((Context) getActivity());
        if (mTitleView != null) {
            mTitleView.clearFocus();
        }
    }

    @Override
    public void onSuccess(PageInfo pageInfo) {
        // A non-null result is cached before the context check. A null result is replaced by the
        // cache, which is null for non-main tabs, and update then shows the error view.
        if (pageInfo != null) {
            savePagInfoToCache(pageInfo);
        } else {
            pageInfo = loadPageInfoFromCache();
        }
        if (getContext() == null) {
            return;
        }
        update(pageInfo);
    }

    /**
     * Adds a cell view under a numeric type to the same builder that onCreate builds the engine
     * from.
     */
    protected <V extends View> void registerCell(int cardTypeStr, @NonNull Class<V> viewBaseClass) {
        builder.registerCell(cardTypeStr, viewBaseClass);
    }

    /**
     * Adds a click handler to the engine, so it can only be used after onCreate has built the
     * engine.
     */
    protected void registerClick(SimpleClickSupport clickHandler) {
        engine.addSimpleClickSupport(clickHandler);
    }

    /**
     * Main tabs only. The data source is detached while Gson serializes the PageInfo, stored as
     * its own JSON string under the _dataSource key and then reattached, so the caller's object
     * ends unchanged.
     */
    protected void savePagInfoToCache(PageInfo pageInfo) {
        if (isMainTab() && pageInfo != null) {
            JSONArray jsonArray = pageInfo.getDataSource();
            pageInfo.setDataSource(null);
            SharedPerformanceManager.getInstance(getContext()).putEncryptedString("pageInfo" + getPageId(), new Gson().toJson(pageInfo, PageInfo.class));
            SharedPerformanceManager.getInstance(getContext()).putEncryptedString("pageInfo" + getPageId() + "_dataSource", jsonArray.toString());
            pageInfo.setDataSource(jsonArray);
        }
    }

    @Override
    public void scrollTop() {
        // The check and scroll are posted so they run after stopScroll has halted any scroll in
        // progress.
        if (mRecyclerView != null) {
            mRecyclerView.stopScroll();
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {

                    if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int firstPosition = 0;
                        if (null != linearLayoutManager) {
                            firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        }
                        // The threshold equals the column count, since +1 and -1 cancel: with 2
                        // columns, a first visible position of 3 or more jumps straight to the
                        // top, while 0 to 2 flings up instead.
                        if (firstPosition > (ColumnCalculator.getColumnCount(getContext()) + 1 - 1)) {
                            mRecyclerView.getLayoutManager().scrollToPosition(0);
                        } else {
                            mRecyclerView.fling(0, -10000);
                        }
                    }
                }
            });
        }
    }


    public void setCanLoad(boolean canLoad) {
        isCanLoad = canLoad;
    }

    public void setMainTab(boolean mainTab) {
        isMainTab = mainTab;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }


    /**
     * Hides the list and the progress layout; like hideErrorView, it needs the views from
     * onCreateView.
     */
    public void showErrorView() {
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mErrorHandler.showError();
        mLoadingProgressLayout.setVisibility(View.GONE);
    }

    /**
     * The null checks let it run before onCreateView has assigned these views.
     */
    protected void showLoadingView() {
        if (mLoadingProgressLayout != null) {
            mLoadingProgressLayout.setVisibility(View.VISIBLE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
        if (mErrorHandler != null) {
            mErrorHandler.hideError();
        }

    }

    /**
     * Called on each pull-to-refresh right after loadPageData starts the request.
     */
    protected abstract void swipeRefreshListener();

    /**
     * A null PageInfo shows the error view and leaves the previous pageInfo in place.
     */
    protected void update(PageInfo pageInfo) {
        if (pageInfo != null) {
            this.pageInfo = pageInfo;
            setCanLoad(this.pageInfo.isLoadMore());
            onDataInitialized(this.pageInfo.getDataSource());
        } else {
            showErrorView();
        }
    }
}
