/*
 * Provides React Native's FrescoModule and initialises the process-wide Fresco library from an
 * image pipeline config on first use. The convenience constructors build a default config that
 * fetches through React Native's shared OkHttp client, caps the disk cache, sizes the bitmap
 * memory cache from the app's memory class and decodes bitmaps as RGB_565. initialize registers
 * the module for host lifecycle events and hands its config to Fresco only if no instance has done
 * so yet, which a static flag tracks. onHostDestroy then clears Fresco's caches when the module
 * was built with clearing enabled.
 */
package com.jallevio.client.framework.rn;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.AndroidPredicates;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.HashSet;

import okhttp3.OkHttpClient;

public class ReactNativeFrescoModule extends ReactContextBaseJavaModule implements LifecycleEventListener, TurboModule {
    @Nullable
    private ImagePipelineConfig mConfig;
    /**
     * Static, so every instance shares it: once it is true, later modules skip Fresco.initialize
     * and their configs go unused.
     */
    private static boolean sHasBeenInitialized = false;
    private boolean mClearOnDestroy;

    public ReactNativeFrescoModule(ReactApplicationContext reactContext) {
        this(reactContext, true, getDefaultConfig(reactContext, null, null));
    }

    public ReactNativeFrescoModule(ReactApplicationContext reactContext, RequestListener listener) {
        this(reactContext, true, getDefaultConfig(reactContext, listener, null));
    }

    public ReactNativeFrescoModule(ReactApplicationContext reactContext, RequestListener listener, DiskCacheConfig diskCacheConfig) {
        this(reactContext, true, getDefaultConfig(reactContext, listener, diskCacheConfig));
    }

    /**
     * A null config is replaced by the default, so mConfig is non-null until initialize drops it.
     */
    public ReactNativeFrescoModule(ReactApplicationContext reactContext, boolean clearOnDestroy, ImagePipelineConfig config) {
        super(reactContext);
        this.mClearOnDestroy = clearOnDestroy;
        if (config == null) {
            this.mConfig = getDefaultConfig(reactContext, null, null);
        } else {
            this.mConfig = config;
        }
    }

    private static ImagePipelineConfig getDefaultConfig(Context context, @Nullable final RequestListener requestListener, @Nullable final DiskCacheConfig diskCacheConfig) {
        // Raw set of Fresco request listeners, left empty when no listener is given.
        HashSet requestListeners = new HashSet();
        if (requestListener != null) {
            requestListeners.add(requestListener);
        }
        OkHttpClient client = OkHttpClientProvider.getOkHttpClient();
        ImagePipelineConfig.Builder builder = OkHttpImagePipelineConfigFactory.newBuilder(context.getApplicationContext(), client);
        builder.setDownsampleEnabled(false).setRequestListeners(requestListeners);
        if (diskCacheConfig != null) {
            builder.setMainDiskCacheConfig(diskCacheConfig);
        } else {
            DiskCacheConfig.Builder diskCacheConfigBuilder = DiskCacheConfig.newBuilder(context);
            // The default disk cache holds 100 MB normally, shrinking to 20 MB when disk space is
            // low and to 10 MB when it is very low.
            diskCacheConfigBuilder.setMaxCacheSize(100L * 1024 * 1024);
            diskCacheConfigBuilder.setMaxCacheSizeOnLowDiskSpace(20L * 1024 * 1024);
            diskCacheConfigBuilder.setMaxCacheSizeOnVeryLowDiskSpace(10L * 1024 * 1024);
            builder.setMainDiskCacheConfig(diskCacheConfigBuilder.build());
        }
        final int maxCacheSize = getMaxCacheSize(context);
        builder.setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                // The bitmap memory cache holds at most maxCacheSize bytes and 100 entries, with a
                // zero-byte eviction queue and no per-entry size limit.
                return new MemoryCacheParams(maxCacheSize,
                        100,
                        0,
                        Integer.MAX_VALUE,
                        Integer.MAX_VALUE);
            }

        });
        // RGB_565 uses two bytes per pixel instead of four but drops the alpha channel.
        builder.setBitmapsConfig(Bitmap.Config.RGB_565);
        return builder.build();
    }

    private static int getMaxCacheSize(Context context) {
        // getMemoryClass reports megabytes, which are converted here to bytes.
        final int maxMemory = Math.min(((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()
                * 1024 * 1024, Integer.MAX_VALUE);
        // Tiers: a memory class below 32 MB gives 4 MB, below 64 MB gives 6 MB, and otherwise a
        // quarter of it, capped at 16 MB. A 48 MB class gets 6 MB, and a 256 MB class gets 16 MB
        // rather than 64 MB.
        if (maxMemory < 32 * 1024 * 1024) {
            return 4 * 1024 * 1024;
        } else if (maxMemory < 64 * 1024 * 1024) {
            return 6 * 1024 * 1024;
        } else {
            return Math.min(maxMemory / 4, 16 * 1024 * 1024);
        }
    }

    @Override
    public String getName() {
        return "FrescoModule";
    }

    public static boolean hasBeenInitialized() {
        return sHasBeenInitialized;
    }

    public void clearSensitiveData() {
        // Empties the bitmap and encoded memory caches and leaves the disk caches intact.
        ImagePipelineFactory imagePipelineFactory = Fresco.getImagePipelineFactory();
        imagePipelineFactory.getBitmapMemoryCache().removeAll(AndroidPredicates.True());
        imagePipelineFactory.getEncodedMemoryCache().removeAll(AndroidPredicates.True());
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Registers for host resume, pause and destroy callbacks, of which only destroy does any
        // work.
        getReactApplicationContext().addLifecycleEventListener(this);
        if (!hasBeenInitialized()) {
            Fresco.initialize(getReactApplicationContext().getApplicationContext(), mConfig);
        }
        // Only the first initialize() of any instance hands its config to Fresco; the config is
        // dropped either way.
        mConfig = null;
        sHasBeenInitialized = true;
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        // Clears the memory and disk caches, but only if some instance has initialised Fresco and
        // this module was built with clearing on.
        if (hasBeenInitialized() && mClearOnDestroy) {
            Fresco.getImagePipeline().clearCaches();
        }
    }
}
