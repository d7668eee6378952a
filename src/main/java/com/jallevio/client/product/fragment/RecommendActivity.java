/*
 * Shows a two-column staggered grid of recommended products for the product id passed in the
 * launching intent, fetched through ProductManager with this activity as the RequestCallback.
 * onCreate builds the views, wires the listeners and sends the first request. onSuccess then fills
 * productList, which the adapter and the exposure tracker share. Paging state (pageNumber,
 * pageSize, sid) is shared by onSuccess, loadNextPage and the pull-to-refresh handler. Exposed
 * positions collect in exposedProducts and are reported to HiAnalyticsControl in throttled batches
 * and again on pause.
 */
package com.jallevio.client.product.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jallevio.client.framework.adapter.RecommendPrdInfoListAdapter;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.view.MRefreshFooter;
import com.jallevio.client.framework.view.MRefreshHeader;
import com.jallevio.client.framework.view.StaggeredDividerDecoration;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioRecyclerView;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.HiAnalyticsRecommendProduct;
import com.jallevio.client.product.manager.ProductManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jallevio.client.framework.inter.RecommendPrdItemClick;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ExposureCallback;
import unnamed.ExposureTracker;
import unnamed.ListUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.PageUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Opened by route path; the caller must put the product id under the "prdId" extra, because every
 * request is built from it.
 */
@Route(path = "/product/invRecommend")
public class RecommendActivity extends BaseActivity implements RequestCallback {

    public JallevioActionBar actionBar;

    public ProductRecommendEntity recommendEntity;

    public RelativeLayout errorLayout;
    public TextView networkErrorText;
    public LinearLayout progressLayout;
    public RelativeLayout serverErrorLayout;

    /**
     * sid starts null and is replaced by the sid of each successful response, so later page
     * requests carry the server's value.
     */
    public String prdId;
    public String sid;

    /**
     * The adapter is built on this same list instance, so it is only cleared and refilled in
     * place, never reassigned.
     */
    public List<PrdRecommendDetailEntity> productList = new ArrayList<>();

    public JallevioRecyclerView recyclerView;

    public SmartRefreshLayout refreshLayout;

    public RecommendPrdInfoListAdapter adapter;

    /**
     * pageNumber 1 means the next response replaces the list; onSuccess bumps it to 2, and only
     * values above 1 let loadNextPage fire.
     */
    public int pageNumber = 1;

    /**
     * pageSize is used as the item position that triggers the next page, not as a request size;
     * requests always ask for 20.
     */
    public int pageSize = 9;

    /**
     * 记录上一次曝光上报回调的时间戳
     */
    public long lastClickTime = 0;

    /**
     * Keyed by adapter position, so an item exposed several times before a report is sent only
     * once in that batch.
     */
    public HashMap<Integer, PrdRecommendDetailEntity> exposedProducts = new HashMap<>();

    /**
     * 上报曝光事件
     */
    public final void reportExposedProducts() {
        // The key is zero-based, so it is sent plus one as a 1-based rank, along with the whole
        // response entity.
        for (Map.Entry<Integer, PrdRecommendDetailEntity> entry : exposedProducts.entrySet()) {
            HiAnalyticsControl.reportEvent(RecommendActivity.this, "100025004",
                    new HiAnalyticsRecommendProduct(entry.getValue(), entry.getKey() + 1, 2, recommendEntity));
        }
    }

    /**
     * Depends on adapter and actionBar, so it must run after initView.
     */
    public final void initListeners() {
        adapter.setOnItemClickListener(new RecommendPrdItemClick() {
            @Override
            public void onItemClick(int position) {
                // Guards against clicks on positions the list no longer holds, for example while
                // it is being refilled.
                if (ListUtils.isValidIndex(productList, position)) {
                    openProduct(position);
                }
            }
        });

        actionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (clickType == JallevioActionBar.ClickType.LEFT_BTN) {
                    finish();
                }
            }
        });
    }

    /**
     * Pull-to-refresh restarts paging from scratch; load-more does not request anything itself,
     * since paging is driven by scrolling in loadNextPage.
     */
    public final void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Resetting to page 1 with a null sid makes the next onSuccess take its
                // clear-and-replace branch.
                pageNumber = 1;
                pageSize = 9;
                sid = null;
                ProductManager.getInstance().getProductRecommend(sid, prdId, pageNumber,
                        20, RecommendActivity.this);
            }

            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Redraws the list, which earlier page responses may have appended to.
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * When offline, only the network error view is shown and no request is sent; nothing here
     * retries later.
     */
    public final void requestData() {
        if (!BaseUtils.isNetworkConnected(this)) {
            errorLayout.setVisibility(View.VISIBLE);
            networkErrorText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            return;
        }
        ProductManager.getInstance().getProductRecommend(sid, prdId, pageNumber,
                20, this);
    }

    /**
     * Two independent hooks on the same list: scrolling drives paging, and the ExposureTracker
     * callbacks feed exposedProducts.
     */
    public final void initExposureTracking() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                loadNextPage(recyclerView);
            }
        });
        ExposureTracker tracker = new ExposureTracker();
        tracker.bind(recyclerView, new ExposureCallback() {
            @Override
            public void onExposureReport() {
                // Throttle: a batch is sent only if at least 1000 ms have passed since the
                // previous callback, not since the previous report, because the timestamp is
                // updated every time. With callbacks at 5000, 5500 and 6200 ms, only the first
                // reports. Skipped callbacks keep the map, so its entries carry over into the next
                // report.
                long currentTime = System.currentTimeMillis();
                //限制1秒内只能统计一次
                if (currentTime - lastClickTime >= 1000) {
                    reportExposedProducts();
                    exposedProducts.clear();
                }
                lastClickTime = currentTime;
            }

            @Override
            public void onItemExposureChanged(boolean isExposure, int position) {
                if (isExposure) {
                    // Records only items becoming visible; items leaving view stay in the map
                    // until the next report clears it.
                    exposedProducts.put(position, productList.get(position));
                }
            }
        });
    }

    /**
     * The click event uses the same payload as the exposure report, with a 1-based rank, and is
     * only sent when a response entity exists.
     */
    public final void openProduct(int index) {
        PrdRecommendDetailEntity entity = productList.get(index);
        if (entity != null && recommendEntity != null) {
            HiAnalyticsControl.reportEvent(RecommendActivity.this, "100025005",
                    new HiAnalyticsRecommendProduct(entity, index + 1, 1, recommendEntity));
            //跳转详情页
            PageUtils.startProductDetailSimple(this, entity.getProductId(), null, null);
        }
    }

    /**
     * The trigger is the last span's last fully visible position reaching or passing pageSize. For
     * example, after page 1 (pageNumber 2, pageSize 9), reaching position 9 requests 20 more rows,
     * moves the trigger to 29 and advances pageNumber to 3. Since the trigger then moves ahead, it
     * fires once per trigger position.
     */
    public final void loadNextPage(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // The array gets one slot per span (2 here), and its last element is the last column's
            // position.
            int[] lastVisibleItems = new int[layoutManager.getSpanCount()];
            layoutManager.findLastCompletelyVisibleItemPositions(lastVisibleItems);
            if (lastVisibleItems[lastVisibleItems.length - 1] >= pageSize && pageNumber > 1) {
                pageSize += 20;
                ProductManager.getInstance().getProductRecommend(sid, prdId, pageNumber,
                        20, RecommendActivity.this);
                pageNumber++;
            }
        }
    }

    /**
     * Every view is looked up before initExposureTracking and initRefresh run, because both attach
     * to recyclerView and refreshLayout.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void initView() {
        ViewUtils.setViewHeightToStatusBar(this, findView(R.id.top_view));
        recyclerView = (JallevioRecyclerView) findView(R.id.recycler_view);

        errorLayout = (RelativeLayout) findView(R.id.error_layout);
        networkErrorText = (TextView) findView(R.id.network_error);
        progressLayout = findViewById(R.id.progress_layout);
        serverErrorLayout = (RelativeLayout) findView(R.id.server_error);

        actionBar = (JallevioActionBar) findView(R.id.title_bar);

        refreshLayout = (SmartRefreshLayout) findView(R.id.sm_refresh);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new MRefreshHeader(this));
        refreshLayout.setRefreshFooter(new MRefreshFooter(this));

        // The adapter holds productList itself, so changes to the list show up after
        // notifyDataSetChanged.
        adapter = new RecommendPrdInfoListAdapter(productList, RecommendActivity.this, false, false);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new StaggeredDividerDecoration(this));

        recyclerView.setAdapter(adapter);

        initExposureTracking();
        initRefresh();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: prdId must be read before requestData, and initView must create the views
        // that the listeners and onSuccess use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        prdId = getIntent().getStringExtra("prdId");
        initView();
        initListeners();
        requestData();
    }

    @Override
    public void onPause() {
        // Sends whatever is still pending when the page leaves the foreground; the map is then
        // cleared, so those items are not reported again.
        super.onPause();
        //页面暂停时上报已曝光的商品
        if (exposedProducts.size() > 0) {
            reportExposedProducts();
            exposedProducts.clear();
        }
    }

    /**
     * Handles both first-page and later-page responses. Objects that are not
     * ProductRecommendEntity are ignored, and for those the progress view stays up.
     */
    @Override
    public void onSuccess(final Object object) {
        if (object == null) {
            return;
        }
        if (object instanceof ProductRecommendEntity) {
            // The latest response replaces recommendEntity, which later analytics events embed.
            recommendEntity = (ProductRecommendEntity) object;
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            networkErrorText.setVisibility(View.GONE);
            sid = recommendEntity.getSid();
            List<PrdRecommendDetailEntity> detailEntityList = recommendEntity.getProductList();
            // Page 1 clears and replaces the list, then moves pageNumber to 2 so scrolling can
            // start paging. Later pages append and notify the adapter. An empty or null list
            // changes no data; it logs whether it was null and ends a pending refresh.
            if (detailEntityList != null && detailEntityList.size() > 0 && pageNumber == 1) {
                productList.clear();
                pageNumber++;
                productList.addAll(detailEntityList);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            } else if (pageNumber > 1 && detailEntityList != null && detailEntityList.size() > 0) {
                productList.addAll(detailEntityList);
                adapter.notifyDataSetChanged();
            } else {
                LogManager.Companion.info("RecommendActivity", "" + (detailEntityList == null));
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onFail(final int code, final String msg) {
        // Any failure ends a pending refresh. Only this one failure code switches to the server
        // error view; other codes leave the rest of the screen as it was.
        refreshLayout.finishRefresh();
        if (code == -1001) {
            errorLayout.setVisibility(View.VISIBLE);
            serverErrorLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }
}
