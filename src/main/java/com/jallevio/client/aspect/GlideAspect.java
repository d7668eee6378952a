/*
 * Wraps Glide's DecodeJob.decodeFromData so that decoding an image whose cache key is in
 * FastImageGlideModule.failedKeys becomes a failure. The static block resolves DecodeJob fields
 * and a method by reflection once. The around advice lets the decode run, then reads the job's
 * current source key. When that key is a GlideUrl whose cache key is in failedKeys, it removes the
 * key, deletes the job's entry from the disk cache and throws GlideException. The reflection
 * depends on Glide's internal member names.
 */
package com.jallevio.client.aspect;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.GlideUrl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import unnamed.FastImageGlideModule;
import unnamed.LogManager;

/**
 * 拦截DecodeJob.decodeFromData的切面
 */
@Aspect
public class GlideAspect {
    /**
     * Nested classes of DecodeJob are reached by appending "$" and the inner class name to this
     * name.
     */
    private static final String DECODEJOB = "com.bumptech.glide.load.engine.DecodeJob";
    /**
     * AspectJ execution pointcut that matches decodeFromData with any arguments.
     */
    private static final String ON_RESOURCE_DECODED = "execution(* com.bumptech.glide.load.engine.DecodeJob.decodeFromData(..))";
    private static final String TAG = "GlideAspect";

    /**
     * These stay null if the static block fails, and only currentSourceKeyField is null-checked
     * before use.
     */
    private static Field currentSourceKeyField;
    private static Field deferredEncodeManagerField;
    private static Field cacheKeyField;
    private static Field diskCacheProviderField;
    private static Method getDiskCacheMethod;

    static {
        try {
            currentSourceKeyField = Class.forName(DECODEJOB)
                    .getDeclaredField("currentSourceKey");
            deferredEncodeManagerField = Class.forName(DECODEJOB)
                    .getDeclaredField("deferredEncodeManager");
            diskCacheProviderField = Class.forName(DECODEJOB).getDeclaredField("diskCacheProvider");
            getDiskCacheMethod = Class.forName(DECODEJOB + "$DiskCacheProvider")
                    .getDeclaredMethod("getDiskCache");
            cacheKeyField = Class.forName(DECODEJOB + "$DeferredEncodeManager")
                    .getDeclaredField("key");
            // getDeclaredField and getDeclaredMethod can return non-public members, so access is
            // enabled once here instead of on each call.
            AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
                currentSourceKeyField.setAccessible(true);
                deferredEncodeManagerField.setAccessible(true);
                cacheKeyField.setAccessible(true);
                diskCacheProviderField.setAccessible(true);
                getDiskCacheMethod.setAccessible(true);
                return null;
            });
        } catch (NoSuchFieldException | ClassNotFoundException | NoSuchMethodException e) {
            LogManager.getLogger().logError(TAG, "NoSuchFieldException | ClassNotFoundException | NoSuchMethodException");
        }
    }

    /**
     * Removes the key first so the same URL is not failed again on a later decode. It then follows
     * DeferredEncodeManager to its key and DiskCacheProvider to its DiskCache, and deletes only
     * when both have the expected types.
     */
    private void handleJoinPoint(ProceedingJoinPoint joinPoint, String keyUrl) throws Throwable {
        FastImageGlideModule.failedKeys.remove(keyUrl);
        Object cacheKey = cacheKeyField.get(deferredEncodeManagerField.get(joinPoint.getTarget()));
        Object diskCache = getDiskCacheMethod
                .invoke(diskCacheProviderField.get(joinPoint.getTarget()));
        if (diskCache instanceof DiskCache && cacheKey instanceof com.bumptech.glide.load.Key
                ) {
            ((DiskCache) diskCache).delete(((com.bumptech.glide.load.Key) cacheKey));
        }
    }

    @Around(ON_RESOURCE_DECODED)
    public Object aroundOnResourceDecoded(ProceedingJoinPoint joinPoint) throws Throwable {
        // The original decode always runs, and the check happens afterwards.
        Object result = joinPoint.proceed();
        // With no failed keys, no reflection is done and the decoded result passes through
        // unchanged.
        if (FastImageGlideModule.failedKeys.isEmpty()) {
            return result;
        }
        Object sourceObj =
                currentSourceKeyField == null ? null : currentSourceKeyField.get(joinPoint.getTarget());
        if (sourceObj instanceof GlideUrl) {
            String keyUrl = ((GlideUrl) sourceObj).getCacheKey();
            if (FastImageGlideModule.failedKeys.contains(keyUrl)) {
                LogManager.getLogger().logDebug("FastImageOkHttpProgressGlideModule", "aroundOnResourceDecoded ");
                handleJoinPoint(joinPoint,keyUrl);
                // The exception replaces the decoded result, so the caller of decodeFromData
                // receives a failure for this URL.
                throw new GlideException("unFull read pic:" + sourceObj);
            }
        }
        return result;
    }
}
