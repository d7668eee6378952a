/*
 * Loads the engine's images through Glide: bindImage asks getBitmap for the image and puts the
 * loaded bitmap on the ImageBase, while getBitmap loads the uri as a bitmap into a target of the
 * requested size and reports success or failure to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tmall.wireless.vaf.virtualview.Helper.ImageLoader;
import com.tmall.wireless.vaf.virtualview.view.image.ImageBase;

/**
 * Loads the images of the engine's virtual views (its VafContext) with Glide, as the UIKit pages'
 * cells load theirs. Written from its callers.
 */
public class VirtualViewImageLoader implements ImageLoader.IImageLoaderAdapter {
    private final Context context;

    public VirtualViewImageLoader(Context context) {
        // The application context is kept, so Glide ties the load to the application rather than
        // to a page that may close first.
        this.context = context.getApplicationContext();
    }

    @Override
    public void bindImage(String uri, final ImageBase imageBase, int reqWidth, int reqHeight) {
        getBitmap(uri, reqWidth, reqHeight, new ImageLoader.Listener() {
            @Override
            public void onImageLoadSuccess(Bitmap bitmap) {
                imageBase.setBitmap(bitmap, true);
            }

            @Override
            public void onImageLoadSuccess(Drawable drawable) {
                imageBase.setImageDrawable(drawable, true);
            }

            // A failed load leaves the view's current image as it was.
            @Override
            public void onImageLoadFailed() {
            }
        });
    }

    @Override
    public void getBitmap(String uri, int reqWidth, int reqHeight, final ImageLoader.Listener listener) {
        // A requested side of 0 or less loads at the original size; for example, reqWidth 0 and
        // reqHeight 200 ask for SIZE_ORIGINAL by 200.
        Glide.with(context).asBitmap().load(uri).into(new CustomTarget<Bitmap>(
                reqWidth > 0 ? reqWidth : Target.SIZE_ORIGINAL, reqHeight > 0 ? reqHeight : Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onImageLoadSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onImageLoadFailed();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
