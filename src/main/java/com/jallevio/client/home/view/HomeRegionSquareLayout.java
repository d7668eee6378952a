/*
 * Shows a product's square picture in a region built on RegionBaseLayout, and falls back to the
 * rectangular picture when the square URL is empty. init builds the Glide options, the cross-fade
 * and the placeholder once and inflates the layout for the orientation. setRegionDataAndEvent
 * picks the URL, builds one Glide request and one PlaceholderImageTarget for it, starts the load
 * and then binds the click handler.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import unnamed.ImageRequestBuilder;
import unnamed.PlaceholderImageTarget;
import unnamed.ImageLoader;
import unnamed.Logger2;

/**
 * HomeRegionSquareLayout 自定义View
 */
public class HomeRegionSquareLayout extends RegionBaseLayout {
    private Drawable placeholderDrawable;

    private RequestOptions requestOptions;
    private DrawableTransitionOptions transitionOptions;

    public HomeRegionSquareLayout(Context context) {
        this(context, null, 0);
        Logger2.LOG.i("HomeRegionSquareLayout", "HomeRegionSquareLayout");
    }

    public HomeRegionSquareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Logger2.LOG.i("HomeRegionSquareLayout", "HomeRegionSquareLayout");
    }

    public HomeRegionSquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.LOG.i("HomeRegionSquareLayout", "HomeRegionSquareLayout");
    }

    /**
     * Same options as HomeRegionMainLayout, reused by every bind: ARGB_8888 without hardware
     * bitmaps, automatic disk caching, a 600 ms cross-fade and the gray placeholder.
     */
    @Override
    protected void init(Context context) {
        Logger2.LOG.i("HomeRegionSquareLayout", "init");
        requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        transitionOptions = DrawableTransitionOptions
                .with(new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build());
        placeholderDrawable = context.getResources().getDrawable(R.drawable.placeholder_gray);
        inflate(context, isPortrait ? R.layout.home_region_square_layout : R.layout.home_region_square_layout_landscape, this);
    }

    @Override
    public void setRegionDataAndEvent(RegionTwoNewProduct homeRegionProduct, View.OnClickListener onClickListener) {
        Logger2.LOG.i("HomeRegionSquareLayout", "setRegionDataAndEvent");
        // Only a null product returns before bindClickEvent; a product without ProductInfo or
        // pictures still gets its click handler below.
        if (homeRegionProduct == null){
            return;
        }
        // The null check on getProduct() lets the missing-data case reach the click binding
        // instead of throwing.
        RegionPrdPic regionPrdPic = homeRegionProduct.getProduct() == null
                ? null : homeRegionProduct.getProduct().getPrdAllPicUrl();
        if (regionPrdPic != null) {
            // Shows the placeholder first, so a reused view does not show the previous product's
            // picture while loading.
            productImage.setImageDrawable(placeholderDrawable);
            productImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Both branches fill builder and target, so a single into call starts whichever load
            // was chosen.
            ImageRequestBuilder<Drawable> builder;
            PlaceholderImageTarget target;
            // Fall back to the rectangular picture when no square one is set
            if (TextUtils.isEmpty(regionPrdPic.getFoursquarePic())) {
                // TextUtils.isEmpty treats null and "" alike. The tag and the target always get
                // the URL that is actually loaded, here the rectangular one.
                productImage.setTag(regionPrdPic.getRectangularPic());
                GlideUrl glideUrl = ImageLoader.buildGlideUrl(regionPrdPic.getRectangularPic());
                builder = Glide.with(context)
                        .load(glideUrl)
                        .forRectangle()
                        .apply(requestOptions)
                        .placeholder(R.drawable.placeholder_gray)
                        .transition(transitionOptions)
                        .withDefaults();
                target = new PlaceholderImageTarget(placeholderDrawable,
                        regionPrdPic.getRectangularPic(), productImage,
                        ImageView.ScaleType.FIT_XY,
                        ImageView.ScaleType.CENTER_INSIDE);
            } else {
                // With a square URL present, the request has no forRectangle step but otherwise
                // uses the same options and target scale types as the rectangular branch.
                productImage.setTag(regionPrdPic.getFoursquarePic());
                GlideUrl glideUrl = ImageLoader.buildGlideUrl(regionPrdPic.getFoursquarePic());
                builder = Glide.with(context)
                        .load(glideUrl)
                        .apply(requestOptions)
                        .placeholder(R.drawable.placeholder_gray)
                        .transition(transitionOptions)
                        .withDefaults();
                target = new PlaceholderImageTarget(placeholderDrawable,
                        regionPrdPic.getFoursquarePic(), productImage,
                        ImageView.ScaleType.FIT_XY,
                        ImageView.ScaleType.CENTER_INSIDE);
            }
            builder.into(target);
        }
        // Reached whenever homeRegionProduct is non-null, whether or not a picture was loaded.
        bindClickEvent(homeRegionProduct, onClickListener);
    }
}
