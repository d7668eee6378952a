/*
 * Lays out a vertical product card whose image area is sized from the measured width of
 * productLayout. measureContent measures that layout first. It then sets the image container,
 * scene image and sold-out overlay to the full width by 0.85 of it, and the product image to a
 * square of 0.675 of the width.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

public class ProductView extends BaseProductView {

    public ProductView(@NonNull Context context) {
        super(context);
    }

    public ProductView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductView(@NonNull Context context,
                       @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.item_product_vertical_view, this);
    }

    @Override
    protected void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        // productLayout must be measured first, since its measured width drives every size set
        // below.
        productLayout.measure(widthMeasureSpec, heightMeasureSpec);
        int width = productLayout.getMeasuredWidth();

        // For a measured width of 400 px, the image area becomes 400 by 340 and the product image
        // 270 by 270; the int casts truncate any fraction.
        int h = (int) (width * 0.85);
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

        int w_h = (int) (width * 0.675);
        android.view.ViewGroup.LayoutParams prdImageParams = prdImage.getLayoutParams();
        prdImageParams.width = w_h;
        prdImageParams.height = w_h;
        prdImage.setLayoutParams(prdImageParams);
    }
}
