/*
 * Lists the products of one order promotion rule, with the rule's description and validity period
 * above the list. loadData sends the rule's SKU codes to MoreDiscountManager, split into pages of
 * pageSize when there are more than 20. productsCallback appends each answer to products and then
 * asks for the photo tags of those items, and tagCallback hands both lists to the adapter. The
 * scroll listener requests the next page when the list comes to rest on the footer row. onDestroy
 * nulls the shared lists, and the callbacks check for that before using them, so replies that
 * arrive after destruction are dropped.
 */
package com.jallevio.client.product.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.ProductsTagInfoBean;
import com.huawei.jallevio.data.bean.PromoProductBean;
import com.huawei.jallevio.data.bean.UserOrderPromoBean;
import com.huawei.jallevio.data.manager.MoreDiscountManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.monitor.HiAnalyticsPromotion;
import com.jallevio.client.product.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;
import unnamed.MoreDiscountAdapter;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.huawei.jallevio.data.utils.Utils;

public class MoreDiscountProductTabFragment extends AbstractFragment {
    private ListView productListView;

    private LinearLayout progressLayout;

    private RelativeLayout noProductLayout;

    /**
     * SKU codes split into pages of pageSize. It stays null when the rule has 20 codes or fewer,
     * because then every code goes out in a single request.
     */
    private List<List<String>> codePages;

    /**
     * Index into codePages of the page most recently requested. The scroll listener increments it
     * before each follow-up request.
     */
    private int pageIndex = 0;

    private int pageSize = 20;

    private LoadFootView loadFootView;

    /**
     * Holds every page received so far, in arrival order. The adapter and the item click handler
     * both index into it.
     */
    private List<PromoProductBean.DetailDispInfosBean> products = new ArrayList<>();

    private List<ProductsTagInfoBean.PhotoListBean> photoTags = new ArrayList<>();

    /**
     * Set when a page comes back with fewer than pageSize items. It is passed to showFooter, so
     * the end-of-list footer appears only after such a page.
     */
    private boolean isLastPage = false;

    private MoreDiscountAdapter adapter;

    /**
     * May be null when the no-argument constructor is used. Then no header text is set, no adapter
     * is created and loadData sends no request.
     */
    private UserOrderPromoBean.SbomOrderPromotionRuleListBean.OrderPromotionRulesBean promotionRule;

    public MoreDiscountProductTabFragment () {
        this(null);
    }

    public MoreDiscountProductTabFragment (UserOrderPromoBean.SbomOrderPromotionRuleListBean.OrderPromotionRulesBean promotionRule) {
        this.promotionRule = promotionRule;
    }

    /**
     * Returns an empty string for 0. Any other value is read as epoch milliseconds and formatted
     * in local time as year.month.day hour:minute:second, so a missing bound shows as a blank
     * beside the " - " separator.
     */
    private String formatTime(long time) {
        String allTime = "";
        if (0 != time) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            allTime = formatter.format(time);
        }
        return allTime;
    }

    /**
     * Clears earlier results first, so a reload does not append to old rows.
     */
    private void loadData() {
        products.clear();
        photoTags.clear();
        if (null != promotionRule) {
            ViewUtils.showLoadingDialog(progressLayout);
            List<String> skuCodes = promotionRule.getApplySbomCodes();
            // Example: 45 codes become pages of 20, 20 and 5. Only page 0 is requested here; the
            // other pages follow from scrolling.
            if (skuCodes.size() > 20) {
                pageIndex = 0;
                codePages = Utils.splitList(skuCodes, pageSize);
                if (CommonUtils.isValidIndex(codePages, pageIndex)) {
                    MoreDiscountManager.getInstance().queryProductsInfo(codePages.get(pageIndex), productsCallback);
                }
            } else {
                MoreDiscountManager.getInstance().queryProductsInfo(skuCodes, productsCallback);
            }

        }
    }

    private void initView(View view) {
        //商品列表
        productListView = view.findViewById(R.id.lv_products);
        //转圈
        progressLayout = view.findViewById(R.id.progress_layout);
        noProductLayout = view.findViewById(R.id.no_product);
        TextView time = view.findViewById(R.id.tv_discount_time);
        TextView discountInfo = view.findViewById(R.id.tv_discount_type_title);
        if (null != promotionRule) {
            discountInfo.setText(promotionRule.getRuleDescription() + "");
            long startTime = promotionRule.getStartTime();
            long endTime = promotionRule.getEndTime();
            // Shown as the label, a space, the start time, " - ", then the end time.
            time.setText(getResources().getString(R.string.discount_time) + " " + formatTime(
                    startTime) + " - " + formatTime(endTime));

            boolean isVisitor = JallevioFrameworkApplication.getInstance().getAppId() == 2;
            // The adapter exists only when a rule was given, so setAdapter below receives either
            // this adapter or null.
            adapter = new MoreDiscountAdapter(getActivity(), promotionRule.getPromotionTag(), isVisitor,
                    promotionRule.getContentType());
        }

        loadFootView = new LoadFootView(getActivity());
        // The footer is added before setAdapter, because older ListView versions accept a footer
        // only in that order.
        productListView.addFooterView(loadFootView);
        showFooter(false);
        productListView.setOnScrollListener(scrollListener);
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer takes the row at products.size(). The bound check keeps footer taps,
                // and items without price info, from opening a detail page.
                if (position < products.size() && null != products.get(position).getSkuPriceInfo()) {
                    PromoProductBean.DetailDispInfosBean bean = products.get(position);
                    PageUtils.startProductDetailDefault(getActivity(), String.valueOf(bean.getSkuPriceInfo().getDisPrdId()), null,
                            bean.getSkuPriceInfo().getSbomCode());
                    HiAnalyticsPromotion promotion = new HiAnalyticsPromotion(
                            bean.getSkuPriceInfo().getSbomCode(), bean.getSkuPriceInfo().getSbomName(), promotionRule.getContentType());
                    // Logs the tapped SKU code, its name and the rule's content type as an
                    // analytics event.
                    HiAnalyticsControl.onEvent(getActivity(), "100000802", promotion);
                }
            }
        });

        productListView.setAdapter(adapter);
    }

    /**
     * Resets the footer first so that an earlier state does not carry over. When the footer is
     * hidden, footer dividers are switched off as well.
     */
    private void showFooter(boolean isVisible) {
        if (loadFootView != null) {
            loadFootView.reset();
            if (isVisible) {
                loadFootView.setVisibility(View.VISIBLE);
                loadFootView.setState(103);
            } else {
                loadFootView.setVisibility(View.GONE);
                productListView.setFooterDividersEnabled(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more_discount_product_tab_layout, container, false);
        initView(rootView);
        loadData();
        return rootView;
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Because the footer sits after the last product, getLastVisiblePosition equals
            // products.size() exactly when the footer row is on screen, which means the user has
            // reached the end.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && view.getLastVisiblePosition() == products.size()) {
                // Nothing is paged while the list is still empty.
                if (products.size() > 0) {
                    pageIndex = pageIndex + 1;
                    // Requests the next page when codePages has one; otherwise the footer is shown
                    // to mark the end.
                    if (CommonUtils.isValidIndex(codePages, pageIndex)) {
                        MoreDiscountManager.getInstance().queryProductsInfo(codePages.get(pageIndex), productsCallback);
                    } else {
                        showFooter(true);
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
        // The callbacks test these nulled lists to ignore responses that arrive after destruction.
        if (null != products) {
            products.clear();
            products = null;
        }
        if (null != photoTags) {
            photoTags.clear();
            photoTags = null;
        }
        if (null != codePages) {
            codePages.clear();
        }
    }

    private RequestCallback<PromoProductBean> productsCallback = new RequestCallback<PromoProductBean>() {
        @Override
        public void onSuccess(PromoProductBean msg) {
            onProductsLoaded(msg);
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            Logger2.INSTANCE.info("MoreDiscountProductTabF", errorMsg);
            ViewUtils.closeLoadingDialog(progressLayout);
            // The no-product view replaces the list only when nothing was loaded before, so a
            // failed later page leaves the earlier rows in place.
            if (null != products && products.isEmpty()) {
                productListView.setVisibility(View.GONE);
                noProductLayout.setVisibility(View.VISIBLE);
            }
        }

        public void onProductsLoaded(PromoProductBean msg) {
            if (null == products) {
                return;
            }
            List<PromoProductBean.DetailDispInfosBean> list = msg
                    .getDetailDispInfos();
            ViewUtils.closeLoadingDialog(progressLayout);
            // The list is only shown once the tag request ends, in tagCallback; an empty response switches
            // to the no-product view.
            if (!CommonUtils2.isListEmpty(list)) {
                products.addAll(list);
                // Example: a page of 20 leaves isLastPage false, while a page of 5 sets it true.
                if (list.size() < pageSize) {
                    isLastPage = true;
                } else {
                    isLastPage = false;
                }

                // Collects the display product id of each item that has price info. Items without
                // price info get no tag lookup.
                List<String> productIds = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    PromoProductBean.DetailDispInfosBean.SkuPriceInfoBean price = list.get(i).getSkuPriceInfo();
                    if (price != null) {
                        String DisPrdId = String.valueOf(price.getDisPrdId());
                        productIds.add(DisPrdId);
                    }
                }
                MoreDiscountManager.getInstance().queryProductsTagInfo(productIds, tagCallback);
            } else {
                //显示无货的图
                productListView.setVisibility(View.GONE);
                noProductLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    private RequestCallback<ProductsTagInfoBean> tagCallback = new RequestCallback<ProductsTagInfoBean>() {
        @Override
        public void onSuccess(ProductsTagInfoBean msg) {
            onTagsLoaded(msg);
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            Logger2.INSTANCE.info("MoreDiscountProductTabF", errorMsg);
            // A failed tag request still shows the products, only without photo tags.
            showLoadedProducts();
        }

        public void onTagsLoaded(ProductsTagInfoBean msg) {
            if (null == products || null == photoTags) {
                return;
            }
            List<ProductsTagInfoBean.PhotoListBean> list = msg
                    .getPhotoList();
            photoTags.addAll(list);
            showLoadedProducts();
        }

        private void showLoadedProducts() {
            // Makes the list visible, gives both lists to the adapter, and sets the footer from
            // isLastPage. It does nothing while products is empty.
            if (!CommonUtils2.isListEmpty(products)) {
                productListView.setVisibility(View.VISIBLE);
                noProductLayout.setVisibility(View.GONE);
                adapter.setProducts(products);
                adapter.setPhotoList(photoTags);
                adapter.notifyDataSetChanged();
                showFooter(isLastPage);
            }
        }
    };
}
