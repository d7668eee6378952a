/*
 * Reports a bitmap's memory size in kilobytes.
 */
package com.jallevio.client.share.utils;

import android.graphics.Bitmap;

/**
 * 分享用图片的工具
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * 图片在内存中占用的大小（KB），空或已回收的图片为 0
     *
     * @param bitmap 图片
     * @return 大小（KB）
     */
    public static int getBitmapSizeKb(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        // Integer division drops partial kilobytes, e.g. 1500 bytes gives 1.
        return bitmap.getByteCount() / 1024;
    }
}
