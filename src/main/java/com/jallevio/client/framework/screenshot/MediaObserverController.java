/*
 * Registers and unregisters two MediaContentObserver instances, one for the internal and one for
 * the external image collection, each also notified for descendant URIs. Both share one handler on
 * a dedicated HandlerThread, so change callbacks run off the main thread.
 */
package com.jallevio.client.framework.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import com.jallevio.client.framework.utils.BaseUtils;

public class MediaObserverController {
    public ContentObserver internalObserver;

    public ContentObserver externalObserver;

    /**
     * 注册截屏监听
     * @param context context
     */

    public void register(Context context) {
        if (context == null) {
            return;
        }
        // Creates the thread and both observers only when either is missing; unregister keeps the
        // fields, so a later register reuses the same observers and thread.
        if (externalObserver == null || internalObserver == null) {
            HandlerThread handlerThread = new HandlerThread("Screenshot_Observer");
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            internalObserver = new MediaContentObserver(handler, context);
            externalObserver = new MediaContentObserver(handler, context);
        }
        // Each collection is watched only if its provider passes isTrustedProvider.
        if (BaseUtils.isTrustedProvider(context, MediaStore.Images.Media.INTERNAL_CONTENT_URI)) {
            // 注册监听内部媒体数据库
            context.getContentResolver()
                    .registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        }
        if (BaseUtils.isTrustedProvider(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            // 注册监听外部媒体数据库
            context.getContentResolver()
                    .registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
        }
    }

    public final void unregisterInternal(Context context) {
        if (internalObserver == null || context == null) {
            return;
        }
        context.getContentResolver().unregisterContentObserver(internalObserver);
    }

    /**
     * 销毁截屏监听
     * @param context context
     */
    public void unregister(Context context) {
        // The internal observer is removed first, then the external one, each skipped when its
        // observer or the context is null.
        unregisterInternal(context);
        if (externalObserver == null || context == null) {
            return;
        }
        context.getContentResolver().unregisterContentObserver(externalObserver);
    }
}
