package com.jallevio.client.framework.rn;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.HashSet;

import okhttp3.OkHttpClient;

import unnamed.CacheClearHelper;
import unnamed.DiskCacheConfig;
import unnamed.FrescoFacade;
import unnamed.HttpClientHolder;
import unnamed.ImagePipelineConfigFactory;
import unnamed.ImageRequestListener;
import unnamed.MemoryCacheParams;
import unnamed.NullableSupplier;

/**
 * Native module "FrescoModule" that initializes Fresco with its config once and can clear all
 * caches when the host is destroyed.
 */
public class ReactNativeFrescoModule extends ReactContextBaseJavaModule implements LifecycleEventListener, TurboModule {
    @Nullable
    private ImagePipelineConfig mConfig;
    /**
     * Static, so it is shared by every instance and set by whichever instance initializes first.
     */
    private static boolean sHasBeenInitialized = false;
    private boolean mClearOnDestroy;

    public ReactNativeFrescoModule(ReactApplicationContext reactContext) {
        this(reactContext, true, getDefaultConfig(reactContext, null, null));
    }

    public ReactNativeFrescoModule(ReactApplicationContext reactContext, ImageRequestListener listener) {
        this(reactContext, true, getDefaultConfig(reactContext, listener, null));
    }

    public ReactNativeFrescoModule(ReactApplicationContext reactContext, ImageRequestListener listener, DiskCacheConfig diskCacheConfig) {
        this(reactContext, true, getDefaultConfig(reactContext, listener, diskCacheConfig));
    }

    /**
     * A null config falls back to the default pipeline config; the other constructors always pass
     * clearOnDestroy as true.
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

    private static ImagePipelineConfig getDefaultConfig(Context context, @Nullable final ImageRequestListener requestListener, @Nullable final DiskCacheConfig diskCacheConfig) {
        // The listener set stays empty when no request listener is given.
        HashSet requestListeners = new HashSet();
        if (requestListener != null) {
            requestListeners.add(requestListener);
        }
        OkHttpClient client = HttpClientHolder.getClient();
        ImagePipelineConfig.Builder builder = ImagePipelineConfigFactory.getConfigBuilder(context.getApplicationContext(), client);
        builder.R(false).V(requestListeners);
        if (diskCacheConfig != null) {
            builder.T(diskCacheConfig);
        } else {
            DiskCacheConfig.DiskCacheConfigBuilder diskCacheConfigBuilder = DiskCacheConfig.newBuilder(context);
            // Disk cache limits: 100 MiB normally, 20 MiB when disk is low, 10 MiB when very low.
            diskCacheConfigBuilder.setMaxCacheSize(100L * 1024 * 1024);
            diskCacheConfigBuilder.setMaxCacheSizeLowDisk(20L * 1024 * 1024);
            diskCacheConfigBuilder.setMaxCacheSizeVeryLow(10L * 1024 * 1024);
            builder.T(diskCacheConfigBuilder.build());
        }
        // Computed once here, so every params object the supplier returns carries the same size.
        final int maxCacheSize = getMaxCacheSize(context);
        builder.P(new NullableSupplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return new MemoryCacheParams(maxCacheSize,
                        100,
                        0,
                        Integer.MAX_VALUE,
                        Integer.MAX_VALUE);
            }

        });
        // RGB_565 stores 2 bytes per pixel with no alpha channel.
        builder.Q(Bitmap.Config.RGB_565);
        return builder.a();
    }

    private static int getMaxCacheSize(Context context) {
        // getMemoryClass() is in megabytes. For example, 48 MB gives 6 MiB; 256 MB gives 64 MiB /
        // 4, capped to 16 MiB.
        final int maxMemory = Math.min(((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()
                * 1024 * 1024, Integer.MAX_VALUE);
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
        ImagePipelineFactory imagePipelineFactory = FrescoFacade.getFactory();
        // Evicts entries matching the cache-key predicate from two factory caches, then clears the
        // pipeline's memory caches.
        imagePipelineFactory.e().d(CacheClearHelper.getCacheKeyPredicate());
        imagePipelineFactory.j().d(CacheClearHelper.getCacheKeyPredicate());
        FrescoFacade.getPipeline().clearMemory();
    }

    @Override
    public void initialize() {
        super.initialize();
        FrescoFacade.initialize(getReactApplicationContext().getApplicationContext(), mConfig);
        // The config is handed to Fresco and then dropped, so only the first initialize() of this
        // instance uses it.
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
        // Clears only after some instance has initialized Fresco and only if this instance was
        // built with clearOnDestroy.
        if (hasBeenInitialized() && mClearOnDestroy) {
            FrescoFacade.getPipeline().clearAllCaches();
        }
    }
}
