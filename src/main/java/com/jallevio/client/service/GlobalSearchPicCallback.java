/*
 * Receives the bytes of one search-result picture, shrinks large ones, and stores them in the
 * owning task's image cache keyed by the unencoded URL. It then sends message 160506 to the shared
 * MultiTaskHandler. Errors send the same message, so the handler's count of finished pictures
 * reaches its total whether or not each download worked.
 */
package com.jallevio.client.service;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.jallevio.client.service.callback.MultiTaskHandler;

import java.io.ByteArrayOutputStream;

import org.xutils.common.Callback;

class GlobalSearchPicCallback implements Callback.CommonCallback<byte[]> {
    final GlobalSearchTask task;
    private String url;
    private MultiTaskHandler callback;

    public GlobalSearchPicCallback(GlobalSearchTask task, String url, MultiTaskHandler callback) {
        this.task = task;
        this.url = url;
        this.callback = callback;
    }

    @SuppressLint("NewApi")
    private void compressAndSaveImage(String url, byte[] rawdata) {
        byte[] targetData = rawdata;

        /* Try to compress picture if it is too large (over 50 KB). */
        if (rawdata.length > 51200) {
            // If the bytes don't decode, the method returns without caching, and this picture is
            // left out of the cursor.
            Bitmap img = BitmapFactory.decodeByteArray(rawdata, 0, rawdata.length);
            if (img == null) {
                return;
            }
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int scalePercent = 0;

            if (Build.VERSION.SDK_INT >= 19) {
                // The WEBP quality is 51200 * 100 divided by the bitmap's byte count, capped at
                // 100. For a 640,000-byte bitmap that is 5,120,000 / 640,000 = 8, and any bitmap
                // over 5,120,000 bytes gets 0.
                scalePercent = 51200 * 100 
                        / img.getAllocationByteCount();
            } else {
                scalePercent = 51200 * 100 / img.getByteCount();
            }
            if (scalePercent > 100) {
                scalePercent = 100;
            }

            img.compress(Bitmap.CompressFormat.WEBP, scalePercent, os);
            targetData = os.toByteArray();
            img.recycle();
        }

        // Synchronizes on the shared cache so that puts from the separate callback instances don't
        // interleave.
        synchronized (task.mCacheImgs) {
            task.mCacheImgs.put(url, targetData);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Logger.e("GlobalSearchTask", "download pic err: " + ex.toString());
        /* Count this picture as finished. */
        callback.sendEmptyMessage(160506);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public synchronized void onSuccess(byte[] response) {
        compressAndSaveImage(url, response);
        callback.sendEmptyMessage(160506);
    }
}
