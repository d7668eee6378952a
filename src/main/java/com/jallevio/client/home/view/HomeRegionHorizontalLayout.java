/*
 * Shows one product picture as an item in a horizontally scrolling region, built on
 * RegionBaseLayout, which supplies context, isPortrait, productImage and bindClickEvent. init
 * prepares the Glide options, the cross-fade and the placeholder once and inflates the portrait or
 * landscape layout. setRegionDataAndEvent reuses them on each bind to reset the image, start the
 * load and attach the click handler. setLayoutParams sets the left margin in portrait before
 * handing the margins on to the base class.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.jallevio.client.R;
import com.jallevio.client.home.entities.RegionTwoNewProduct;

import com.bumptech.glide.Glide;
import unnamed.PlaceholderImageTarget;
import unnamed.ImageLoader;
import unnamed.Logger2;

/**
 * HomeRegionHorizontalLayout 自定义View
 */
public class HomeRegionHorizontalLayout extends RegionBaseLayout {
    private Drawable placeholderDrawable;
    private RequestOptions requestOptions;
    private DrawableTransitionOptions transitionOptions;

    /**
     * Delegates to the three-argument constructor, which logs as well, so this path writes the log
     * line twice.
     */
    public HomeRegionHorizontalLayout(Context context) {
        this(context, null, 0);
        Logger2.LOG.i("HomeRegionHorizontalLayout", "HomeRegionHorizontalLayout");
    }

    public HomeRegionHorizontalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Logger2.LOG.i("HomeRegionHorizontalLayout", "HomeRegionHorizontalLayout");
    }

    public HomeRegionHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.LOG.i("HomeRegionHorizontalLayout", "HomeRegionHorizontalLayout");
    }

    /**
     * Builds the options the fields hold for every later bind: ARGB_8888 decoding with hardware
     * bitmaps disallowed, a 600 ms cross-fade and the gray placeholder. The layout inflated into
     * this view depends on isPortrait at the moment init runs.
     */
    @Override
    protected void init(Context context) {
        Logger2.LOG.i("HomeRegionHorizontalLayout", "init");
        requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig();
        transitionOptions = DrawableTransitionOptions
                .with(new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build());
        placeholderDrawable = context.getResources().getDrawable(R.drawable.placeholder_gray);
        inflate(context, isPortrait? R.layout.home_region_horizontal_layout :
                R.layout.home_region_horizontal_layout_landscape, this);
    }

    @Override
    public void setRegionDataAndEvent(RegionTwoNewProduct homeRegionProduct, View.OnClickListener onClickListener) {
        Logger2.LOG.i("HomeRegionHorizontalLayout", "setRegionDataAndEvent");
        // A null product leaves the view as it was and binds no click handler.
        if (homeRegionProduct != null) {
            // Shows the placeholder before the load starts, so a recycled view does not keep the
            // previous product's picture while the new one downloads.
            productImage.setImageDrawable(placeholderDrawable);
            productImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The tag records the URL this bind requested, the same URL that is passed to
            // PlaceholderImageTarget below.
            productImage.setTag(homeRegionProduct.getProduct().obtainPrdPicUrl());
            GlideUrl glideUrl = ImageLoader.buildGlideUrl(homeRegionProduct.getProduct().obtainPrdPicUrl());
            Glide.with(context)
                    .load(glideUrl)
                    .apply(requestOptions)
                    .placeholder(R.drawable.placeholder_gray)
                    .transition(transitionOptions)
                    .withDefaults()
                    .into(new PlaceholderImageTarget(
                            placeholderDrawable,
                            homeRegionProduct.getProduct().obtainPrdPicUrl(),
                            productImage, ImageView.ScaleType.CENTER_INSIDE,
                            ImageView.ScaleType.CENTER_INSIDE));
            // Click handling is bound only when a listener is given.
            if (onClickListener != null) {
                bindClickEvent(homeRegionProduct, onClickListener);
            }
        }
    }

    @Override
    public void setLayoutParams(Integer[] margins, int adapterPosition) {
        Logger2.LOG.i("HomeRegionHorizontalLayout", "setLayoutParams");
        // Only portrait items whose attached params come from a RecyclerView are adjusted;
        // otherwise the call goes straight to the base class.
        if(isPortrait &&
                getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) getLayoutParams();
            // The first item gets the font6 dimension as its left margin and every other item gets
            // 0, for example the font6 offset at adapterPosition 0 and 0 at 3. The explicit 0
            // matters because a recycled view would otherwise keep the first item's margin.
            params.leftMargin = adapterPosition == 0 ?
                    context.getResources().getDimensionPixelOffset(R.dimen.font6) : 0;
            // This is the one-argument View.setLayoutParams, a different overload, so it does not
            // recurse into this method.
            setLayoutParams(params);
        }
        super.setLayoutParams(margins, adapterPosition);
    }

}
