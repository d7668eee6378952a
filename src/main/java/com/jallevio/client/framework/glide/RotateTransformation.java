package com.jallevio.client.framework.glide;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 旋转
 */
public class RotateTransformation extends BitmapTransformation {

    public float angle;

    /**
     * constructor function
     *
     * @param angle angle
     */
    public RotateTransformation(float angle) {
        this.angle = angle;
    }

    /**
     * transform
     *
     * @param pool        pool
     * @param toTransform toTransform
     * @param outWidth    outWidth
     * @param outHeight   outHeight
     * @return bitmap
     */
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        // Angle is in degrees; createBitmap sizes the result to the rotated bounds, e.g. 100x50 at
        // 90 becomes 50x100, and filtering smooths the edges. outWidth and outHeight are ignored.
        matrix.postRotate(angle);
        // 旋转 bitmap
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    /**
     * updateDiskCacheKey
     *
     * @param messageDigest messageDigest
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
