/*
 * Keeps downloaded images as files in the app's private files directory, each named from the last
 * four segments of its URL. getCacheFilePath turns a URL into that file path. getBitmap decodes a
 * cached file scaled toward the screen width and deletes the file when decoding yields nothing. On
 * each successful load, touchFile refreshes the file's modification time.
 */
package com.jallevio.client.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.constant.Constants;

import java.io.File;

/**
 * ImageFileCache
 *     
 */
public class ImageFileCache {
    /**
     * logTag
     */
    private static final String logTag = "ImageFileCache";

    /**
     * getCacheFileName
     *
     * @param url url
     * @return cache文件名
     */
    public static String getCacheFileName(String url) {
        if (BaseUtils.isEmpty(url)) {
            return "";
        }
        String[] split = url.split("/");
        int len = split.length;

        StringBuilder cacheFileName = new StringBuilder();
        cacheFileName.append(len - 4 < 0 ? "" : split[len - 4]);
        cacheFileName.append(len - 3 < 0 ? "" : split[len - 3]);
        cacheFileName.append(len - 2 < 0 ? "" : split[len - 2]);
        cacheFileName.append(len - 1 < 0 ? "" : split[len - 1]);
        cacheFileName.append(".cach");

        return cacheFileName.toString();
    }

    /**
     * 方法描述：函数名： getBitmap. 传入cache文件路径或url，按屏幕宽度缩放加载cache图片，
     * 加载失败时删除该cache文件。
     *
     * @param path    cache路径
     * @param isPfile 是否是全路径
     * @return Bitmap
     */
    public static Bitmap getBitmap(String path, boolean isPfile) {
        String realPath;
        if (!isPfile) {
            realPath = getCacheFilePath(path);
        } else {
            realPath = path;
        }
        File file = new File(realPath);
        if (!file.exists()) {
            return null;
        }
        Bitmap bmp = null;
        Boolean isDelete = false;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            // The first pass reads only the dimensions, so the width is known before any pixels
            // are allocated.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            BitmapFactory.decodeFile(realPath, options);
            int pictureW = options.outWidth;
            int screenW = Constants.getScreenWidth();
            if (screenW != 0) {
                // The sample size is the whole-number ratio of image width to screen width, so
                // 2160 over 1080 gives 2. Ratios below 2 decode at full size. With a screen width
                // of 0 nothing is decoded, and the file is then deleted in finally.
                options.inSampleSize = (int) (pictureW / (float) screenW);
                options.inJustDecodeBounds = false;
                bmp = BitmapFactory.decodeFile(realPath, options);
            }
        } catch (OutOfMemoryError e) {
            LogMaker.Companion.error(logTag, "OutOfMemoryError getBitmap from FileCache");
            return bmp;
        } finally {
            if (bmp == null && FileUtils.isSafePath(file.getPath())) {
                isDelete = file.delete();
            }
        }

        if (bmp == null) {
            return null;
        }

        touchFile(realPath);
        return bmp;

    }

    /**
     * touchFile
     *
     * @param path path
     */
    public static void touchFile(String path) {
        boolean touched = new File(path).setLastModified(System.currentTimeMillis());
        if (!touched) {
            LogMaker.Companion.error(logTag, "setLastModified failed");
        }
    }

    /**
     * getCacheFilePath
     *     
     *
     * @param url url
     * @return path
     */
    public static String getCacheFilePath(String url) {
        return BaseApplication.getApplication().getFilesDir() + "/" + getCacheFileName(url);
    }
}
