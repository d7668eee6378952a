package com.jallevio.client.service.callback;

import android.graphics.Bitmap;

/**
 * image callback
 */
public interface ImageCallback {

    /**
     * post result.
     *
     * @param bm the image data returned by the server.
     */
    void onPostResult(Bitmap bm);
}
