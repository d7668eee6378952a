/*
 * Shows one crowdfunding product: name, image, a description or promotion line, price, a funding
 * progress bar with a percentage, and a supporter count, with the top area opening the product
 * detail page. bindData fills it from an OpenTestInfoVO, taking image, price and link from the
 * nested sbom info and progress and counts from the outer info. The plain image and the top image
 * load the same URL, and setImagesVisible chooses which of them shows.
 */
package com.braderen.vmallsapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.zhixuan.vmalldata.network.constants.RequestUrl;
import com.huawei.zhixuan.vmalldata.network.response.OpenTestInfoVO;
import com.huawei.zhixuan.vmalldata.network.response.OpenTestSbomInfo;
import com.braderen.vmallsapp.R;

import unnamed.DebugLogger;
import unnamed.ImageLoader6;
import unnamed.ImageLoader4;
import unnamed.LinkNavigator;
import unnamed.NumberUtil;
import unnamed.UrlTemplates;

/**
 * 众筹商品
 */

public class CrowdFundingGoodsView extends RelativeLayout {

    private Context context;
    private ImageView goodsImage, goodsImageTop;
    private TextView goodsNameView;
    private TextView goodsDescView;
    private TextView goodsPriceView, rateView, peoplesView;
    private LinearLayout topLayout;
    private ProgressBar progressBar;

    public CrowdFundingGoodsView(Context context) {
        this(context, null);
    }

    public CrowdFundingGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrowdFundingGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_base_crowd_funding_goods, this);
        initViews();
    }

    private void initViews() {
        topLayout = (LinearLayout) findViewById(R.id.top_rlayout_crowd_funding);
        goodsImage = (ImageView) findViewById(R.id.iv_crowd_funding_goods_img);
        goodsImageTop = (ImageView) findViewById(R.id.iv_crowd_funding_goods_img_top);
        goodsNameView = (TextView) findViewById(R.id.tv_crowd_funding_goods_name);
        goodsDescView = (TextView) findViewById(R.id.tv_crowd_funding_goods_desc);
        goodsPriceView = (TextView) findViewById(R.id.tv_crowd_funding_goods_price);
        progressBar = (ProgressBar) findViewById(R.id.tv_crowd_funding_progress);
        rateView = (TextView) findViewById(R.id.tv_crowd_funding_rate);
        peoplesView = (TextView) findViewById(R.id.tv_crowd_funding_peoples);


    }
    /**
     * Joins the prefix, the photo path, the fixed image-size segment and the photo name with no
     * separators added; sbomInfo must be non-null.
     */
    public String buildImageUrl(String pricePath, OpenTestSbomInfo sbomInfo){
       return pricePath + sbomInfo.getPhotoPath() + RequestUrl.SEARCH_IMAGE_SIZE
               + sbomInfo.getPhotoName();
    }


    /**
     * 绑定众筹商品数据
     *
     */
    public void bindData(final OpenTestInfoVO info, boolean visible) {
        // A null info leaves the view as it was last bound.
        if (info != null) {
            goodsNameView.setText(info.getName());
            final OpenTestSbomInfo sbomInfo = info.getOpenTestSbomInfo();

            // Reset to visible on each bind, because the promotion-less branch below makes it
            // invisible.
            goodsPriceView.setVisibility(View.VISIBLE);
            // Without sbom info no image is loaded and the previous images and click listener are
            // cleared.
            if (sbomInfo == null) {
                goodsDescView.setText("");
                goodsPriceView.setText("");
                goodsImage.setImageDrawable(null);
                goodsImageTop.setImageDrawable(null);
                topLayout.setOnClickListener(null);
            } else {
                // Hides the description when not visible and shows it again otherwise.
                if (!visible) {
                    goodsDescView.setVisibility(View.GONE);
                } else {
                    goodsDescView.setVisibility(View.VISIBLE);
                }
                String urlAppend = buildImageUrl(RequestUrl.PIC_URL, sbomInfo);
                ImageLoader6.loadImage(context, goodsImage, urlAppend, ImageLoader4.defaultOptions());
                ImageLoader6.loadImage(context, goodsImageTop, urlAppend, ImageLoader4.defaultOptions());

                double realPrice = sbomInfo.getPrice();

                if ("2".equals(sbomInfo.getPriceMode())) {
                    goodsPriceView.setText(R.string.str_no_price);
                } else {
                    if (TextUtils.isEmpty(sbomInfo.getPromotionWord())) {
                        // INVISIBLE rather than GONE, so the price slot keeps its space while the
                        // description line shows the price in the color_cc0e11 color.
                        goodsPriceView.setVisibility(INVISIBLE);
                        goodsDescView.setTextColor(context.getResources().getColor(R.color.color_cc0e11));
                        goodsDescView.setText(String.format(context.getResources().getString(R.string.money), NumberUtil.formatPrice("" + realPrice)));
                    } else {
                        // With a promotion word, the description shows that word and the price
                        // moves to its own view.
                        goodsDescView.setTextColor(context.getResources().getColor(R.color.color1));
                        goodsDescView.setText(sbomInfo.getPromotionWord());
                        goodsPriceView.setVisibility(VISIBLE);
                        goodsPriceView.setText(String.format(context.getResources().getString(R.string.money), NumberUtil.formatPrice("" + realPrice)));
                    }

                }
                // Replaces any earlier listener; the product id goes through Long.valueOf and is
                // paired with the outer info's sbom code.
                topLayout.setOnClickListener(new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        LinkNavigator.openLink(context, String.format(UrlTemplates.PRODUCT_DETAIL_URL, Long.valueOf(sbomInfo.getDisPrdId()), info.getSbomCode()), 1);
                    }
                });

            }
            // Progress is computed even when sbom info is missing.
            int soldQuantity = info.getSoldQuantity();
            int expectSoldQuantity = info.getExpectSoldQuantity();
            DebugLogger.debug("CrowdFundingGoodsView", "----num1 = " + soldQuantity + ",----num2 = " + expectSoldQuantity);
            String result = NumberUtil.getPercent(soldQuantity, expectSoldQuantity);
            DebugLogger.debug("CrowdFundingGoodsView", "----result = " + result);
            if (TextUtils.isEmpty(result)) {
                progressBar.setProgress(0);
                rateView.setText("0%");

            } else {
                // Starts at 0, so a result that does not parse as an integer, such as "12.5",
                // shows 0%.
                int rate = 0;
                try {
                    rate = Integer.valueOf(result);
                } catch (NumberFormatException e) {
                    DebugLogger.debug("CrowdFundingGoodsView", "----e = " + e.toString());
                }

                // The bar is clamped to 0..100 but the label shows the raw value: "135" fills the
                // bar and reads 135%, and "-5" empties it and reads -5%.
                if (rate >= 100) {
                    progressBar.setProgress(100);
                } else if (rate > 0 && rate < 100) {
                    progressBar.setProgress(rate);
                } else {
                    progressBar.setProgress(0);
                }
                rateView.setText(rate + "%");
            }
            // The sold and expected quantities are turned into strings and formatted into the
            // people_support resource.
            peoplesView.setText(String.format(context.getResources().getString(R.string.people_support), String.valueOf(info.getSoldQuantity()),
                    String.valueOf(info.getExpectSoldQuantity())));


        }

    }

    /**
     * 设置控件是否可见
     * @param noTop
     * @param haveTop
     */
    public void setImagesVisible(boolean noTop, boolean haveTop){
         // The two flags are independent, so both images, one of them, or neither can show.
         if(noTop){
             this.goodsImage.setVisibility(VISIBLE);
         } else{
             this.goodsImage.setVisibility(GONE);
         }

        if (haveTop) {
            this.goodsImageTop.setVisibility(VISIBLE);
        } else {
            this.goodsImageTop.setVisibility(GONE);
        }
    }

    /**
     * 上半部分图片的layout
     * @return
     */
    public LinearLayout getTopRlayout(){
        // Exposes the clickable top area; bindData sets or clears its click listener on each bind.
        return this.topLayout;
    }
}
