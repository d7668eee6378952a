/*
 * A product card variant that inflates item_product_simple_view and sizes its product image as a
 * square at a fixed fraction of the product layout's measured width. It fills the inflateLayout
 * and measureContent hooks of BaseProductView, which provides productLayout and prdImage.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

public class PrdSimpleView extends BaseProductView {

    public PrdSimpleView(@NonNull Context context) {
        super(context);
    }

    public PrdSimpleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PrdSimpleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.item_product_simple_view, this);
    }

    @Override
    protected void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        // productLayout is measured with the incoming specs first so its width is known. For
        // example, a measured width of 990 gives a 640 by 640 image, and the cast drops any
        // fraction.
        productLayout.measure(widthMeasureSpec,heightMeasureSpec);
        int imgWidth = (int) (productLayout.getMeasuredWidth() * 0.6464646464646465);
        ViewGroup.LayoutParams imgLayoutParams = prdImage.getLayoutParams();
        imgLayoutParams.width = imgWidth;
        imgLayoutParams.height = imgWidth;
        prdImage.setLayoutParams(imgLayoutParams);
    }
}
