/*
 * Routes each media read either to an uncached source or to a cache-backed one. open classifies
 * the spec by inferred content type and by path suffix, stores the result in live, and opens only
 * the chosen source. getUri and read then follow that flag, so they reflect the most recent open.
 * The nested Factory builds the pair: the cache side gets its cache, upstream and flags from the
 * setters, and the live side is built from the context alone.
 */
package com.jallevio.client.framework.cache.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.LogManager;

@UnstableApi
public class CompositeDataSource implements DataSource {

    public final DataSource liveDataSource;
    public final DataSource networkDataSource;
    /**
     * Selects the source that getUri and read use. open sets it for each spec, true for live
     * specs and false otherwise.
     */
    public boolean live = false;
    /**
     * Shared by every instance and mutable, so adding an entry changes routing everywhere; entries
     * include the dot and are matched with exact case, so ".M3U8" does not match here.
     */
    public static List<String> streamSuffixes = new ArrayList<String>() {{
        add(".m3u8");
        add(".tv");
        add(".flv");
    }};

    public CompositeDataSource(DataSource liveDataSource, DataSource networkDataSource) {
        this.liveDataSource = liveDataSource;
        this.networkDataSource = networkDataSource;
    }

    public final boolean hasStreamSuffix(DataSpec dataSpec) {
        String path = dataSpec.uri.getPath();
        if (TextUtils.isEmpty(path) || !path.contains(".")) {
            return false;
        }
        // Takes everything from the last dot, for example "/live/ch.flv" gives ".flv" (true) and
        // "/v1.2/clip" gives ".2/clip" (false).
        String suffix = path.substring(path.lastIndexOf("."));
        return streamSuffixes.contains(suffix);
    }

    @Override
    public void addTransferListener(@NonNull TransferListener transferListener) {
        // Both sources get the listener, so transfer events arrive whichever one open picks.
        liveDataSource.addTransferListener(transferListener);
        networkDataSource.addTransferListener(transferListener);
    }

    // Streaming formats (DASH, SS, HLS, RTSP) and known stream suffixes are played without the cache.
    public final boolean isLiveSpec(DataSpec dataSpec) {
        int inferContentTypeResult = Util.inferContentType(dataSpec.uri);
        // Any other inferred type falls through to the suffix check, so a path ending in ".tv" is
        // still treated as live.
        if (inferContentTypeResult == 0 || inferContentTypeResult == 1 || inferContentTypeResult == 2 || inferContentTypeResult == 3) {
            return true;
        }
        return hasStreamSuffix(dataSpec);
    }

    @Override
    public void close() throws IOException {
        // Both are closed, network side first, without checking which one open chose.
        networkDataSource.close();
        liveDataSource.close();
    }

    @Nullable
    @Override
    public Uri getUri() {
        if (live) {
            return liveDataSource.getUri();
        }
        return networkDataSource.getUri();
    }

    @Override
    public long open(@NonNull DataSpec dataSpec) throws IOException {
        if (isLiveSpec(dataSpec)) {
            live = true;
            LogManager.Companion.logDebug("CompositeDataSource", dataSpec.uri.getPath() + " 直播");
            return liveDataSource.open(dataSpec);
        }
        live = false;
        // The recorder lookup only chooses the log line; either way the cache source is opened,
        // and it decides by itself between stored data and the network.
        if (VideoCacheRecorder.getInstance().containsUrl(dataSpec.uri.toString())) {
            LogManager.Companion.logDebug("CompositeDataSource", dataSpec.uri.getPath() + " 来自缓存");
        } else {
            LogManager.Companion.logDebug("CompositeDataSource", dataSpec.uri.getPath() + " 来自网络");
        }
        return networkDataSource.open(dataSpec);
    }

    @Override
    public int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
        // Before any open, live is false, so a read goes to the cache side.
        if (live) {
            return liveDataSource.read(buffer, offset, length);
        }
        return networkDataSource.read(buffer, offset, length);
    }

    @Override
    public Map getResponseHeaders() {
        // The interface default gives an empty map, so headers from the opened source are not
        // passed through.
        return DataSource.super.getResponseHeaders();
    }

    public static final class Factory implements DataSource.Factory {

        public final CacheDataSource.Factory cacheFactory;
        /**
         * Feeds only the live side; setUpstreamFactory changes the cache factory's upstream, not
         * this field, so live requests use a DefaultDataSource built from the context alone.
         */
        public final DefaultDataSource.Factory upstreamFactory;

        public Factory(Context context) {
            cacheFactory = new CacheDataSource.Factory();
            upstreamFactory = new DefaultDataSource.Factory(context);
        }

        public CompositeDataSource.Factory setCache(Cache cache) {
            cacheFactory.setCache(cache);
            return this;
        }

        public CompositeDataSource.Factory setFlags(int flags) {
            cacheFactory.setFlags(flags);
            return this;
        }

        public CompositeDataSource.Factory setUpstreamFactory(@Nullable DataSource.Factory upstreamFactory) {
            cacheFactory.setUpstreamDataSourceFactory(upstreamFactory);
            return this;
        }

        @NonNull
        @Override
        public DataSource createDataSource() {
            // The first argument becomes the live source and the second the cache-backed one;
            // setCache must have been called first, because the media3 cache factory needs a cache
            // to create its source.
            return new CompositeDataSource(upstreamFactory.createDataSource(),
                    cacheFactory.createDataSource());
        }

    }

}
