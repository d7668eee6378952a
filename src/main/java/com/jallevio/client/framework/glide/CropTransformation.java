/*
 * Crops a bitmap for Glide. It scales the bitmap to cover a target width and height, then draws it
 * into a pooled bitmap of exactly that size, so whatever overflows along one axis is cut off. The
 * vertical crop position comes from cropType through calculateOffset, while the horizontal
 * position is always centred. equals, hashCode and updateDiskCacheKey are all built from width,
 * height and cropType, so two instances with the same three values count as the same
 * transformation.
 */
package com.jallevio.client.framework.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CropTransformation extends BitmapTransformation {
    public enum CropType {
        TOP,
        CENTER,
        BOTTOM
    }

    /**
     * Zero means the size is taken from the source bitmap on the first transform call.
     */
    public int width = 0;
    public int height = 0;
    public CropType cropType = CropType.CENTER;

    public CropTransformation(int width, int height, CropType cropType) {
        super();
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A zero size is replaced by the source size and written back to the field, so later calls
        // and the cache key use that value.
        width = (width == 0) ? toTransform.getWidth() : width;
        height = (height == 0) ? toTransform.getHeight() : height;

        Bitmap.Config config =
                (toTransform.getConfig() != null) ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(width, height, config);
        bitmap.setHasAlpha(true);

        float scale;
        float dx;
        float dy;

        // 通过缩放原始图像来填充目标宽度和高度
        scale = (float) height / (float) toTransform.getHeight();
        float scale2 = (float) width / (float) toTransform.getWidth();
        // Taking the larger of the two scale factors makes the image cover both target dimensions.
        // Example: target 100x100 and source 200x100 give factors 0.5 and 1.0, so scale is 1.0 and
        // the scaled size is 200x100. The vertical offset for CENTER is 0 and the horizontal
        // offset is (100-200)/2 = -50, which cuts 50 px off each side.
        scale = scale > scale2 ? scale : scale2;
        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();
        dx = calculateOffset(scaledHeight);
        dy = (width - scaledWidth) / 2;

        // The rectangle is built as left=dy, top=dx, so dy holds the horizontal offset and dx the
        // vertical one.
        RectF targetRect = new RectF(dy, dx, dy + scaledWidth, dx + scaledHeight);
        copyDensity(toTransform, bitmap);
        new Canvas(bitmap).drawBitmap(toTransform, null, targetRect, null);

        return bitmap;
    }

    /**
     * Returns the top offset for a scaled image of the given height: 0 keeps the top, half the
     * overflow centres it, and the full overflow keeps the bottom.
     */
    public final float calculateOffset(float scaledWidth) {
        switch (cropType) {
            case TOP:
                return 0f;
            case CENTER:
                return (height - scaledWidth) / 2;
            case BOTTOM:
                return height - scaledWidth;
            default:
                return 0f;
        }
    }

    public void copyDensity(@NonNull Bitmap source, @NonNull Bitmap target) {
        target.setDensity(source.getDensity());
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object o) {
        if (o instanceof CropTransformation) {
            CropTransformation other = (CropTransformation) o;
            if (other.width == width && other.height == height && other.cropType == cropType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the three fields with fixed weights, which keeps it consistent with equals
        // because equal objects share all three values.
        return -1462327117
                + width * 100000
                + height * 1000
                + cropType.ordinal() * 10;
    }

    @Override
    public String toString() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(
                ("jp.wasabeef.glide.transformations.CropTransformation.1" + width + height + cropType)
                        .getBytes(Key.CHARSET));
    }
}
