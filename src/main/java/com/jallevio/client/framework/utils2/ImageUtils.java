/*
 * Loads images into ImageViews through Glide with a placeholder and a fade-in, fetches bitmaps
 * from a file cache or the network, saves remote images into a directory, and edits bitmaps. A
 * bitmap fetch first tries ImageFileCache; otherwise it downloads with HttpManager, reads the
 * result back from ImageFileCache and hands it to the ImageCallback on the main thread. Saving an
 * image downloads it into the image cache dir. It then copies the file to the target dir on
 * JallevioThreadPool, deletes the cached copy, and shows a toast and requests a media scan on the
 * main thread. Every member is static and keeps no state of its own.
 */
package com.jallevio.client.framework.utils2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.logmaker.LogMaker;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.GlideApp;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.callback.ImageCallback;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FileUtils;
import com.jallevio.client.framework.utils.ImageFileCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.DefaultFileExtWhitelist;

public class ImageUtils {

    public ImageUtils() {
    }

    /**
     * Builds a new instance on every call, so each view gets its own animation: alpha goes from 0
     * to 1 over 600 ms, starting slowly and speeding up.
     */
    public static AlphaAnimation createFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(600L);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * Does nothing when the view or its context is null. The transformed image is what goes to the
     * disk cache, corners have a 2 dp radius, and the same drawable serves as placeholder and
     * error image. The fade-in starts at once when animate is true, not when the image arrives.
     */
    public static void loadRoundedImage(ImageView view, String url, boolean animate) {
        if (view != null && view.getContext() != null) {
            GlideApp.withContext(view.getContext()).load(GlideUtils.buildGlideUrl(url)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.icon_no_pic).error(R.drawable.icon_no_pic).transform(new RoundedCorners(ViewUtils.dpToPx(2.0F))).centerCrop().into(view);
            if (animate) {
                view.startAnimation(createFadeInAnimation());
            }
        }

    }

    /**
     * Leaves the view untouched when it or its context is null or the url is empty, so its old
     * content stays. useMemoryCache is inverted into Glide's skipMemoryCache flag, and a null
     * scaleType keeps the view's current scale type. The fade-in runs whenever a load is started.
     */
    public static void loadImage(ImageView view, String url, boolean useMemoryCache, @Nullable ImageView.ScaleType scaleType) {
        if (view != null && view.getContext() != null) {
            if (!TextUtils.isEmpty(url)) {
                RequestOptions options = new RequestOptions().skipMemoryCache(!useMemoryCache);
                options = options.placeholder(R.drawable.icon_no_pic);
                options.error(R.drawable.icon_no_pic);
                GlideApp.withContext(view.getContext()).load(GlideUtils.buildGlideUrl(url)).apply(options).into(view);
                if (scaleType != null) {
                    view.setScaleType(scaleType);
                }
                view.startAnimation(createFadeInAnimation());
            }

        }
    }

    /**
     * Tries ImageFileCache first, with false as the second argument. On a hit, the bitmap goes to
     * the callback synchronously on the caller's thread; otherwise the image is downloaded.
     * useCache is also passed as downloadBitmap's addCookie, so only calls with useCache true send
     * the cookie header.
     */
    public static void getBitmap(String url, boolean useCache, final ImageCallback callback) {
        LogMaker.Companion.info("ImageUtils", "getBitmap " + useCache);
        if (useCache) {
            Bitmap bitmap = ImageFileCache.getBitmap(url, false);
            if (bitmap != null) {
                LogMaker.Companion.info("ImageUtils", "getBitmap");
                if (callback != null) {
                    callback.onPostResult(bitmap);
                }

                return;
            }
        }

        downloadBitmap(url, useCache, callback, false);
    }

    /**
     * Same flow as getBitmap, except that true is passed as the cache flag, both to the lookup
     * here and to the read-back after the download.
     */
    public static void getBitmapByCacheFlag(String url, boolean useCache, final ImageCallback callback) {
        LogMaker.Companion.info("ImageUtils", "getBitmap= " + useCache);
        if (useCache) {
            Bitmap bitmap = ImageFileCache.getBitmap(url, true);
            if (bitmap != null) {
                LogMaker.Companion.info("ImageUtils", "getBitmap");
                if (callback != null) {
                    callback.onPostResult(bitmap);
                }

                return;
            }
        }

        downloadBitmap(url, useCache, callback, true);
    }

    /**
     * Tags the request with the url's cache file path; after a successful download, the bitmap is
     * read back through ImageFileCache.getBitmap(url, cacheFlag). The callback runs on the main
     * thread, with that bitmap on success and with null on failure. A null response, or an
     * exception thrown by HttpManager.download itself, leaves the callback uncalled.
     */
    public static void downloadBitmap(final String url, boolean addCookie, final ImageCallback callback, final boolean cacheFlag) {
        String cachePath = ImageFileCache.getCacheFilePath(url);
        HttpRequest request = (new HttpRequest()).setUrl(url).setTag(cachePath);
        if (addCookie) {
            // The cookie starts as "Secure=true;HttpOnly=true", then BaseUtils.appendCookieItem
            // adds the euid item using the application context.
            StringBuffer cookie = new StringBuffer();
            cookie.append("Secure=true;");
            cookie.append("HttpOnly=true");
            BaseUtils.appendCookieItem(BaseApplication.getApplication(), cookie, "euid");
            request.addHeader("Cookie", cookie.toString());
        }

        try {
            HttpManager.download(request, new HttpProgressCallback() {
                public void onSuccess(final HttpResponse response) {
                    if (response != null) {
                        // Moves to the main thread so the callback can touch views; the cache read
                        // happens there as well.
                        ThreadModeCallback.runOnMainThread(new Runnable() {
                            public void run() {
                                LogMaker.Companion.info("ImageUtils", "getPic onSuccess ");
                                if (callback != null) {
                                    callback.onPostResult(ImageFileCache.getBitmap(url, cacheFlag));
                                }

                            }
                        });
                    }

                }

                public void progressing(long current, long total) {
                }

                public String[] getFileExtWhiteList() {
                    return DefaultFileExtWhitelist.getFileExtWhiteList(this);
                }

                // code and error are not read; every failure reports null to the callback.
                public void onFail(int code, Object error) {
                    ThreadModeCallback.runOnMainThread(new Runnable() {
                        public void run() {
                            LogMaker.Companion.info("ImageUtils", "getPic onError");
                            if (callback != null) {
                                callback.onPostResult(null);
                            }

                        }
                    });
                }
            });
        } catch (Exception e) {
            LogMaker.Companion.error("ImageUtils", "getBitmap  getPicData  Exception");
        }

    }

    /**
     * Nothing happens when either argument is empty. If the directory is missing and cannot be
     * created, the failure toast is shown and the method stops. A url with no dot at all is
     * dropped without any message.
     */
    public static void saveImageToDir(final String url, final String dirPath) {
        if (!BaseUtils.isEmpty(url) && !BaseUtils.isEmpty(dirPath)) {
            LogMaker.Companion.info("ImageUtils", "saveImgToPhone,path==");
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                ToastUtils.getInstance().showShortToastResId(BaseApplication.getApplication(), R.string.img_down_load_fail);
            } else {
                // The extension is the last dot and everything after it. For example, ".../b.png"
                // gives ".png" and the file name "evaluation_<millis>.png". A last path segment
                // without a dot gives no extension.
                int dotIndex = url.lastIndexOf(".");
                if (dotIndex != -1) {
                    String extension = dotIndex > url.lastIndexOf("/") ? url.substring(dotIndex, url.length()) : "";
                    LogMaker.Companion.info("ImageUtils", "图片的格式为：" + extension);
                    // The millisecond timestamp keeps names distinct across saves. The same name
                    // is used for the temporary file in the image cache dir, whose parent dir is
                    // created first so the download has somewhere to write.
                    String fileName = "evaluation_" + System.currentTimeMillis() + extension;
                    File targetFile = new File(dir, fileName);
                    String cachePath = BaseUtils.getImageCacheDir() + File.separator + fileName;
                    File cacheFile = new File(cachePath);
                    if (!cacheFile.getParentFile().exists()) {
                        cacheFile.getParentFile().mkdirs();
                    }

                    LogMaker.Companion.info("ImageUtils", "downloadAndSaveImg");
                    downloadAndSaveImage(url, cacheFile, cachePath, targetFile, dirPath);
                }

            }
        } else {
            return;
        }
    }

    /** Downloads into the cache file, then copies it to the target file and removes the cached copy. */
    public static void downloadAndSaveImage(String url, final File cacheFile, final String cachePath, final File targetFile, final String dirPath) {
        HttpRequest request = new HttpRequest();
        // Accept-Encoding identity asks the server for uncompressed bytes, so what lands in
        // cacheFile can be copied as-is as the image file.
        request.setUrl(url).setTag(cacheFile.getPath()).addHeader("Accept-Encoding", "identity");
        HttpManager.download(request, new HttpProgressCallback() {
            public void onSuccess(HttpResponse response) {
                LogMaker.Companion.info("ImageUtils", "评价图片下载成功");
                // File copying and deletion run on JallevioThreadPool rather than in the network
                // callback; notifyImageSaved then posts the success notice to the main thread.
                JallevioThreadPool.submit(new Runnable() {
                    public void run() {
                        FileUtils.copyFile(cachePath, targetFile.getPath());
                        FileUtils.deleteFile(cacheFile);
                        onImageSaved(dirPath, targetFile);
                    }
                });
            }

            public void progressing(long current, long total) {
            }

            public String[] getFileExtWhiteList() {
                return DefaultFileExtWhitelist.getFileExtWhiteList(this);
            }

            // Failure shows the download-failed toast on the main thread, and no file is copied.
            public void onFail(int code, Object error) {
                ThreadModeCallback.runOnMainThread(new Runnable() {
                    public void run() {
                        LogMaker.Companion.error("ImageUtils", "onError: errorInfo ==");
                        ToastUtils.getInstance().showShortToastResId(BaseApplication.getApplication(), R.string.img_down_load_fail);
                    }
                });
            }
        });
    }

    /**
     * Must run on the main thread because it shows a toast; notifyImageSaved arranges that.
     * dirPath fills the share_save_path string, then BaseUtils.scanMediaFile is asked to scan the
     * saved file.
     */
    public static void showImageSavedToast(String dirPath, File file) {
        ToastUtils.getInstance().showShortToast(BaseApplication.getApplication(), BaseApplication.getApplication().getString(R.string.share_save_path, new Object[]{dirPath}));
        BaseUtils.scanMediaFile(BaseApplication.getApplication(), file);
    }

    /**
     * Called from the worker thread in downloadAndSaveImage; it forwards to notifyImageSaved,
     * which moves the work to the main thread.
     */
    public static void onImageSaved(String dirPath, File file) {
        notifyImageSaved(dirPath, file);
    }

    public static void notifyImageSaved(final String dirPath, final File file) {
        JallevioThreadPool.submitToMain(new Runnable() {
            public void run() {
                showImageSavedToast(dirPath, file);
            }
        });
    }

    /**
     * The argument order differs here: GlideUtils.loadCircleCrop takes the url before the view.
     */
    public static void loadGlideImage(Context context, ImageView view, String url, int placeholder) {
        GlideUtils.loadCircleCrop(context, url, view, placeholder);
    }

    /**
     * Same as loadImage with FIT_XY, so the image stretches to the view bounds and the fade-in
     * runs.
     */
    public static void loadImageFitXY(ImageView view, String url, boolean useMemoryCache) {
        loadImage(view, url, useMemoryCache, ImageView.ScaleType.FIT_XY);
    }

    /** Replaces near-white pixels with transparent white. */
    public static Bitmap removeWhiteBackground(Bitmap bitmap) {
        // A new bitmap is built and returned, and the input is only read. Example: the pixel (250,
        // 245, 241) has all channels above 240 and becomes 16777215, which is 0x00FFFFFF with
        // alpha 0. The pixel (240, 255, 255) stays, because the test is strict. The source alpha
        // is not checked.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for(int index = 0; index < pixels.length; ++index) {
            int red = Color.red(pixels[index]);
            int green = Color.green(pixels[index]);
            int blue = Color.blue(pixels[index]);
            if (red > 240 && green > 240 && blue > 240) {
                pixels[index] = 16777215;
            }
        }

        // ARGB_4444 keeps 4 bits per channel, so colors and alpha lose precision compared with the
        // source.
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_4444);
    }

    /**
     * JPEG has no alpha, so the copy is filled with opaque white (-1 is 0xFFFFFFFF) and the
     * original is drawn on top; transparent areas come out white. The composed bitmap is written
     * at quality 100 and returned even when the file could not be opened.
     */
    public static Bitmap saveBitmapAsJpg(Bitmap bitmap, String path) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(-1);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        FileOutputStream stream = null;
        File file = new File(path);

        try {
            stream = new FileOutputStream(file);
            result.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (FileNotFoundException e) {
            LogMaker.Companion.info("ImageUtils", "saveJPG_After FileNotFoundException");
        } finally {
            // stream is null only when opening the file failed. Errors from flush and close are
            // logged, not thrown.
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    LogMaker.Companion.info("ImageUtils", "IOException");
                }
            }
        }

        return result;
    }
}
