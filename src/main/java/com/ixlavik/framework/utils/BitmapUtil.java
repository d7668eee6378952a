/*
 * Decodes, downsamples, scales, rotates and JPEG-encodes Android bitmaps, and also reads a file
 * path from a picked content URI or takes a frame from a video. Most decoders do two passes: a
 * bounds-only pass with inJustDecodeBounds to read the dimensions, then a choice of inSampleSize,
 * then the real decode. The getUpLoadImage overloads send a given or decoded bitmap through
 * resizeBitmap and saveImage into a timestamp-named .jpg and return that file's path. Every member
 * is static and there is no mutable shared state.
 */
package com.ixlavik.framework.utils;

import android.util.Log;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;

import com.huawei.hms.utils.IOUtils;
import com.ixlavik.framework.Constance;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * Target length in pixels for the shorter side in getBitmap, used as the divisor for its
     * sample size.
     */
    private static final int BASE_SIZE = 160;
    private static final String TAG = "BitmapUtil";

    /**
     * A value of -1 for either limit means "no limit". lowerBound is the factor needed to fit the
     * pixel budget. roundedSize is how many times minSideLength fits into the smaller ratio.
     * Example: 4000x3000 with limits 600 and 1048576 gives ceil(sqrt(12000000/1048576)) =
     * ceil(3.38) = 4 and min(floor(6.67), floor(5)) = 5, so the result is 5.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int roundedSize;
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt((w * h) / ((double) maxNumOfPixels)));
        if (minSideLength == -1) {
            // Placeholder used only when there is no side limit. The later checks then return 1,
            // or lowerBound if lowerBound is larger.
            roundedSize = 128;
        } else {
            roundedSize = (int) Math.min(Math.floor(w / ((double) minSideLength)), Math.floor(h / ((double) minSideLength)));
        }
        // The pixel budget sets a floor, so a side-based factor smaller than it is overridden.
        if (roundedSize < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        if (minSideLength == -1) {
            return lowerBound;
        }
        return roundedSize;
    }

    /**
     * Rounds the initial factor up to a power of two when it is 8 or less, and otherwise up to a
     * multiple of 8. For example, 5 becomes 8 and 13 becomes 16. BitmapFactory itself treats
     * inSampleSize as a power of two.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        if (initialSize <= 8) {
            int roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
            return roundedSize;
        }
        return ((initialSize + 7) / 8) * 8;
    }

    /**
     * Reads the "_data" column of the first row returned for the picked URI. The cursor is closed
     * in finally, even when the column lookup throws.
     */
    public static String getPathFromPick(Context context, Intent data) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = context.getContentResolver().query(data.getData(), projection, null, null, null);
        try {
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * Scales to a fixed width of 350 and saves at quality 100 into filePath, creating the
     * directory if needed. Returns null only when creating the file throws IOException. A failure
     * inside saveImage is logged there, and the path is still returned.
     */
    public static String getUpLoadImage(Bitmap photo, String filePath) {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String pathImage = null;
        try {
            File file = new File(new StringBuilder(String.valueOf(filePath)).append("/").append(System.currentTimeMillis()).append(".jpg").toString());
            file.createNewFile();
            saveImage(resizeBitmap(photo, 350), file);
            pathImage = file.getPath();
        } catch (IOException e) {
        }
        return pathImage;
    }

    /**
     * Decodes through getBitmapForFile, so the longer side is already near 1000 pixels. It then
     * scales to width and writes a JPEG at quality 60 under Constance.HOME_PATH. Returns null when
     * the decode fails.
     */
    public static String getUpLoadImage(String picPath, int width) {
        Bitmap picBitmap = getBitmapForFile(picPath);
        if (picBitmap == null) {
            return null;
        }
        File dir = new File(Constance.HOME_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String pathImage = null;
        try {
            File file = new File(Constance.HOME_PATH + "/" + System.currentTimeMillis() + ".jpg");
            file.createNewFile();
            saveImage(resizeBitmap(picBitmap, width), file, 60);
            pathImage = file.getPath();
        } catch (IOException e) {
        }
        return pathImage;
    }

    public static String getUpLoadImage(Bitmap photo, String filePath, int width) {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String pathImage = null;
        try {
            File file = new File(new StringBuilder(String.valueOf(filePath)).append("/").append(System.currentTimeMillis()).append(".jpg").toString());
            file.createNewFile();
            saveImage(resizeBitmap(photo, width), file);
            pathImage = file.getPath();
        } catch (IOException e) {
        }
        return pathImage;
    }

    public static String getUpLoadImage(Bitmap photo, int width) {
        File dir = new File(Constance.HOME_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String pathImage = null;
        try {
            File file = new File(Constance.HOME_PATH + "/" + System.currentTimeMillis() + ".jpg");
            file.createNewFile();
            saveImage(resizeBitmap(photo, width), file);
            pathImage = file.getPath();
        } catch (IOException e) {
        }
        return pathImage;
    }

    /**
     * Keeps the aspect ratio by deriving the height from dstWidth, truncated to an int. Example:
     * 1000x750 scaled to 350 gives 0.75*350 = 262.5, which becomes 262. The filter flag enables
     * bilinear filtering.
     */
    public static Bitmap resizeBitmap(Bitmap bm, int dstWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int dstHeight = (int) ((((float) height) / ((float) width)) * ((float) dstWidth));
        Matrix m = new Matrix();
        m.postScale(((float) dstWidth) / ((float) width), ((float) dstHeight) / ((float) height));
        return Bitmap.createBitmap(bm, 0, 0, width, height, m, true);
    }

    /**
     * Scales each axis on its own, then rotates about the origin. createBitmap sizes the result to
     * the bounds of the transformed rectangle, so a 90-degree turn swaps width and height.
     */
    public static Bitmap resizeBitmap(Bitmap bm, int dstWidth, int dstHeigh, int degree) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix m = new Matrix();
        m.postScale(((float) dstWidth) / ((float) width), ((float) dstHeigh) / ((float) height));
        m.postRotate((float) degree);
        return Bitmap.createBitmap(bm, 0, 0, width, height, m, true);
    }

    /**
     * Decodes the file at full resolution, which can be large in memory. It scales with the same
     * aspect math as resizeBitmap, then recycles the source bitmap. A file that cannot be decoded
     * gives a null bm, and getWidth then throws.
     */
    public static Bitmap resizeBitmap(String picPath, int width) {
        Bitmap bm = BitmapFactory.decodeFile(picPath);
        int width0 = bm.getWidth();
        int height = bm.getHeight();
        int height0 = (int) ((((float) height) / ((float) width0)) * ((float) width));
        Matrix m = new Matrix();
        m.postScale(((float) width) / ((float) width0), ((float) height0) / ((float) height));
        Bitmap bBitmap = Bitmap.createBitmap(bm, 0, 0, width0, height, m, true);
        bm.recycle();
        return bBitmap;
    }

    public static void saveImage(Bitmap photo, File file) {
        saveImage(photo, file, 100);
    }

    /**
     * quality is the JPEG quality, from 0 to 100. If the file cannot be opened, the error is only
     * logged and the caller gets no signal. closeQuietly runs even when outStream is still null.
     */
    public static void saveImage(Bitmap photo, File file, int quality) {
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "saveImage FileNotFoundException = " + e);
        } finally {
            IOUtils.closeQuietly(outStream);
        }
    }

    public static void saveImage(Bitmap photo, String path) {
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(path);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "saveImage FileNotFoundException = " + e);
        } finally {
            IOUtils.closeQuietly(outStream);
        }
    }

    /**
     * The sample factor is the truncated ratio of source width to destWidth, with a minimum of 1.
     * Example: 3000/800 = 3.75 gives 3. The result is therefore not scaled to exactly destWidth.
     */
    public static Bitmap resizeBitmapBySampleSize(String path, int destWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = (int) (((float) options.outWidth) / ((float) destWidth));
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The sample factor is the shorter side divided by BASE_SIZE. Example: 3000x4000 gives
     * 3000/160 = 18.
     */
    public static Bitmap getBitmap(String path, String size) {
        int srcWidth;
        int srcHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width < height) {
            srcWidth = width;
            srcHeight = BASE_SIZE;
        } else {
            srcWidth = height;
            srcHeight = BASE_SIZE;
        }
        int sampleSize = srcWidth / srcHeight;
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap resizeBitmap = BitmapFactory.decodeFile(path, options);
        int angle = 0;
        // size is parsed as a rotation angle in degrees. Null or empty means no rotation, and
        // non-numeric text throws NumberFormatException.
        if (!(size == null || "".equals(size))) {
            angle = Integer.valueOf(size);
        }
        if (angle != 0) {
            Matrix matrix = new Matrix();
            int bitmapWidth = resizeBitmap.getWidth();
            int bitmapHeight = resizeBitmap.getHeight();
            matrix.setRotate((float) angle);
            resizeBitmap = Bitmap.createBitmap(resizeBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        }
        return resizeBitmap;
    }

    /**
     * Opening the stream makes a missing file throw early. The broad catch logs the error and
     * returns null. The stream itself is never read, because decoding goes through decodeFile.
     * Example: 4032x3024 gives a sample factor of 4032/1000 = 4.
     */
    public static Bitmap getBitmapForFile(String path) {
        Bitmap bitmap = null;
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(new File(path)));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Sample down so that the longer side is roughly 1000 pixels
            int sampleSize;
            if (options.outHeight > options.outWidth) {
                sampleSize = (int) (((float) options.outHeight) / 1000.0f);
            } else {
                sampleSize = (int) (((float) options.outWidth) / 1000.0f);
            }
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            Log.e(TAG, "getBitmapForFile exception = " + e);
        } finally {
            IOUtils.closeQuietly(bis);
        }
        return bitmap;
    }

    /**
     * Chooses the sample factor from pathSize alone, without decoding: (0,100000] gives 2, up to
     * 200000 gives 5, up to 500000 gives 20, and anything else, including zero or negative values,
     * gives 30. inJustDecodeBounds ends up false, so the options are ready for a full decode.
     */
    public static BitmapFactory.Options getThumbnailOptions(long pathSize) {
        int scale = 30;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        if (pathSize <= 100000 && pathSize > 0) {
            scale = 2;
        } else if (pathSize <= 200000 && pathSize > 0) {
            scale = 5;
        } else if (pathSize <= 500000 && pathSize > 0) {
            scale = 20;
        }
        bitmapOptions.inSampleSize = scale;
        bitmapOptions.inJustDecodeBounds = false;
        return bitmapOptions;
    }

    public static Bitmap myScaleBitmap(String path) {
        Bitmap resizeBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // outWidth or outHeight equal to -1 means the bounds pass could not decode the file, and
        // the method then returns null. The limits of 600 and 1048576 give 8 for a 4000x3000
        // image, which decodes to 500x375.
        if (!(options.mCancel || options.outWidth == -1 || options.outHeight == -1)) {
            options.inSampleSize = computeSampleSize(options, 600, 1048576);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            resizeBitmap = BitmapFactory.decodeFile(path, options);
        }
        return resizeBitmap;
    }

    /**
     * getFrameAtTime with no argument returns a frame the retriever chooses itself. release runs
     * in finally, so the retriever is freed even when setDataSource throws and the exception
     * reaches the caller. An exception from release is only logged.
     */
    public static Bitmap getVedioBitmap(String vedioPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(vedioPath);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                Log.e(TAG, "getVedioBitmap release exception = " + e);
            }
        }
    }
}
