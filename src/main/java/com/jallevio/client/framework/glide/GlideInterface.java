package com.jallevio.client.framework.glide;

import android.graphics.Bitmap;

/**
 * 加载图片回调
 */
public interface GlideInterface {
    /**
     * 图片回调
     *
     * @param bitmap bitmap
     */
    void onBitmapLoaded(Bitmap bitmap);

    /**
     * 图片回调
     *
     * @param bitmap bitmap
     */
    void onBitmapChanged(Bitmap bitmap);
}
