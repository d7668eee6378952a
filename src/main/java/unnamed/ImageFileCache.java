/*
 * Maps image URLs to cache files in the app's files directory and decodes them back into bitmaps.
 * Each decode is downsampled against the screen width. A file that fails to decode is deleted, and
 * one that decodes successfully has its modification time refreshed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jallevio.client.framework.utils.BaseUtils;

import java.io.File;

public class ImageFileCache {
    public static String buildCacheFileName(String url) {
        if (BaseUtils.isBlankString(url)) {
            return "";
        }
        String[] spliterTemp = url.split("/");
        int splitTempLength = spliterTemp.length;
        String cacheFileNameSb = (splitTempLength - 4 < 0 ? "" :
            spliterTemp[splitTempLength - 4]) +
            (splitTempLength - 3 < 0 ? "" : spliterTemp[splitTempLength - 3]) +
            (splitTempLength - 2 < 0 ? "" : spliterTemp[splitTempLength - 2]) +
            (splitTempLength - 1 < 0 ? "" : spliterTemp[splitTempLength - 1]) + ".cach";
        return cacheFileNameSb;
    }

    public static Bitmap loadBitmap(String url, boolean inExisting) {
        // When inExisting is true the argument is already a file path and is not mapped.
        String filePath = inExisting ? url : getCacheFilePath(url);
        File f = new File(filePath);
        Boolean deleteStatus = false;
        // A missing file returns null without any deletion attempt.
        if (!f.exists()) {
            return null;
        }
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inPurgeable = true;
            options.inInputShareable = true;
            // The first decode reads only the dimensions, so outWidth is known before any pixels
            // are allocated.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            BitmapFactory.decodeFile(filePath, options);
            int imgWidth = options.outWidth;
            int screenWidth = AndroidVersion.getScreenWidth();
            if (screenWidth != 0) {
                float ratio = (float) imgWidth / (float) screenWidth;

                // The ratio is truncated, e.g. 2160 px on a 1080 px screen gives 2. An image
                // narrower than the screen gives 0, which BitmapFactory treats as 1.
                options.inSampleSize = (int) ratio;
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(filePath, options);
            }
        } catch (OutOfMemoryError e) {
            // 超过bitmap大小的系统内存，无法继续解析
            LogManager.Logger.logError("ImageFileCache", "OutOfMemoryError getBitmap from FileCache");
        } finally {
            // 解析失败时删除缓存文件
            if (bitmap == null && FileUtils.isDeletablePath(f.getPath())) {
                deleteStatus = f.delete();
            }
        }
        if (bitmap == null) {
            return null;
        }
        // A successful read marks the file as recently used via its modification time.
        touchFile(filePath);
        return bitmap;
    }

    public static void touchFile(String filePath) {
        boolean result = new File(filePath).setLastModified(System.currentTimeMillis());
        if (!result) {
            LogManager.Logger.logError("ImageFileCache", "setLastModified failed");
        }
    }

    public static String getCacheFilePath(String url) {
        return AppGlobals.getApplication().getFilesDir() + "/" + buildCacheFileName(url);
    }
}
