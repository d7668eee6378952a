/*
 * Shows one recommended product as a square card: an image, a short side tag, a promotion line,
 * the name, and a price with a struck-through original price, plus a click that opens the product
 * detail page. The constructor inflates the card layout into this view and sizes the card from the
 * screen width. bindData re-applies that sizing and then fills every child from a ProductPosition.
 * Each branch of bindData sets visibility as well as text, so one card can be rebound with
 * different products.
 */
package com.braderen.vmallsapp.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.zhixuan.vmalldata.network.constants.RequestUrl;
import com.huawei.zhixuan.vmalldata.network.response.DIYTagPhoto;
import com.huawei.zhixuan.vmalldata.network.response.ProductPosition;
import com.huawei.zhixuan.vmalldata.utils.StringUtils;
import com.braderen.vmallsapp.R;

import java.util.List;

import unnamed.DeviceUtil;
import unnamed.ImageLoader6;
import unnamed.ImageLoader4;
import unnamed.DensityUtil;
import unnamed.NumberUtil;
import unnamed.LinkNavigator;
import unnamed.ProductUrlBuilder;
import unnamed.UrlTemplates;

/**
 * 推荐商品整体rlayout
 */

public class BaseRecommendGoodsView extends RelativeLayout {

    /**
     * Kept for resource lookups, image loading and the click handler's navigation.
     */
    private Context context;
    private ImageView goodsImage;
    private TextView leftTagView;
    private TextView topTagView;
    private TextView goodsNameView;
    private TextView realPriceView;
    private TextView originalPriceView;
    private RelativeLayout rootLayout;
    private RelativeLayout contentLayout;
    private TextView promWordView; // 促销文案展示
    private List<DIYTagPhoto> diyTagPhotos;


    public BaseRecommendGoodsView(Context context) {
        this(context, null);
    }

    public BaseRecommendGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecommendGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_base_recommend_goods, this);
        initViews();
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.base_recommend_root_rlayout);
        contentLayout = (RelativeLayout) findViewById(R.id.base_recommend_rlayout);
        goodsImage = (ImageView) findViewById(R.id.iv_goods_img);
        leftTagView = (TextView) findViewById(R.id.tv_left_vertical_tag);
        topTagView = (TextView) findViewById(R.id.tv_top_center_tag);
        promWordView = (TextView) findViewById(R.id.region_prdprom_tv);
        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        realPriceView = (TextView) findViewById(R.id.tv_goods_real_price);
        originalPriceView = (TextView) findViewById(R.id.tv_goods_original_price);
        // Sets the paint flags outright, so the original price is drawn struck through and
        // anti-aliased, and any flags set earlier are cleared.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // Two columns with three 6dp gaps: a 1080px screen at density 3 gives (1080 - 3*18) / 2 =
        // 513px, and the height equals the width to keep the card square.
        layoutParams.width = (DensityUtil.getScreenWidth(contentLayout.getContext()) - DensityUtil.dip2px(contentLayout.getContext(), 6.0F) * 3) / 2;
        layoutParams.height = layoutParams.width;
        contentLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) goodsImage.getLayoutParams();
        // The image is 52dp narrower than the card, square, and 19dp from the top; at density 3
        // that is 513 - 156 = 357px with a 57px margin. The cast needs the image's parent in the
        // layout to be a RelativeLayout.
        layoutParams1.width = layoutParams.width - DensityUtil.dip2px(goodsImage.getContext(), 52.0F);
        layoutParams1.height = layoutParams1.width;
        layoutParams1.topMargin = DensityUtil.dip2px(goodsImage.getContext(), 19.0F);
        goodsImage.setLayoutParams(layoutParams1);

        setViewSize(DeviceUtil.isPad(context));

    }

    /**
     * An empty or null promotion text hides the view so it takes no space.
     */
    private void setPromWord(String promWord) {
        if (TextUtils.isEmpty(promWord)) {
            promWordView.setVisibility(GONE);
        } else {
            promWordView.setVisibility(VISIBLE);
            promWordView.setText(promWord);
        }
    }

    /**
     * Recomputes the same card and image sizes as initViews, with a four-column tablet variant
     * that also subtracts 32dp: a 2048px screen at density 2 gives (2048 - 36 - 64) / 4 = 487px.
     * Integer division drops any leftover pixels.
     */
    private void setViewSize(boolean isPad) {
        ViewGroup.LayoutParams layoutParams2 = contentLayout.getLayoutParams();
        if (isPad) {
            layoutParams2.width = (DensityUtil.getScreenWidth(contentLayout.getContext()) - DensityUtil.dip2px(contentLayout.getContext(), 6.0F) * 3 - DensityUtil.dip2px(contentLayout.getContext(), 32.0F)) / 4;
        } else {
            layoutParams2.width = (DensityUtil.getScreenWidth(contentLayout.getContext()) - DensityUtil.dip2px(contentLayout.getContext(), 6.0F) * 3) / 2;
        }
        layoutParams2.height = layoutParams2.width;
        contentLayout.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) goodsImage.getLayoutParams();
        layoutParams3.width = layoutParams2.width - DensityUtil.dip2px(goodsImage.getContext(), 52.0F);
        layoutParams3.height = layoutParams3.width;
        layoutParams3.topMargin = DensityUtil.dip2px(goodsImage.getContext(), 19.0F);
        goodsImage.setLayoutParams(layoutParams3);
    }

    /**
     * 绑定首页推荐数据
     *
     * @param product
     */
    public void bindData(final ProductPosition product, List<DIYTagPhoto> list) {
        setViewSize(DeviceUtil.isPad(context));
        // A null product leaves every child as it was after the previous bind.
        if (product != null) {
            this.diyTagPhotos = list;
            String urlAppend = ProductUrlBuilder.buildImageUrl(RequestUrl.PIC_URL, product);
            ImageLoader6.loadImage(context, goodsImage, urlAppend, ImageLoader4.defaultOptions());

            String tag = product.getTag();
            if (TextUtils.isEmpty(tag)) {
                leftTagView.setVisibility(GONE);
            } else {
                leftTagView.setVisibility(VISIBLE);
                // A tag longer than seven characters is cut to its first seven, so a ten-character
                // tag shows only seven.
                if (tag.length() > 7) {
                    tag = tag.substring(0, 7);
                }
                leftTagView.setText(tag);
            }

            topTagView.setVisibility(GONE);

            // 促销文案展示
            boolean isSupportTimerProm = product.isSupportTimerProm(); // 是否支持秒杀促销
            String displayMicroPromWord = product.getDisplayMicroPromWord();
            String timerPromWord = product.getTimerPromWord();
            Log.i("BaseRecommendGoodsView", "productBean =" + product.getContentName() + " ;isSupportTimerProm = " + isSupportTimerProm + " timerPromWord=" + timerPromWord);
            // The flash-sale word is used only when the product supports timer promotion and the
            // word is non-empty; otherwise the regular micro promotion word is used, and an empty
            // one hides the line.
            if (isSupportTimerProm && !StringUtils.isEmpty(timerPromWord)) { // 秒杀
                setPromWord(timerPromWord);
            } else {
                setPromWord(displayMicroPromWord);
            }

            goodsNameView.setText(product.getContentName());

            double realPrice = product.getUnitPrice();

            if (product.getIsShowPrice() == 1) {
                realPriceView.setVisibility(VISIBLE);
                // Price mode "2" shows the no-price text instead of an amount and hides the
                // original price.
                if ("2".equals(product.getPriceMode())) {
                    realPriceView.setText(R.string
                            .str_no_price);
                    originalPriceView.setVisibility(GONE);
                } else {
                    // A negative unit price hides both price views.
                    if (realPrice >= 0) {
                        realPriceView.setText(String.format(context.getResources().getString(R.string.money), NumberUtil.formatPrice("" + realPrice)));
                        double originPrice = product.getOriginPrice();
                        originalPriceView.setVisibility(VISIBLE);
                        // Compares the two prices by their string forms: 99.0 and 99.0 leave the
                        // original blank, while 99.0 and 129.0 show it. The view stays visible
                        // even with empty text, so it keeps its space.
                        if (originPrice > 0 && !String.valueOf(realPrice).equals(String.valueOf(originPrice))) {
                            originalPriceView.setText(String.format(context.getResources().getString(R.string.money), NumberUtil.formatPrice("" + product.getOriginPrice())));
                        } else {
                            originalPriceView.setText("");
                        }
                    } else {
                        realPriceView.setVisibility(GONE);
                        originalPriceView.setVisibility(GONE);
                    }

                }

            } else {
                realPriceView.setVisibility(GONE);
                originalPriceView.setVisibility(GONE);
            }

            // Replaces any earlier listener, so a rebound card always opens the product it was
            // last bound to.
            rootLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkNavigator.openLink(context, String.format(UrlTemplates.PRODUCT_DETAIL_URL, Long.valueOf(product.getProductId()), product.getSkuCode()), 1);

                }
            });


        }

    }
}
