package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jallevio.client.framework.view.JallevioPhotoView;

/**
 * The image loads that ImageLoader has no form for: a camera shot shown from its raw bytes, a load
 * into a caller's Glide target, and the request options the product lists share.
 */
public final class ImageLoader4 {
    private ImageLoader4() {
    }

    /**
     * Shows a just-taken JPEG: decoded at most screen-sized, turned by degree, set on the photo
     * view; the camera layout is hidden and the preview layout shown.
     */
    public static void showPreview(Activity activity, byte[] data, JallevioPhotoView photoView, float degree,
        int screenWidth, int screenHeight, View videoLayout, View previewLayout, JallevioPhotoView target) {
        if (activity == null || activity.isFinishing() || data == null || target == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        int longSide = Math.max(screenWidth, screenHeight);
        while (longSide > 0 && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= longSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            LogManager.logError("ImageLoader4", "showPreview decode failed");
            return;
        }
        if (degree % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        target.setImageBitmap(bitmap);
        if (videoLayout != null) {
            videoLayout.setVisibility(View.GONE);
        }
        if (previewLayout != null) {
            previewLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Loads an image url, with the app's cookie header, into the caller's target. */
    public static void loadImageToTarget(Context context, String url, Target<Drawable> target) {
        if (context == null || url == null || !ImageLoader.isContextAlive(context)) {
            return;
        }
        Glide.with(context).load(ImageLoader.buildGlideUrl(url)).into(target);
    }

    /** Product pictures are cached as decoded resources. */
    public static RequestOptions requestOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    /** Product pictures keep their own shape; the target decides how they are scaled. */
    public static RequestOptions defaultOptions() {
        return new RequestOptions().dontTransform();
    }
}
