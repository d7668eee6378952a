/*
 * Shows one product recommendation card: it inflates recommend_card once and, on each setData,
 * sets the image, tags, texts, prices, add-to-cart button and out-of-stock overlay from a
 * RecommendCardEntity. Entity flags are the strings "0" and "1". Any other value, including null,
 * is handled like "0" (hidden). setPrice resets both price views before deciding which to show, so
 * a reused card does not keep an earlier item's prices.
 */
package com.jallevio.client.framework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.RecommendCardEntity;

import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.ImageLoader;

public class RecommendCardView extends LinearLayout {
    protected ImageView productImage;

    protected TextView moreTagView;

    protected TextView tagView;

    protected TextView nameView;

    protected TextView desView;

    protected TextView priceView;

    protected TextView originalPriceView;

    protected RelativeLayout addToCartLayout;

    protected LinearLayout outOfStockLayout;

    /**
     * Read once at init and put before every price shown, except the no-price text.
     */
    private String currencySymbol;

    protected Context context;

    public RecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @SuppressLint("ResourceAsColor")
    private void initView(Context context) {
        // Must run before the findViewById calls below, which search the inflated layout.
        inflate(context, R.layout.recommend_card, this);
        this.context = context;
        productImage = findViewById(R.id.product_image);
        moreTagView = findViewById(R.id.product_more_tag);
        tagView = findViewById(R.id.product_tag);
        nameView = findViewById(R.id.recommend_prd_name);
        desView = findViewById(R.id.recommend_prd_des);
        priceView = findViewById(R.id.recommend_prd_price);
        originalPriceView = findViewById(R.id.recommend_prd_original_price);
        addToCartLayout = findViewById(R.id.add_to_cart_rel);
        outOfStockLayout = findViewById(R.id.category_ll_out_of_stock);

        currencySymbol = this.context.getResources().getString(R.string.common_cny_signal);
    }

    /**
     * A null entity returns at once, so the card keeps whatever it last showed. count is stored as
     * the add-to-cart layout's tag, so one shared listener can tell which card was tapped.
     */
    public void setData(RecommendCardEntity data, OnClickListener addToCartListener, int count) {
        if (data == null) {
            return;
        }

        // 展示图
        ImageLoader.loadWithOptions(context, data.getPhotoPath(), productImage, R.drawable.placeholder_white, false, false);

        //展示更多标签
        if ("0".equals(data.getShowMoreTag())) {//不显示
            moreTagView.setVisibility(View.GONE);
        } else if ("1".equals(data.getShowMoreTag())) {//显示
            moreTagView.setVisibility(View.VISIBLE);
        } else {
            // Null or unknown flag values hide the extra tag.
            moreTagView.setVisibility(View.GONE);
        }

        //展示标签
        if ("0".equals(data.getShowTag())) {//不显示
            tagView.setVisibility(View.GONE);
        } else if ("1".equals(data.getShowTag())) {//显示
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(data.getShowTagText());

            GradientDrawable gradientDrawable = new GradientDrawable();
            // The tag color string must be one Color.parseColor accepts, such as "#FF5000", or it
            // throws and the rest of the binding is skipped.
            gradientDrawable.setColor(Color.parseColor(data.getShowTagColor()));
            // Radius and stroke width are in pixels, and the border uses the fill color.
            gradientDrawable.setCornerRadius(2);
            gradientDrawable.setStroke(1, Color.parseColor(data.getShowTagColor()));
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            tagView.setBackground(gradientDrawable);
        } else {
            tagView.setVisibility(View.GONE);
        }

        //商品名称
        if (data.getProductName() != null && !"".equals(data.getProductName())) {
            // Null or empty names hide the view instead of showing blank text.
            nameView.setText(data.getProductName());
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }

        //商品描述
        if (data.getProductDes() != null && !"".equals(data.getProductDes())) {
            desView.setText(data.getProductDes());
            desView.setVisibility(View.VISIBLE);
        } else {
            desView.setVisibility(View.GONE);
        }

        // 价格
        setPrice(data);

        // 加入购物车按钮
        if ("0".equals(data.getShowAddCart())) {//不显示
            // INVISIBLE keeps the button's space in the layout. Clearing the listener stops a
            // hidden button from firing.
            addToCartLayout.setVisibility(View.INVISIBLE);
            addToCartLayout.setOnClickListener(null);
        } else if ("1".equals(data.getShowAddCart())) {//显示
            addToCartLayout.setVisibility(View.VISIBLE);
            addToCartLayout.setOnClickListener(addToCartListener);
        } else {
            addToCartLayout.setVisibility(View.INVISIBLE);
            addToCartLayout.setOnClickListener(null);
        }
        // Set whatever the add-to-cart flag says, so the tag always holds this card's count.
        addToCartLayout.setTag(count);

        // 缺货按钮
        if ("0".equals(data.getProductOutStock())) {//有货
            outOfStockLayout.setVisibility(View.GONE);
        } else if ("1".equals(data.getProductOutStock())) {//无货
            outOfStockLayout.setVisibility(View.VISIBLE);
        } else {
            outOfStockLayout.setVisibility(View.GONE);
        }
    }

    // 根据商品具体要求，设置显示价格
    private void setPrice(RecommendCardEntity data) {
        // Both are strings; comparison and formatting work on the text.
        String strPriceShow = data.getProductPrice();
        String strOldShow = data.getProductOriginalPrice();

        priceView.setVisibility(View.GONE);
        // The original price is INVISIBLE rather than GONE, so the layout keeps its space even
        // when no old price is shown.
        originalPriceView.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(strPriceShow)) {
            String without_price = context.getResources().getString(R.string.without_price);
            // The special no-price text is shown as-is, without the currency symbol or formatting.
            if (without_price.equals(strPriceShow)) {
                priceView.setText(without_price);
            } else {
                priceView.setText(currencySymbol + ViewUtils.formatPrice(strPriceShow));
            }
            priceView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(strOldShow)) {
                // Raw string comparison, not numeric: "10" and "10.00" count as different, so both
                // prices are shown.
                boolean isEquals = strPriceShow.compareTo(strOldShow) == 0;
                if (!isEquals) {
                    strOldShow = ViewUtils.formatPrice(strOldShow);
                    // A formatted original price of "0" is not shown.
                    if (!"0".equals(strOldShow)) {
                        originalPriceView.setVisibility(View.VISIBLE);
                        originalPriceView.setText(currencySymbol + strOldShow);
                        // 设置中划线并加清晰
                        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        originalPriceView.getPaint().setAntiAlias(true);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(strOldShow)) {
            // With only an original price, it is shown as the main price, without strike-through.
            priceView.setText(currencySymbol + ViewUtils.formatPrice(strOldShow));
            priceView.setVisibility(View.VISIBLE);
        }
    }

}
