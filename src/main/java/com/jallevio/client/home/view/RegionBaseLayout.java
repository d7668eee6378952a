/*
 * Product tile base view. The constructors read an orientation attribute into portrait, run the
 * overridable init hook, and then look up the card, image, tag, promotion, name and price child
 * views by id. showCommonRegionView fills those views from the ProductInfo inside a
 * RegionTwoNewProduct, hands the price views to showPrice, and tags the layout and its image for
 * the click listener. setLayoutParams resizes the card, image and promotion text from a size
 * array. bindView is an empty hook for subclasses; the view holders in this package call
 * setLayoutParams and then bindView.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.R;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.home.entities.RegionTwoNewProduct;

import unnamed.Logger2;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * RegionBaseLayout
 */
public class RegionBaseLayout extends LinearLayout {
    Context context;
    private CardView cardView;
    protected ImageView productImage;
    private TextView promText;
    private TextView nameText;
    private TextView priceText;
    private TextView tagText;
    private TextView originalPriceText;
    /**
     * Currency sign read once in the constructor and put in front of every price string that
     * showPrice writes.
     */
    private String cnySignal;
    /**
     * True when the layout attribute matches the portrait integer resource; set once during
     * construction and readable by subclasses.
     */
    protected boolean portrait;

    /**
     * RegionBaseLayout
     *
     * @param context context
     */
    public RegionBaseLayout(Context context) {
        this(context, null, 0);
        Logger2.INSTANCE.info("RegionBaseLayout", "RegionBaseLayout");
        this.context = context;
    }

    /**
     * RegionBaseLayout
     *
     * @param context context
     * @param attrs   AttributeSet
     */
    public RegionBaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Logger2.INSTANCE.info("RegionBaseLayout", "RegionBaseLayout");
        this.context = context;
    }

    /**
     * RegionBaseLayout
     *
     * @param context      context
     * @param attrs        AttributeSet
     * @param defStyleAttr defStyleAttr
     */
    public RegionBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.INSTANCE.info("RegionBaseLayout", "RegionBaseLayout");
        // Reads index 0 of home_region_layout. The default is the orientation_portrait value,
        // so an absent attribute makes portrait true.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.home_region_layout, defStyleAttr, 0);
        int portraitValue = context.getResources().getInteger(com.jallevio.client.home.R.integer.orientation_portrait);
        int type =
            ta.getInteger(0, portraitValue);
        // Any value other than the portrait resource integer, such as a landscape value, makes
        // portrait false.
        this.portrait = type == portraitValue;
        ta.recycle();
        this.cnySignal = context.getString(com.jallevio.client.home.R.string.common_cny_signal);
        // Runs after cnySignal and portrait are set, so a subclass init override running inside
        // this call already sees them, though the subclass's own field initializers have not run
        // yet.
        initCommonView(context);
        this.context = context;
    }

    /**
     * Stores the product, region title and region position on the view under tag keys, then sets
     * the listener. A null view is skipped, and a null product or region leaves the matching tags
     * as they were, so a reused view can keep older values.
     */
    private void setTagAndEvent(View image, RegionTwoNewProduct productRegion, ProductInfo product,
        OnClickListener onClickListener) {
        Logger2.INSTANCE.info("RegionBaseLayout", "setTagAndEvent");
        if (image == null) {
            return;
        }
        if (product != null) {
            image.setTag(50331648, product);
        }
        if (productRegion != null) {
            image.setTag(67108864, productRegion.getTitle());
            image.setTag(com.jallevio.client.home.R.id.list_tag_position, productRegion.getPosition());
        }

        image.setOnClickListener(onClickListener);
    }

    private void initCommonView(Context context) {
        Logger2.INSTANCE.info("RegionBaseLayout", "initCommonView");
        // init runs before the lookups, so the ids below are only found among children that init,
        // or a subclass override of it, has added; otherwise the fields stay null.
        init(context);
        this.cardView = findViewById(R.id.region_cv);
        this.productImage = findViewById(R.id.region_prdimg_cv);
        this.tagText = findViewById(R.id.region_prdtag_tv);
        this.promText = findViewById(R.id.region_prdprom_tv);
        this.nameText = findViewById(R.id.region_prdname_tv);
        this.priceText = findViewById(R.id.region_prdprice_tv);
        this.originalPriceText = findViewById(R.id.region_prdprice_original_tv);
    }

    /**
     * 显示价格
     *
     * @param isDisplay      isDisplay
     * @param priceMode  priceMode
     * @param prdPrice   prdPrice
     * @param prdOPrice   prdOPrice
     * @param nPrice      nPrice
     * @param mPrice     mPrice
     */
    public void showPrice(int isDisplay, String priceMode, TextView prdPrice, TextView prdOPrice, String nPrice, String mPrice) {
        Logger2.INSTANCE.info("RegionBaseLayout", "showPrice");
        if (prdPrice == null) {
            return;
        }
        // The original-price view is hidden first, so every early return below leaves it hidden.
        if (prdOPrice != null) {
            prdOPrice.setVisibility(View.GONE);
        }
        if (isDisplay == 0) {
            prdPrice.setVisibility(View.GONE);
            return;
        }
        // Price mode "2" shows the without_price text, whatever the price strings hold.
        if ("2".equals(priceMode)) {
            prdPrice.setVisibility(View.VISIBLE);
            prdPrice.setText(com.jallevio.client.home.R.string.without_price);
            return;
        }
        if (TextUtils.isEmpty(nPrice)) {
            prdPrice.setVisibility(View.GONE);
            return;
        }
        // Example: nPrice "99" and mPrice "129" show the sign plus formatted 99 in prdPrice, and
        // the sign plus formatted 129 struck through in prdOPrice; equal strings take the else
        // branch and show one price.
        if (!TextUtils.equals(nPrice, mPrice)) {
            prdPrice.setVisibility(View.VISIBLE);
            prdPrice.setText(cnySignal + ViewUtils.formatPrice(nPrice));

            if (prdOPrice != null) {
                prdOPrice.setVisibility(View.VISIBLE);
                prdOPrice.setText(cnySignal + ViewUtils.formatPrice(mPrice));
                // setFlags replaces the paint's whole flag set with strike-through plus
                // anti-alias, rather than adding to it.
                prdOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        } else {
            prdPrice.setVisibility(View.VISIBLE);
            prdPrice.setText(cnySignal + ViewUtils.formatPrice(nPrice));
        }
    }

    /**
     * init
     *
     * @param context context
     */
    protected void init(Context context) {
        Logger2.INSTANCE.info("RegionBaseLayout", "init");
        this.context = context;
    }

    /**
     * bindView
     *
     * @param product product
     * @param onClickListener onClickListener
     */
    public void bindView(RegionTwoNewProduct product, OnClickListener onClickListener) {
    }

    /**
     * setLayoutParams
     *
     * @param layoutSize list Size
     * @param type  type
     */
    public void setLayoutParams(Integer[] layoutSize, int type) {
        // layoutSize needs at least six entries: 0 and 1 are the card width and height, 2 and 3
        // the image width and height, 4 the image top margin and 5 the promotion text height. Each
        // view is changed only when its current params are the expected parent type.
        Logger2.INSTANCE.info("RegionBaseLayout", "setLayoutParams");
        //更改CardView大小
        if (cardView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams prdImgCvLp =
                (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            prdImgCvLp.width = layoutSize[0];
            prdImgCvLp.height = layoutSize[1];
            cardView.setLayoutParams(prdImgCvLp);
        }
        //更改iamge大小
        if (productImage.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams prdImgLp =
                (FrameLayout.LayoutParams) productImage.getLayoutParams();
            prdImgLp.width = layoutSize[2];
            prdImgLp.height = layoutSize[3];
            prdImgLp.topMargin = layoutSize[4];
            productImage.setLayoutParams(prdImgLp);
        }
        if (promText.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams promTvLp =
                (FrameLayout.LayoutParams) promText.getLayoutParams();
            promTvLp.height = layoutSize[5];
            promText.setLayoutParams(promTvLp);
        }
    }

    /**
     * 通用的
     *
     * @param product           product
     * @param onClickListener onClickListener
     */
    public void showCommonRegionView(RegionTwoNewProduct product, OnClickListener onClickListener) {
        // Tags are handled before the null-product return, so a missing product hides the tag but
        // leaves the promotion, name and price texts with whatever they showed before.
        Logger2.INSTANCE.info("RegionBaseLayout", "showCommonRegionView");
        ProductInfo
            cProductInfo = product != null ? product.getProduct() : null;
        TagPhoto tagPhotoInfo = cProductInfo != null ? cProductInfo.getTagPhoto() : null;
        if (tagPhotoInfo == null || TextUtils.isEmpty(tagPhotoInfo.getDisplayTags())) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(tagPhotoInfo.getDisplayTags());
            String bgColor = tagPhotoInfo.getBgColor();
            if (bgColor != null) {
                try {
                    if (getResources().getDrawable(R.drawable.home_tag_bg) instanceof GradientDrawable) {
                        // mutate gives this view its own drawable state, so setting the color does
                        // not change other views drawn from the same home_tag_bg resource.
                        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.home_tag_bg).mutate();
                        gradientDrawable.setColor(Color.parseColor(bgColor));
                        tagText.setBackground(gradientDrawable);
                    }
                } catch (IllegalArgumentException e) {
                    // Color.parseColor throws for an unparseable string; the tag then keeps its
                    // previous background.
                    Logger2.INSTANCE.error("RegionBaseLayout", "IllegalArgumentException:" + e);
                }
            }

        }
        if (cProductInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(cProductInfo.obtainPrdDescription())) {
            promText.setVisibility(View.GONE);
        } else {
            promText.setVisibility(View.VISIBLE);
            promText.setText(cProductInfo.obtainPrdDescription());
        }
        nameText.setText(cProductInfo.obtainPrdName());
        int adid = cProductInfo.obtainIsDisplayPrice();
        // The unit price is passed as nPrice, the main price, and the current price as mPrice, the
        // struck-through one shown when the two differ.
        showPrice(adid, cProductInfo.getPriceMode(), priceText, originalPriceText, cProductInfo.obtainPrdUnitPrice(),
            cProductInfo.obtainPrdCurrentPrice());
        // With a null listener no tags or listener are set, so any set on an earlier bind stay on
        // the layout and image.
        if (onClickListener != null) {
            setTagAndEvent(this, product, cProductInfo, onClickListener);
            setTagAndEvent(this.productImage, product, cProductInfo, onClickListener);
        }
    }
}
