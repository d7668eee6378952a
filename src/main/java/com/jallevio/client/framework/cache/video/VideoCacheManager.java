/*
 * Process-wide holder of the video cache and the data source factories that read through it.
 * getInstance creates one manager from the application context. createDataSourceFactory creates
 * the SimpleCache on its first call and wraps it, together with an HTTP upstream, in a
 * CompositeDataSource factory. preload publishes that factory to VideoDataSourceHolder only when
 * the stored setting allows it.
 */
package com.jallevio.client.framework.cache.video;

import android.content.Context;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import java.io.File;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.VideoDataSourceHolder;

@UnstableApi
public class VideoCacheManager {

    /**
     * 200 × 1024 × 1024 = 209,715,200 bytes, passed to the evictor.
     */
    private static final long MAX_CACHE_SIZE = 200L * 1024 * 1024;
    public final String userAgent;
    public final Context appContext;
    public HttpDataSource.Factory httpFactory;
    public static volatile VideoCacheManager instance;
    public Cache cache;

    public VideoCacheManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the context
        // it was given.
        this.appContext = context.getApplicationContext();
        this.userAgent = Util.getUserAgent(appContext, "ReactNativeVideo");
    }

    public static VideoCacheManager getInstance(Context context) {

        // Double-checked creation on the volatile field; any context given after the first call is
        // ignored.
        if (instance == null) {

            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager(context);
                }
            }

        }

        return instance;
    }

    public final DataSource.Factory getHttpDataSourceFactory() {
        if (httpFactory == null) {
            httpFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(userAgent)
                    .setTransferListener(DefaultBandwidthMeter.getSingletonInstance(appContext));
        }
        return httpFactory;
    }

    public final DataSource.Factory createDataSourceFactory() {
        // The cache is created once and reused, since SimpleCache refuses a second instance on the
        // same folder.
        if (cache == null) {
            cache = createCache();
        }
        return new CompositeDataSource.Factory(appContext)
                .setCache(cache)
                .setUpstreamFactory(createUpstreamFactory())
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    public void preload() {
        // When the setting is off, nothing is published and the cache is not created.
        boolean isOpen = SharedPerformanceManager.getInstance(appContext).isNotRemind();
        if (!isOpen) {
            return;
        }
        DataSource.Factory dataSourceFactory = createDataSourceFactory();
        VideoDataSourceHolder.setFactory(dataSourceFactory);
    }

    public final DataSource.Factory createUpstreamFactory() {
        // This upstream carries the user agent and the bandwidth meter; the live side of
        // CompositeDataSource does not go through it.
        return new DefaultDataSource.Factory(
                appContext,
                getHttpDataSourceFactory());
    }

    public final Cache createCache() {
        File cacheDir = new File(appContext.getCacheDir(), "jallevio-video-cache");
        VideoCacheEvictor evictor = new VideoCacheEvictor(MAX_CACHE_SIZE);
        return new SimpleCache(cacheDir, evictor, new StandaloneDatabaseProvider(appContext));
    }

}
