/*
 * Serves bitmaps keyed by their URL from one lazily created shared instance that owns a memory
 * cache and an HTTP fetcher. getBitmap tries memory first, then the ImageFileCache disk store,
 * then the network. A bitmap found on disk or downloaded is copied into the memory cache, so the
 * next lookup for the same key stops at the first step. zoom is a separate static helper that
 * rescales a bitmap to a target width while keeping its aspect ratio, and release empties only the
 * memory layer.
 */
package com.jallevio.client.utils.cache;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.jallevio.client.utils.Logger;

/**
 * 图片缓存管理类(外部直接创建对象get调用)
 */
public final class ImageCacheManager {
    private static final String TAG = "ImageCacheManager";

    private static ImageCacheManager instance = null;

    ImageMemoryCache memoryCache = null;

    ImageGetFromHttp getFromHttp = null;

    private ImageCacheManager() {
        Logger.i(TAG, "ImageCacheManager");
        memoryCache = new ImageMemoryCache();
        getFromHttp = new ImageGetFromHttp();
    }

    /**
     * The instance is built on the first call and reused afterwards, so every caller shares the
     * same memory cache and fetcher.
     */
    public static ImageCacheManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            ImageCacheManager instance1 = new ImageCacheManager();
            instance = instance1;
            return instance1;
        }
    }

    /**
     * 分辨率较大的图片利用Bitmap缩放
     */
    public static Bitmap zoom(Bitmap bitmap, int width) {
        Bitmap newbmp = null;
        if (bitmap != null) {
            // 获得图片的宽高
            int height = bitmap.getHeight();
            int bitmapwidth = bitmap.getWidth();
            Logger.i(TAG, "bitmapwidth === " + width + "height == " + height);
            // 设置想要的大小
            int newWidth = width;

            // Both axes use this one ratio, so the aspect ratio is kept: a 1200x800 bitmap with
            // width 300 gives scale 0.25 and a 300x200 result.
            float scaleWidth = ((float) newWidth) / bitmapwidth;
            // 设置缩放比例
            float scale = scaleWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // 建立新的bitmap，其内容是对原bitmap的缩放后的图
            newbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmapwidth, height, matrix, true);
        }
        return newbmp;
    }

    /**
     * 先从内存获取 内存没有则从磁盘获取 否则从http获取 然后存入内存
     */
    public Bitmap getBitmap(String netPath) {
        Bitmap bitmap = getBitmapFromMemCache(netPath);
        if (bitmap == null) {
            bitmap = getBitmapFromDiskCache(netPath);
            if (bitmap == null) { // null 无缓存，网络获取
                bitmap = getBitmapFromHttp(netPath);
            }
        }
        return bitmap;
    }

    /**
     * 磁盘获取
     */
    public Bitmap getBitmapFromDiskCache(String netPath) {
        String key = netPath;
        // A disk miss gives null here; addBitmapToCache ignores null, so only images that were
        // found enter memory.
        Bitmap bitmap = ImageFileCache.getImage(key);
        if (memoryCache != null) {
            memoryCache.addBitmapToCache(key, bitmap);
        }
        return bitmap;
    }

    /**
     * 网络获取
     */
    public Bitmap getBitmapFromHttp(String netPath) {
        String key = netPath;
        Bitmap bitmap = null;
        if (getFromHttp != null) {
            bitmap = getFromHttp.downloadBitmap(netPath);
        }
        if (bitmap != null && memoryCache != null) {
            memoryCache.addBitmapToCache(key, bitmap);
        }

        return bitmap;
    }

    /**
     * 从内存获取
     */
    public Bitmap getBitmapFromMemCache(String netPath) {
        String key = netPath;
        if (memoryCache != null) {
            return memoryCache.getBitmapFromCache(key);
        }
        return null;
    }

    /**
     * 获取缓存 内存、磁盘都可以获取
     */
    public boolean hasCache(String netPath) {
        String key = netPath;
        // Either layer is enough for true; unlike getBitmap, the network is never consulted and
        // nothing is added to memory.
        return memoryCache.getBitmapFromCache(key) != null || ImageFileCache.getImage(key) != null;
    }

    /**
     * 释放内存缓存
     */
    public void release() {
        if (memoryCache != null) {
            // Files on disk are not touched here, only the in-memory tiers.
            memoryCache.clearCache();
        }
    }
}
