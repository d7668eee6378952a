/*
 * Shows a product's main picture in a region, built on RegionBaseLayout, which supplies context,
 * isPortrait, productImage and bindClickEvent. init creates the Glide options, the cross-fade and
 * the placeholder once and inflates the portrait or landscape layout. setRegionDataAndEvent uses
 * them on each bind to load the main picture and then binds the click handler.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.huawei.jallevio.data.bean.RegionPrdPic;
import com.jallevio.client.R;
import com.jallevio.client.home.entities.RegionTwoNewProduct;

import com.bumptech.glide.Glide;
import unnamed.PlaceholderImageTarget;
import unnamed.ImageLoader;
import unnamed.Logger2;

/**
 * HomeRegionMainLayout 自定义View
 */
public class HomeRegionMainLayout extends RegionBaseLayout {
    private Drawable placeholderDrawable;

    private RequestOptions requestOptions;
    private DrawableTransitionOptions transitionOptions;

    public HomeRegionMainLayout(Context context) {
        this(context, null, 0);
        Logger2.LOG.i("HomeRegionMainLayout", "HomeRegionMainLayout");
    }

    public HomeRegionMainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Logger2.LOG.i("HomeRegionMainLayout", "HomeRegionMainLayout");
    }

    public HomeRegionMainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.LOG.i("HomeRegionMainLayout", "HomeRegionMainLayout");
    }

    /**
     * Same setup as the horizontal item layout, plus DiskCacheStrategy.AUTOMATIC so that Glide
     * chooses what to keep in its disk cache.
     */
    @Override
    protected void init(Context context) {
        Logger2.LOG.i("HomeRegionMainLayout", "init");
        requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        transitionOptions = DrawableTransitionOptions
                .with(new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build());
        placeholderDrawable = context.getResources().getDrawable(R.drawable.placeholder_gray);
        inflate(context, isPortrait ? R.layout.home_region_main_layout : R.layout.home_region_main_layout_landscape, this);
    }

    @Override
    public void setRegionDataAndEvent(RegionTwoNewProduct homeRegionProduct, View.OnClickListener onClickListener) {
        Logger2.LOG.i("HomeRegionMainLayout", "setRegionDataAndEvent");
        // A null product, a null ProductInfo or a null picture set skips the image work but not
        // the click binding at the end.
        if (homeRegionProduct != null && homeRegionProduct.getProduct() != null){
            RegionPrdPic mainPic = homeRegionProduct.getProduct().getPrdAllPicUrl();
            if (mainPic != null) {
                // Resets to the placeholder first so a reused view does not show the earlier
                // picture while loading. The tag then records the requested main-picture URL,
                // which also goes to PlaceholderImageTarget.
                productImage.setImageDrawable(placeholderDrawable);
                productImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                productImage.setTag(mainPic.getMainPic());
                GlideUrl glideUrl = ImageLoader.buildGlideUrl(mainPic.getMainPic());

                // The target receives FIT_XY and CENTER_INSIDE, where the horizontal item layout
                // passes CENTER_INSIDE twice.
                Glide.with(context)
                        .load(glideUrl)
                        .apply(requestOptions)
                        .placeholder(R.drawable.placeholder_gray)
                        .transition(transitionOptions)
                        .withDefaults()
                        .into(new PlaceholderImageTarget(
                                placeholderDrawable,
                                mainPic.getMainPic(), productImage,
                                ImageView.ScaleType.FIT_XY, ImageView.ScaleType.CENTER_INSIDE));
            }
        }
        // Runs on every call, even when homeRegionProduct or onClickListener is null; what happens
        // then is decided by RegionBaseLayout.
        bindClickEvent(homeRegionProduct, onClickListener);
    }
}
