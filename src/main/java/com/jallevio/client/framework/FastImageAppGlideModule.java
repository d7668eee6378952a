/*
 * Configures Glide through its generated app module. It sets a 50 MiB memory cache and bitmap
 * pool, a source executor with twice Glide's computed best thread count, RGB_565 decoding with
 * hardware bitmaps disallowed, and error-only logging.
 */
package com.jallevio.client.framework;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class FastImageAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // With a null context or builder nothing is applied, and Glide keeps its defaults.
        if (null != context && null != builder) {
            super.applyOptions(context, builder);
            //内存策略
            //内存缓存50.0M
            int memoryCacheSizeBytes = 1024 * 1024 * 50;
            // 1024 * 1024 * 50 = 52,428,800 bytes. RGB_565 uses 2 bytes per pixel, half of
            // ARGB_8888, so the same bytes hold roughly twice the pixels.
            builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
            //图片缓存池最大50.0M
            int bitmapPoolSizeBytes = 1024 * 1024 * 50;
            builder.setBitmapPool(new LruBitmapPool(bitmapPoolSizeBytes));
            //默认线程池
            builder.setSourceExecutor(GlideExecutor.newSourceExecutor(2 * GlideExecutor.calculateBestThreadCount(),
                    "Glide_Source", GlideExecutor.UncaughtThrowableStrategy.DEFAULT));
            //图片格式
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig());
            builder.setLogLevel(Log.ERROR);
        }
    }
}
