/*
 * Static helpers for an image file cache kept in the app's files directory. A URL maps to a file
 * name built from its last path segments. decodeCachedBitmap reads that file back, downsampled to
 * the screen width. A file that fails to decode is deleted; one that decodes has its modification
 * time set to now.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageFileCache2 {
    /**
     * Build the cache file name from the last four segments of the url
     */
    public static String buildCacheFileName(String url) {
        String temp = "";
        if (url == null || "".equals(url)) {
            return "";
        }
        // String.split drops trailing empty segments, so a URL ending in a slash uses the segments
        // before it.
        String[] strArray = url.split("/");
        int size = strArray.length;
        temp = (size - 4) < 0 ? "" : strArray[size - 4];
        temp += (size - 3) < 0 ? "" : strArray[size - 3];
        temp += (size - 2) < 0 ? "" : strArray[size - 2];
        temp += (size - 1) < 0 ? "" : strArray[size - 1];
        return temp + ".cach";
    }

    /**
     * touch temp file
     */
    public static void touchFile(final File tempFile) {
        if (tempFile == null) {
            return;
        }
        // A failure to set the time is only logged.
        Boolean bool = tempFile.setLastModified(System.currentTimeMillis());
        if (!Boolean.valueOf(bool)) {
            LogManager.getInstance().logError("ImageFileCache", "setLastModified failed");
        }
    }

    /**
     * build full path of temp file
     */
    public static String buildCachePath(Context context, String url) {
        // Only builds the path; it does not check that the file exists.
        String path = context.getFilesDir() + "/" + buildCacheFileName(url);
        return path;
    }

    /**
     * Decodes the cached bitmap scaled down to the screen width; the cache file is deleted when decoding fails.
     */
    public static Bitmap decodeCachedBitmap(final Context context, final File tempFile, final String url) {
        boolean isDeleted=false;
        if (tempFile == null) {
            return null;
        }
        if (!tempFile.exists()) {
            return null;
        }
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inPurgeable = true;
            options.inInputShareable = true;
            // The first pass reads just the image size into options.outWidth, without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // Both decodes read the path rebuilt from url, not tempFile, so the two must name the
            // same file.
            final String path = buildCachePath(context, url);
            BitmapFactory.decodeFile(path, options);
            int imgWidth = options.outWidth;
            int screenWidth = AppUtils2.getScreenWidth(context);
            // With a zero screen width nothing is decoded, so bitmap stays null and the finally
            // block deletes the file.
            if (screenWidth != 0) {
                // The sample size is the truncated width ratio. For example, 2160 over 1080 gives
                // 2. An image narrower than the screen gives 0, which BitmapFactory treats as 1.
                options.inSampleSize = (int) (imgWidth / (float) screenWidth);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(path, options);
            }
        } catch (OutOfMemoryError e) {
            LogManager.getInstance().logError("ImageFileCache", "OutOfMemoryError getBitmap from FileCache");
        } finally {
            // Any failure to produce a bitmap, including an OutOfMemoryError, deletes the file,
            // but only when FileUtils.isSafePath accepts its path.
            if (bitmap == null) {
                if (com.jallevio.client.framework.utils.FileUtils.isSafePath(tempFile.getPath())) {
                    isDeleted = tempFile.delete();
                }
            }
        }
        if (bitmap == null) {
            return null;
        }
        touchFile(tempFile);
        return bitmap;
    }
}
