/*
 * Glide hands transform the decoded bitmap and the target size. The bitmap is centre-cropped, then
 * a rounded path is filled with a shader of the crop into a pooled bitmap of the same size, so
 * pixels outside the curves are left empty. The corner flags from setCorners decide which corners
 * get the radius. equals, hashCode and updateDiskCacheKey are all built from the radius and the
 * four flags, so two transforms with different settings never share a cached result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops an image to its target and rounds the chosen corners
 * (top-left, top-right, bottom-left, bottom-right) with one radius in pixels; all four by default.
 */
public class CornerRadiusTransform extends BitmapTransformation {
    private static final String ID = "unnamed.CornerRadiusTransform";

    private final float radius;

    private boolean topLeft = true;

    private boolean topRight = true;

    private boolean bottomLeft = true;

    private boolean bottomRight = true;

    public CornerRadiusTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Changes what equals, hashCode and the disk cache key see, not just the drawing.
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Without alpha, the empty corners could show as black rather than transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The result has the same size as the crop, so the shader maps each source pixel to the
        // same place; CLAMP only matters at the edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float tl = topLeft ? radius : 0;
        float tr = topRight ? radius : 0;
        float br = bottomRight ? radius : 0;
        float bl = bottomLeft ? radius : 0;
        Path path = new Path();
        // Radii go in x,y pairs clockwise from top-left, so bottom-left comes last; radius 8 with
        // only the top corners gives {8,8,8,8,0,0,0,0}.
        path.addRoundRect(new RectF(0, 0, width, height), new float[] {tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerRadiusTransform)) {
            return false;
        }
        CornerRadiusTransform other = (CornerRadiusTransform) o;
        return radius == other.radius && topLeft == other.topLeft && topRight == other.topRight
            && bottomLeft == other.bottomLeft && bottomRight == other.bottomRight;
    }

    @Override
    public int hashCode() {
        return (ID + key()).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + key()).getBytes(StandardCharsets.UTF_8));
    }

    private String key() {
        // Radius 8 with all corners gives "8.0:truetruetruetrue"; the flags stay in a fixed order,
        // so each setting has its own key.
        return radius + ":" + topLeft + topRight + bottomLeft + bottomRight;
    }
}
