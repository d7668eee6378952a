/*
 * Shows the empty-cart screen: a pull-to-refresh scroll area holding a remind message, a shopping
 * button and a two-column staggered grid of recommended products. initView must run before the
 * other view methods because it looks up every child view and wires the refresh, scroll and
 * back-to-top listeners. setRecommendData builds the grid adapter on the first non-empty response,
 * and loadMore appends later pages to the same prdList. Both report an exposure analytics event
 * for the products they add. Item clicks read prdList, sid and ruleId at click time, open product
 * detail and report a click event.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.PrdRecommendResponse;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.analytcs.HiAnalytcsCart;
import com.jallevio.client.cart.manager.FreshCurrentState;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.adapter.RecommendPrdInfoListAdapter;
import com.jallevio.client.framework.bean.CartEventEntity;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.view.CrashCatchStaggeredGridLayoutManager;
import com.jallevio.client.framework.view.RefreshScrollView;
import com.jallevio.client.framework.view.StaggeredDividerItemDecoration;
import com.jallevio.client.framework.view.JallevioRecycleView;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CartBackToTopBtnListener;
import com.jallevio.client.framework.inter.RecommendPrdItemClick;
import unnamed.LogManager;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

public class ShopCartEmptyView implements View.OnClickListener {
    private static final String TAG = "ShopCartEmptyView";

    private Context mContext;

    private View chidView;

    private JallevioRecycleView mRecommendList;

    private RefreshScrollView scroll;

    private TextView mHotRecommend;

    private TextView mBtnShopping;

    private TextView mRemindMsg;

    private TextView mLoadFinish;

    private RecommendPrdInfoListAdapter adapter;

    private CrashCatchStaggeredGridLayoutManager staggeredGridLayoutManager;

    private List<PrdRecommendDetailEntity> prdList;

    /**
     * Span count for the staggered grid built in setRecommendData, so the recommendations are laid
     * out in two columns.
     */
    int num = 2;

    private RefreshScrollView.RefreshListener mRefreshListener;

    RefreshScrollView.ScrollYListener mScrollListener;

    private CartBackToTopBtnListener mCartBackToTopBtnListener;

    /**
     * sid is refreshed on every setRecommendData call, but ruleId is set only when the adapter is
     * first created; both are sent with the exposure and click analytics events.
     */
    private String sid;
    private String ruleId;

    /**
     * A response with fewer products than this is treated as the final page and shows the
     * load-finish label; a full page of 20 hides it.
     */
    private int pageSize = 20;

    public JallevioRecycleView getmRecommendList() {
        return mRecommendList;
    }

    public ScrollView getScroll() {
        return scroll;
    }

    /**
     * Only stores the context and the three listeners; no views exist until initView runs.
     */
    public ShopCartEmptyView(Context context, FreshCurrentState freshCurrentState,
            RefreshScrollView.RefreshListener refreshListener, boolean isTopCircleCartRootView,
            CartBackToTopBtnListener listener, RefreshScrollView.ScrollYListener scrollListener) {
        mContext = context;
        mRefreshListener = refreshListener;
        mScrollListener = scrollListener;
        mCartBackToTopBtnListener = listener;
    }

    /**
     * The remind message and the shopping button are left untouched, so they stay on screen when
     * there is nothing to recommend.
     */
    public void hideView() {
        mRecommendList.setVisibility(View.GONE);
        mHotRecommend.setVisibility(View.GONE);
        mLoadFinish.setVisibility(View.GONE);
    }

    public void initView(View rootViewLinearLayout) {
        scroll = rootViewLinearLayout.findViewById(R.id.scroll);
        chidView = View.inflate(mContext, R.layout.shop_cart_empty_chid, null);
        // The inflated child layout becomes the scroll view's content, so every later findViewById
        // call searches chidView rather than the root.
        scroll.addContentView(mContext, chidView);

        scroll.setRefreshListener(mRefreshListener);

        scroll.setOnScrollChanged(new RefreshScrollView.ScrollChangedListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // For example, on a 2000 px tall screen the back-to-top button appears once the
                // scroll offset passes 4000 px and hides again below that.
                if (t > UIUtils.getScreenHeight(mContext) * 2) {
                    mCartBackToTopBtnListener.showBackTop();
                } else {
                    mCartBackToTopBtnListener.hideBackTop();
                }
            }
        });
        mRecommendList = chidView.findViewById(R.id.recommend_list);
        mRemindMsg = chidView.findViewById(R.id.tv_remind_msg);
        mHotRecommend = chidView.findViewById(R.id.tv_hot_recommend);
        mBtnShopping = chidView.findViewById(R.id.btn_shopping);
        mLoadFinish = chidView.findViewById(R.id.recommend_already_load_finish);
        // Hidden until a short page arrives in setRecommendData or loadMore.
        mLoadFinish.setVisibility(View.GONE);
        mBtnShopping.setOnClickListener(this);
        // On a pad the grid gets 16 dp side padding, and the app-id check below adds 8 dp to
        // whatever padding is already set, so a pad under that app id ends with 24 dp on each
        // side.
        if (BaseUtils.isPadDevice(mContext)) {
            mRecommendList.setPadding(UIUtils.dpToPx(mContext, 16.0F), 0,
                UIUtils.dpToPx(mContext, 16.0F), 0);
        }
        if (JallevioFrameworkApplication.getInstance().getAppId() == 2) {
            mRecommendList.setPadding(
                mRecommendList.getPaddingLeft() + UIUtils.dpToPx(mContext, 8.0F),
                mRecommendList.getPaddingTop(),
                mRecommendList.getPaddingRight() + UIUtils.dpToPx(mContext, 8.0F),
                mRecommendList.getPaddingBottom());
        }
        scroll.setScrollYListener(mScrollListener);
    }

    public void stopRefresh() {
        // Finishes only while the refresh header is visible; stopNetErrorRefresh finishes
        // unconditionally.
        if (scroll.isHeaderShowing()) {
            scroll.finishRefresh();
        }
    }

    public void stopNetErrorRefresh() {
        scroll.finishRefresh();
    }

    public void startRefresh() {
        // The null check turns this into a no-op if it is called before initView.
        if (scroll != null) {
            LogManager.Companion.i(TAG, "startRefresh");
            scroll.showHeader();
            scroll.triggerRefresh();
        }
    }

    public void clearData() {
        // Empties the list in place and keeps the same list object; nothing happens when the list
        // is null or already empty.
        if (!BaseUtils.isListEmpty(prdList)) {
            prdList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void loadMore(PrdRecommendResponse mPrdRecommendResponseTemp, boolean isLast) {
        // prdList is null until setRecommendData has received a non-empty response, so a page that
        // arrives earlier is dropped.
        if (prdList != null) {
            if (mPrdRecommendResponseTemp != null
                && mPrdRecommendResponseTemp.getProductDetailList() != null) {
                // Stops any ongoing fling before rows are inserted under it.
                getScroll().fling(0);
                int productNum = mPrdRecommendResponseTemp.getProductDetailList().size();
                int oldListSize = prdList.size();
                prdList.addAll(mPrdRecommendResponseTemp.getProductDetailList());
                // For example, with 20 items already shown and 12 new ones, rows 20 to 31 are
                // announced as inserted and only they are laid out.
                adapter.notifyItemRangeInserted(oldListSize, productNum);
                initHiAnalytics(mPrdRecommendResponseTemp.getProductDetailList());

                // With 12 new items, 12 < 20, so this was a short page and the load-finish label
                // is shown.
                if (mPrdRecommendResponseTemp.getProductDetailList().size() < pageSize) {
                    mLoadFinish.setVisibility(View.VISIBLE);
                }
                // The last page hides the label again and returns before the fallback below.
                if (isLast) {
                    mLoadFinish.setVisibility(View.GONE);
                    return;
                }
            }
            // Reached when the response or its product list is null, or when the page is not the
            // last; in those cases the load-finish label is shown.
            mLoadFinish.setVisibility(View.VISIBLE);

        }
    }

    public void setRecommendData(PrdRecommendResponse mPrdRecommendResponse) {

        // A null or empty response hides the recommendation views and leaves any existing prdList
        // and adapter unchanged.
        if (mPrdRecommendResponse == null
            || BaseUtils.isListEmpty(mPrdRecommendResponse.getProductDetailList())) {
            hideView();
            return;
        }

        // Every call starts prdList afresh, so in the else branch the adapter receives only this
        // response's products and not the ones it showed before.
        prdList = new ArrayList<>();

        // The adapter, layout manager and divider decoration are created only once, so repeated
        // calls do not stack decorations on the list.
        if (adapter == null) {
            prdList = mPrdRecommendResponse.getProductDetailList();
            sid = mPrdRecommendResponse.getSid();
            ruleId = mPrdRecommendResponse.getRuleId();
            adapter = new RecommendPrdInfoListAdapter(prdList, mContext, false, false);
            adapter.initColumnWidth(false, false, false);

            // 1 = vertical orientation
            staggeredGridLayoutManager =
                new CrashCatchStaggeredGridLayoutManager(num, 1);
            // Scrolling inside the grid is switched off, and the list sits inside the refresh
            // scroll view that scrolls the page.
            staggeredGridLayoutManager.setScrollEnabled(false);
            mRecommendList.addItemDecoration(
                new StaggeredDividerItemDecoration(mContext, 0, 8, 8));
            mRecommendList.setLayoutManager(staggeredGridLayoutManager);
            mRecommendList.setAdapter(adapter);
        } else {
            // ruleId is not updated here; it keeps the value from the first response.
            sid = mPrdRecommendResponse.getSid();
            prdList.addAll(mPrdRecommendResponse.getProductDetailList());
            adapter.updateData(prdList, mContext);
            adapter.initColumnWidth(false, false, false);
            adapter.notifyDataSetChanged();
        }
        mRecommendList.setVisibility(View.VISIBLE);
        mHotRecommend.setVisibility(View.VISIBLE);

        // The size > 0 test always holds here because of the early return, so the label shows for
        // 1 to 19 products and is hidden for a full page.
        if (mPrdRecommendResponse.getProductDetailList().size() < pageSize
            && mPrdRecommendResponse.getProductDetailList().size() > 0) {
            mLoadFinish.setVisibility(View.VISIBLE);
        } else {
            mLoadFinish.setVisibility(View.GONE);
        }
        //add Analysis
        initHiAnalytics(mPrdRecommendResponse.getProductDetailList());
        //add click
        initClick();
    }

    private void initClick() {
        RecommendPrdItemClick itemClickListener = new RecommendPrdItemClick() {
            @Override
            public void onItemClick(int position) {
                // The position is checked against the current prdList at click time, so a stale
                // position after clearData does nothing.
                if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(prdList, position)) {
                    PrdRecommendDetailEntity entity = prdList.get(position);
                    if (entity != null) {
                        PageUtils.startProductDetailDefault(mContext, entity.getProductId(), null,
                            null);
                        // The click event carries the product's own SKU code and product id,
                        // together with the shared ruleId and sid.
                        HiAnalyticsControl.onEvent(mContext, "100030603",
                            new HiAnalytcsCart(entity.getSkuCode(), entity.getProductId(),
                                ruleId, sid, 2));
                    }
                }

            }
        };
        adapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Reports the HiAnalytics event for the shown recommended products.
     *
     * @param mdetaildTemp recommended products
     */
    private void initHiAnalytics(List<PrdRecommendDetailEntity> mdetaildTemp) {
        // Builds two bracketed, quoted, comma-separated lists; for SKUs A and B the result is
        // ["A","B"], and an empty list gives []. From loadMore only the newly added page is
        // reported.
        StringBuilder skuCodes = new StringBuilder();
        StringBuilder productIds = new StringBuilder();
        skuCodes.append("[");
        productIds.append("[");
        for (int i = 0; i < mdetaildTemp.size(); i++) {
            skuCodes.append("\"");
            skuCodes.append(mdetaildTemp.get(i).getSkuCode());
            skuCodes.append("\"");
            productIds.append("\"");
            productIds.append(mdetaildTemp.get(i).getProductId());
            productIds.append("\"");
            if (i != mdetaildTemp.size() - 1) {
                skuCodes.append(",");
                productIds.append(",");
            }
        }
        skuCodes.append("]");
        productIds.append("]");
        HiAnalyticsControl.onEvent(mContext, "100030602",
            new HiAnalytcsCart(skuCodes.toString(), productIds.toString(), ruleId, sid, 1));
    }

    @Override
    public void onClick(View v) {
        // Only the shopping button has this listener; it posts a cart event with code 112.
        if (v.getId() == R.id.btn_shopping) {
            new CartEventEntity(112).sendToTarget();
        }
    }

    public void setRemindMsg(int msg) {
        // msg is a string resource id, because TextView.setText(int) looks up a resource rather
        // than showing the number.
        mRemindMsg.setText(msg);
    }

}
