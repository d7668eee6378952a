/*
 * Builds media3 MediaSource objects from a URL or a local file URI, picking DASH, SmoothStreaming,
 * HLS or progressive loading from the URI. One process-wide instance from getInstance lazily
 * creates and then reuses its HTTP and file data source factories and an optional disk cache.
 * createMediaSource wraps the HTTP factory in a default data source, optionally behind the cache,
 * and writes per-call headers into the shared HTTP factory. Because that factory and the useCache
 * flag are shared, headers and cache settings from one call carry over to later calls.
 */
package com.jallevio.client.framework.exo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.android.logmaker.LogMaker;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * ExoMediaSourceHelper
 */
public final class ExoMediaSourceHelper {
    public HttpDataSource.Factory httpFactory;
    public FileDataSource.Factory fileFactory;
    public String userAgent = "";
    public Cache cache;
    public boolean useCache;
    public final Context context;

    public ExoMediaSourceHelper(Context context) {
        this.context = context.getApplicationContext();
        try {
            // If building the user agent throws, userAgent keeps its empty initial value.
            userAgent = Util.getUserAgent(this.context, this.context.getApplicationInfo().name);
        } catch (RuntimeException e) {
            LogMaker.Companion.info("ExoMediaSourceHelper", "ExoMediaSourceHelper init exception");
        }

    }

    public static volatile ExoMediaSourceHelper instance = null;

    /**
     * getInstance
     *
     * @param context context
     * @return ExoMediaSourceHelper
     */
    public static ExoMediaSourceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ExoMediaSourceHelper.class) {
                // The second check under the lock means two racing callers still create only one
                // instance; the context passed by any later caller is ignored.
                if (instance == null) {
                    instance = new ExoMediaSourceHelper(context);
                }
            }
        }
        return instance;
    }

    public final DataSource.Factory createCacheDataSourceFactory() {
        // The cache is created once and reused, because a cache directory can be owned by only one
        // SimpleCache at a time.
        if (cache == null) {
            cache = createCache();
        }
        // Reads go through the disk cache with the default HTTP-backed source upstream;
        // FLAG_IGNORE_CACHE_ON_ERROR makes the source bypass the cache after a cache-related
        // error.
        return new CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(getDefaultDataSourceFactory())
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    public final DataSource.Factory getFileDataSourceFactory() {
        if (fileFactory == null) {
            fileFactory = new FileDataSource.Factory();
        }
        return fileFactory;
    }

    public final DataSource.Factory getHttpDataSourceFactory() {
        if (httpFactory == null) {
            // Cross-protocol redirects such as http to https are followed; the user agent is the
            // one built in the constructor unless setHeaders overwrites it later.
            httpFactory = new DefaultHttpDataSource
                .Factory()
                .setUserAgent(userAgent)
                .setAllowCrossProtocolRedirects(true);
        }
        return httpFactory;
    }

    /**
     * getFileMediaSource
     *
     * @param uri uri
     * @return MediaSource
     */
    public MediaSource getFileMediaSource(Uri uri) {
        DataSource.Factory factory = getFileDataSourceFactory();
        DataSpec dataSpec = new DataSpec(uri);
        DataSource dataSource = factory.createDataSource();
        // Opens and closes the file once as a probe; an IOException is only logged and the media
        // source is still returned.
        try {
            dataSource.open(dataSpec);
            dataSource.close();
        } catch (IOException e) {
            try {
                LogMaker.Companion.error("ExoMediaSourceHelper", "getMediaSource IOException");
                dataSource.close();
            } catch (IOException e1) {
                LogMaker.Companion.error("ExoMediaSourceHelper", "getMediaSource close IOException");
            }
        }
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri));
    }

    /**
     * createMediaSource
     *
     * @param url     String
     * @param headers Map
     * @return MediaSource
     */
    public MediaSource createMediaSource(String url, final Map<String, String> headers) {
        Uri contentUri = Uri.parse(url);
        // inferContentType looks at the URI path, for example a path ending in .m3u8 gives
        // TYPE_HLS and one ending in .mpd gives TYPE_DASH; anything unrecognised goes to
        // progressive loading.
        int contentType = Util.inferContentType(contentUri);
        DataSource.Factory factory;
        if (useCache) {
            factory = createCacheDataSourceFactory();
        } else {
            factory = getDefaultDataSourceFactory();
        }
        // Both factory branches above call getHttpDataSourceFactory, so httpFactory is already set
        // here, and the headers apply to this source and to every later one.
        if (httpFactory != null) {
            setHeaders(headers);
        }
        switch (contentType) {
            case C.TYPE_DASH:
                return new DashMediaSource
                    .Factory(factory)
                    .createMediaSource(MediaItem.fromUri(contentUri));
            case C.TYPE_SS:
                return new SsMediaSource
                    .Factory(factory)
                    .createMediaSource(MediaItem.fromUri(contentUri));
            case C.TYPE_HLS:
                return new HlsMediaSource
                    .Factory(factory)
                    .createMediaSource(MediaItem.fromUri(contentUri));
            case C.TYPE_OTHER:
            default:
                return new ProgressiveMediaSource
                    .Factory(factory)
                    .createMediaSource(MediaItem.fromUri(contentUri));
        }
    }

    public final void setHeaders(final Map<String, String> headers) {
        // A null or empty map leaves the factory's earlier headers in place.
        if (headers != null && headers.size() > 0) {
            if (headers.containsKey("User-Agent")) {
                // Takes User-Agent out of the caller's map, which must therefore be mutable, and
                // writes it into the factory's private userAgent field by reflection, so it is not
                // also sent as a plain request property.
                String userAgent = headers.remove("User-Agent");
                if (!TextUtils.isEmpty(userAgent)) {
                    try {
                        LogMaker.Companion.info("ExoMediaSourceHelper", "user agent");
                        Field userAgentField = httpFactory.getClass().getDeclaredField("userAgent");
                        userAgentField.setAccessible(true);
                        userAgentField.set(httpFactory, userAgent);
                    } catch (Exception e) {
                        LogMaker.Companion.error("ExoMediaSourceHelper", "setHeaders exception");
                    }
                }
            }
            // Replaces the factory's default request properties with the headers that remain.
            httpFactory.setDefaultRequestProperties(headers);
        }
    }

    public final DataSource.Factory getDefaultDataSourceFactory() {
        // Each call builds a new DefaultDataSource factory that handles local, asset and content
        // URIs itself and passes network URIs to the shared HTTP factory.
        return new DefaultDataSource.Factory(context, getHttpDataSourceFactory());
    }

    public final Cache createCache() {
        // The least-recently-used evictor caps the cache in the app cache directory at 512 * 1024
        // * 1024 = 536,870,912 bytes.
        return new SimpleCache(
            new File(context.getCacheDir(), "exo-video-cache"),
            new LeastRecentlyUsedCacheEvictor(512 * 1024 * 1024),
            new StandaloneDatabaseProvider(context));
    }

    /**
     * Affects only later calls to createMediaSource.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

}
