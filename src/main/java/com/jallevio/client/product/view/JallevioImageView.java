/*
 * Displays a bitmap that can be zoomed and panned by combining a fixed base matrix with a
 * supplement matrix that collects every scale and translate step, and the view applies the
 * combined result. Setting a bitmap records its size, computes the fit-to-screen rate, zooms to
 * that rate and then centers the image. zoomTo clamps the requested scale, and keepInBounds runs
 * after every zoom and before every draw to re-center or snap the image to the view edges. The
 * back key first restores the fit scale when the image is enlarged, and only then falls through to
 * normal back handling.
 */
package com.jallevio.client.product.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.constant.Constants;

import unnamed.Logger2;

/**
 * 支持缩放和平移的图片视图
 */
@SuppressLint("ViewConstructor")
public class JallevioImageView extends ImageView {
    /**
     * 基础矩阵
     */
    protected Matrix baseMatrix = new Matrix();
    /**
     * Holds every zoom and pan step, and getScale reads its x-scale entry as the current zoom, so
     * a fresh identity matrix means scale 1.
     */
    protected Matrix supplementMatrix = new Matrix();
    /**
     * A scratch buffer reused by every getMatrixValue call, so values must be read out before the
     * next call.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Reused as the result of each getImageViewMatrix call, so a caller that keeps it sees it
     * overwritten by the next call.
     */
    private final Matrix drawMatrix = new Matrix();
    protected Handler handler = new Handler();
    private Bitmap bitmap = null;
    private int imageWidth;
    private int imageHeight;
    private int lastWidth = -1;
    private int lastHeight = -1;
    private float scaleRate;
    /**
     * Lowest scale zoomTo allows; it is refreshed only as a side effect of getMatrixValue.
     */
    private float minScale;

    public JallevioImageView(Context context) {
        super(context);
        initScaleType();
    }

    /**
     * 将ScaleType设置为Matrix缩放类型
     */
    public JallevioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    private void initScaleType() {
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * 更新图片完整显示在屏幕内时的缩放比率，取宽、高两个比率中较小的那个
     */
    private void updateScaleRate() {
        // Picks the smaller screen-to-image ratio so the whole image fits, using screen size
        // rather than view size. With a 1080x1920 screen and a 2160x1440 image, min(0.5, 1.333)
        // gives 0.5.
        scaleRate = Math.min((float) Constants.getScreenWidth() / (float) imageWidth, (float) Constants.getScreenHeight() / (float) imageHeight);
    }

    protected float getMatrixScale(Matrix matrix) {
        // Index 0 of an Android matrix is the x-scale entry.
        return this.getMatrixValue(matrix, 0);
    }

    protected float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(this.matrixValues);
        //获取matrix里的9个数值（缩放和移动数据），然后将它们放到matrixValues里
        this.minScale = Constants.getScreenWidth() / 2f / (float) this.imageWidth;
        // An out-of-range index falls back to the x-scale entry instead of throwing.
        return this.matrixValues.length > valueIndex ? this.matrixValues[valueIndex] : this.matrixValues[0];//返回对应索引的值
    }


    public void centerImage() {

        float width = (float) this.imageWidth * this.getScale();
        float height = (float) this.imageHeight * this.getScale();
        float deltaWidth = (float) Constants.getScreenWidth() - width;
        float deltaHeight = (float) Constants.getScreenHeight() - height;
        // Shifts the image by half the free space on each axis, or by 0 where the scaled image is
        // larger. On a 1080 px screen, a 1000 px image at scale 0.5 is 500 px wide, so it moves by
        // 290 px. The shift is added to any existing pan, not set absolutely.
        this.translate(deltaWidth > 0.0f ? deltaWidth / 2.0F : 0.0F, deltaHeight > 0.0f ? deltaHeight / 2.0F : 0.0F);
        setImageMatrix(this.getImageViewMatrix());
    }

    /**
     * 以中心进行缩放
     *
     * @param scale
     */
    protected void zoomToCenter(float scale) {
        float centerX = this.getWidth() / 2.0F;
        float centerY = this.getHeight() / 2.0F;
        // Uses the view's own center, while setImageBitmap zooms about the screen center.
        this.zoomTo(scale, centerX, centerY);
    }

    public void translate(float deltaX, float deltaY) {
        this.supplementMatrix.postTranslate(deltaX, deltaY);
        this.setImageMatrix(this.getImageViewMatrix());
    }

    protected void zoomTo(float scale, float centerX, float centerY) {
        // Clamps the target to the range from minScale up to 4. The cap is absolute, not relative
        // to the current scale.
        if (scale > 4f) {
            scale = 4f;
        } else if (scale < this.minScale) {
            scale = this.minScale;
        }

        float oldScale = this.getScale();
        // postScale multiplies the existing scale, so the ratio to the current scale is applied.
        // Going from 0.5 to 1.0 gives a factor of 2 about the given point.
        float scaleFactor = scale / oldScale;
        this.supplementMatrix.postScale(scaleFactor, scaleFactor, centerX, centerY);
        this.setImageMatrix(this.getImageViewMatrix());
        // A zoom about an off-center point can expose empty space, so the image is pulled back
        // into bounds at once.
        this.keepInBounds(true, true);
    }

    /**
     * 根据当前的缩放和平移，将图片在视图内居中或贴边
     *
     * @param w 是否校正水平方向
     * @param h 是否校正竖直方向
     */
    protected void keepInBounds(boolean w, boolean h) {
        // Before any bitmap is set there are no bounds to measure, so nothing moves.
        if (this.bitmap == null) {
            return;
        }
        Matrix matrix = this.getImageViewMatrix();
        RectF bounds = new RectF(0.0F, 0.0F, (float) this.bitmap.getWidth(), (float) this.bitmap.getHeight());
        // Maps the bitmap's own rectangle through the combined matrix to get its on-screen
        // position after zoom and pan.
        matrix.mapRect(bounds);
        float deltaHeight = 0f;
        float deltaWidth = 0f;
        float height = bounds.height();
        float width = bounds.width();
        if (h) {
            float top = bounds.top;
            float bottom = bounds.bottom;
            float viewHeight = Float.valueOf(this.getHeight());
            if (height < viewHeight) {
                // When the image is shorter than the view it is centered: with a view height of
                // 1000, an image height of 600 and top at 100, the shift is 200 - 100 = 100, which
                // places the top at 200.
                deltaHeight = (viewHeight - height) / 2.0F - bounds.top;
            } else if (top > 0.0F) {
                // When the image is taller than the view, a gap above it is closed by pulling its
                // top up to 0.
                deltaHeight = -bounds.top;
            } else if (bottom < viewHeight) {
                // Otherwise a gap below it is closed by pushing its bottom down to the view's
                // bottom edge.
                deltaHeight = (float) this.getHeight() - bounds.bottom;
            }
        }

        if (w) {
            float left = bounds.left;
            float right = bounds.right;
            float viewWidth = Float.valueOf(this.getWidth());
            if (width < viewWidth) {
                deltaWidth = (viewWidth - width) / 2.0F - bounds.left;
            } else if (left > 0.0F) {
                deltaWidth = -bounds.left;
            } else if (right < viewWidth) {
                deltaWidth = viewWidth - bounds.right;
            }
        }
        // Both corrections are applied in one translate. An axis that is not checked, or already
        // fits, contributes 0.
        this.translate(deltaWidth, deltaHeight);
        this.setImageMatrix(this.getImageViewMatrix());
    }

    public int getImageHeight() {
        return this.imageHeight;
    }

    protected Matrix getImageViewMatrix() {
        // The base matrix is applied first and the supplement after it, so supplement steps act in
        // view coordinates on top of the base.
        this.drawMatrix.set(this.baseMatrix);
        this.drawMatrix.postConcat(this.supplementMatrix);
        return this.drawMatrix;
    }

    public int getImageWidth() {
        return this.imageWidth;
    }

    protected float getScale() {
        //这里我们的supplement只有scale和translate，主要获取相对值进行操作
        return this.getMatrixScale(this.supplementMatrix);
    }

    public float getScaleRate() {
        return this.scaleRate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Correcting bounds before each draw keeps the image placed right after size changes.
            // Any exception from correcting or drawing is logged and that frame is skipped rather
            // than crashing.
            this.keepInBounds(true, true);
            super.onDraw(canvas);
        } catch (Exception e) {
            Logger2.Companion.e("JallevioImageView", "Exception: com.jallevio.client.product.view.JallevioImageView.onDraw");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tracking the first back press is what lets onKeyUp receive a tracked, uncancelled event.
        // The press is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            event.startTracking();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 当按back键退出时先将图片恢复到原来大小
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back only resets zoom when the image is enlarged past the fit scale; otherwise normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled() && this.getScale() > Math.max(this.scaleRate, this.minScale)) {
            // Zooms back to the fit rate about the view center and consumes the key.
            this.zoomToCenter(this.scaleRate);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * 设置Bitmap后更新尺寸和缩放比率，并居中显示
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The bitmap must be non-null, because its size is read next. It is stored before zooming
        // because keepInBounds needs it.
        this.bitmap = bm;
        this.imageWidth = this.bitmap.getWidth();
        this.imageHeight = this.bitmap.getHeight();
        // The dimensions must be set before this, since the rate is computed from them.
        this.updateScaleRate();
        // zoomTo works relative to the current supplement scale, so the fit rate is reached from
        // whatever zoom the previous image left.
        this.zoomTo(this.scaleRate, Constants.getScreenWidth() / 2.0F, Constants.getScreenHeight() / 2.0F);
        this.centerImage();
    }

    public void setImageHeight(int imageHeight) {
        // Does not refresh scaleRate. That only happens in setImageBitmap.
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }
}
