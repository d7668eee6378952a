/*
 * Shows recommended products for one product in a two-column staggered grid inside a
 * RefreshScrollView, paging 20 items per request. loadData reads the product id, SKU code and sid
 * from the intent and requests the current page, with the activity as the callback. onSuccess
 * appends each page to recommendList, which the adapter shares, and onFail or a missing network
 * rolls the page counter back. Scrolling past the tenth item of the newest page requests the next
 * one, up to page 10. Analytics events are sent for each received page and for each item tap.
 */
package com.jallevio.client.product.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.jallevio.client.framework.adapter.RecommendPrdInfoListAdapter;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.view.CrashCatchStaggeredGridLayoutManager;
import com.jallevio.client.framework.view.RefreshScrollView;
import com.jallevio.client.framework.view.StaggeredDividerItemDecoration;
import com.jallevio.client.framework.inter.RecommendPrdItemClick;
import com.jallevio.client.framework.view.JallevioRecycleView;
import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.HiAnalyticsProductNew;
import com.jallevio.client.product.manager.ProductManager;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils.BaseUtils;

public class ProductRecommendActivity extends BaseActivity implements RequestCallback {
    private String prdId, skuCode, sid;
    private RecommendPrdInfoListAdapter adapter;
    /**
     * One-based page number; it is incremented before a request and decremented again if the
     * request cannot be sent or fails.
     */
    private int page = 1;
    private int spanCount = 2;
    /**
     * True when the last page came back full (20 items), meaning another page may exist.
     */
    private boolean isMore = true;
    private ProductRecommendEntity recommendEntity;
    private JallevioRecycleView JallevioRecycleViewRecommend;
    private CrashCatchStaggeredGridLayoutManager layoutManager;
    /**
     * The same list instance is given to the adapter, so any change here must be followed by a
     * notify call on the adapter.
     */
    private List<PrdRecommendDetailEntity> recommendList = new ArrayList<>();
    private ImageView imgTitle;
    private LinearLayout progressLayout;
    private List<String> prdIds;
    private List<String> skuCodes;
    private TextView tvError;
    private RefreshScrollView refreshScrollView;
    private TextView tvAlreadyLoadFinish;
    private RelativeLayout rlServerError;
    private View topView;
    private RelativeLayout rlError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_recommend);
        initView();
        initListener();
        initStatusBar();
        loadData();
    }

    private void initListener() {
        refreshScrollView.setScrollYListener(new RefreshScrollView.ScrollYListener() {
            @Override
            public void onScrollY(int y) {
                // Index (page - 1) * 20 + 9 is the tenth item of the newest page, e.g. index 29 on
                // page 2. Once the scroll offset reaches that child's top, measured against the
                // list's own offset, the next page is loaded. On page 10 the finished text is
                // shown instead, which caps the list at 200 items.
                View child = JallevioRecycleViewRecommend.getChildAt((page - 1) * 20 + 9);
                float translateYChild = JallevioRecycleViewRecommend.getY();
                if (child != null && y >= child.getY() - translateYChild) {
                    if (isMore) {
                        if (page == 10) {
                            tvAlreadyLoadFinish.setVisibility(View.VISIBLE);
                            return;
                        }
                        page++;
                        loadData();
                    }
                }
            }
        });
        refreshScrollView.setRefreshListener(new RefreshScrollView.RefreshListener() {
            @Override
            public void onRefresh() {
                recommendList.clear();
                page = 1;
                loadData();
            }
        });
        imgTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new RecommendPrdItemClick() {
            @Override
            public void onItemClick(int position) {
                // The position is checked against recommendList first, and the tap is ignored
                // until a response entity exists. The event carries the source product and SKU,
                // the tapped product and SKU, and the rule id and sid from the last response; then
                // the tapped product's detail page opens.
                if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(recommendList, position)) {
                    PrdRecommendDetailEntity recommendDetailBean = recommendList.get(position);
                    if(recommendDetailBean != null && recommendEntity != null){
                        String prdId = recommendDetailBean.getProductId();
                        String skuCode = recommendDetailBean.getSkuCode();
                        HiAnalyticsProductNew productNew = new HiAnalyticsProductNew(ProductRecommendActivity.this.prdId,
                                ProductRecommendActivity.this.skuCode, prdId, skuCode, recommendEntity.getRuleId(), recommendEntity.getSid());
                        HiAnalyticsControl.onEvent(ProductRecommendActivity.this, "100024802", productNew);
                        PageUtils.startProductDetailDefault(ProductRecommendActivity.this, prdId,null, (String) null);
                    }
                }
            }
        });
    }

    /**
     * Collects the ids and SKU codes of only the page just received; prdIds and skuCodes are
     * replaced on each call. It relies on recommendEntity, which onSuccess sets before calling it.
     */
    private void reportExposure(List<PrdRecommendDetailEntity> productList) {
        if (BaseUtils.isListEmpty(productList)) {
            return;
        }
        prdIds = new ArrayList<>();
        skuCodes = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            prdIds.add(productList.get(i).getProductId());
            skuCodes.add(productList.get(i).getSkuCode());
        }

        HiAnalyticsProductNew productNew = new HiAnalyticsProductNew(prdId, skuCode, prdIds, skuCodes, recommendEntity.getRuleId(), recommendEntity.getSid());
        HiAnalyticsControl.onEvent(ProductRecommendActivity.this, "100024801", productNew);
    }

    private void initView() {
        progressLayout = findViewById(R.id.progress_layout);
        imgTitle = (ImageView) findView(R.id.similar_back);
        tvError = (TextView) findView(R.id.network_error);
        rlServerError = (RelativeLayout) findView(R.id.server_error);
        // The grid is inflated separately and handed to refreshScrollView, and its own scrolling
        // is turned off. The outer view does the scrolling, which is why paging listens to its
        // ScrollYListener.
        View ll = getLayoutInflater().inflate(R.layout.recommend_list, null);
        JallevioRecycleViewRecommend = ll.findViewById(R.id.recommend_list);
        tvAlreadyLoadFinish = ll.findViewById(R.id.recommend_already_load_finish);
        rlError = (RelativeLayout) findView(R.id.error_layout);
        refreshScrollView = (RefreshScrollView) findView(R.id.recommend_refresh);
        refreshScrollView.addContentView(this, ll);
        refreshScrollView.setEnableRefresh(false);
        refreshScrollView.setFromProductBasicAndEvalRefreshFragment(true);
        layoutManager = new CrashCatchStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setScrollEnabled(false);
        JallevioRecycleViewRecommend.addItemDecoration(new StaggeredDividerItemDecoration(this, 0, 8, 8));
        JallevioRecycleViewRecommend.setLayoutManager(layoutManager);
        adapter = new RecommendPrdInfoListAdapter(recommendList, this,false,false);
        JallevioRecycleViewRecommend.setAdapter(adapter);
        // The progress layout stays visible until the first response or an error hides it.
        progressLayout.setVisibility(View.VISIBLE);
        topView = findViewById(R.id.top_view);
    }
    private void initStatusBar() {
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        ViewUtils.setWindowStatusBarTranslucent(getWindow(), true);
        ViewUtils.setViewHeightToStatusBar(this, topView);
        ViewUtils.setActivityLightStatusBar(this, true);
    }
    /**
     * Extras are read only when the intent is a SafeIntent; otherwise the fields keep their
     * previous values.
     */
    private void loadData() {
        if(getIntent() instanceof SafeIntent){
            SafeIntent safeIntent = (SafeIntent) getIntent();
            prdId = safeIntent.getStringExtra("prdid");
            skuCode = safeIntent.getStringExtra("skucode");
            sid = safeIntent.getStringExtra("sid");
        }
        // Offline: shows the network error and steps page back so the same page is asked for again
        // next time. Page 1 is never decremented below 1.
        if (!BaseUtils.isNetworkAvailable(ProductRecommendActivity.this)) {
            rlError.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            if (page > 1) {
                page--;
            }
            return;
        }
        ProductManager.getInstance().getProductRecommend(prdId, page, 20, sid, this, this);
        refreshScrollView.fling(0);
    }

    /**
     * Results of any other type are ignored. An empty page shows the finished text and returns,
     * leaving isMore unchanged and sending no exposure event.
     */
    @Override
    public void onSuccess(Object result) {
        if (result == null) {
            return;
        }
        if (result instanceof ProductRecommendEntity) {
            recommendEntity = (ProductRecommendEntity) result;
            sid = recommendEntity.getSid();
            List<PrdRecommendDetailEntity> list = recommendEntity.getProductList();
            progressLayout.setVisibility(View.GONE);
            rlError.setVisibility(View.GONE);
            tvError.setVisibility(View.GONE);
            if (BaseUtils.isListEmpty(list)) {
                tvAlreadyLoadFinish.setVisibility(View.VISIBLE);
                return;
            }
            // A full page of 20 allows more loading; e.g. 13 items set isMore false and show the
            // finished text.
            if (list.size() == 20) {
                isMore = true;
            } else {
                isMore = false;
            }
            if (list.size() > 0) {
                recommendList.addAll(list);
                // The start index is the size after adding minus the items added, e.g. 20 existing
                // plus 13 new gives a start of 20 and a count of 13.
                adapter.notifyItemRangeInserted(recommendList.size() - list.size(), list.size());
                if (list.size() < 20) {
                    tvAlreadyLoadFinish.setVisibility(View.VISIBLE);
                }
            }
            reportExposure(list);
        }

    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        // Rolls back the page increment so the failed page can be requested again. Only code -1001
        // shows the server error and hides the progress layout; other codes change nothing
        // visible.
        if (page > 1) {
            page--;
        }
        if (errorCode == -1001) {
            rlError.setVisibility(View.VISIBLE);
            rlServerError.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }
}
