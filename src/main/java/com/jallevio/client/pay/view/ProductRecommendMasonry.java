/*
 * A two-column staggered grid of recommended products placed inside a host ScrollView.
 * setRecommendData builds the adapter and layout manager on the first response and refills the
 * list on later ones. onEventLoadMore and loadMore append further pages and toggle the
 * load-finished label, which marks the end once a page holds fewer than PAGE_SIZE items or the
 * page counter reaches MAX_PAGE. onItemClick opens product detail through PageUtils and reports a
 * click event, and every page received reports an exposure event. mSid, mRuleId, mPageNum and
 * isEmptyLoadMore are shared state across these steps, and mScroll must be non-null before
 * loadMore appends a page.
 */
package com.jallevio.client.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.jallevio.client.cart.analytcs.HiAnalytcsCart;
import com.jallevio.client.framework.adapter.RecommendPrdInfoListAdapter;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.CrashCatchStaggeredGridLayoutManager;
import com.jallevio.client.framework.view.StaggeredDividerItemDecoration;
import com.jallevio.client.framework.view.JallevioRecycleView;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.pay.R;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;

/**
 * 瀑布流商品展示
 *
 */
public class ProductRecommendMasonry extends LinearLayout implements RequestCallback {
    private static final String TAG = "ProductRecommendMasonry";

    private RecommendPrdInfoListAdapter mRecommendAdapter;  // 瀑布流adapter
    private CrashCatchStaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private List<PrdRecommendDetailEntity> mRecommendPrdList; // 瀑布流下导推荐集合
    private static final int PAGE_SIZE = 20;
    private static final int MAX_PAGE = 10;
    private JallevioRecycleView mRecommendList;  // 瀑布流
    private View mEmptyMargin;
    private TextView mHotRecommend;
    private TextView mLoadFinish;
    /**
     * The page counter starts at 1, and onEventLoadMore compares it with MAX_PAGE.
     */
    private int mPageNum = 1;
    private static final int COL_NUM = 2;
    private ScrollView mScroll;
    private String mSid = "";
    private String mRuleId;
    private String mTid = "";
    /**
     * This is true when the last page was full (at least PAGE_SIZE items), meaning another page
     * may exist.
     */
    private boolean isEmptyLoadMore = false;

    private Context mContext;

    private List<String> payOrderList;
    private List<String> skuCodesInOrder = new ArrayList<>();

    public ProductRecommendMasonry(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.prd_recommend_masonry, this);
        mEmptyMargin = findViewById(R.id.empty_margin);
        mHotRecommend = findViewById(R.id.tv_hot_recommend);
        mRecommendList = findViewById(R.id.recommend_list);
        mLoadFinish = findViewById(R.id.recommend_already_load_finish);
        // The size is set in dip from FontUtils.scaleFontSize, so it follows that helper rather
        // than the layout XML.
        mHotRecommend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(16.0f, 2.0f));

        String text = mContext.getResources().getString(R.string.pay_success_recommend_text);
        String textSwitch = mContext.getResources().getString(R.string.pay_success_recommend_text_switch);
        // The header text depends on the APM_RECOMEND_SWITCH preference. When the preference is
        // unset it reads as false, which selects the _switch string.
        boolean isTurnOn = SharedPerformanceManager.getDefaultInstance().getBoolean2("APM_RECOMEND_SWITCH", false);
        mHotRecommend.setText(isTurnOn ? text : textSwitch);
    }

    /**
     * 跳转商品详情页、算法打点
     *
     * @param entity (PrdRecommendDetailEntity) 推荐商品信息
     */
    private void jumpPrdDetail(PrdRecommendDetailEntity entity) {
        PageUtils.jumpProductDetail(mContext, entity.getProductId(),
                entity.getSkuCode(), entity.getProductPageType());

        // A click is reported with type 2 and event id 100520202, tagged with the mRuleId and mSid
        // from the latest responses.
        HiAnalytcsCart hiAnalytcsCart = new HiAnalytcsCart(entity.getSkuCode(),
            entity.getProductId(), mRuleId, mSid, "", 2);
        HiAnalyticsControl.reportHiAnalyticsValue(mContext,
            "100520202", hiAnalytcsCart);
    }

    /**
     * RecycleView点击事件
     *
     * @param index index
     */
    private void onItemClick(int index) {
        // Indexes that CommonUtils.isValidIndex rejects are ignored, and so are null entries.
        if (!CommonUtils.isValidIndex(mRecommendPrdList, index)) {
            return;
        }
        PrdRecommendDetailEntity entity = mRecommendPrdList.get(index);
        if (entity != null) {
            jumpPrdDetail(entity);
        }
    }

    /**
     * 上拉加载更多
     *
     * @param isLoadMore 是否继续加载更多的标志
     */
    private void loadMore(ProductRecommendEntity entity, boolean isLoadMore) {
        // There is nothing to append to until setRecommendData has created the list.
        if (mRecommendPrdList == null) {
            return;
        }
        if (entity != null && entity.getProductList() != null) {
            // The host ScrollView gets fling(0) before rows are inserted, so mScroll must already
            // be set.
            mScroll.fling(0);
            // Example: with 20 items shown and 20 arriving, this calls notifyItemRangeInserted(20,
            // 20), so only the new rows are bound.
            int lastPosition = mRecommendPrdList.size();
            int count = entity.getProductList().size();
            mRecommendPrdList.addAll(entity.getProductList());
            mRecommendAdapter.notifyItemRangeInserted(lastPosition, count);
            //算法打点接口调用
            initHiAnalytics(entity.getProductList());
            if (entity.getProductList().size() < PAGE_SIZE) {
                mLoadFinish.setVisibility(View.VISIBLE);
            }
            // This branch decides the final label state: the label is hidden while more pages may
            // follow and shown otherwise.
            if (!isLoadMore) {
                mLoadFinish.setVisibility(View.VISIBLE);
            } else {
                mLoadFinish.setVisibility(View.GONE);
            }
        } else {
            // A null response or a null list shows the finished label, which ends paging visually.
            mLoadFinish.setVisibility(View.VISIBLE);
        }
    }

    private void onEvent(ProductRecommendEntity entity) {
        // This handles the first response. A null entity hides the module.
        if (entity == null) { // 没有推荐数据时则不展示模块标题
            hideView();
            return;
        }
        setRecommendData(entity); // 设置瀑布流数据
        mSid = entity.getSid();
        if (entity.getProductList() != null) {
            // The literal 20 equals PAGE_SIZE, so a full first page enables loading more. A null
            // list leaves the flag as it was.
            isEmptyLoadMore = entity.getProductList().size() >= 20;
        }
    }

    /**
     * 处理推荐列表的加载更多操作
     *
     * @param entity 推荐列表接口返回的数据
     */
    private void onEventLoadMore(ProductRecommendEntity entity) {
        // entity must not be null here, unlike in onEvent. A null list keeps the previous flag and
        // sid.
        if (entity.getProductList() != null) {
            isEmptyLoadMore = entity.getProductList().size() >= PAGE_SIZE;
            mSid = entity.getSid();
        }
        // Example: with MAX_PAGE at 10, the tenth page forces the flag to false, so loadMore shows
        // the finished label even after a full page.
        if (mPageNum == MAX_PAGE) {
            // 达到最大页数时不再加载更多
            isEmptyLoadMore = false;
        }
        loadMore(entity, isEmptyLoadMore);
    }

    /**
     * 设置瀑布流数据
     *
     * @param entity (ProductRecommendEntity) 推荐商品数据
     */
    private void setRecommendData(ProductRecommendEntity entity) {
        // An empty or missing list hides the whole module instead of showing an empty grid.
        if (entity == null || BaseUtils.isListEmpty(entity.getProductList())) {
            hideView();
            return;
        }
        mRecommendPrdList = new ArrayList<>();
        if (mRecommendAdapter == null) {// 第一次进来的时候mRecommendAdapter == null
            // On first load the fresh list is replaced by the response's own list object, which is
            // then passed to the adapter.
            mRecommendPrdList = entity.getProductList();
            mSid = entity.getSid();
            mRuleId = entity.getRuleId();

            mRecommendAdapter = new RecommendPrdInfoListAdapter(mRecommendPrdList, mContext, false, false);
            mRecommendAdapter.setScaleTextEnabled(true);
            mRecommendAdapter.initColumnWidth(false, false, false);

            mStaggeredGridLayoutManager = new CrashCatchStaggeredGridLayoutManager(COL_NUM,
                    StaggeredGridLayoutManager.VERTICAL);
            // Scrolling is disabled on the grid's layout manager, leaving it to the enclosing
            // ScrollView.
            mStaggeredGridLayoutManager.setScrollEnabled(false);
            // The divider is added only in this first-load branch. Item decorations accumulate on
            // a RecyclerView, so adding one per call would stack the spacing.
            mRecommendList.addItemDecoration(
                    new StaggeredDividerItemDecoration(mContext, 0, 8, 4));
            mRecommendList.setLayoutManager(mStaggeredGridLayoutManager);
            mRecommendList.setAdapter(mRecommendAdapter);
        } else {//第二页的时候
            // On later calls the list was just reset to empty, so the adapter receives only this
            // response's items, and mRuleId keeps its first-load value.
            mSid = entity.getSid();
            mRecommendPrdList.addAll(entity.getProductList());
            mRecommendAdapter.updateData(mRecommendPrdList, mContext);
            mRecommendAdapter.initColumnWidth(false, false, false);
            mRecommendAdapter.notifyDataSetChanged();
        }
        mEmptyMargin.setVisibility(GONE);
        mRecommendList.setVisibility(VISIBLE);
        mHotRecommend.setVisibility(VISIBLE);
        // Example: 7 items show the finished label, while 20 or more hide it because more may
        // follow.
        if (entity.getProductList().size() < PAGE_SIZE && entity.getProductList().size() > 0) {
            mLoadFinish.setVisibility(View.VISIBLE);
        } else {
            mLoadFinish.setVisibility(View.GONE);
        }
        initHiAnalytics(entity.getProductList());
        initClick();
    }

    /**
     * 隐藏商品瀑布流模块
     */
    private native void hideView();

    /**
     * The caller's list reference is kept as is.
     */
    public void setPayOrderList(List<String> payOrderList) {
        this.payOrderList = payOrderList;
    }

    /**
     * 访问推荐列表接口
     */
    public native void loadRecommendProducts();

    /**
     * 查询下单商品接口
     */
    private native void getRecommendPrdList();

    @Override
    public native void onSuccess(Object result);

    @Override
    public native void onFail(int errorCode, String errorMsg);

    /**
     * 初始化商品推荐点击
     */
    private native void initClick();


    /**
     * 算法推荐打点接口调用
     * @param productListEntities productListEntities
     */
    private void initHiAnalytics(List<PrdRecommendDetailEntity> productListEntities){
        // A whole page is reported as an exposure, with type 1 and event id 100520201, tagged with
        // the current mRuleId and mSid.
        HiAnalytcsCart hiAnalytsTools = new HiAnalytcsCart(productListEntities, mRuleId, mSid, "",  1);
        //支付成功推荐请求曝光
        HiAnalyticsControl.reportHiAnalyticsValue(mContext, "100520201", hiAnalytsTools);
    }

    public native void setScroll(ScrollView scroll);

    public native void onScroll(int l);

    @Override
    public native void onLayout(boolean changed, int l, int t, int r, int b);
}
