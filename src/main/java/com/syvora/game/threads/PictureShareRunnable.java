/*
 * Flips a captured bitmap on whatever thread runs this task and hands the result to a
 * PictureShareDialog. The constructor keeps only a weak reference to the context, and run checks
 * that it is still alive before doing any work. The source bitmap is recycled once the flipped
 * copy exists, so callers must not reuse it after the task has run.
 */
package com.syvora.game.threads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.android.logmaker.LogMaker;
import com.syvora.game.view.PictureShareDialog;

import java.lang.ref.WeakReference;

public class PictureShareRunnable implements Runnable {

    public WeakReference<Context> contextRef = null;

    public final Bitmap bitmap;

    public final int width;

    public final int height;

    public PictureShareDialog dialog;

    public PictureShareRunnable(Context context, Bitmap bitmap, int width, int height,
        PictureShareDialog dialog) {
        contextRef = new WeakReference<>(context);
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.dialog = dialog;
    }

    /**
     * createBitmap needs width and height within the source bounds, otherwise it throws
     * IllegalArgumentException. The intermediate bitmap is recycled once the second copy exists,
     * so only the returned one stays alive.
     */
    public final Bitmap flipBitmap(Bitmap srcBitmap, int width, int height) {
        LogMaker.Companion.info("GlassPictureShareRunnable", "flipXY");
        if (srcBitmap == null) {
            LogMaker.Companion.error("GlassPictureShareRunnable","bitmap is null");
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1f, 1f);
        Bitmap horizontalBitmap =
            Bitmap.createBitmap(srcBitmap, 0, 0, width, height, matrix, true);
        matrix.postScale(1f, -1f);
        Bitmap fullFlipBitmap =
            Bitmap.createBitmap(horizontalBitmap, 0, 0, width, height, matrix, true);
        if (horizontalBitmap != null) {
            horizontalBitmap.recycle();
        }
        return fullFlipBitmap;
    }

    @Override
    public void run() {
        if(contextRef== null){
            LogMaker.Companion.error("GlassPictureShareRunnable", "ContextWeakReference is null");
            return;
        }
        // The context is only checked, never used: once it has been collected, nothing is flipped
        // and no dialog is shown.
        if(contextRef.get() == null){
            LogMaker.Companion.error("GlassPictureShareRunnable", "context is null");
            return;
        }
        if (bitmap == null) {
            LogMaker.Companion.error("GlassPictureShareRunnable", "bitmap is null");
            return;
        }
        Bitmap flippedBitmap = flipBitmap(this.bitmap, this.width, this.height);
        // Recycled right after flipping, so the bitmap passed to the constructor is invalid from
        // here on.
        this.bitmap.recycle();
        dialog.showDialog(flippedBitmap);
    }
}
