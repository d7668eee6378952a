/*
 * Draws one image layer of a Lottie animation, scaled by the global ScaleUtils factor. loadBitmap
 * picks the bitmap, and getBounds and drawLayer size it from the image asset's width and height.
 * addValueCallback lets callers swap in a color filter or a replacement bitmap, which drawLayer
 * then reads on every frame. The source and destination rects are layer fields reused on each
 * draw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

/**
 * 图像图层
 */
public class ImageLayer extends com.airbnb.lottie.model.layer.BaseLayer {
    public final Paint paint = new LayerPaint(3); // Paint

    public final Rect srcRect = new Rect(); // 源区域
    public final Rect dstRect = new Rect(); // 目标区域

    public final @Nullable
    ImageAsset imageAsset; // 图片资源
    @Nullable
    public Animation2<ColorFilter, ColorFilter> colorFilterAnimation; // 颜色过滤器
    @Nullable
    public Animation2<Bitmap, Bitmap> bitmapAnimation; // Bitmap

    /**
     * imageAsset stays null when the drawable has no asset for this layer's ref id; in that case
     * getBounds skips the image size and drawLayer draws nothing.
     */
    public ImageLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);

        imageAsset = lottieDrawable.getLottieImageAssetForId(layerModel.getRefId());
    }

    /*
     * 加载Bitmap
     */
    public final @Nullable
    Bitmap loadBitmap() {
        // Bitmaps are tried in a fixed order: the bitmap set through addValueCallback, then the
        // drawable's bitmap for the ref id, then the asset's own bitmap. A null at any step falls
        // through to the next one.
        if (null != bitmapAnimation) {
            Bitmap bitmap = bitmapAnimation.getValue();
            if (bitmap != null) return bitmap;
        }

        String refId = layerModel.getRefId();

        Bitmap cacheBitmap = lottieDrawable.getBitmapForId(refId);

        if (cacheBitmap != null) {
            return cacheBitmap;
        }

        if (null != imageAsset) return imageAsset.getBitmap();
        return null;
    }

    /*
     * 获得图片边界
     */
    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // super fills outBounds first, but when an asset exists that result is replaced. For
        // example, a 100x50 asset at scale 2 gives the rect 0,0,200,100, which the inherited
        // boundsMatrix then maps.
        super.getBounds(outBounds, parentMatrix, applyParents);
        if (null != imageAsset) {
            final float scale = ScaleUtils.getScale();
            outBounds.set(0, 0, imageAsset.getWidth() * scale, imageAsset.getHeight() * scale);
            boundsMatrix.mapRect(outBounds);
        }
    }

    /**
     * Set colour filter or bitmap according to property.
     * @param property Property
     * @param callback ValueCallback
     * @param <T> T
     */
    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        super.addValueCallback(property, callback);
        // Properties are matched by reference (==), not equals. A null callback clears the
        // matching override, so the bitmap or filter falls back to its default source.
        if (property == DrawingDefaults.EMPTY_COLOR_FILTER) {
            if (null == callback) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new StaticKeyframeAnimation<>(callback);
            }
        } else if (property == DrawingDefaults.PLACEHOLDER_BITMAP) {
            if (null == callback) {
                bitmapAnimation = null;
            } else {
                bitmapAnimation = new StaticKeyframeAnimation<>(callback);
            }
        }
    }

    /**
     * 绘制图层
     *
     * @param canvas     canvas
     * @param parentMatrix 父矩阵
     * @param parentAlpha 不透明度
     */
    @Override
    public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap bitmap = loadBitmap();
        // Nothing is drawn without a usable, unrecycled bitmap and an asset, because the
        // destination size below may come from the asset.
        if (null == bitmap || bitmap.isRecycled() || null == imageAsset) return;

        final float scale = ScaleUtils.getScale();

        paint.setAlpha(parentAlpha);
        if (null != colorFilterAnimation) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // The save and restore pair keeps the parentMatrix concat from leaking into later drawing
        // on the same canvas.
        canvas.save();
        canvas.concat(parentMatrix);

        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // When original bounds are kept, the bitmap is stretched to the asset size: a 100x100
        // asset at scale 1.5 gives 150x150, whatever the bitmap's size. Otherwise the bitmap's own
        // size is scaled. The int casts truncate, so 33 * 1.5 = 49.5 becomes 49.
        if (lottieDrawable.getMaintainOriginalImageBounds()) {
            dstRect.set(0, 0, (int) (imageAsset.getWidth() * scale), (int) (imageAsset.getHeight() * scale));
        } else {
            dstRect.set(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        }
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        canvas.restore();
    }
}
