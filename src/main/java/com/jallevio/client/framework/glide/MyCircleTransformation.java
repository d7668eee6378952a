/*
 * Turns a bitmap into a circular image for Glide. It cuts the centered square of side min(width,
 * height) from the source and paints it through a shader into a pooled square bitmap, drawing only
 * the inscribed circle and leaving the rest transparent. The fixed ID_KEY string feeds both
 * hashCode and the disk cache key.
 */
package com.jallevio.client.framework.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * 圆形头像
 */
public class MyCircleTransformation extends BitmapTransformation {

    // 缓存使用的唯一标识
    public static final String ID_KEY = "com.jallevio.client.framework.glide.MyCircleTransformation";

    /**
     * 对图像进行核心转换，在此进行图片的圆形处理
     *
     * @see BitmapTransformation#transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool,
     * Bitmap, int, int)
     */
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; a 300×200 source gives size 200, offsets x = 50 and
        // y = 0, and a 200×200 result.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(toTransform, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        // The centre and radius are both size / 2, so the circle touches all four edges of the
        // square result.
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    /**
     * equals
     *
     * @param o o
     * @return boolean
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MyCircleTransformation && this == o;
    }

    /**
     * hashCode
     *
     * @return hascode
     */
    @Override
    public int hashCode() {
        return Util.hashCode(ID_KEY.hashCode());
    }

    /**
     * updateDiskCacheKey
     *
     * @param md5 md5
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest md5) {
        // Every instance writes the same ID_KEY bytes, so all share one disk cache key.
        md5.update(ID_KEY.getBytes(Key.CHARSET));
    }
}
