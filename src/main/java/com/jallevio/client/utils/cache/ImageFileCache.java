/*
 * Decodes cached image files from the app's internal files directory into Bitmaps that are
 * downsampled toward the screen width. getFilePath maps a URL to the cache file, and getImage
 * decodes that file in two passes, reading the bounds first and then the pixels. Files that fail
 * to decode are deleted, and files that decode have their modification time refreshed. ImageUtils
 * downloads into the same path that getFilePath returns, so both sides depend on this one naming
 * scheme.
 */
package com.jallevio.client.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.utils.constants.Constants;
import com.android.logmaker.LogMaker;

import java.io.File;
import java.util.Comparator;

@NBSInstrumented
public class ImageFileCache {
    private static final String TAG = "ImageFileCache";
    private static final int MB = 1048576;

    /**
     * Returns null when the file is absent, cannot be decoded or decoding throws OutOfMemoryError;
     * in the last two cases bmp stays null and the file is deleted below.
     */
    public static Bitmap getImage(final String url) {
        Bitmap bmp;
        Bitmap ret = null;
        final String path = getFilePath(url);
        final File file = new File(path);
        if (file.exists()) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            bmp = null;
            float sample = 1;
            try {
                options.inPurgeable = true;
                options.inInputShareable = true;
                // 只读取图片尺寸
                options.inJustDecodeBounds = true;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // With inJustDecodeBounds set, this first pass only fills outWidth/outHeight and
                // allocates no pixels, so a huge file costs nothing here.
                NBSBitmapFactoryInstrumentation.decodeFile(path, options);
                final int imageWidth = options.outWidth;
                // Example: a 2160 px wide image on a 1080 px screen gives 2.0, so inSampleSize 2
                // halves each side; an image narrower than the screen gives less than 1, cast to
                // 0, which BitmapFactory treats as 1.
                sample = (float) imageWidth / Constants.getScreenWidth();
                // 设置inSampleSize:缩放倍数
                options.inSampleSize = (int) sample;
                options.inJustDecodeBounds = false;
                bmp = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
            } catch (final OutOfMemoryError e) {
                LogMaker.error(TAG, "OutOfMemoryError getBitmap from FileCache");
            }
            // Null covers both an undecodable file and an OutOfMemoryError; removing the file
            // means a later getImage finds nothing and returns null at once.
            if (bmp == null) {
                // 无法解码的缓存文件直接删除
                file.delete();
            } else {
                // 更新文件修改时间
                updateFileTime(path);
                ret = bmp;
            }
        }
        return ret;
    }

    /**
     * Sets the file's modification time to now; setLastModified returns false, for example for a
     * missing file, and that is only logged.
     */
    public static void updateFileTime(final String path) {
        final File file = new File(path);
        final long newModifiedTime = System.currentTimeMillis();
        // Set the last modified time to now
        final Boolean ret = file.setLastModified(newModifiedTime);
        if (!ret) {
            LogMaker.error(TAG, "setLastModified failed");
        }
    }

    @SuppressWarnings("deprecation")
    private static int freeSpaceOnSd() {
        final StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Free space in whole MB (MB = 1,048,576 bytes), truncated; e.g. 3,000 available blocks of
        // 4,096 bytes are 12,288,000 bytes, which gives 11.
        final double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat.getBlockSize()) / MB;
        return (int) sdFreeMB;
    }

    private class FileLastModifSort implements Comparator<File> {

        @Override
        public int compare(final File arg0, final File arg1) {
            // Ascending by modification time, so the file touched longest ago sorts first.
            return arg0.lastModified() > arg1.lastModified() ? 1 : arg0.lastModified() == arg1.lastModified() ? 0 : -1;
        }
    }

    /**
     * getImage reads this path and ImageUtils saves downloads to it, so changing the scheme leaves
     * existing cache files unreachable.
     */
    public static String getFilePath(final String url) {
        final Context installContext = JallevioApplication.getInstance();
        return installContext.getFilesDir() +"/"+ convertUrlToFileName(url);
    }

    /**
     * 根据图片地址生成缓存文件名
     *
     * @param url
     *            图片地址
     * @return 图片文件名
     */
    public static String convertUrlToFileName(final String url) {
        final String[] strs = url.split("/");
        final int strLength = strs.length;
        return ((strLength - 4) < 0 ? "" : strs[strLength - 4])
                + ((strLength - 3) < 0 ? "" : strs[strLength - 3])
                + ((strLength - 2) < 0 ? "" : strs[strLength - 2])
                + ((strLength - 1) < 0 ? "" : strs[strLength - 1]) + ".cach";

    }

}
