/*
 * Static helpers that send image loading to the xUtils loader (x.image()) and to BaseHttpManager
 * downloads. Most bind methods build ImageOptions, usually through getBitmapDisplayConfig, which
 * copies size, config and scale type from a starting options object and adds placeholders, an
 * optional fade-in and the memory cache. They then pass the URL through Utils.encode with UTF-8
 * and bind it to the view. getBitmap and getShareBitmap save downloads to
 * ImageFileCache.getFilePath, so ImageFileCache.getImage can decode the same file later.
 * getImageRootPath lazily fills the shared static imgRootPath, and getImageRealPath prefixes that
 * value onto image names.
 */
package com.jallevio.client.utils.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import unnamed.BitmapCallback;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.huawei.jallevio.data.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.image.GifDrawable;
import org.xutils.image.ImageOptions;
import org.xutils.image.ImageOptions.Builder;
import org.xutils.x;

import static android.graphics.Bitmap.Config.ARGB_8888;

/**
 * The code was written for a fork of xUtils whose ImageOptions.Builder had
 * setForceLoadEvenInvisible; the served xUtils 3.5.0 has no such switch, so those calls are gone.
 */
@NBSInstrumented
public class ImageUtils {
    /**
     * Fallback root returned by getImageRootPath when nothing is stored under the key
     * MEDIA.SERVER.IMAGE.ROOT.PATH.
     */
    private static final String DEFAULT_IMAGE_ROOT_PATH = "https://res.shop-images.example/pimages/";

    /**
     * Filled lazily by getImageRootPath and shared process-wide; because it is public, any
     * non-empty value assigned here takes precedence over the stored preference for all later
     * calls.
     */
    public static String imgRootPath;

    private static final String TAG = "ImageUtils";

    /**
     * Downloads imageUrl into files/startupGifAd/fileName. On success the callback receives null
     * rather than a bitmap, so it serves only as a completion signal. Errors go to
     * ErrorSendManager.sendSslErrorInfo with the URL and message and never reach the callback.
     */
    public static void startDownLoadGif(final Context mContext, final String imageUrl, final String fileName,
            final BitmapCallback callback){
        RequestParams requestParams =  new RequestParams(imageUrl);
        File sd = JallevioApplication.getInstance().getFilesDir();

        File dirFile = new File(sd, "startupGifAd");
        boolean ret = true;
        if (!dirFile.exists()) {
            ret = dirFile.mkdirs();
        }
        // ret is true when the directory already existed or mkdirs succeeded; otherwise no request
        // is made and the callback never fires.
        if(ret){
            File file = new File(dirFile, fileName);
            requestParams.setSaveFilePath(file.getPath());

            String callerClazzName = Utils.getCallerClazzName(TAG);
            BaseHttpManager.getData(requestParams, new CommonCallback<File>()
            {
                @Override
                public void onCancelled(Callback.CancelledException e){

                }

                @Override
                public void onFinished(){

                }

                @Override
                public void onError(Throwable throwable, boolean b){
                    new ErrorSendManager(mContext).sendSslErrorInfo(mContext, 111,imageUrl+","+throwable.getMessage());
                }

                @Override
                public void onSuccess(File o){
                    callback.onPostResult(null);

                }
            }, callerClazzName);
        }
    }

    /**
     * Prefetches url into the ImageFileCache path so a later ImageFileCache.getImage(url) can
     * decode it without a download; every callback is empty, so callers get no completion or error
     * signal.
     */
    public static void getShareBitmap(final String url) {
        if(!TextUtils.isEmpty(url)) {
            final String filePath = ImageFileCache.getFilePath(url);
            final RequestParams params = new RequestParams(url);
            params.setSaveFilePath(filePath);

            final String callerClazzName = Utils.getCallerClazzName(TAG);
            BaseHttpManager.getData(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                }
            }, callerClazzName);
        }
    }
    /**
     * 获取服务端url指定路径图片
     *
     * @param url
     * @param callBack
     */
    public static void getBitmap(final String url, boolean isFromLocalAlbum, final BitmapCallback callBack) {

        // Only local-album requests consult the cache, and a decodable cached file returns at
        // once; every other request always downloads to the cache path.
        if (isFromLocalAlbum) {
            final Bitmap bitmap = ImageFileCache.getImage(url);
            if (null != bitmap) {
                callBack.onPostResult(bitmap);
                return;
            }
        }
        final String filePath = ImageFileCache.getFilePath(url);
        final RequestParams params = new RequestParams(url);
        // For album images the library's own cookie handling is turned off and a single Cookie
        // header is built from the euid cookie through JallevioDataUtils.appendCookie.
        if (isFromLocalAlbum) {
            final StringBuffer stringBuffer = new StringBuffer();
            JallevioDataUtils.appendCookie(stringBuffer, "euid");
            params.setUseCookie(false);
            params.setHeader("Cookie", stringBuffer.toString());
        }
        params.setSaveFilePath(filePath);

        final String callerClazzName = Utils.getCallerClazzName(TAG);
        BaseHttpManager.getData(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // Decodes the file just saved; callBack can still receive null if decoding fails,
                // and in that case getImage also deletes the file.
                callBack.onPostResult(ImageFileCache.getImage(url));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors deliver null, but onCancelled calls nothing, so a cancelled request
                // leaves callBack unanswered.
                callBack.onPostResult(null);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        }, callerClazzName);
    }

    /**
     * 下载高清图片
     *
     * @param url
     * @param callback
     */
    public static void getBitmapHighQualityy(final String url, final CommonCallback<Drawable> callback) {
        // ARGB_8888 keeps four bytes per pixel, and with the memory cache switched off each call
        // decodes the drawable rather than reusing a cached one.
        final Builder builder = new Builder();
        builder.setConfig(Bitmap.Config.ARGB_8888);
        builder.setUseMemCache(false);
        x.image().loadDrawable(url, builder.build(), callback);
    }

    /**
     * Bitmap-callback variant that expects the loader to deliver a BitmapDrawable and unwraps it;
     * errors and cancellation both deliver null.
     */
    public static void getBitmapHighQualityy(final String url, final BitmapCallback callback) {

        final Builder builder = new Builder();
        builder.setConfig(Bitmap.Config.ARGB_8888);
        builder.setUseMemCache(false);
        x.image().loadDrawable(url, builder.build(), new CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                callback.onPostResult(((BitmapDrawable) result).getBitmap());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onPostResult(null);

            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onPostResult(null);

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 以高质量(ARGB_8888)加载图片，url为空时显示默认图
     *
     * @param image
     * @param url
     */
    public static void bindImageHighQuality(final ImageView image, final String url) {
        // Only icon_no_pic as failure drawable is set, with no loading drawable; an empty url
        // shows that same icon directly without a request.
        if (!TextUtils.isEmpty(url)) {
            final Builder builder = new Builder();
            builder.setImageScaleType(ScaleType.FIT_CENTER);
            builder.setConfig(Bitmap.Config.ARGB_8888);
            builder.setFailureDrawableId(R.drawable.icon_no_pic);
            builder.setFadeIn(true);
            x.image().bind(image, com.jallevio.client.utils.Utils.encode(url, "UTF-8"), builder.build());

        } else {
            image.setImageResource(R.drawable.icon_no_pic);
        }
    }

    /**
     * 照片显示时要最高清显示
     */
    public static void bindPhotoImage(final ImageView view, final String url) {
        if (!TextUtils.isEmpty(url)) {
            // This default ImageOptions is built only so its width, height and config can be
            // copied into the new builder, and setConfig below then replaces that config with
            // ARGB_8888.
            ImageOptions originalOptions = new ImageOptions.Builder().build();
            final Builder builder = new ImageOptions.Builder()
                    .setSize(originalOptions.getWidth(), originalOptions.getHeight())
                    .setConfig(originalOptions.getConfig());
            builder.setImageScaleType(ScaleType.CENTER);
            builder.setConfig(Bitmap.Config.ARGB_8888);
            builder.setFailureDrawableId(R.drawable.icon_no_pic);
            // The memory cache is off, so each bind of a photo decodes it at full colour depth; an
            // empty url leaves the view unchanged.
            builder.setUseMemCache(false);
            originalOptions = builder.build();
            x.image().bind(view, com.jallevio.client.utils.Utils.encode(url, "UTF-8"), originalOptions);
        }
    }

    /**
     * 绑定图片到指定的ImageView上
     *
     * @param view 要显示图片的控件
     * @param url  图片路径
     */
    public static void bindImage(final ImageView view, final String url) {
        // An empty url leaves the view showing its old content; otherwise default options go
        // through getBitmapDisplayConfig with icon_no_pic and no fade-in.
        if (!TextUtils.isEmpty(url)) {
            bindImage(view, url, new Builder().build(), false);
        }
    }

    /**
     * 加载图片(支持gif)，已加载过相同url时不重复加载
     *
     * @param view
     * @param url
     */
    public static void bindImageAdjustView(final ImageView view, final String url) {
        // view's tag holds the URL last loaded successfully, set by gifCallback, so rebinding that
        // URL is skipped; a failed load never sets the tag, so the next call retries it.
        if(!TextUtils.isEmpty(url) && !url.equals(view.getTag())) {
            final Builder builder = new ImageOptions.Builder();
            builder.setIgnoreGif(false);
            // Clears the previous image first, so it does not stay visible while the new URL
            // loads.
            view.setImageBitmap(null);
            x.image().bind(view, com.jallevio.client.utils.Utils.encode(url, "UTF-8"), builder.build(), gifCallback(view, url));
        }
    }

    /**
     * Stores url as the view's tag only on success, which drives the same-URL check in
     * bindImageAdjustView and bindImageCenterCrop; an animated GifDrawable is started, since it
     * does not play until start is called.
     */
    private static CommonCallback gifCallback(final ImageView view, final String url) {
        return new CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                view.setTag(url);
                if (null != drawable && drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).start();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        };
    }

    /**
     * Same as bindImage(view, url), with the fade-in chosen by hasAnim.
     */
    public static void bindImage(final ImageView view, final String url,final boolean hasAnim) {
        if (!TextUtils.isEmpty(url)) {
            bindImage(view, url, new Builder().build(), hasAnim);
        }
    }

    /**
     * 绑定图片到指定的ImageView上
     *
     * @param view     要显示图片的控件
     * @param url      图片路径
     * @param defResId 默认加载资源ID
     * @param hasAnim  是否需要显示图片加载动画
     */
    public static void bindImage(final ImageView view, final String url, final int defResId, final boolean hasAnim) {
        // Defaults to RGB_565, which uses two bytes per pixel (half of ARGB_8888) and has no alpha
        // channel.
        if (!TextUtils.isEmpty(url)) {
            bindImage(view, url, defResId, hasAnim, Bitmap.Config.RGB_565);
        }
    }

    /**
     * 绑定图片到指定的ImageView上
     *
     * @param view     要显示图片的控件
     * @param url      图片路径
     * @param defResId 默认加载资源ID
     * @param hasAnim  是否需要显示图片加载动画
     * @param config   设置图片颜色(分辨率)
     */
    public static void bindImage(final ImageView view, final String url, final int defResId, final boolean hasAnim,
            Bitmap.Config config) {
        if (!TextUtils.isEmpty(url)) {
            // The options carry only the config; the next overload adds defResId as loading and
            // failure image and the optional fade-in.
            bindImage(view, url, new Builder().setConfig(config).build(), defResId, hasAnim);
        }
    }

    /**
     * Null options reach the loader as null without any defaults. Non-null options are rebuilt
     * with icon_no_pic, and because isCenterCropGif is false, CENTER_CROP becomes FIT_CENTER.
     * imgPath is not checked for emptiness here.
     */
    public static void bindImage(ImageView view, String imgPath, ImageOptions options, boolean isAnimation) {
        if(null != options) {
            options = getBitmapDisplayConfig(options, R.drawable.icon_no_pic, isAnimation, false);
        }
        x.image().bind(view, com.jallevio.client.utils.Utils.encode(imgPath, "UTF-8"), options);
    }

    /**
     * 加载圆形图片
     */
    public static void bindCircleImage(final ImageView view, final String url, final int defResId) {
        if (!CommonUtils2.isEmptyUrl(url)) {
            Builder builder = new Builder();
            // A defResId of 0 means no placeholder or failure image is set for the load.
            if (defResId != 0) {
                builder.setLoadingDrawableId(defResId);
                builder.setFailureDrawableId(defResId);
            }
            ImageOptions options = builder.setRadius(1000).setCrop(true).build();
            x.image().bind(view, com.jallevio.client.utils.Utils.encode(url, "UTF-8"), options);
        } else {
            // An empty URL skips the loader, and defResId is shown directly.
            view.setImageResource(defResId);
        }
    }

    /**
     * Loads without a view and passes the drawable to callback, at ARGB_8888 and with GIFs
     * allowed; for an empty url, callback is never called.
     */
    public static void bindImageAdjustView(final String url,final CommonCallback<Drawable> callback) {
        if (!TextUtils.isEmpty(url)) {
            final Builder Builder = new Builder();
            Builder.setConfig(ARGB_8888);
            Builder.setIgnoreGif(false);
            x.image().loadDrawable(com.jallevio.client.utils.Utils.encode(url, "UTF-8"), Builder.build(), callback);
        }
    }

    /**
     * The two-argument getBitmapDisplayConfig forces FIT_XY and adds no fade-in, whatever scale
     * type options carries.
     */
    public static void bindImageFullShow(ImageView view, String imgPath, ImageOptions options) {
        if(null != options) {
            options = getBitmapDisplayConfig(options, R.drawable.icon_no_pic);
        }
        x.image().bind(view, com.jallevio.client.utils.Utils.encode(imgPath, "UTF-8"), options);
    }

    /**
     * Same as the four-argument bindImage, but defResId replaces icon_no_pic as the placeholder.
     */
    public static void bindImage(final ImageView view, final String imgPath, ImageOptions options,
            final int defResId, final boolean hasAnim) {
        if(null != options) {
            options = getBitmapDisplayConfig(options, defResId, hasAnim, false);
        }
        x.image().bind(view, com.jallevio.client.utils.Utils.encode(imgPath, "UTF-8"), options);
    }

    public static void bindImageNew(final ImageView view, final String url, final int loadIconId) {
        bindImageNew(view, url, false, loadIconId);
    }

    /**
     * 新版图片加载处理
     *
     * @param view
     * @param url
     * @param isCrop
     * @param loadIconId
     */
    public static void bindImageNew(final ImageView view, final String url, final boolean isCrop,
                                    final int loadIconId) {
        if (!TextUtils.isEmpty(url)) {
            Builder builder = new ImageOptions.Builder().setSize(0, 0);
            if(isCrop) {
                builder.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                builder.setImageScaleType(ImageView.ScaleType.FIT_XY);
            }
            builder.setConfig(ARGB_8888);
            // isCrop is also passed as isCenterCropGif, so CENTER_CROP survives
            // getBitmapDisplayConfig only when isCrop is true. The fade-in is always on, and
            // loadIconId serves as both loading and failure image.
            ImageOptions options = getBitmapDisplayConfig(builder.build(), loadIconId, true, isCrop);
            x.image().bind(view, com.jallevio.client.utils.Utils.encode(url, "UTF-8"), options);
        } else {
            // Without a URL the placeholder is shown with CENTER_INSIDE, which keeps its aspect
            // ratio and only ever scales it down.
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setImageResource(loadIconId);
        }
    }

    /**
     * banner图片加载处理
     * @param view
     * @param url
     * @param errorRes
     */
    public static void bindImageForBanner(final ImageView view, final String url, final int errorRes) {
        if (!TextUtils.isEmpty(url)) {
            final Builder builder = new ImageOptions.Builder().setSize(0, 0);
            builder.setConfig(ARGB_8888);
            builder.setImageScaleType(ImageView.ScaleType.FIT_XY);
            // Same options as bindImageNew without crop: FIT_XY, ARGB_8888, fade-in, and errorRes
            // as loading and failure image; an empty url leaves the view untouched.
            ImageOptions options = getBitmapDisplayConfig(builder.build(), errorRes, true, false);
            x.image().bind(view, com.jallevio.client.utils.Utils.encode(url, "UTF-8"), options);
        }
    }

    /**
     * 以FIT_END方式加载图片
     *
     * @param view
     * @param url
     * @param defResId
     */
    public static void bindImageForUser(final ImageView view, final String url, final int defResId) {
        // Options go straight to the loader without getBitmapDisplayConfig, so there is no fade-in
        // and the memory-cache flag stays at the builder default.
        if (!TextUtils.isEmpty(url)) {
            Builder builder = new Builder();
            builder.setImageScaleType(ScaleType.FIT_END);
            if (defResId != 0) {

                builder.setLoadingDrawableId(defResId);
                builder.setFailureDrawableId(defResId);
            }
            x.image().bind(view, com.jallevio.client.utils.Utils.encode(url, "UTF-8"), builder.build());
        }
    }

    public static void bindImageForNine(final ImageView view, final String url) {
        if (!TextUtils.isEmpty(url)) {
            final Builder builder = new ImageOptions.Builder().setSize(0, 0);
            builder.setImageScaleType(ImageView.ScaleType.FIT_XY);
            // No config is set, so getBitmapDisplayConfig copies whatever config a fresh builder
            // holds; there is no fade-in, and icon_no_pic is the placeholder.
            ImageOptions options = getBitmapDisplayConfig(builder.build(), R.drawable.icon_no_pic, false, false);
            x.image().bind(view, com.jallevio.client.utils.Utils.encode(url, "UTF-8"), options);
        }
    }

    /**
     * Same tag check and clearing as bindImageAdjustView; CENTER_CROP is kept because the options
     * bypass getBitmapDisplayConfig, which would turn it into FIT_CENTER.
     */
    public static void bindImageCenterCrop(final ImageView view, final String url) {
        if (!TextUtils.isEmpty(url) && !url.equals(view.getTag())) {
            final Builder builder = new ImageOptions.Builder();
            builder.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            builder.setIgnoreGif(false);
            view.setImageBitmap(null);
            x.image().bind(view, com.jallevio.client.utils.Utils.encode(url, "UTF-8"), builder.build(), gifCallback(view, url));
        }
    }

    /**
     * 构造图片加载的参数
     *
     * @param options
     * @param defResId        默认加载图片
     * @param hasAnim         是否设置加载动画
     * @param isCenterCropGif 是否外围最大化显示(超出部分直接裁剪)
     * @return
     */
    public static ImageOptions getBitmapDisplayConfig(ImageOptions options, int defResId, boolean hasAnim,
            boolean isCenterCropGif) {
        // Builds new options rather than changing the given ones. Only width, height, config and
        // scale type are copied, so any other setting in options, such as GIF handling, radius,
        // crop or the memory-cache flag, falls back to the builder default.
        final ImageOptions.Builder builder = new ImageOptions.Builder()
                .setSize(options.getWidth(), options.getHeight()).setConfig(options.getConfig());
        // 設置圖片的scaleType，也就是顯示成怎麼樣的圖片形狀
        final ScaleType imageScaleType = options.getImageScaleType();
        builder.setImageScaleType(imageScaleType);
        builder.setConfig(options.getConfig());
        // Example: CENTER_CROP with isCenterCropGif false becomes FIT_CENTER, so the whole image
        // fits inside the view; with true, or with any other scale type, the copied type stays.
        if(imageScaleType == ScaleType.CENTER_CROP && !isCenterCropGif) {
            builder.setImageScaleType(ScaleType.FIT_CENTER);
        }
        if (hasAnim) {
            // 設置圖片載入效果
            final AlphaAnimation fadeImage = new AlphaAnimation(0f, 1f);
            // A 600 ms alpha fade from fully transparent to opaque that starts slowly and speeds
            // up.
            fadeImage.setDuration(600);
            fadeImage.setInterpolator(new AccelerateInterpolator());

            builder.setAnimation(fadeImage);
        }
        if (defResId != 0) {
            // 設置载入中時要顯示的圖片
            builder.setLoadingDrawableId(defResId);
            // 設置加入失敗後要顯示的圖片
            builder.setFailureDrawableId(defResId);
        }
        // 设置使用图片缓存
        builder.setUseMemCache(true);
        return builder.build();
    }

    /**
     * 构造图片加载的参数
     *
     * @param options
     * @param defResId 默认加载图片
     * @return
     */
    public static ImageOptions getBitmapDisplayConfig(ImageOptions options, int defResId) {
        // Size and config are copied as in the four-argument version, but the scale type in
        // options is ignored and replaced by FIT_XY, which stretches the image to the view's
        // bounds.
        final ImageOptions.Builder builder = new ImageOptions.Builder()
                .setSize(options.getWidth(), options.getHeight()).setConfig(options.getConfig());
        // 設置圖片的scaleType，也就是顯示成怎麼樣的圖片形狀
        builder.setImageScaleType(ScaleType.FIT_XY);
        if (defResId != 0) {
            // 設置载入中時要顯示的圖片
            builder.setLoadingDrawableId(defResId);
            // 設置加入失敗後要顯示的圖片
            builder.setFailureDrawableId(defResId);
        }
        // 设置使用图片缓存
        builder.setUseMemCache(true);
        return builder.build();
    }

    /**
     * 清除图片缓存
     */
    public static void clearMemCache() {
        // Clears only the loader's in-memory cache; files written by ImageFileCache and the
        // download helpers stay on disk.
        x.image().clearMemCache();
    }

    /**
     * Defaults apply only when options is null (FIT_CENTER, ARGB_4444, GIFs allowed, no memory
     * cache); given options are used unchanged. Unlike the other bind helpers, imgPath goes to the
     * loader without Utils.encode.
     */
    public static void bindGifImage(final ImageView container, final String imgPath, ImageOptions options, CommonCallback<Drawable> callback) {
        if(null == options) {
            final Builder builder = new ImageOptions.Builder();
            builder.setImageScaleType(ScaleType.FIT_CENTER);
            builder.setConfig(Bitmap.Config.ARGB_4444);
            builder.setIgnoreGif(false);
            builder.setUseMemCache(false);
            options = builder.build();
        }
        x.image().bind(container, imgPath, options, callback);
    }

    /**
     * Decodes the file at result's absolute path and sets it as the view's background. API 16
     * (JELLY_BEAN) and later use setBackground, while older releases use setBackgroundDrawable.
     * The same drawable is returned.
     */
    public static BitmapDrawable setWindowBackground(Context context, View view, File result) {
        BitmapDrawable bitmapDrawable = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bitmapDrawable = new BitmapDrawable(context.getResources(), result.getAbsolutePath());
            view.setBackground(bitmapDrawable);
        } else {
            bitmapDrawable = new BitmapDrawable(context.getResources(), result.getAbsolutePath());
            view.setBackgroundDrawable(bitmapDrawable);
        }
        return bitmapDrawable;
    }

    /**
     * An empty timestamp or imgName gives ""; resolvingPower may be empty. Parts are joined with
     * no separator, e.g. timestamp "123", resolvingPower "428_428_" and imgName "a.jpg" give root
     * + "123428_428_a.jpg".
     */
    public static String getImageRealPath(final String timestamp, final String resolvingPower, final String imgName) {
        if (TextUtils.isEmpty(timestamp) || TextUtils.isEmpty(imgName)) {
            return "";
        }
        return getImageRootPath() + timestamp + resolvingPower + imgName;
    }

    /**
     * An empty picName gives ""; otherwise the name is appended directly to the root path.
     */
    public static String getImageRealPath(final String picName) {
        if (TextUtils.isEmpty(picName)) {
            return "";
        }
        return getImageRootPath() + picName;
    }

    /**
     * The preference is read only while imgRootPath is null or empty; after that the cached value
     * is returned, even if the stored value changes.
     */
    public static String getImageRootPath() {
        if (TextUtils.isEmpty(imgRootPath)) {
            imgRootPath = SharedPerformanceManager.newInstance(JallevioApplication.getInstance().getApplicationContext()).getString(
                    "MEDIA.SERVER.IMAGE.ROOT.PATH", DEFAULT_IMAGE_ROOT_PATH);
        }
        return imgRootPath;
    }

    /**
     * 保存图片到手机指定路径
     *
     * @param imgUrl 评价的图片
     */
    public static void downloadAndSaveImg(String imgUrl, String path) {

        // Creates path if needed, then downloads imgUrl into it as evaluation_<current
        // millis><extension>. On success it shows a toast with the folder and passes the new file
        // to BaseUtils.scanMediaFile.
        final RequestParams requestParams = new RequestParams(imgUrl);
        LogMaker.debug(TAG, "saveImgToPhone,path==" + path);
        final File dirFile = new File(path);
        boolean ret = true;
        if (!dirFile.exists()) {
            ret = dirFile.mkdirs();
        }

        // A directory that cannot be created shows the same failure toast as a download error, and
        // no request is made.
        if (!ret) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(JallevioApplication.getInstance().getApplicationContext(), "图片下载失败");
        } else {
            // The extension is everything from the last ".", dot included, e.g. ".jpg"; a last
            // path segment without a dot gives none.
            int index = imgUrl.lastIndexOf(".");
            String imgFormat = index > imgUrl.lastIndexOf("/") ? imgUrl.substring(index, imgUrl.length()) : "";
            LogMaker.debug(TAG,"图片的格式为："+imgFormat);
            final File file = new File(dirFile, "evaluation_" + System.currentTimeMillis() + imgFormat);
            requestParams.setSaveFilePath(file.getPath());
            String callerClazzName = Utils.getCallerClazzName(TAG);
            BaseHttpManager.getData(requestParams, new CommonCallback<File>() {
                @Override
                public void onCancelled(Callback.CancelledException e) {
                    LogMaker.debug(TAG, "onCancelled");
                }

                @Override
                public void onFinished() {
                    LogMaker.debug(TAG, "onFinished");
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    LogMaker.debug(TAG, "onError==" + throwable.toString());
                    com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(JallevioApplication.getInstance().getApplicationContext(), "图片下载失败");
                }

                @Override
                public void onSuccess(File o) {
                    LogMaker.debug(TAG, "评价图片下载成功");
                    com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(JallevioApplication.getInstance().getApplicationContext(), "图片已保存至" + path + "文件夹");
                    BaseUtils.scanMediaFile(JallevioApplication.getInstance().getApplicationContext(), file);
                }
            }, callerClazzName);

        }
    }

    /**
     * 根据文件名加载assets中的图片
     *
     * @param context
     * @param fileName  assets中的文件名
     * @return 图片的 Bitmap
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        // Returns null when the asset cannot be opened or read, and also when the stream does not
        // decode to an image.
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = NBSBitmapFactoryInstrumentation.decodeStream(is);
            is.close();
        } catch (IOException e) {
            LogMaker.error(TAG, "getImageFromAssetsFile IOException = " + e.getMessage());
        }
        return image;
    }

    /**
     * Binds through the five-argument bindImage and stores pictureUrl with setTag(Object) only
     * after a successful load, so the tag names the URL the view shows.
     */
    public static void getDrableSetTag(final ImageView imageView, final String pictureUrl, boolean isAnimation) {
        if (!TextUtils.isEmpty(pictureUrl)) {
           bindImage(imageView, pictureUrl, new Builder().build(), isAnimation, new CommonCallback<Drawable>(){

                @Override
                public void onSuccess(Drawable drawable){
                    imageView.setTag(pictureUrl);
                }

                @Override
                public void onError(Throwable throwable, boolean b){

                }

                @Override
                public void onCancelled(Callback.CancelledException e){

                }

                @Override
                public void onFinished(){

                }
            });
        }
    }

    /**
     * Same, but stores the URL under key with setTag(int, Object); Android requires that key to be
     * an application resource id, otherwise setTag throws IllegalArgumentException.
     */
    public static void getDrableSetTag(final ImageView imageView, final String photoUrl, final int key, boolean isAnimation) {
        if (!TextUtils.isEmpty(photoUrl)) {
            bindImage(imageView, photoUrl, new Builder().build(), isAnimation, new CommonCallback<Drawable>() {

                @Override
                public void onSuccess(Drawable drawable) {
                    imageView.setTag(key, photoUrl);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Callback variant of the four-argument bindImage: non-null options get icon_no_pic and the
     * optional fade-in, while null options reach the loader as null.
     */
    public static void bindImage(final ImageView view, final String imgPath, ImageOptions options, boolean isAnimation, final CommonCallback<Drawable> callBack) {
        if(null != options) {
            options = getBitmapDisplayConfig(options, R.drawable.icon_no_pic, isAnimation, false);
        }
        x.image().bind(view, com.jallevio.client.utils.Utils.encode(imgPath, "UTF-8"), options, callBack);
    }
}
