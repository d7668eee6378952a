/*
 * Static wrappers over Android Log that prefix every tag with "FastImage-", at info and error
 * level.
 */
package com.dylanvann.fastimage.common;

import android.util.Log;

public class LogMaker$Companion {
    public static void logInfo(String TAG, String message) {
        Log.i("FastImage-" + TAG, message);
    }

    public static void logError(String TAG, String message) {
        Log.e("FastImage-" + TAG, message);
    }
}
