/*
 * Builds xUtils ImageOptions for two display styles: a rounded, center-cropped image with loading
 * and failure drawables, and a plain sized image with an optional fade-in and no memory cache.
 */
package com.ixlavik.framework.utils;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class XutilsHelper {

    /**
     * 设置图片的参数
     * @param width 指定图片的宽
     * @param height 指定图片的高
     * @param idFailure 图片加载失败显示的图片
     * @param idLoading 图片加载是显示的图片
     */
    public static ImageOptions getBitmapDisplayConfig(Context context, int width,
                                                  int height, int idFailure, int idLoading) {
       // The 5 dp corner radius is converted to pixels by dip2px, so the rounding looks the same
       // on every screen density.
       return new ImageOptions.Builder()
                .setSize(width, height) // 图片大小
               .setRadius(org.xutils.common.util.DensityUtil.dip2px(5)) // ImageView圆角半径
                .setCrop(true) // 是否裁剪。一般在设置了ImageView大小的情况下使用
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP) // 设置ImageView的ScaleType
                .setLoadingDrawableId(idLoading) // 加载中显示的图片
                .setFailureDrawableId(idFailure) // 加载失败的图片
                .build();
    }
    /**
     * 设置图片的参数
     *
     * @param width 指定图片的宽
     * @param height 指定图片的高
     * @param fade 是否动画显示图片
     */
    public static ImageOptions getBitmapDisplayConfig(int width, int height, boolean fade) {
        // Only the size is set here; no crop, radius, scale type or placeholder drawables are
        // configured.
        ImageOptions.Builder builder = new ImageOptions.Builder().setSize(width, height);
        if (fade) {
            // Fades the image from fully transparent (0) to opaque (1) over 600 ms, starting
            // slowly and speeding up.
            AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
            fadeImage.setDuration(600);
            fadeImage.setInterpolator(new AccelerateInterpolator());
            builder.setAnimation(fadeImage);
        }
        // The memory cache is turned off whether or not fade is requested; the first overload
        // leaves the builder's default.
        builder.setUseMemCache(false);  //禁用缓存
        return builder.build();
    }
}
