/*
 * Shows a product's rectangular picture in a region built on RegionBaseLayout. init only inflates
 * the portrait or landscape layout, and setRegionDataAndEvent hands the picture to ImageLoader and
 * then binds the click handler.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.jallevio.data.bean.RegionPrdPic;
import com.jallevio.client.R;
import com.jallevio.client.home.entities.RegionTwoNewProduct;

import unnamed.ImageLoader;
import unnamed.Logger2;

/**
 * HomeRegionRectLayout 自定义View
 */
public class HomeRegionRectLayout extends RegionBaseLayout {
    public HomeRegionRectLayout(Context context) {
        this(context, null, 0);
        Logger2.LOG.i("HomeRegionRectLayout", "HomeRegionRectLayout");
    }

    public HomeRegionRectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Logger2.LOG.i("HomeRegionRectLayout", "HomeRegionRectLayout");
    }

    public HomeRegionRectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.LOG.i("HomeRegionRectLayout", "HomeRegionRectLayout");
    }

    /**
     * There are no Glide options of its own; the picture is loaded through ImageLoader.loadWithOptions.
     */
    @Override
    protected void init(Context context) {
        Logger2.LOG.i("HomeRegionRectLayout", "init");
        inflate(context, isPortrait ? R.layout.home_region_rectangle_layout :
                R.layout.home_region_rectangle_layout_landscape, this);
    }

    @Override
    public void setRegionDataAndEvent(RegionTwoNewProduct homeRegionProduct, View.OnClickListener onClickListener) {
        Logger2.LOG.i("HomeRegionRectLayout", "setRegionDataAndEvent");
        // A missing product, ProductInfo or picture set leaves productImage untouched, so a reused
        // view keeps the picture it showed before.
        if (homeRegionProduct != null && homeRegionProduct.getProduct() != null) {
            RegionPrdPic mainPic = homeRegionProduct.getProduct().getPrdAllPicUrl();
            if (mainPic != null) {
                // Loads the rectangular picture URL, not the main one, with the same gray
                // placeholder as the other region layouts.
                ImageLoader.loadWithOptions(context, mainPic.getRectangularPic(), productImage,
                        R.drawable.placeholder_gray, false, true);
            }
        }
        // Bound on every call, including when the product or its pictures are missing.
        bindClickEvent(homeRegionProduct, onClickListener);
    }
}
