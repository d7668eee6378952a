/*
 * Glide view target that shows a loaded resource on a FastImageViewWithUrl. It leaves the view
 * untouched when the request is cleared or fails, so no placeholder or error drawable replaces the
 * current image. The resource's runtime type decides how it is shown: a Drawable or Bitmap is set
 * directly, and a File is first decoded to a Bitmap.
 */
package com.dylanvann.fastimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dylanvann.fastimage.common.LogMaker$Companion;

import java.io.File;
import java.io.IOException;

public class NoDefaultImageViewTarget<T> extends CustomViewTarget<FastImageViewWithUrl, T> {
    public FastImageViewWithUrl imageView;

    public NoDefaultImageViewTarget(@NonNull FastImageViewWithUrl view) {
        super(view);
        this.imageView = view;
    }

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        // A resource of any other type is ignored and the view keeps what it had.
        if (resource instanceof Drawable) {
            view.setImageDrawable((Drawable) resource);
        } else if (resource instanceof Bitmap) {
            view.setImageBitmap((Bitmap) resource);
        } else if (resource instanceof File) {
            File imageFile = (File) resource;
            Bitmap bm = null;
            try {
                bm = BitmapFactory.decodeFile(imageFile.getCanonicalPath());
            } catch (IOException | OutOfMemoryError e) {
                LogMaker$Companion.logError("NoDefaultImageViewTarget", "decodeFile IOException");
            }
            view.setImageBitmap( bm);
        }
    }

    @Override
    public void onResourceCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // never set default error image
    }
}
