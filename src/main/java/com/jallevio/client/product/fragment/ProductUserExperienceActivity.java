/*
 * Shows a paged, staggered grid of products recommended around a main product whose ids and
 * display lists come from the launching intent, fetching 20 items per page and receiving results
 * through onSuccess and onFail. onCreate reads the intent, picks the column count (which also sets
 * screen orientation) and builds the views, then requests page 1 if the network is available.
 * Pull-to-refresh resets pageIndex to 1 and load-more raises it before each request; the callbacks
 * undo the raise when a later page fails or comes back empty. Idle scrolls, post-layout passes and
 * lifecycle callbacks drive exposure tracking and pause or resume the adapter's playing video.
 */
package com.jallevio.client.product.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.exo.ExoVideoView;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.MRefreshFooter;
import com.jallevio.client.framework.view.MRefreshHeader;
import com.jallevio.client.framework.view.StaggeredDividerDecoration;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.product.R;
import com.jallevio.client.product.view.adapter.UserExperienceProductAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.ExperienceTracker;
import unnamed.LogManager;
import unnamed.PageRecommendRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.UserExperienceScrollHandler;
import unnamed.ViewUtils3;

public class ProductUserExperienceActivity extends BaseActivity implements RequestCallback {
    public RecyclerView recyclerView;

    public LinearLayout progressLayout;

    public JallevioActionBar titleBar;

    public List<ContentDetail> productList = new ArrayList<>();

    public UserExperienceProductAdapter adapter;

    /**
     * 1-based page number sent with each request; raised before a load-more and lowered again by
     * onSuccess or onFail when that page is empty or fails, so a retry asks for the same page.
     */
    public int pageIndex = 1;

    public StaggeredGridLayoutManager layoutManager;

    public PageRecommendRequest recommendRequest;

    public SmartRefreshLayout refreshLayout;

    public MRefreshFooter refreshFooter;

    public Context context;

    /**
     * Default only; setSpanCount overwrites it before initView builds the layout manager, and
     * again on each configuration change.
     */
    public int spanCount = 2;

    public RelativeLayout serverErrorView;

    public TextView networkErrorView;

    /**
     * Empty for the first request; replaced by the sid of every non-empty response and sent with
     * the next request.
     */
    public String requestSid = "";

    public ArrayList<String> displayIds = new ArrayList<>();

    public ArrayList<String> skuCodes = new ArrayList<>();

    public UserExperienceScrollHandler exposureTracker;

    public String mainProductId;

    public String mainSkuCode;

    /**
     * Written by onScrolled, "down" for a negative dy and "up" otherwise, including dy of zero;
     * reported with each idle exposure.
     */
    public String scrollDirection = "up";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_user_experientce);
        // Order matters: the adapter created in initView needs mainProductId and mainSkuCode, and
        // the layout manager needs the spanCount computed just before.
        getIntentData();
        setSpanCount();
        initView();
    }

    public final void getIntentData() {
        if (!BaseUtils.isListEmpty(getIntent().getStringArrayListExtra("disPlayId"))) {
            displayIds.addAll(getIntent().getStringArrayListExtra("disPlayId"));
        }

        if (!BaseUtils.isListEmpty(getIntent().getStringArrayListExtra("skuCode"))) {
            skuCodes.addAll(getIntent().getStringArrayListExtra("skuCode"));
        }

        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // adapter and to exposure tracking.
        mainProductId = getIntent().getStringExtra("mainProductId");
        mainSkuCode = getIntent().getStringExtra("mainSkuCode");
    }

    public final void initView() {
        context = this;
        View topView = findViewById(R.id.top_view);
        ViewUtils3.setViewHeightToStatusBar(context, topView);
        networkErrorView = (TextView) findView(R.id.network_error);
        serverErrorView = (RelativeLayout) findView(R.id.server_error);
        progressLayout = findViewById(R.id.progress_layout);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftTitleSizeDp();
        titleBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (clickType == JallevioActionBar.ClickType.LEFT_BTN) {
                    finish();
                }
            }
        });

        refreshFooter = new MRefreshFooter(context);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new MRefreshHeader(context));
        refreshLayout.setRefreshFooter(refreshFooter);

        recyclerView = findViewById(R.id.recyclerview);
        adapter = new UserExperienceProductAdapter(context, productList, 1);
        adapter.setProductParams(mainProductId, mainSkuCode);
        layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, columns are not rebalanced automatically; the idle-scroll handler
        // calls invalidateSpanAssignments to redo them.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StaggeredDividerDecoration(context));
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Turning off change animations stops items from cross-fading when the adapter reports
        // item changes.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter(adapter);
        exposureTracker = new UserExperienceScrollHandler(adapter);
        initListener();
        // Offline at launch only the network error view is shown and no request is sent; a later
        // pull-to-refresh can still start a load.
        if (!BaseUtils.isNetworkAvailable(this)) {
            networkErrorView.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            loadRecommendProducts();
        }
    }

    public final void initListener() {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Cells without a video view return null here; cells that have one stop playing
                // once they leave the window.
                ExoVideoView videoView = view.findViewById(R.id.img_video);
                if (videoView != null) {
                    videoView.pause();
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: showing pages 1 and 2, load-more asks for page 3; if it fails, onFail
                // sets pageIndex back to 2 so the next load-more asks for 3 again.
                pageIndex++;
                loadRecommendProducts();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess replace the whole list instead of appending.
                pageIndex = 1;
                loadRecommendProducts();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                exposureTracker.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first visible position is sent as text along with the direction of the
                    // last scroll.
                    ExperienceTracker.trackExposure(
                            ProductUserExperienceActivity.this,
                            mainProductId,
                            mainSkuCode,
                            getFirstVisiblePosition() + "",
                            scrollDirection
                    );
                    layoutManager.invalidateSpanAssignments();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    scrollDirection = "down";
                } else {
                    scrollDirection = "up";
                }
            }
        });
    }

    public final void loadRecommendProducts() {
        // The request object is built once and reused; each call overwrites its fields with the
        // current page, sid and lists.
        if (recommendRequest == null) {
            recommendRequest = new PageRecommendRequest();
        }

        // The stored APM_RECOMEND_SWITCH flag, false when unset, is passed on through
        // setRecommended.
        boolean isAPMEnabled = SharedPerformanceManager.getInstance(
                JallevioFrameworkApplication.getInstance()).getBoolean2("APM_RECOMEND_SWITCH", false);
        recommendRequest.setPageNum(pageIndex);
        // Matches the 20-item threshold in onSuccess: a page shorter than this is treated as the
        // last one.
        recommendRequest.setPageSize(20);
        recommendRequest.setTid(BaseUtils.getShareTid(context));
        recommendRequest.setSid(requestSid);
        recommendRequest.setDeviceType(AppUtils2.getDeviceInfo());
        recommendRequest.setSceneId("3,1,10,1003");
        recommendRequest.setRecommended(isAPMEnabled);
        recommendRequest.setDisplayIds(displayIds);
        recommendRequest.setSkuCode(skuCodes);
        // This activity is the callback, so the result arrives in onSuccess or onFail.
        RequestSender.attachCallbackAndCancel(recommendRequest, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes columns and orientation for the new configuration before applying them to the
        // existing layout manager.
        setSpanCount();
        if (layoutManager == null) {
            LogManager.Companion.logError("ProductUserExperienceActivity", "layoutManager is null");
            return;
        }
        layoutManager.setSpanCount(spanCount);
        // Exposure is rechecked once the grid has been laid out with the new column count.
        registerLayoutListener();
    }

    public final void registerLayoutListener() {
        if (recyclerView == null) {
            LogManager.Companion.logError("ProductUserExperienceActivity", "recyclerview is null");
            return;
        }

        // Once the new layout is applied, treat it like an idle scroll so the visible items get reported
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes each registration fire exactly once, on the next
                // layout pass.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (exposureTracker != null) {
                    exposureTracker.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        });
    }

    /**
     * Special devices always get 3 columns and orientation set with true; pads get 4 columns with
     * a screen notch or 3 without, and orientation set with true; other devices get 2 columns with
     * false. Example: a pad without a notch that is not special ends with spanCount 3.
     */
    public final void setSpanCount() {
        boolean isSpecialModelDevice = ViewUtils3.isSpecialDevice(this);
        boolean isPad = isPad();
        boolean hasCutout = ViewUtils3.hasNotchInScreen(this);

        if (isSpecialModelDevice) {
            ViewUtils3.setScreenOrientation(this, true);
        } else {
            ViewUtils3.setScreenOrientation(this, isPad);
        }

        if (isSpecialModelDevice) {
            spanCount = 3;
            return;
        }

        if (isPad) {
            if (hasCutout) {
                spanCount = 4;
            } else {
                spanCount = 3;
            }
        } else {
            spanCount = 2;
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Hidden before any check, so even a result that is not a recommendation entity clears the
        // loading view.
        progressLayout.setVisibility(View.GONE);
        if (!(object instanceof ProductRecommendEntity)) {
            return;
        }

        ProductRecommendEntity recommendEntity = (ProductRecommendEntity) object;
        if (recommendEntity == null) {
            return;
        }

        // An empty or missing page returns here, leaving the list as it is and putting the footer
        // in its no-more-data state.
        if (BaseUtils.isListEmpty(recommendEntity.getContentList())) {
            // An empty page 1 ends the refresh but keeps the old list; an empty later page undoes
            // the raise made in onLoadMore.
            if (pageIndex == 1) {
                refreshLayout.finishRefresh();
            } else {
                pageIndex--;
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshFooter.setLoadSuccess(true);
            return;
        }

        // Exposure is reported once per non-empty page, before the list changes.
        ExperienceTracker.trackContentExposure(context, recommendEntity.getContentList());
        requestSid = recommendEntity.getSid();
        if (pageIndex == 1) {
            networkErrorView.setVisibility(View.GONE);
            serverErrorView.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            // Clears the footer's flag for the new first page; it is set back to true just below
            // when the page has fewer than 20 items.
            refreshFooter.setLoadSuccess(false);
            productList.clear();
            productList.addAll(recommendEntity.getContentList());
            adapter.notifyDataSetChanged();
            // Reports exposure for the new first page once it has been laid out.
            registerLayoutListener();
            // Example: a first page of 12 items puts the footer straight into no-more-data, so
            // load-more does not fire.
            if (productList.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshFooter.setLoadSuccess(true);
            }
        } else {
            productList.addAll(recommendEntity.getContentList());
            // A full page of 20 keeps load-more open; anything shorter ends it.
            if (recommendEntity.getContentList().size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshFooter.setLoadSuccess(true);
            } else {
                refreshLayout.finishLoadMore(true);
            }
            // Insert range starts after the old items: with 20 shown and 20 added, size is 40, so
            // start is 20 and count is 20.
            adapter.notifyItemRangeInserted(productList.size() - recommendEntity.getContentList().size(),
                    recommendEntity.getContentList().size());
        }
    }

    @Override
    public void onFail(int errorCode, String msg) {
        progressLayout.setVisibility(View.GONE);
        // A failed first page shows the server error view and keeps any old list; a failed later
        // page restores pageIndex so load-more retries it.
        if (pageIndex == 1) {
            serverErrorView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(false);
        } else {
            pageIndex--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        productList.clear();
        if (adapter == null) {
            return;
        }

        // Only acts when the adapter reports a playing video view, which is paused before the
        // adapter is dropped.
        if (adapter.getPlayingVideoView() == null) {
            return;
        }
        adapter.getPlayingVideoView().pause();
        adapter = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter == null) {
            return;
        }

        // Pauses the playing video when the activity leaves the screen; onResume restarts the same
        // view.
        if (adapter.getPlayingVideoView() == null) {
            return;
        }
        adapter.getPlayingVideoView().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter == null) {
            return;
        }

        if (adapter.getPlayingVideoView() == null) {
            return;
        }
        adapter.getPlayingVideoView().start();
    }

    public final int getFirstVisiblePosition() {
        if (layoutManager == null) {
            return 0;
        }

        // Passing null lets the layout manager allocate one entry per column; only the first
        // column's position is used, which is NO_POSITION (-1) when nothing is shown.
        int[] firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(null);
        return firstVisiblePositions != null ? firstVisiblePositions[0] : 0;
    }
}
