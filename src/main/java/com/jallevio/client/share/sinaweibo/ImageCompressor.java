/*
 * Shrinks share images larger than 2048 KB for Weibo, keeping their aspect ratio.
 */
package com.jallevio.client.share.sinaweibo;

import android.graphics.Bitmap;

import com.jallevio.client.share.utils.BitmapUtils;

/**
 * 微博分享图片压缩：缩小到不超过 2048KB（微博图片消息的上限）
 */
public final class ImageCompressor {
    private static final int MAX_SIZE_KB = 2 * 1024;

    private ImageCompressor() {
    }

    /**
     * 按面积比例缩小图片，使其不超过 2048KB；原图不超过时原样返回。原图不回收（可能来自图片缓存）。
     *
     * @param bitmap 原图
     * @return 压缩后的图片
     */
    public static Bitmap compress(Bitmap bitmap) {
        int sizeKb = BitmapUtils.getBitmapSizeKb(bitmap);
        if (sizeKb <= MAX_SIZE_KB) {
            return bitmap;
        }
        // Size grows with area, so each side scales by the square root, e.g. a 2048x2048 bitmap at
        // 4 bytes per pixel is 16384 KB, the scale is about 0.354, and the result is 724x724 at
        // 2047 KB.
        double scale = Math.sqrt((double) MAX_SIZE_KB / sizeKb);
        int width = Math.max(1, (int) (bitmap.getWidth() * scale));
        int height = Math.max(1, (int) (bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
