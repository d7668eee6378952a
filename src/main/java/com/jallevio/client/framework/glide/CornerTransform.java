/*
 * Crops a bitmap to the aspect ratio of the requested output and paints it with rounded corners,
 * as a Glide transformation. transform finds the largest centered source region whose
 * width-to-height ratio matches outWidth:outHeight and passes that size to toRoundedBitmap.
 * toRoundedBitmap paints the region through a shader into a pooled ARGB_8888 bitmap as a rounded
 * rectangle. The four square-corner flags, set through setSquareCorners before the transformation
 * runs, cover chosen corners with plain squares.
 */
package com.jallevio.client.framework.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * A class for round image transform.
 */
public class CornerTransform implements Transformation<Bitmap> {

    /**
     * toRoundedBitmap scales a local copy of this on each call.
     */
    public float radius;// 图片圆角半径

    /**
     * Taken from Glide in the constructor; it supplies the output bitmap and is handed to
     * BitmapResource.obtain with the result.
     */
    public BitmapPool bitmapPool;// 用来进行bitmap的复用

    public boolean squareTopLeft;   //true时直角，false弧形角
    public boolean squareTopRight;
    public boolean squareBottomLeft;
    public boolean squareBottomRight;

    /**
     * constructor function
     *
     * @param context context
     * @param radius  radius
     */
    public CornerTransform(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * toRoundedBitmap function
     *
     * @param size   size
     * @param source source
     * @param width  width
     * @param height height
     * @return Bitmap bitmap
     */
    public Bitmap toRoundedBitmap(float size, Bitmap source, int width, int height) {
        // 按输出高度缩放圆角半径
        float radius = this.radius * (height / size);

        Bitmap bitmap = this.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // 创建一个canvas
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        // 创建与原图一样大的一个BitmapShader
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        // 平移位图，使裁剪区域居中
        int dx = (source.getWidth() - width) / 2;
        // Half the surplus on each axis centers the crop: a 400×300 source cropped to 400×200
        // gives dx = 0 and dy = 50, so the shader shifts up 50 and draws source rows 50 to 249.
        int dy = (source.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            bitmapShader.setLocalMatrix(matrix);
        }
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        // 绘制四角均为圆角的矩形
        canvas.drawRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), radius, radius, paint);

        // 需要直角的位置用矩形覆盖
        if (squareTopLeft) {
            // Each square patch is drawn after the rounded rectangle with the same shader paint,
            // so it fills the radius × radius corner the arc left transparent with the matching
            // source pixels.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (squareTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (squareBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (squareBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        return bitmap;
    }

    /**
     * setSquareCorners function
     *
     * @param squareTopLeft     squareTopLeft
     * @param squareTopRight    squareTopRight
     * @param squareBottomLeft  squareBottomLeft
     * @param squareBottomRight squareBottomRight
     */
    public void setSquareCorners(boolean squareTopLeft, boolean squareTopRight, boolean squareBottomLeft, boolean squareBottomRight) {
        this.squareTopLeft = squareTopLeft;
        this.squareTopRight = squareTopRight;
        this.squareBottomLeft = squareBottomLeft;
        this.squareBottomRight = squareBottomRight;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int finalWidth, finalHeight;
        // 截取图片
        if (outWidth > outHeight) {
            // Wide output keeps the full source width and derives the height. A 400×300 source
            // with a 200×100 output gives rate 0.5 and a 400×200 crop. If that height would exceed
            // the source, the height is capped and the width comes from the inverse ratio, so a
            // 400×100 source gives a 200×100 crop.
            float rate = (float) outHeight / (float) outWidth;
            finalWidth = source.getWidth();
            finalHeight = (int) ((float) source.getWidth() * rate);
            if (finalHeight > source.getHeight()) {
                finalHeight = source.getHeight();
                rate = (float) outWidth / (float) outHeight;
                finalWidth = (int) ((float) source.getHeight() * rate);
            }
        } else if (outWidth < outHeight) {
            // Tall output mirrors the wide case: keep the full source height, derive the width,
            // and fall back to the full width when the derived width does not fit.
            float rate = (float) outWidth / (float) outHeight;
            finalHeight = source.getHeight();
            finalWidth = (int) ((float) source.getHeight() * rate);
            if (finalWidth > source.getWidth()) {
                finalWidth = source.getWidth();
                rate = (float) outHeight / (float) outWidth;
                finalHeight = (int) ((float) source.getWidth() * rate);
            }
        } else {
            // A square output takes the shorter source side for both sides.
            finalHeight = Math.min(source.getWidth(), source.getHeight());
            finalWidth = finalHeight;
        }
        // outHeight is passed as the size, so the drawn radius is radius × finalHeight /
        // outHeight; a 400×200 crop for an output height of 100 turns a radius of 10 into 20
        // pixels.
        return BitmapResource.obtain(toRoundedBitmap(outHeight, source, finalWidth, finalHeight), bitmapPool);
    }

    /**
     * updateDiskCacheKey function
     *
     * @param messageDigest messageDigest
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
