/*
 * Shows one recommended product as a card with an image, name, price, original price, add-to-cart
 * button and out-of-stock mark. Both constructors call initViews, which inflates the layout into
 * this view, looks up the child views and caches the currency sign. setData is the entry point: it
 * loads the image, sets the tag and name, then calls updateActions, which runs updatePrices before
 * toggling the button and stock mark. Each price update starts by hiding both price views, so a
 * recycled card shows only the latest prices.
 */
package com.jallevio.client.framework.view.base;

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

/**
 * cart 空购物车推荐商品列表项。
 * 
 */
public class RecommendCardView2 extends LinearLayout {

    protected ImageView productImage;
    protected TextView productNameView;

    protected TextView priceView;
    /**
     * Cached once in initViews and put in front of every formatted price.
     */
    private String currencySign;
    protected TextView showTagView;
    protected TextView originalPriceView;

    protected LinearLayout outOfStockView;
    protected RelativeLayout addCartView;

    public RecommendCardView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RecommendCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Set in initViews and used later for image loading and resource strings.
     */
    protected Context context;

    /**
     * @param context
     *            context
     */
    @SuppressLint("ResourceAsColor")
    private void initViews(Context context) {

        // Inflating with this as the parent attaches the layout's views to the card, so the
        // findViewById calls below search them.
        inflate(context, R.layout.cart_empty_list_item, this);
        this.context = context;

        productImage = findViewById(R.id.product_image);
        productNameView = findViewById(R.id.recommend_prd_name);

        priceView = findViewById(R.id.recommend_prd_price);
        originalPriceView = findViewById(R.id.recommend_prd_original_price);
        addCartView = findViewById(R.id.add_to_cart_rel);
        outOfStockView = findViewById(R.id.category_ll_out_of_stock);
        currencySign = this.context.getResources().getString(R.string.common_cny_signal);
    }

    /**
     * @param card
     *            推荐商品信息
     * @param listener
     *            onclick监听
     * @param position
     *            当前item位置
     */
    public void setData(RecommendCardEntity card, View.OnClickListener listener, int position) {
        // A null card leaves every view showing whatever it showed before.
        if (card == null) {
            return;
        }

        // The white placeholder shows until the image loads.
        ImageLoader.loadWithOptions(context, card.getPhotoPath(), productImage, R.drawable.placeholder_white, false, false);

        // 活动标签
        if (showTagView != null) {
            if ("0".equals(card.getShowTag())) {
                showTagView.setVisibility(GONE);

            } else if ("1".equals(card.getShowTag())) {
                showTagView.setText(card.getShowTagText());
                showTagView.setVisibility(View.VISIBLE);
                // 设置背景
                GradientDrawable myGrad = new GradientDrawable();
                // Color.parseColor throws IllegalArgumentException for an unparsable color string,
                // so the tag color must be a valid color.
                myGrad.setColor(Color.parseColor(card.getShowTagColor()));
                myGrad.setCornerRadius(2f);
                myGrad.setGradientType(GradientDrawable.RECTANGLE);
                myGrad.setStroke(1, Color.parseColor(card.getShowTagColor()));
                showTagView.setBackground(myGrad);
            } else {
                showTagView.setVisibility(GONE);
            }
        }

        // 商品名称
        if (productNameView != null) {
            // A null or empty name hides the view instead of showing blank text.
            if (card.getProductName() != null && !"".equals(card.getProductName())) {
                productNameView.setVisibility(View.VISIBLE);
                productNameView.setText(card.getProductName());
            } else {
                productNameView.setVisibility(GONE);
            }
        }

        // 商品价格,原始价格,是否显示加入购物车按钮,是否无货
        updateActions(card, listener, position);
    }

    void updateActions(RecommendCardEntity card, View.OnClickListener listener, int position) {
        updatePrices(card);

        // Any value other than "1" hides the button as INVISIBLE, which keeps its space, and
        // removes the listener so the hidden button takes no clicks.
        if ("0".equals(card.getShowAddCart())) {
            // 是否显示加入购物车按钮 0 不显示 1显示
            addCartView.setOnClickListener(null);
            addCartView.setVisibility(View.INVISIBLE);
        } else if ("1".equals(card.getShowAddCart())) {
            addCartView.setOnClickListener(listener);
            addCartView.setVisibility(View.VISIBLE);
        } else {
            addCartView.setOnClickListener(null);
            addCartView.setVisibility(View.INVISIBLE);
        }
        // The position is stored as the button's tag for every value, so one shared listener can
        // tell which row was tapped.
        addCartView.setTag(position);
        // 0 有货 1无货
        if ("0".equals(card.getProductOutStock())) {
            outOfStockView.setVisibility(View.GONE);
        } else if ("1".equals(card.getProductOutStock())) {
            outOfStockView.setVisibility(View.VISIBLE);
        } else {
            outOfStockView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both price views first, then reveals them as the strings allow. A price that equals
     * the without_price text is shown as it is; any other price is formatted and prefixed with the
     * currency sign.
     */
    private void updatePrices(RecommendCardEntity card) {
        String priceText = card.getProductPrice();
        String oldPriceText = card.getProductOriginalPrice();

        priceView.setVisibility(GONE);
        originalPriceView.setVisibility(INVISIBLE);

        if (!TextUtils.isEmpty(priceText)) {
            String tempPrice = context.getResources().getString(R.string.without_price);
            if (tempPrice.equals(priceText)) {
                priceView.setText(tempPrice);
            } else {
                priceView.setText(currencySign + ViewUtils.formatPrice(priceText));
            }
            priceView.setVisibility(View.VISIBLE);

            // The original price appears only when it is present, differs from the price as a
            // string, and does not format to "0". Example: a price of "99" and an original of
            // "129" show the sign with the formatted 99, plus a struck-through sign with the
            // formatted 129.
            if (!TextUtils.isEmpty(oldPriceText) && priceText.compareTo(oldPriceText) != 0) {
                String oldPrice = ViewUtils.formatPrice(oldPriceText);
                if (!"0".equals(oldPrice)) {
                    originalPriceView.setVisibility(View.VISIBLE);
                    originalPriceView.setText(currencySign + oldPrice);
                    // setFlags replaces every paint flag, so anti-aliasing is switched back on
                    // right after.
                    originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    originalPriceView.getPaint().setAntiAlias(true);
                }
            }
        } else if (!TextUtils.isEmpty(oldPriceText)) {
            priceView.setText(currencySign + ViewUtils.formatPrice(oldPriceText));
            priceView.setVisibility(View.VISIBLE);
        }
    }
}
