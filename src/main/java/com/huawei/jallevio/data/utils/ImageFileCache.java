/*
 * Maps an image URL to a cache file under the app's files directory and decodes that file into a
 * Bitmap scaled toward the screen width. cacheFileName builds the name from the last four
 * slash-separated parts of the URL, getCacheFilePath prefixes the files directory, and
 * decodeBitmap reads that path in two passes. A decode that yields no Bitmap deletes the cache
 * file, while a successful one refreshes its last-modified time through touchFile.
 */
package com.huawei.jallevio.data.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.FileUtils;

import java.io.File;

/**
 * 图片缓存
 *
 */
public class ImageFileCache {
    private static final String TAG = "ImageFileCache";

    /**
     * 文件名
     *
     * @param imageHttpAddress 图片地址
     * @return String
     */
    public static String cacheFileName(String imageHttpAddress) {
        if (null == imageHttpAddress || "".equals(imageHttpAddress)) {
            return "";
        }
        // Null or empty input gives "". Otherwise the last four slash-separated parts are joined
        // in order, or fewer when there are fewer: "a/b/c/d/e.png" gives "bcde.png.cach" and
        // "x/y.png" gives "xy.png.cach".
        String[] array = imageHttpAddress.split("/");
        int length = array.length;

        String last1 = "";
        String last2 = "";
        String last3 = "";
        String last4 = "";
        int num1 = length - 1;
        if (num1 >= 0) {
            last1 = array[num1];
        }
        int num2 = length - 2;
        if (num2 >= 0) {
            last2 = array[num2];
        }
        int num3 = length - 3;
        if (num3 >= 0) {
            last3 = array[num3];
        }
        int num4 = length - 4;
        if (num4 >= 0) {
            last4 = array[num4];
        }
        return last4 + last3 + last2 + last1 + ".cach";
    }

    /**
     * 从缓存文件转为bitmap并缩放
     *
     * @param cacheFile 缓存文件
     * @param url       图片地址
     * @param context   Context
     * @return Bitmap
     */
    public static Bitmap decodeBitmap(Context context, File cacheFile, String url) {
        Bitmap bit = null;
        Boolean fileDeleteResult = false;
        if ((null == cacheFile) || (!cacheFile.exists())) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inPurgeable = true;
            options.inInputShareable = true;
            // The first pass only fills outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // Pixels come from the path built from url, while the existence check above and the
            // deletion below use cacheFile.
            String filePath = getCacheFilePath(context, url);
            BitmapFactory.decodeFile(filePath, options); // 获取文件信息，不获取到内存
            // Calculate inSampleSize
            int srcWidth = options.outWidth;
            int dstWidth = Utils.getDisplayWidth(context);
            if (0 != dstWidth) {
                // Integer ratio of image width to screen width, truncated: a 2160-pixel-wide image
                // on a 1080-pixel screen gives 2, and an image narrower than the screen gives 0,
                // which BitmapFactory treats like 1. When the screen width is 0 nothing is
                // decoded, bit stays null and the file is deleted.
                options.inSampleSize = (int) ((float) srcWidth / (float) dstWidth); // 设置缩放比例
                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;

                bit = BitmapFactory.decodeFile(filePath, options); // 解压到内存
            }

        } catch (OutOfMemoryError e) {
            LogMaker.Companion.error(TAG, "OutOfMemoryError getBitmap from FileCache");
        } finally {
            // Also runs after an OutOfMemoryError or any other throw, so a file that gives no
            // Bitmap is removed, but only when FileUtils.isSafePath accepts its path.
            if (null == bit) {
                if (FileUtils.isSafePath(cacheFile.getPath())) {
                    fileDeleteResult = cacheFile.delete();
                }
            }
        }

        if (null != bit) {
            touchFile(cacheFile); // 更新最后修改时间
        }
        return bit;
    }

    /**
     * 文件最后修改时间设置到当前时间
     *
     * @param file 文件
     */
    public static void touchFile(File file) {
        if (null == file) {
            return;
        }
        boolean touch;
        touch = file.setLastModified(System.currentTimeMillis());
        if (!touch) {
            LogMaker.Companion.error(TAG, "setLastModified failed");
        }
    }

    /**
     * 获取缓存文件路径
     *
     * @param imageHttpAddress 图片地址
     * @param context          Context
     * @return String
     */
    public static String getCacheFilePath(Context context, String imageHttpAddress) {
        return context.getFilesDir() + "/" + ImageFileCache.cacheFileName(imageHttpAddress);
    }
}
