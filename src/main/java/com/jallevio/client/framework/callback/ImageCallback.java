/*
 * Single-method callback that hands back a Bitmap result.
 */
package com.jallevio.client.framework.callback;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onPostResult(Bitmap bitmap);
}
