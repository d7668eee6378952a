/*
 * LinearLayout that inflates the recommended-product card layout into itself and keeps references
 * to its child views and the currency symbol string for outside code to fill in; it sets no
 * content of its own.
 */
package com.jallevio.client.framework.view.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;

public class RecommendCardView extends LinearLayout {
    public ImageView productImage;

    public TextView moreTag;

    public TextView productTag;

    public TextView productName;

    public TextView productDesc;

    public TextView productPrice;

    public TextView originalPrice;

    public RelativeLayout addToCartLayout;

    public Context context;

    public LinearLayout outOfStockLayout;

    public String currencySymbol;

    public RecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecommendCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @SuppressLint("ResourceAsColor")
    public final void initViews(Context context) {
        // Inflating with this card as root attaches the layout's children to it, which the
        // findViewById calls below depend on.
        inflate(context, R.layout.recommend_card, this);
        this.context = context;
        productImage = findViewById(R.id.product_image);
        moreTag = findViewById(R.id.product_more_tag);
        productTag = findViewById(R.id.product_tag);
        productName = findViewById(R.id.recommend_prd_name);
        productDesc = findViewById(R.id.recommend_prd_des);
        productPrice = findViewById(R.id.recommend_prd_price);
        originalPrice = findViewById(R.id.recommend_prd_original_price);
        addToCartLayout = findViewById(R.id.add_to_cart_rel);
        outOfStockLayout = findViewById(R.id.category_ll_out_of_stock);
        // Read from resources once, at construction.
        currencySymbol = this.context.getResources().getString(R.string.common_cny_signal);
    }
}
