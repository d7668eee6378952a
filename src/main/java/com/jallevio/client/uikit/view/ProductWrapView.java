/*
 * A variant of the vertical product card with a square image area and a larger product image. It
 * also hides the promotion text unless the cell asks for it, and collapses the review row when
 * neither review value is shown. Sizing runs in measureContent on the measured width of
 * productLayout, as in ProductView, while the two binding overrides wrap the inherited bind
 * methods.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

import com.tmall.wireless.tangram.structure.BaseCell;

public class ProductWrapView extends ProductView {
    public ProductWrapView(@NonNull Context context) {
        super(context);
    }

    public ProductWrapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductWrapView(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.item_product_vertical_view_wrap, this);
    }

    @Override
    protected void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        productLayout.measure(widthMeasureSpec, heightMeasureSpec);
        int width = productLayout.getMeasuredWidth();

        // The image container, scene image and sold-out overlay are square: a width of 400 px
        // gives 400 by 400, and the product image below gets (int)(400 * 0.85) = 340 per side.
        int h = width;
        android.view.ViewGroup.LayoutParams imageLayoutLayoutParams = imageLayout.getLayoutParams();
        imageLayoutLayoutParams.width = width;
        imageLayoutLayoutParams.height = h;
        imageLayout.setLayoutParams(imageLayoutLayoutParams);

        android.view.ViewGroup.LayoutParams sceneImageParams = sceneImage.getLayoutParams();
        sceneImageParams.width = width;
        sceneImageParams.height = h;
        sceneImage.setLayoutParams(sceneImageParams);

        android.view.ViewGroup.LayoutParams soldoutLayout = this.soldOutLayout.getLayoutParams();
        soldoutLayout.width = width;
        soldoutLayout.height = h;
        this.soldOutLayout.setLayoutParams(soldoutLayout);

        int w_h = (int) (width * 0.85);
        android.view.ViewGroup.LayoutParams prdImageParams = prdImage.getLayoutParams();
        prdImageParams.width = w_h;
        prdImageParams.height = w_h;
        prdImage.setLayoutParams(prdImageParams);
    }

    @Override
    protected void bindPromotion(BaseCell product) {
        // 没有 promotion 信息默认隐藏
        boolean isShow = product.optBoolParam("showPromotion");
        String string = product.optStringParam("prdPromotion");
        // The inherited binding runs only when showPromotion is true and prdPromotion is
        // non-empty; a false flag or an empty text hides the promotion text instead.
        if (!isShow || TextUtils.isEmpty(string)) {
            promotionText.setVisibility(GONE);
        } else {
            super.bindPromotion(product);
        }
    }

    @Override
    protected void bindReviews(BaseCell product) {
        super.bindReviews(product);

        // The review row is only ever hidden here, never shown, so it keeps whatever visibility
        // the inherited binding gave it when either the count or the rate is visible.
        boolean visible = reviewCountText.getVisibility() == VISIBLE
                || reviewRateText.getVisibility() == VISIBLE;
        if (!visible) {
            reviewLayout.setVisibility(GONE);
        }
    }
}
