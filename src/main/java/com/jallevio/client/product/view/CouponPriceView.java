/*
 * Combines a title, a current-price text and a CouponPriceAfterView from one inflated layout. The
 * constructor fixes text sizes and gives the after-coupon child a white gradient background, red
 * text and a red icon. updatePrice forwards the price and SKU to that child and, for long prices,
 * switches the row and column orientations so the content still fits.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.product.R;

import com.jallevio.client.framework.utils2.FontUtils;

/**
 * 优惠券价格展示，包含标题、当前价格和券后价格控件
 */
public class CouponPriceView extends RelativeLayout {
    /**
     * priceLayout and rightLayout only change orientation in updatePrice; their starting
     * orientations come from the layout file.
     */
    public LinearLayout priceLayout;
    public LinearLayout rightLayout;
    public TextView titleView;
    public TextView currentPriceView;
    public CouponPriceAfterView priceAfterView;
    private int priceLayoutOrientation;
    private int rightLayoutOrientation;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CouponPriceView(@NonNull Context context) {
        this(context, null);
    }

    public CouponPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the constructor that inflates and styles the children.
        this(context, attrs, -1);
    }

    public CouponPriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.act_coupon_price, null);
        titleView = view.findViewById(R.id.tv_coupon_title);
        // The currency sign view is only sized here and is not kept in a field.
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.act_price_signal), 14, 1.75f);
        currentPriceView = view.findViewById(R.id.act_price_coupon);
        FontUtils.setTextSizeScaledWithMax(currentPriceView, 20, 1.75f);
        priceLayout = view.findViewById(R.id.ll_act_coupon_price);
        rightLayout = view.findViewById(R.id.ll_right_coupon);
        priceLayoutOrientation = priceLayout.getOrientation();
        rightLayoutOrientation = rightLayout.getOrientation();
        priceAfterView = view.findViewById(R.id.tv_coupon_price_after_view);
        // Styling the embedded after-coupon view here gives every CouponPriceView the same
        // red-on-gradient look.
        priceAfterView.setBackgroundCouponPriceAfter(R.drawable.bg_price_white_gradients);
        priceAfterView.setTextColorCouponPriceAfter(getResources().getColor(R.color.jallevio_default_red_hm));
        priceAfterView.setImageDrawable(getResources().getDrawable(R.drawable.jallevio_est_icon_red));
        addView(view);
    }

    /**
     * 更新价格
     *
     * @param price    价格
     * @param skuInfo 商品信息
     */
    public void updatePrice(String price, SkuInfo skuInfo) {
        // bindPrice copes with an empty price itself, but price.length() is read below, so price
        // must not be null.
        priceAfterView.bindPrice(price, skuInfo);
        // At 8 or more characters, e.g. "12345.00", the price row turns horizontal and the right
        // column vertical; a later shorter price restores the orientations from the layout file.
        if (price.length() >= 8) {
            priceLayout.setOrientation(LinearLayout.HORIZONTAL);
            rightLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            priceLayout.setOrientation(priceLayoutOrientation);
            rightLayout.setOrientation(rightLayoutOrientation);
        }
    }

    /**
     * 优惠券购买价格
     *
     * @param currentPrice 优惠券购买价格
     */
    public void setCurrentPrice(String currentPrice) {
        currentPriceView.setText(currentPrice);
        // The spoken description appends the yuan unit to the price.
        currentPriceView.setContentDescription(currentPrice + "元");
    }

    /**
     * 优惠券标题
     *
     * @param title 优惠券标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
