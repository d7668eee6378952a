/*
 * Sizes an ImageView so its height follows its width and the drawable's aspect ratio. When a
 * drawable is present, width comes from the width spec and height is computed from the drawable's
 * intrinsic size, ignoring the height spec; with no drawable, normal ImageView measuring applies.
 */
package com.jallevio.client.framework.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * 自适应尺寸的imageView，该视图按图片宽高比调整高度，避免显示图片发生变形
 *
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        this(context, null);
    }

    public ResizableImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ResizableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable(); //获取该view加载的Drawable
        if (drawable != null) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            //因为高度等于宽度 * 图片基于原始大小的缩放率, 图片原始宽/图片原始高 = 该view原始宽/该view原始高
            final int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable
                .getIntrinsicWidth());
            // Height is rounded up: a 300 px width with a 400×300 drawable gives 300 × 300 / 400 =
            // 225; a 301 px width gives 225.75, measured as 226.
            setMeasuredDimension(width, height);
        } else {
            // With no drawable there is no ratio to use, so the spec-based measuring of ImageView
            // is kept.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
