/*
 * Looks up a bitmap in the shared ImageCache on a background thread and hands it to an
 * ImageCallback on the UI thread.
 */
package com.jallevio.client.service;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.jallevio.client.service.callback.ImageCallback;
import com.jallevio.client.storage.cache.ImageCache;
import com.jallevio.client.storage.cache.ImageRequest;

public class BitmapGetTask extends AsyncTask<ImageRequest, Void, Bitmap> {

    private ImageCallback mCallBack = null;

    public BitmapGetTask(ImageCallback callBack) {
        mCallBack = callBack;
    }

    @Override
    protected Bitmap doInBackground(ImageRequest... params) {
        if (ImageCache.getInstance() != null) {
            // Only the first request is used, keyed by its toString(); with no cache instance the
            // result is null.
            return ImageCache.getInstance().getBitmap(params[0].toString());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // Nothing is delivered when the bitmap or the callback is null, so the caller gets no
        // notice of a miss.
        if (result != null && mCallBack != null) {
            mCallBack.onPostResult(result);
        }
    }

}
