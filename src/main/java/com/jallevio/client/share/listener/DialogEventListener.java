/*
 * Callbacks for a dialog's visibility changes and for a ready bitmap.
 */
package com.jallevio.client.share.listener;

import android.graphics.Bitmap;

public interface DialogEventListener {
    void onVisibilityChanged(boolean visibility);

    void onBitmapReady(Bitmap bitmap);
}
