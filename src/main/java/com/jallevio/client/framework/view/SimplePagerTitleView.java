/*
 * Tab title cell for a pager indicator: it inflates index_table_item into itself, keeps the title
 * TextView and icon ImageView found there, and showTextOrIcon shows one of them and hides the
 * other. The indicator drives it through onSelected and onDeselected, which swap the text between
 * the two stored colors. It reads the cell's placement through the getContent methods. Icons
 * arrive asynchronously from Glide, and a view tag makes sure a late result for an older URL is
 * dropped.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.framework.R;

import com.bumptech.glide.Glide;
import unnamed.ImageLoader;
import unnamed.CommonUtils2;

public class SimplePagerTitleView extends RelativeLayout implements MeasurableTitleView {
    protected TextView titleView;

    protected ImageView iconView;

    /**
     * Both stay 0 until the setters run, and the selection callbacks apply whatever is stored, so
     * set them before the first onSelected or onDeselected call.
     */
    protected int normalColor;
    protected int selectedColor;

    public SimplePagerTitleView(Context context) {
        this(context, 0);
    }
    /**
     * A margin of 0 means use the default: padding becomes CommonUtils2.dpToPx(context, 15.0F) on
     * both sides, so this constructor cannot give zero horizontal padding.
     */
    public SimplePagerTitleView(Context context, int margin) {
        super(context);
        inflate(context, R.layout.index_table_item,this);
        titleView = findViewById(R.id.index_title);
        iconView = findViewById(R.id.index_img);
        if (margin != 0) {
            initLayout(margin);
        } else{
            initLayout(CommonUtils2.dpToPx(context, 15.0F));
        }
    }

    private void initLayout(int margin) {
        setGravity(Gravity.CENTER);
        setPadding(margin, 0, margin, 0);
        // Long titles stay on one line and are cut with a trailing ellipsis instead of wrapping.
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * 主要设置颜色
     */
    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setTextColor(selectedColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    public void loadIcon(final String url) {
        // The URL is stored as the tag before the async request starts. If loadIcon is called
        // again before the first load finishes, the callback's comparison fails for the older
        // result, so that drawable is never shown.
        iconView.setTag(url);
        // Forces 32-bit ARGB decoding and rules out Glide hardware bitmaps for this request.
        RequestOptions options = new RequestOptions().format(
            DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        GlideUrl glideUrl = ImageLoader.buildGlideUrl(url);
        Glide.with(getContext()).load(glideUrl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                if (iconView.getTag().equals(url)) {
                    iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                    iconView.setImageDrawable(drawable);
                }
            }
        });
    }

    public void showTextOrIcon(boolean texOrIcon){
        if (texOrIcon) {
            titleView.setVisibility(VISIBLE);
            iconView.setVisibility(GONE);
        } else {
            titleView.setVisibility(GONE);
            iconView.setVisibility(VISIBLE);
        }
    }

    /**
     * 主要设置颜色
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTextColor(normalColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public int getContentBottom() {
        // The content bounds are the whole view's edges in its parent's coordinates, padding
        // included.
        return getBottom();
    }

    @Override
    public int getContentLeft() {
        return getLeft();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setTextSize(float textSize) {
        // The value is treated as scaled pixels (sp).
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
