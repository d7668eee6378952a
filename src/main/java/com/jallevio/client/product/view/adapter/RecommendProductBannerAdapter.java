/*
 * Feeds a ViewPager whose pages are each a three-column grid of recommended products, one page per
 * product group. At most three groups are used. With two or more groups, the count is inflated
 * five-hundredfold and positions are taken modulo the real count, so the pager appears to loop.
 * Each page builds its own grid adapter. A tap flows through openProductActivity, where a hosting
 * ProductDetailActivity may intercept it. It then reaches trackProductClick, which reports an
 * analytics event for the source and target products and opens the target's detail page.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;
import com.jallevio.client.product.fragment.ProductDetailActivity;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ItemClickListener;
import unnamed.IntentUtils;
import unnamed.ListBoundsUtils;
import unnamed.LogManager;

public class RecommendProductBannerAdapter extends PagerAdapter {

    /**
     * Captured from the container in instantiateItem and reused by the grid adapters, the
     * analytics call and navigation.
     */
    public Context context;
    public String productId;
    public String skuCode;
    /**
     * One inner list per pager page.
     */
    public List<List<PrdRecommendDetailEntity>> productLists;
    public ProductRecommendEntity recommendEntity;

    /**
     * Tab切换埋点参数，是否是相关好物.
     */
    public boolean isRelatedTab = true;

    /**
     * Recommend product banner adapter.
     *
     * @param recommendEntity 商品推荐实体.
     * @param productLists 商品列表.
     * @param productId 商品id.
     * @param skuCode 商品skuCode.
     * @param isRelatedTab 是否是相关好物.
     */
    public RecommendProductBannerAdapter(ProductRecommendEntity recommendEntity,
                                          List<List<PrdRecommendDetailEntity>> productLists,
                                          String productId, String skuCode, Boolean isRelatedTab) {
        this.recommendEntity = recommendEntity;
        this.productLists = productLists;
        this.productId = productId;
        this.skuCode = skuCode;
        // isRelatedTab is unboxed here, so a null Boolean is not accepted.
        this.isRelatedTab = isRelatedTab;
    }

    /**
     * 真实的数据类型大小.
     *
     * @return count
     */
    public int getRealCount() {
        // Only the first three groups are shown, whatever the list size.
        return productLists == null ? 0 : Math.min(productLists.size(), 3);
    }

    @Override
    public int getCount() {
        if (getRealCount() < 2) {
            return getRealCount();
        }
        // Below two groups there is nothing to loop, so the real count is used; e.g. three groups
        // give 1500 pages.
        return getRealCount() * 500;
    }

    /**
     * 根据position获取实际的集合中的position.
     *
     * @param oldPosition position
     * @return 实际的position
     */
    public int getRealPosition(int oldPosition) {
        // Maps a virtual page to its group; e.g. position 751 with three groups gives group 1.
        // getCount is 0 when there are no groups, so this is never reached with a zero divisor.
        return oldPosition % (getRealCount());
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison
        // suffices.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    /**
     * viewPager的初始位置.
     *
     * @return 初始位置
     */
    public int getStartPosition() {
        if (getRealCount() == 0) {
            return 0;
        }
        // 将开始位置设置为最接近中间位置的整倍数,如果不是整数倍,设置为后一位的整数倍
        int startPosition = getRealCount() * 500 / 2;
        if (startPosition % getRealCount() == 0) {
            return startPosition;
        }
        while (startPosition % getRealCount() != 0) {
            startPosition++;
        }
        return startPosition;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        context = container.getContext();
        int realPosition = getRealPosition(position);
        final List<PrdRecommendDetailEntity> list = productLists.get(realPosition);
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_banner_item_view,
                null);
        bindRecyclerView(list, view);
        // The tag records which group the page shows.
        view.setTag(realPosition);
        container.addView(view);
        return view;
    }

    public final void bindRecyclerView(final List<PrdRecommendDetailEntity> list, View view) {
        RecyclerView recommendRecyclerView = view.findViewById(R.id.recommend_recycler_view);
        // Three columns, matching the intended three products per group.
        recommendRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        final RecommendProductAdapter adapter = new RecommendProductAdapter(context, list);
        recommendRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setItemClick(new ItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The tapped position indexes into this page's own group list.
                openProductActivity(position, list);
            }
        });
    }

    /**
     * 打开商品详情页.
     *
     * @param position 位置
     * @param list 商品列表
     */
    public final void openProductActivity(final int position, final List<PrdRecommendDetailEntity> list) {
        LogManager.Companion.debug("RecommendProductBannerAdapter", "openProductActivity");
        // The hosting activity may take the click and run the tracking listener itself later; if
        // it returns true, nothing else happens here.
        if (context instanceof ProductDetailActivity) {
            if (((ProductDetailActivity) context).interceptClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackProductClick(position, list);
                }
            })) {
                return;
            }
        }
        trackProductClick(position, list);
    }

    public final void trackProductClick(int position, List<PrdRecommendDetailEntity> list) {
        // An out-of-range position is ignored.
        if (!ListBoundsUtils.isValidIndex(list, position)) {
            return;
        }

        final PrdRecommendDetailEntity product = list.get(position);

        // Without either the product or the recommendation entity, neither the report nor the
        // navigation happens.
        if (product != null && recommendEntity != null) {
            LinkedHashMap<String, String> clickMap = new LinkedHashMap<String, String>();
            clickMap.put("productId1", productId);
            clickMap.put("SKUCode1", skuCode);
            clickMap.put("productId2", product.getProductId());
            clickMap.put("SKUCode2", product.getSkuCode());
            clickMap.put("ruleId", recommendEntity.getRuleId());
            clickMap.put("sid", recommendEntity.getSid());
            // The tab label is chosen by isRelatedTab.
            clickMap.put("tabName", isRelatedTab ? "\u76f8\u5173\u597d\u7269" : "\u5e97\u94fa\u70ed\u9500");
            clickMap.put("click", "1");
            HiAnalyticsControl.reportEvent(context, "100024702", clickMap);
            // Navigation runs only after the click event has been reported.
            IntentUtils.openProductDetail(context,
                    product.getProductId(), null, product.getSkuCode());
        }
    }
}
