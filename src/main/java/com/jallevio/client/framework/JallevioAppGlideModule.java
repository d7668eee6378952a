/*
 * Configures Glide for the whole app. It caps the decoded-resource memory cache and the bitmap
 * pool, doubles the number of source-fetch threads, and makes every request decode to RGB_565 with
 * hardware bitmaps disallowed. Only error-level logging is kept.
 */
package com.jallevio.client.framework;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class JallevioAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (context != null && builder != null) {
            super.applyOptions(context, builder);
            // 5 * 1024 * 1024 = 5,242,880 bytes of decoded resources held in the LRU memory cache.
            // The bitmap pool below gets three times that, 15,728,640 bytes.
            int memoryCacheSize = 5 * 1024 * 1024;
            builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
            int bitmapRoolSize = 15 * 1024 * 1024;
            builder.setBitmapPool(new LruBitmapPool(bitmapRoolSize));
            // Uses twice Glide's computed thread count; for example, a computed 4 gives 8 threads
            // named under "Glide_Source".
            builder.setSourceExecutor(GlideExecutor.newSourceExecutor(GlideExecutor.calculateBestThreadCount() * 2, "Glide_Source",
                GlideExecutor.UncaughtThrowableStrategy.DEFAULT));
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig());
            builder.setLogLevel(android.util.Log.ERROR);
        }
    }

}
