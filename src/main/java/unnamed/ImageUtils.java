/*
 * Loads, caches, transforms and saves images. Display helpers hand URLs to Glide with a
 * placeholder and error icon and an optional fade-in. The getBitmap variants check ImageFileCache
 * first and otherwise download through HttpManager, then read the bitmap back from the cache and
 * deliver it on the main thread. saveEvaluationImage builds a target file in the image cache
 * directory, and downloadImage fetches into it. A pool thread then copies the file to the gallery,
 * deletes the temporary copy and shows the saved directory in a toast posted to the main thread.
 * Bitmap helpers make near-white pixels transparent or flatten transparency onto white for JPEG.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;

import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import com.jallevio.client.framework.utils2.ToastUtils;

public class ImageUtils {

    /**
     * Does nothing for a null view, a view without a context, or an empty url. needMemoryCache is
     * inverted into skipMemoryCache. The scale type and fade-in are applied right after the load
     * is started, so the animation does not wait for the image to arrive.
     */
    public static void displayImage(ImageView imageView, final String url, boolean needMemoryCache, @Nullable ImageView.ScaleType scaleType) {
        if (imageView != null && imageView.getContext() != null) {
            if (!TextUtils.isEmpty(url)) {
                //显示图片的配置
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(!needMemoryCache);

                RequestOptions options2 = options
                        .placeholder(R.drawable.icon_no_pic)
                        .error(R.drawable.icon_no_pic);
                Glide.with(imageView.getContext())
                        .load(ImageLoader.buildGlideUrl(url))
                        .apply(options2)
                        .into(imageView);
                if (scaleType != null) {
                    imageView.setScaleType(scaleType);
                }
                imageView.startAnimation(createFadeInAnimation());
            }
        }
    }

    /**
     * Unlike displayImage there is no empty-url check, and the disk cache keeps only the
     * transformed result (RESOURCE). Corners are rounded by 2 dp converted to pixels.
     */
    public static void displayImageCached(final ImageView imageView, String url, boolean isEnableAnimation) {
        if (imageView != null && imageView.getContext() != null) {
            Glide.with(imageView.getContext())
                    .load(ImageLoader.buildGlideUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.icon_no_pic)
                    .error(R.drawable.icon_no_pic)
                    .transform(new RoundedCorners(ViewUtils3.dpToPx(2.0F)))
                    .centerCrop()
                    .into(imageView);
            if (isEnableAnimation) {
                imageView.startAnimation(createFadeInAnimation());
            }
        }
    }

    /**
     * 功能描述：保存评价图片到相册。
     *
     * @param context 上下文环境
     * @param url     图片链接
     */
    public static void saveEvaluationImage(final Context context, final String url) {
        if (BaseUtils.isBlankString(url)) {
            return;
        }

        // The extension is taken from the last dot and keeps the dot, e.g. "a/b.jpg" gives ".jpg";
        // a last path segment without a dot gives none. A url with no dot saves nothing.
        int index = url.lastIndexOf(".");
        if (index != -1) {
            final String imgFormat = index > url.lastIndexOf("/") ? url.substring(index, url.length()) : "";
            LogManager.LogFacade.i("ImageUtils", "图片的格式为：" + imgFormat);
            // Example: at time 123 with a url ending in "b.jpg" the name is "evaluation_123.jpg",
            // so repeated saves get distinct names as long as the clock moves.
            final String imageName = "evaluation_" + System.currentTimeMillis() + imgFormat;
            String cacheRoot = BaseUtils.getImageCacheDir();
            final String filePath = cacheRoot + File.separator + imageName;
            final File targetFile = new File(filePath);
            // Creates the cache directory on first use so the download has a place to write.
            if (!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            LogManager.LogFacade.i("ImageUtils", "downloadAndSaveImg");
            downloadImage(context, url, targetFile, filePath, imageName);
        }
    }

    /**
     * Builds a fresh instance on each call, fading alpha from 0 to 1 over 600 ms on an
     * accelerating curve, so views never share one animation's running state.
     */
    public static AlphaAnimation createFadeInAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(600L);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        return alphaAnimation;
    }

    /**
     * Cache-first. On a hit the callback fires synchronously on the calling thread. On a miss, or
     * when enableCache is false, requestPicData delivers the result later on the main thread, and
     * that result may be null on failure.
     */
    public static void getBitmap(final String url, boolean enableCache, final BitmapResultCallback bean) {
        LogManager.LogFacade.i("ImageUtils", "getBitmap " + enableCache);
        if (enableCache) {
            Bitmap bitmap = ImageFileCache.loadBitmap(url, false);
            if (bitmap != null) {
                LogManager.LogFacade.i("ImageUtils", "getBitmap");
                if (bean != null) {
                    bean.onPostResult(bitmap);
                }
                return;
            }
        }
        requestPicData(url, enableCache, bean, false);
    }

    /**
     * Same flow as getBitmap, but passes true both to loadBitmap and to requestPicData's
     * isNeedCookie.
     */
    public static void getBitmapWithCookie(final String url, boolean enableCache, final BitmapResultCallback bean) {
        LogManager.LogFacade.i("ImageUtils", "getBitmap= " + enableCache);
        if (enableCache) {
            Bitmap bitmap = ImageFileCache.loadBitmap(url, true);
            if (bitmap != null) {
                LogManager.LogFacade.i("ImageUtils", "getBitmap");
                if (bean != null) {
                    bean.onPostResult(bitmap);
                }
                return;
            }
        }
        requestPicData(url, enableCache, bean, true);
    }

    /**
     * The request is tagged with the cache path for the url. On success the bitmap is reread from
     * ImageFileCache rather than taken from the response. A null response or a thrown exception
     * produces no callback at all.
     */
    public static void requestPicData(final String url, final boolean enableCache, final BitmapResultCallback bean, final boolean isNeedCookie) {
        final String filePath = ImageFileCache.getCacheFilePath(url);
        HttpRequest httpRequest = new HttpRequest().setUrl(url).setTag(filePath);
        // The Cookie header depends on enableCache, not isNeedCookie. Its value begins
        // "Secure=true;HttpOnly=true", and BaseUtils then appends the euid item.
        if (enableCache) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("Secure=true;");
            stringBuffer.append("HttpOnly=true");
            BaseUtils.appendCookieItem(AppGlobals.getApplication(), stringBuffer, "euid");
            httpRequest.addHeader("Cookie", stringBuffer.toString());
        }
        try {
            HttpManager.download(httpRequest, new HttpProgressCallback() {
                @Override
                public String[] getFileExtWhiteList() {
                    return ContentFlags.getLabels(this);
                }

                @Override
                public void onFail(int errCode, Object error) {
                    // Failures move to the main thread and report a null bitmap.
                    ThreadModeCallback.runOnMainThread(() -> {
                        LogManager.LogFacade.i("ImageUtils", "getPic onError");
                        if (bean != null) {
                            bean.onPostResult(null);
                        }
                    });
                }

                @Override
                public void progressing(long current, long total) {
                }

                @Override
                public void onSuccess(HttpResponse httpResponse) {
                    if (httpResponse != null) {
                        ThreadModeCallback.runOnMainThread(() -> {
                            LogManager.LogFacade.i("ImageUtils", "getPic onSuccess ");
                            if (bean != null) {
                                bean.onPostResult(ImageFileCache.loadBitmap(url, isNeedCookie));
                            }
                        });
                    }
                }
            });
        } catch (Exception exception) {
            LogManager.LogFacade.e("ImageUtils", "getBitmap  getPicData  Exception");
        }
    }

    /**
     * Returns null for null input, otherwise a new ARGB_4444 bitmap. A pixel becomes 0xffffff,
     * which has zero alpha and is therefore transparent white, only when red, green and blue all
     * exceed 240. For example, (250,245,241) is cleared, but (250,240,255) stays because 240 is
     * not above 240. Kept pixels keep their colors at 4-bit precision per channel.
     */
    public static Bitmap removeWhiteBackground(Bitmap bmp) {
        if (bmp == null) {
            return null;
        } else {
            int bw = bmp.getWidth();
            int bh = bmp.getHeight();
            int[] pix = new int[bw * bh];
            bmp.getPixels(pix, 0, bw, 0, 0, bw, bh);
            for (int i = 0; i < bw * bh; i++) {
                int r = Color.red(pix[i]);
                int g = Color.green(pix[i]);
                int b = Color.blue(pix[i]);
                if (r > 240 && g > 240 && b > 240) {
                    pix[i] = 0xffffff;
                }
            }
            return Bitmap.createBitmap(pix, 0, bw, bw, bh, Bitmap.Config.ARGB_4444);
        }
    }

    /**
     * 以JPEG对所传bitmap进行保存
     */
    public static Bitmap saveJpg(Bitmap src, String fileName) {
        // src must be non-null. A mutable ARGB_8888 copy is filled white and src is drawn over it,
        // so transparent areas turn white before the JPEG, which stores no alpha, is written at
        // quality 100. The white-backed bitmap is returned even when the file could not be opened.
        FileOutputStream out = null;
        Bitmap mBm = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas cs = new Canvas(mBm);
        cs.drawColor(Color.WHITE);
        cs.drawBitmap(src, 0, 0, null);
        File fJpg = new File(fileName);
        try {
            out = new FileOutputStream(fJpg);
            mBm.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            LogManager.LogFacade.i("ImageUtils", "saveJPG_After FileNotFoundException");
        } finally {
            // out is null only if opening failed. Flush and close are tried together, and an
            // IOException from either is only logged.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    LogManager.LogFacade.i("ImageUtils", "IOException");
                }

            }
        }
        return mBm;
    }

    /**
     * 功能描述：下载图片并保存到相册。
     *
     * @param context    上下文环境
     * @param url        静态资源URL
     * @param targetFile 网络流对应的文件
     * @param filePath   图片的路径
     * @param imageName  图片名称
     */
    public static void downloadImage(final Context context, final String url, final File targetFile, String filePath, final String imageName) {
        HttpRequest parameter = new HttpRequest();
        parameter.setUrl(url);
        parameter.setTag(targetFile.getPath());
        // identity asks the server not to compress the body, so the bytes written are the image
        // itself.
        parameter.addHeader("Accept-Encoding", "identity");
        HttpManager.download(parameter, new HttpProgressCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
                LogManager.LogFacade.i("ImageUtils", "评价图片下载成功");
                // Moves the gallery copy off the download callback onto the pool thread; toasts
                // from there are routed back to the main thread.
                JallevioThreadPool.submit(() -> saveDownloadedFile(context, targetFile, imageName));
            }

            private void saveDownloadedFile(Context context, File targetFile, String imageName) {
                String imagePath = FileUtils.saveImageFileToGallery(context, targetFile, imageName);
                if (!TextUtils.isEmpty(imagePath)) {
                    FileUtils.deleteFile(targetFile);
                    // Shows only the directory, so "/x/Pictures/a.jpg" gives "/x/Pictures". The
                    // temporary cache file is deleted only after a successful copy.
                    showSavePathToast(imagePath.substring(0, imagePath.lastIndexOf("/")));
                } else {
                    // An empty path from the gallery copy means failure, and the temporary file is
                    // left in place.
                    ThreadModeCallback.runOnMainThread(() ->
                            ToastUtils.getInstance().showToast(AppGlobals.getApplication(), R.string.img_down_load_fail));
                }
            }

            @Override
            public String[] getFileExtWhiteList() {
                return ContentFlags.getLabels(this);
            }

            @Override
            public void onFail(int errCode, Object error) {
                ThreadModeCallback.runOnMainThread(() -> {
                    LogManager.LogFacade.e("ImageUtils", "onError: errorInfo ==");
                    ToastUtils.getInstance().showToast(AppGlobals.getApplication(), R.string.img_down_load_fail);
                });
            }

            @Override
            public void progressing(long current, long total) {
            }
        });
    }

    /**
     * Goes through showSavePathOnMain so callers on any thread, such as the pool thread in
     * downloadImage, get the toast posted to the main thread.
     */
    public static void showSavePathToast(String path) {
        showSavePathOnMain(path);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int radius) {
        ImageLoader.loadBitmapTransform(context, url, imageView, radius);
    }

    /**
     * FIT_XY variant of displayImage, stretching the image to the view bounds.
     */
    public static void displayImageDefault(ImageView imageView, String url, boolean saveInMemory) {
           displayImage(imageView, url, saveInMemory, ImageView.ScaleType.FIT_XY);
    }

    /**
     * Run on the main thread by showSavePathOnMain. Formats share_save_path with the directory and
     * shows it through the ToastUtils singleton.
     */
    public static void showSavePath(final String path) {
        String showTip = AppGlobals.getApplication().getString(R.string.share_save_path,
                path);
        ToastUtils.getInstance().showToast(AppGlobals.getApplication(),
                showTip);
    }

    public static void showSavePathOnMain(String path) {
        JallevioThreadPool.submitToMain(() -> showSavePath(path));
    }

}
