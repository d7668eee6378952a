/*
 * Wraps Glide image loading for views and callbacks: each public loader checks its context and
 * source, builds request options, and starts a GlideApp request whose result lands either in an
 * ImageView or in an anonymous target that hands it to a caller's callback. Most network loads go
 * through buildGlideUrl, which adds an Accept header. The cookie loaders instead build a GlideUrl
 * with a Cookie header, and load the raw string when HostUtils does not classify it as an HTTP
 * URL. Each loader that takes a Context skips the request for a destroyed Activity, through
 * isContextAlive or a direct isDestroyed check. The small notify and onPhoto methods are the steps
 * those targets call once a result or a failure arrives.
 */
package com.jallevio.client.framework.glide;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.logmaker.LogMaker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.framework.GlideApp;
import com.jallevio.client.framework.GlideRequest;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.entity.ImageParam;
import com.jallevio.client.framework.inter.IDialogInterface;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.HostUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.JallevioDataUtils;
import com.jallevio.client.framework.view.JallevioPhotoView;
import com.jallevio.client.framework.view.listener.LoadFailedCallback;

import java.io.File;

/**
 * glide的工具类api，用于设置加载图片的时候进行的api
 */
public class GlideUtils {
    /**
     * Log tag for the start, ready and failure messages written below.
     */
    private static final String TAG = "GlideUtils";

    /**
     * Loads param's URL into its ImageView unless the view's tag already holds the same URL. The
     * tag is cast straight to String, so it must be a String or null.
     */
    public static void loadParam(final Context context, ImageParam param) {
        ImageView imageView = param.getImageView();
        String url = param.getUrl();
        String imagePath = (String) imageView.getTag();
        // Example: a first call with "a.png" starts a load and tags the view; a second call with
        // "a.png" returns here without starting a request.
        if (!TextUtils.isEmpty(imagePath) && imagePath.equals(url)) {
            return;
        }
        int defaultImage = 0;
        RequestOptions requestOptions;
        // A non-crop param forces fitCenter. A crop param leaves the transformation unset, so
        // Glide's into(ImageView) picks one from the view's scale type.
        if (!param.isCrop()) {
            requestOptions = new RequestOptions().fitCenter();
        } else {
            requestOptions = new RequestOptions();
        }
        // A 600 ms cross-fade. With cross-fade enabled, the placeholder fades out while the loaded
        // image fades in, rather than the image simply drawing over it.
        DrawableCrossFadeFactory factory =
            new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build();
        // An error id of 0 means no placeholder and no error drawable. Any other id serves as
        // both.
        int defaultImageParam = param.getError();
        if (defaultImageParam != defaultImage) {
            defaultImage = defaultImageParam;
        }
        boolean hasAnimation = param.isHasAnimation();
        if (context != null && !TextUtils.isEmpty(url) && isContextAlive(context)) {
            GlideUrl glideUrl = buildGlideUrl(url);
            // The four branches cover the combinations of placeholder (set or not) and animation
            // (on or off). Only the placeholder-without-animation branch also adds RoundedCorners
            // with an 8 pixel radius.
            if (defaultImage != 0 && hasAnimation) {
                GlideApp.withContext(context).load(glideUrl)
                    .transition(DrawableTransitionOptions.with(factory))
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .apply(requestOptions)
                    .into(imageView);
            } else if (defaultImage != 0 && !hasAnimation) {
                GlideApp.withContext(context).load(glideUrl).placeholder(defaultImage).error(defaultImage)
                    .apply(requestOptions).transform(new RoundedCorners(8)).into(imageView);
            } else if (defaultImage == 0 && hasAnimation) {
                GlideApp.withContext(context).load(glideUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(600))
                    .apply(requestOptions).into(imageView);
            } else if (defaultImage == 0 && !hasAnimation) {
                GlideApp.withContext(context).load(glideUrl).apply(requestOptions).into(imageView);
            } else {
                LogMaker.Companion.error("", "");
            }
            // The tag is written only after a request has started. A call rejected by the checks
            // above leaves the old tag, so a later call can still load that URL.
            imageView.setTag(url);
        }
    }

    /**
     * 带监听的图片加载
     *
     * @param context         上下文
     * @param param           参数
     * @param requestListener 加载监听器
     */
    public static void loadParamWithListener(final Context context, ImageParam param,
        RequestListener requestListener) {
        // Unlike loadParam, this method neither reads nor writes the view's tag, so each call that
        // passes the checks below starts a new request.
        int defaultImage = 0;
        RequestOptions requestOptions;
        if (!param.isCrop()) {
            // Both branches ask for ARGB_8888. The crop branch also disallows hardware bitmaps,
            // which keeps the decoded pixels in ordinary memory where they can be read or copied.
            requestOptions = new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888);
        } else {
            requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig();
        }
        String url = param.getUrl();
        String imageUrl = url;
        // The Cookie header value is read once, when this GlideUrl is built. The GlideUrl is used
        // only when HostUtils reports an HTTP URL; otherwise the plain string is loaded and the
        // header is unused.
        GlideUrl glideUrl =
            new GlideUrl(url, new LazyHeaders.Builder().addHeader("Cookie", JallevioDataUtils.getCookieString()).build());
        DrawableCrossFadeFactory factory =
            new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build();
        int defaultImageParam = param.getError();
        if (defaultImageParam != defaultImage) {
            defaultImage = defaultImageParam;
        }
        boolean hasAnimation = param.isHasAnimation();

        ImageView imageView = param.getImageView();
        if (context != null && !TextUtils.isEmpty(url) && isContextAlive(context)) {
            boolean isHttpUrl = HostUtils.isHttpUrl(url);
            final int errorImageParam = defaultImage;
            if (defaultImage != 0 && hasAnimation) {
                // The listener is cast unchecked to RequestListener<Drawable>. Only this branch
                // sets RESOURCE disk caching; the other three use Glide's default strategy.
                GlideApp.withContext(context).load(isHttpUrl ? glideUrl : imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.with(factory))
                    .error(errorImageParam)
                    .apply(requestOptions)
                    .listener((RequestListener<Drawable>) requestListener)
                    .skipMemoryCache(false).into(imageView);
            } else if (defaultImage != 0 && !hasAnimation) {
                GlideApp.withContext(context).load(isHttpUrl ? glideUrl : imageUrl).error(errorImageParam)
                    .apply(requestOptions).listener((RequestListener<Drawable>) requestListener).skipMemoryCache(false).into(imageView);
            } else if (defaultImage == 0 && hasAnimation) {
                GlideApp.withContext(context).load(isHttpUrl ? glideUrl : imageUrl)
                    .transition(DrawableTransitionOptions.with(factory))
                    .apply(requestOptions).listener((RequestListener<Drawable>) requestListener).skipMemoryCache(false).into(imageView);
            } else if (defaultImage == 0 && !hasAnimation) {
                GlideApp.withContext(context).load(isHttpUrl ? glideUrl : imageUrl).apply(requestOptions)
                    .listener((RequestListener<Drawable>) requestListener).skipMemoryCache(false).into(imageView);
            } else {
                LogMaker.Companion.error("", "");
            }
        }
    }

    /**
     * 图片裁成圆形加载(带有默认的图片)
     *
     * @param context   上下文
     * @param path      图片的路径
     * @param imageView 加载图片的显示控件
     * @param defaultID 默认的图片id路径
     */
    public static void loadCircleImage(final Context context, String path, final ImageView imageView
        , final int defaultID) {
        // Returns before any request for a null context, an empty path or a destroyed Activity, so
        // the view keeps whatever it showed.
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        if (!isContextAlive(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(path);
        // MyCircleTransformation is the only bitmap transformation. defaultID is shown both while
        // loading and on failure.
        RequestOptions requestOptions =
            RequestOptions.bitmapTransform(new MyCircleTransformation());
        // RESOURCE caches the decoded, transformed result on disk, so a later request with the
        // same URL and transformation can skip decoding and cropping.
        GlideApp.withContext(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultID)
            .error(defaultID).apply(requestOptions).into(imageView);
    }

    /**
     * load图片裁成圆形加载(带有默认的图片)
     *
     * @param context   上下文
     * @param path      图片的路径
     * @param imageView 加载图片的显示控件
     * @param defaultID 默认的图片id路径
     */
    public static void loadCircleCrop(final Context context, String path, final ImageView imageView
        , final int defaultID) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        if (!isContextAlive(context)) {
            return;
        }
        // Builds the same request as loadCircleImage; only the order in which the options and the
        // URL are built differs.
        RequestOptions requestOptions =
            RequestOptions.bitmapTransform(new MyCircleTransformation());
        GlideUrl glideUrl = buildGlideUrl(path);
        GlideApp.withContext(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultID)
            .error(defaultID).apply(requestOptions).into(imageView);
    }

    /**
     * 图片裁成圆形加载(带有默认的图片)
     *
     * @param context   上下文
     * @param path      图片的路径
     * @param imageView 加载图片的显示控件
     * @param defaultID 默认的图片id路径
     */
    public static void loadCircleCropSimple(final Context context, String path, final ImageView imageView
        , final int defaultID) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        if (!isContextAlive(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(path);
        // Uses Glide's built-in CircleCrop instead of MyCircleTransformation. The caching,
        // placeholder and error settings match the two methods above.
        RequestOptions requestOptions =
            RequestOptions.bitmapTransform(new CircleCrop());
        GlideApp.withContext(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(defaultID).error(defaultID).apply(requestOptions).into(imageView);
    }

    /**
     * 图片裁成圆形加载(控件已显示同一地址时跳过加载)
     *
     * @param context   上下文
     * @param path      图片的路径
     * @param imageView 加载图片的显示控件
     * @param defaultID 默认的图片id路径
     */
    public static void loadCircleIfChanged(final Context context, String path, final ImageView imageView
        , final int defaultID) {
        String imagePath;
        // A tag of any other type, or no tag, counts as no previous path, so the load goes ahead
        // instead of failing on a cast.
        if (imageView.getTag() instanceof String) {
            imagePath = (String) imageView.getTag();
        } else {
            imagePath = null;
        }
        // The tag check runs before the context check. A view already showing this path returns
        // here even when the context is null.
        if (!TextUtils.isEmpty(imagePath) && imagePath.equals(path)) {
            return;
        }
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        if (!isContextAlive(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(path);
        RequestOptions requestOptions =
            RequestOptions.bitmapTransform(new CircleCrop());
        GlideApp.withContext(context).load(glideUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultID)
            .error(defaultID).apply(requestOptions).into(imageView);
        // The path is tagged right after the request starts, whatever its outcome. A later call
        // with the same path then returns early, including after a failed load.
        imageView.setTag(path);
    }

    /**
     * 以bitmap加载图片，并按给定宽度等比设置控件的宽高
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 显示的图片的控件
     * @param params    控件的布局参数
     * @param size      图片宽度
     */
    public static void loadBitmapResize(final Context context, String url, final ImageView imageView,
        final ViewGroup.LayoutParams params, final int size) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!isContextAlive(context)) {
            return;
        }
        GlideUrl glideUrl =
            buildGlideUrl(url);
        // asBitmap gives the target a Bitmap, whose width and height applyBitmapSize needs. The
        // new size is applied only once the bitmap arrives, so the view keeps its old layout until
        // then.
        GlideApp.withContext(context).asBitmap().load(glideUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    GlideUtils.applyBitmapSize(resource, params, size, imageView);
                }
            });
    }

    /**
     * 带有动画效果，使得获都取高清大图的处理手段，但是没有实例化图片的大小
     *
     * @param context       上下文
     * @param url           图片地址
     * @param imageView     显示的图片的控件
     * @param defaultID     默认的占位图片
     * @param hasAnimation  是否有过渡动画效果
     * @param isScaleCenter 为false时按fitCenter加载
     */
    public static void loadWithAnimation(final Context context, String url, final ImageView imageView,
        final int defaultID, final boolean hasAnimation, final boolean isScaleCenter) {
        // The URL is loaded as a plain string without buildGlideUrl, so no Accept header is sent.
        // Both option sets ask for a software ARGB_8888 bitmap.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions requestOptions;
        // isScaleCenter false forces fitCenter. True leaves the transformation to the view's scale
        // type.
        if (!isScaleCenter) {
            requestOptions =
                new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        } else {
            requestOptions =
                new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        }
        DrawableCrossFadeFactory factory =
            new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build();
        if (context != null && !TextUtils.isEmpty(url) && isContextAlive(context)) {
            // Only the first branch sets RESOURCE caching. When defaultID is 0 and animation is
            // on, the cross-fade starts from placeholder_white. Neither zero-id branch sets an
            // error drawable.
            if (defaultID != 0 && hasAnimation) {
                GlideApp.withContext(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.with(factory)).placeholder(defaultID).error(defaultID)
                    .apply(requestOptions).into(imageView);
            } else if (defaultID != 0 && !hasAnimation) {
                GlideApp.withContext(context).load(url).placeholder(defaultID).error(defaultID)
                    .apply(requestOptions).into(imageView);
            } else if (defaultID == 0 && hasAnimation) {
                GlideApp.withContext(context).load(url)
                    .transition(DrawableTransitionOptions.with(factory))
                    .placeholder(R.drawable.placeholder_white).apply(requestOptions).into(imageView);
            } else if (defaultID == 0 && !hasAnimation) {
                GlideApp.withContext(context).load(url).apply(requestOptions).into(imageView);
            } else {
                LogMaker.Companion.error("", "");
            }
        }
    }

    /**
     * 圆角类型加载图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 显示图片的显示控件
     * @param transform 圆角变换
     * @param stubImage 占位图片
     */
    public static void loadWithCornerTransform(Context context, String url, ImageView imageView,
        CornerTransform transform, int stubImage) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!isContextAlive(context)) {
            return;
        }
        GlideUrl glideUrl =
            buildGlideUrl(url);
        // asDrawable is Glide's default resource type. The caller's CornerTransform replaces any
        // scale-type transformation, and stubImage serves as both placeholder and error drawable.
        GlideApp.withContext(context).asDrawable()
            .load(glideUrl)
            .placeholder(stubImage)
            .error(stubImage)
            .transform(transform).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView);
    }

    /**
     * 加载图片，同时可收回加载结果
     *
     * @param context      上下文
     * @param url          图片地址
     * @param imageView    显示的图片的控件
     * @param failCallback 加载结果的回调
     */
    public static void loadWithFailedCallback(final Context context, String url, final ImageView imageView,
        final LoadFailedCallback failCallback) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!isContextAlive(context)) {
            return;
        }
        LogMaker.Companion.info(TAG, "startLoad");

        GlideUrl glideUrl = buildGlideUrl(url);

        // The target is a SimpleTarget rather than the view, so Glide sets nothing on imageView
        // itself. notifyReady puts the drawable there, and a failure goes to notifyFailed.
        GlideApp.withContext(context).load(glideUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                        transition) {
                        GlideUtils.notifyReady(resource, imageView, failCallback);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // super runs first so SimpleTarget's base failure handling happens before
                        // the callback is told.
                        super.onLoadFailed(errorDrawable);
                        GlideUtils.notifyFailed(failCallback);
                    }
                });
    }

    /**
     * 加载带监听器的图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 显示的图片的控件
     * @param listener  加载监听器
     */
    public static void loadWithListener(Context context, String url, ImageView imageView,
        RequestListener listener) {
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        // The raw listener is passed through unchecked. Its boolean returns decide whether Glide
        // still hands the result or the error to the view.
        GlideApp.withContext(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .listener(listener).into(imageView);
    }

    /**
     * 图片加载完成
     *
     * @param resource
     * @param imageView
     * @param failCallback
     */
    public static void notifyReady(Drawable resource, final ImageView imageView,
        final LoadFailedCallback failCallback) {
        // Forwards unchanged to notifyResourceReady, which does the work.
        notifyResourceReady(resource, imageView, failCallback);
    }

    /**
     * 图片加载失败
     *
     * @param failCallback
     */
    public static void notifyFailed(LoadFailedCallback failCallback) {
        // Forwards unchanged to notifyLoadFailed.
        notifyLoadFailed(failCallback);
    }

    /**
     * 加载失败的时候进行重试
     *
     * @param failCallback
     */
    public static void notifyLoadFailed(LoadFailedCallback failCallback) {
        // A null callback is allowed, and the failure is still logged.
        if (failCallback != null) {
            failCallback.onRetry();
        }
        LogMaker.Companion.info(TAG, "onLoadFailed");
    }

    /**
     * 加载结束来控制图片进行显示
     *
     * @param resource
     * @param imageView
     * @param failCallback
     */
    public static void notifyResourceReady(@NonNull Drawable resource, final ImageView imageView,
        final LoadFailedCallback failCallback) {
        // A null view and a null callback are both tolerated. The log line is written in every
        // case.
        if (imageView != null) {
            imageView.setImageDrawable(resource);
        }
        if (failCallback != null) {
            failCallback.onLoadFailed();
        }
        LogMaker.Companion.info(TAG, "onResourceReady");
    }

    /**
     * 获取到bitmap类型图片
     *
     * @param context  上下文
     * @param url      图片路径
     * @param callback 回调的地址
     */
    public static void fetchBitmap(Activity context, String url, final GlideInterface callback) {
        // The options are built before the context check. They ask for a software ARGB_8888
        // bitmap, so the Bitmap handed to the callback can be read and copied.
        RequestOptions options = new RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        // Takes an Activity and checks isDestroyed directly instead of calling isContextAlive. A
        // null or destroyed Activity means no request and no callback at all.
        if (context == null || context.isDestroyed()) {
            return;
        }
        // The url string goes to Glide without buildGlideUrl, so no Accept header is added.
        GlideApp.withActivity(context).load(url).apply(options)
            .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                    transition) {
                    // Only BitmapDrawable results reach onBitmapChanged. Any other drawable type
                    // is reported like a failure.
                    if (resource instanceof BitmapDrawable) {
                        callback.onBitmapChanged(((BitmapDrawable) resource).getBitmap());
                    } else {
                        callback.onBitmapLoaded(null);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failure reaches the caller as onBitmapLoaded(null), while a bitmap arrives
                    // through onBitmapChanged, so a caller must handle both methods.
                    callback.onBitmapLoaded(null);
                }
            });
    }

    /**
     * 获取转换为RGB_565的bitmap图片
     *
     * @param context  上下文
     * @param url      图片地址
     * @param callback 回调
     */
    public static void fetchCompressedBitmap(Activity context, String url,
        final GlideInterface callback) {
        if (context == null || context.isDestroyed()) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        // Both listener methods return false. That lets Glide go on to call the target below,
        // which does the real handling.
        GlideApp.withActivity(context).asBitmap().load(glideUrl).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                DataSource dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                boolean isFirstResource) {
                return false;
            }
        }).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                callback.onBitmapLoaded(null);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The decoded bitmap is first copied into a new mutable ARGB_8888 bitmap. That
                // copy goes to ViewUtils.withWhiteBackground together with RGB_565, and whatever
                // that call returns is passed to onBitmapChanged.
                callback.onBitmapChanged(ViewUtils.withWhiteBackground(resource.copy(Bitmap.Config.ARGB_8888, true),
                    Bitmap.Config.RGB_565));
            }
        });
    }

    /**
     * 获取缩略图
     *
     * @param context  上下文
     * @param url      图片地址
     * @param callback 回调
     */
    public static void fetchThumbnail(Context context, final String url,
        final GlideInterface callback) {
        // Both null and destroyed Activity contexts are skipped here.
        if (context == null || !isContextAlive(context)) {
            return;
        }
        // The url is not checked for emptiness here. buildGlideUrl returns null for an empty url,
        // and that null becomes the load model.
        GlideUrl glideUrl = buildGlideUrl(url);
        GlideApp.withContext(context).asBitmap().load(glideUrl)
            .into(new SimpleTarget<Bitmap>(120, 120) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    callback.onBitmapLoaded(null);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    callback.onBitmapChanged(resource);
                }
            });
    }

    /**
     * 构建glideUrl
     *
     * @param url 图片地址
     * @return 获取glideUrl
     */
    public static GlideUrl buildGlideUrl(String url) {
        // Returns null for a null or empty url, so callers without their own empty check pass null
        // to load.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Otherwise wraps the url with a fixed Accept header that lists AVIF, WebP and APNG before
        // the generic image types. No Cookie header is added here.
        return new GlideUrl(url,
            new LazyHeaders.Builder().addHeader("Accept", "image/avif,image/webp,image/apng,image/*,*/*;q=0.8").build());
    }

    /**
     * 加载其他图片地址，以通过href方式加载的图片
     *
     * @param context  上下文
     * @param url      加载的url图片地址
     * @param imgView  图片显示控件
     * @param imageUrl 加载的图片url路径
     */
    public static void loadWithFallbackUrl(Context context, String url, final ImageView imgView, String imageUrl) {
        // url may be empty here. An empty url with a non-empty imageUrl takes the first branch; a
        // non-empty url takes the second, whatever imageUrl holds.
        if (context == null || !isContextAlive(context)) {
            return;
        }
        // centerCrop fills the view and cuts off the overflow. With no error drawable set, Glide
        // shows the placeholder again when a load fails.
        RequestOptions options = new RequestOptions().centerCrop();
        GlideUrl glideUrl;
        if (!TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(url)) {
            glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", JallevioDataUtils.getCookieString()).build());
            Object data = HostUtils.isHttpUrl(url) ? glideUrl : url;
            // This branch uses AUTOMATIC disk caching, unlike the RESOURCE caching of the second
            // branch.
            GlideApp.withContext(context).load(data).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.placeholder_white)
                .apply(options)
                .into(imgView);
        } else if (!TextUtils.isEmpty(url)) {
            // This branch sends both the Cookie and the Accept header. When HostUtils does not
            // classify url as HTTP, the raw string is loaded and the headers are unused.
            glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Cookie", JallevioDataUtils.getCookieString())
                .addHeader("Accept", "image/avif,image/webp,image/apng,image/*,*/*;q=0.8").build());
            Object data = HostUtils.isHttpUrl(url) ? glideUrl : url;
            GlideApp.withContext(context).load(data).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.placeholder_white)
                .apply(options)
                .into(imgView);
        } else {
            LogMaker.Companion.error("", "");
        }
    }

    /**
     * 图片加载，加载失败时显示默认图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imgView   显示图片的控件
     * @param defaultID 默认的图片占位控件
     */
    public static void loadWithFallbackImage(Context context, String url,
        final ImageView imgView, final int defaultID) {
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) {
            return;
        }
        // skipMemoryCache(true) makes each call read from the disk cache or the network instead of
        // reusing an in-memory copy, and RESOURCE still stores the decoded result on disk.
        // dontAnimate drops the default transition.
        GlideApp.withContext(context).load(url)
            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(defaultID).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                    // Returning true tells Glide the failure is handled, so the target's own error
                    // handling is skipped and the view gets defaultID directly.
                    imgView.setImageResource(defaultID);
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                    Target<Drawable> target, DataSource dataSource,
                    boolean isFirstResource) {
                    // false lets Glide deliver the drawable to the view as usual.
                    return false;
                }
            })
            .dontAnimate().into(imgView);
    }

    /**
     * 按原图尺寸加载图片，加载失败时显示默认图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imgView   显示图片的控件
     * @param defaultID 默认的图片占位控件
     */
    public static void loadOriginalWithFallback(Context context, String url,
        final ImageView imgView, final int defaultID) {
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        // SIZE_ORIGINAL decodes at the image's full pixel size regardless of the view's bounds.
        // The software ARGB_8888 format keeps every pixel readable.
        GlideApp.withContext(context).load(glideUrl)
            .skipMemoryCache(true).format(DecodeFormat.PREFER_ARGB_8888)
            .disallowHardwareConfig().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(defaultID).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                    Target<Drawable> target, DataSource dataSource,
                    boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                    // As in loadWithFallbackImage, the listener sets defaultID itself and returns
                    // true, so Glide does not run its own error handling.
                    imgView.setImageResource(defaultID);
                    return true;
                }
            })
            .dontAnimate().into(imgView);
    }

    /**
     * 带重采样的图片加载
     * 将 resource 重采样到 width height大小
     *
     * @param context 上下文
     * @param width   图片的宽
     * @param height  图片的高
     * @param param   参数对象
     */
    public static void loadParamWithSize(final Context context, int width, int height, ImageParam param) {
        RequestOptions requestOptions;
        boolean scaleType = param.isCrop();
        if (!scaleType) {
            // override sets the decode size. Example: 200 by 100 with fitCenter scales an 800 by
            // 800 source to fit inside that box, giving 100 by 100.
            requestOptions = new RequestOptions().override(width, height).fitCenter();
        } else {
            requestOptions = new RequestOptions().override(width, height);
        }
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(600)
            .setCrossFadeEnabled(true)
            .build();
        // Unlike loadParam, the url is loaded as a plain string with no added header, and the
        // view's tag is neither read nor set.
        String url = param.getUrl();
        int defaultImage = param.getError();
        boolean hasAnimation = param.isHasAnimation();

        ImageView imageView = param.getImageView();
        if (context != null && !TextUtils.isEmpty(url) && isContextAlive(context)) {
            // A defaultImage of 0 means no placeholder and no error drawable. Otherwise the
            // branches differ only in whether the cross-fade is added.
            if (defaultImage != 0 && hasAnimation) {
                GlideApp.withContext(context).load(url).transition(DrawableTransitionOptions.with(factory))
                    .placeholder(defaultImage).error(defaultImage).apply(requestOptions).into(imageView);
            } else if (defaultImage != 0 && !hasAnimation) {
                GlideApp.withContext(context).load(url).placeholder(defaultImage)
                    .error(defaultImage).apply(requestOptions).into(imageView);
            } else if (defaultImage == 0 && hasAnimation) {
                GlideApp.withContext(context).load(url).transition(DrawableTransitionOptions.with(factory))
                    .apply(requestOptions).into(imageView);
            } else if (defaultImage == 0 && !hasAnimation) {
                GlideApp.withContext(context).load(url).apply(requestOptions).into(imageView);
            } else {
                LogMaker.Companion.error("", "");
            }
        }
    }

    /**
     * 加载帶有cookie的图片，使得访问得到图片需要cookie传送到图片服务器，这样获取的数据才有效
     *
     * @param context   上下文
     * @param url       图片地址url
     * @param imageView 图片显示地址
     * @param tagKey    保存图片地址的tag键
     */
    public static void loadWithCookie(Context context, String url, ImageView imageView, int tagKey) {
        RequestOptions options = new RequestOptions().fitCenter();
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) {
            return;
        }
        GlideUrl glideUrl;
        glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
            .addHeader("Cookie", JallevioDataUtils.getCookieString())
            .build());
        // HostUtils.isHttpUrl decides the model: an HTTP url goes out as the GlideUrl carrying the
        // Cookie header, and any other string is loaded as it is.
        GlideRequest<Drawable> request = GlideApp.withContext(context)
            .load(HostUtils.isHttpUrl(url) ? glideUrl : url);
        request.placeholder(R.drawable.placeholder_white).error(R.drawable.placeholder_white)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(options).into(imageView);
        // Android's keyed setTag throws IllegalArgumentException unless the key is an id resource.
        // The url is stored under that key after the request has started, and this method never
        // reads it back.
        imageView.setTag(tagKey, url);
    }

    /**
     * @param view 加载的可缩放的图片控件
     */
    public static void showPlaceholderImage(final JallevioPhotoView view) {
        // Shows placeholder_white and makes the view visible. On this path the callback is not
        // notified.
        view.setImageResource(R.drawable.placeholder_white);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * @param resource  图片资源
     * @param photoView 加载的可缩放的图片控件
     * @param callback  回调
     */
    public static void showPhoto(@NonNull Drawable resource, final JallevioPhotoView photoView,
        final MyGlideImageCallback callback) {
        // The drawable is set and the view made visible before onPhotoViewReady, so the callback
        // sees a visible view that already holds the image.
        photoView.setImageDrawable(resource);
        photoView.setVisibility(View.VISIBLE);
        callback.onPhotoViewReady(photoView);
    }

    /**
     * @param resource  图片资源
     * @param photoView 加载的可缩放的图片控件
     * @param callback  回调
     */
    public static void onPhotoReady(Drawable resource, JallevioPhotoView photoView, MyGlideImageCallback callback) {
        // Forwards unchanged to showPhoto.
        showPhoto(resource, photoView, callback);
    }

    /**
     * @param photoView 加载的可缩放的图片控件
     */
    public static void onPhotoFailed(JallevioPhotoView photoView) {
        // Forwards unchanged to showPlaceholderImage.
        showPlaceholderImage(photoView);
    }

    /**
     * 按原图尺寸加载图片到指定的控件上面去
     *
     * @param context     上下文
     * @param url         需要加载的路径地址
     * @param controlView 加载控件
     * @param callback    加载图片完成后需要调用的回调接口
     */
    public static void loadPhotoWithCallback(final Context context, String url,
        final JallevioPhotoView controlView, final MyGlideImageCallback callback) {
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        // Decodes at full size into a software ARGB_8888 bitmap, skipping the memory cache. The
        // result goes to a SimpleTarget, so onPhotoReady fills the photo view rather than Glide.
        // The error drawable reaches onLoadFailed but is not used there; onPhotoFailed sets
        // placeholder_white itself.
        GlideApp.withContext(context).load(glideUrl)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .format(DecodeFormat.PREFER_ARGB_8888).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .error(R.drawable.placeholder_white)
            .disallowHardwareConfig().dontAnimate().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                    transition) {
                    GlideUtils.onPhotoReady(resource, controlView, callback);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    GlideUtils.onPhotoFailed(controlView);
                }
            });
    }

    /**
     * @param mCustomViewActivity 上下文
     * @param fitScreen2Photo     是否去除黑边并且符合显示
     * @param drawable            图片资源
     * @param photoView           加载的可缩放的图片控件
     * @param callback            回调
     */
    public static void fitPhotoToScreen(@NonNull Drawable drawable, boolean fitScreen2Photo,
        Context mCustomViewActivity, JallevioPhotoView photoView, MyGlideImageCallback callback) {
        // Returns without touching the view or calling the callback when the drawable is null.
        if (drawable == null) {
            return;
        }

        // When fitScreen2Photo is set, the view is scaled so the image spans the window's shorter
        // side: the width in portrait, the height otherwise.
        if (fitScreen2Photo) {
            // barHeight holds the window width, and displayHeight the window height.
            int barHeight = BaseUtils.getWindowWidth(mCustomViewActivity);
            int displayHeight = BaseUtils.getWindowHeight(mCustomViewActivity);

            if (barHeight < displayHeight) {
                int imageWidth = drawable.getIntrinsicWidth();
                LogMaker.Companion.info("photoView", "图片宽度 = " + imageWidth + " ; 屏幕宽度 = " + barHeight);
                // Example: a 1080-wide window and a 540-wide image give 1080 / 540 = 2.0, applied
                // to both axes so the aspect ratio is kept.
                float scaleX = barHeight * 1.0f / imageWidth;
                photoView.setScaleX(scaleX);
                photoView.setScaleY(scaleX);

            } else {
                int imageHeight = drawable.getIntrinsicHeight();
                LogMaker.Companion.info("photoView", "图片高度 = " + imageHeight + " ; 屏幕高度 = " + displayHeight);
                // Example in landscape: a 1080-high window and an image 2160 high give 0.5.
                float scaleX = displayHeight * 1.0f / imageHeight;
                photoView.setScaleX(scaleX);
                photoView.setScaleY(scaleX);
            }

        } else {
            // Resets to 1.0, so a scale from an earlier fitted photo on the same view is cleared.
            photoView.setScaleX(1.0f);
            photoView.setScaleY(1.0f);
        }

        // As in showPhoto, the image and visibility are set before the callback runs.
        photoView.setImageDrawable(drawable);
        photoView.setVisibility(View.VISIBLE);
        callback.onPhotoViewReady(photoView);
    }

    /**
     * @param photoView 可缩放的view控件
     */
    public static void showPlaceholderVisible(final JallevioPhotoView photoView) {
        // Same effect as showPlaceholderImage with the two steps in the other order. The callback
        // is not called.
        photoView.setVisibility(View.VISIBLE);
        photoView.setImageResource(R.drawable.placeholder_white);
    }

    /**
     * @param drawable        图片资源
     * @param fitScreen2Photo 是否要适应屏幕
     * @param context         上下文
     * @param photoView       加载的可缩放的图片控件
     * @param callback        回调
     */
    public static void onPhotoFitReady(Drawable drawable, boolean fitScreen2Photo, Context context,
        JallevioPhotoView photoView, MyGlideImageCallback callback) {
        // Forwards unchanged to fitPhotoToScreen.
        fitPhotoToScreen(drawable, fitScreen2Photo, context, photoView, callback);
    }

    /**
     * @param photoView 可缩放的view控件
     */
    public static void onPhotoFitFailed(JallevioPhotoView photoView) {
        // Forwards unchanged to showPlaceholderVisible.
        showPlaceholderVisible(photoView);
    }

    /**
     * 按原图尺寸加载图片，可选择适应屏幕进行缩放
     *
     * @param context         上下文
     * @param url             图片路径
     * @param photoView       显示图片控件
     * @param fitScreen2Photo 是否要适应屏幕
     * @param callback        结束的回调
     */
    public static void loadPhotoFit(final Context context, String url, final JallevioPhotoView photoView,
        final boolean fitScreen2Photo, final MyGlideImageCallback callback) {
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) {
            return;
        }
        // These options match loadPhotoWithCallback: full-size software ARGB_8888, memory cache
        // skipped, and placeholder_white as the error drawable, which the SimpleTarget below does
        // not display.
        RequestOptions options = new RequestOptions().error(R.drawable.placeholder_white)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .disallowHardwareConfig();
        GlideUrl glideUrl = buildGlideUrl(url);
        GlideApp.withContext(context).load(glideUrl).apply(options).dontAnimate()
            .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                    transition) {
                    // The context captured by the anonymous target is passed on to
                    // fitPhotoToScreen, which reads the window size from it.
                    GlideUtils.onPhotoFitReady(resource, fitScreen2Photo, context, photoView, callback);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    GlideUtils.onPhotoFitFailed(photoView);
                }
            });
    }

    /**
     * 异步加载本机文件到加载控件中，加载本机文件
     *
     * @param context   上下文
     * @param file      需要加载的本机文件路径
     * @param imageView 需要显示的控件
     * @param width     需要加载的图片宽
     * @param height    需要加载的图片高
     * @param view      加载成功后切换显示状态的视图
     */
    public static void loadFileWithVisibility(final Context context, File file, final ImageView imageView,
        int width, int height, final View... view) {
        // Only the file is null-checked, not the view varargs. A successful load reads view[0] to
        // view[2], so callers must pass at least three views.
        if (context == null || file == null || !isContextAlive(context)) {
            return;
        }
        RequestOptions options = new RequestOptions().centerCrop()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .disallowHardwareConfig();
        GlideApp.withContext(context).load(file).apply(options)
            .error(R.drawable.placeholder_white)
            .override(width, height)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                    // A failure leaves the views as they are. Returning false lets Glide show
                    // placeholder_white as the error drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                    Target<Drawable> target, DataSource dataSource,
                    boolean isFirstResource) {
                    // Glide calls the listener before the target, so the first view is hidden and
                    // the other two shown just before the image is set. Returning false then lets
                    // the image reach imageView.
                    view[0].setVisibility(View.GONE);
                    view[1].setVisibility(View.VISIBLE);
                    view[2].setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(imageView);
    }

    /**
     * 加载截取图片中间的区域进行显示
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 显示的图片控件
     */
    public static void loadCroppedWithTransition(final Context context, String url, final ImageView imageView) {
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) {
            return;
        }
        // centerCrop keeps the middle of the image when its aspect ratio differs from the view's.
        // The url string is loaded without added headers.
        RequestOptions options = new RequestOptions().centerCrop()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .disallowHardwareConfig();
        DrawableTransitionOptions drawableTransitionOptions = DrawableTransitionOptions.with(
            new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build());
        GlideApp.withContext(context).load(url).transition(drawableTransitionOptions)
            .placeholder(R.drawable.placeholder_white).apply(options).into(imageView);
    }

    /**
     * 加载bitmap到可缩放的图片控件
     *
     * @param context   上下文
     * @param bitmap    图片
     * @param imageView 显示的图片控件
     */
    public static void loadBitmapInto(Context context, Bitmap bitmap, final JallevioPhotoView imageView) {
        // Loads an in-memory Bitmap through Glide so it gets fitCenter and the error drawable. The
        // options are built before the context check.
        RequestOptions options = new RequestOptions()
            .fitCenter()
            .format(DecodeFormat.PREFER_ARGB_8888);
        if (context == null || !isContextAlive(context)) {
            return;
        }
        Glide.with(context).load(bitmap)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .error(R.drawable.placeholder_white).apply(options)
            .skipMemoryCache(false).into(imageView);
    }

    /**
     * 当前上下文是否未被销毁
     *
     * @param context 上下文
     * @return 是否上下文有效
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isContextAlive(@NonNull Context context) {
        // Only a context that is itself an Activity is checked; an Application context, or a
        // wrapper around an Activity, counts as alive. An Activity counts as alive until
        // isDestroyed returns true. The TargetApi mark reflects that Activity.isDestroyed exists
        // only from API 17.
        return (!(context instanceof Activity) || !((Activity) context).isDestroyed());
    }

    /**
     * 加载旋转后的图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 显示的图片控件
     * @param rotate    旋转的角度
     */
    public static void loadRotated(final Context context, String url, final ImageView imageView, float rotate) {
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) {
            return;
        }
        // The transformation receives 360 - rotate. Example: rotate 90 passes 270, the same turn
        // in the opposite direction. No disk cache strategy is set, so Glide's default applies.
        GlideApp.withContext(context).load(url)
            .error(R.drawable.placeholder_white)
            .transform(new RotateTransformation(360 - rotate))
            .into(imageView);
    }

    /**
     * 按指定尺寸加载图片
     *
     * @param context      上下文
     * @param fileLocation 图片地址
     * @param imageView    图片显示的控件
     * @param widthDp      图片宽
     * @param heightDp     图片高
     * @param isCompress   是否居中裁剪
     */
    public static void loadCroppedSized(final Context context, String fileLocation,
        final ImageView imageView, int widthDp, int heightDp, boolean isCompress) {
        RequestOptions options;
        if (context == null || TextUtils.isEmpty(fileLocation) || !isContextAlive(context)) {
            return;
        }
        // isCompress true picks centerCrop, filling exactly widthDp by heightDp and cutting off
        // the overflow. False only decodes toward that size. The values go to override
        // unconverted, so Glide treats them as pixels.
        if (isCompress) {
            options = new RequestOptions().centerCrop().override(widthDp, heightDp);
        } else {
            options = new RequestOptions().override(widthDp, heightDp);
        }
        GlideUrl glideUrl = buildGlideUrl(fileLocation);
        // icon_no_pic is the placeholder. With no error drawable set, it is also shown when the
        // load fails.
        GlideApp.withContext(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.drawable.icon_no_pic).apply(options).into(imageView);
    }

    /**
     * 按图片比例设置控件宽高并显示bitmap
     *
     * @param resource  加载的bitmap
     * @param params    显示图片的参数对象
     * @param widthDp   图片的宽
     * @param imageView 显示图片的控件
     */
    public static void applyBitmap(@NonNull Bitmap resource, final ViewGroup.LayoutParams params,
        final int widthDp, ImageView imageView) {
        // The width comes straight from widthDp, and the height keeps the bitmap's aspect ratio.
        // Example: 300 with a 600 by 400 bitmap gives 300 / 600 * 400 = 200.
        params.width = widthDp;
        params.height = (int) ((widthDp * 1.0 / resource.getWidth()) * resource.getHeight());
        imageView.setImageBitmap(resource);
        // setLayoutParams is needed after changing the fields, since changing params alone does
        // not request a new layout.
        imageView.setLayoutParams(params);
    }

    /**
     * @param resource  加载的bitmap
     * @param params    显示图片的参数对象
     * @param widthDp   图片的宽
     * @param imageView 显示图片的控件
     */
    public static void applyBitmapSize(Bitmap resource, ViewGroup.LayoutParams params, int widthDp,
        ImageView imageView) {
        // Forwards unchanged to applyBitmap.
        applyBitmap(resource, params, widthDp, imageView);
    }

    /**
     * 任意url均可加载，加载图片到imageview中
     *
     * @param context   上下文
     * @param anyUrl    进行任意使用的地址
     * @param imageView 显示图片的控件
     */
    public static void loadUrlWithPlaceholder(final Context context, String anyUrl, final ImageView imageView) {
        if (context == null || TextUtils.isEmpty(anyUrl) || !isContextAlive(context)) {
            return;
        }
        // The string goes to Glide as it is, so any model Glide parses from a string loads here,
        // without the Accept header that buildGlideUrl would add.
        GlideApp.withContext(context).load(anyUrl)
            .placeholder(R.drawable.placeholder_white)
            .error(R.drawable.placeholder_white)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView);
    }

    /**
     * 加载Uri图片到imageview中
     *
     * @param context   上下文
     * @param uri       图片的Uri
     * @param imageView 显示图片的控件
     */
    public static void loadUri(final Context context, Uri uri, final ImageView imageView) {
        if (context == null || uri == null || !isContextAlive(context)) {
            return;
        }
        // placeholder_white serves as both placeholder and error drawable, and the decoded result
        // is cached on disk.
        GlideApp.withContext(context).load(uri)
            .placeholder(R.drawable.placeholder_white)
            .error(R.drawable.placeholder_white)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView);
    }

    /**
     * @param context   上下文
     * @param imagePath 图片的地址
     * @param dialog    加载结果的回调
     */
    public static void loadWithDialogCallback(final Context context, String imagePath, final IDialogInterface dialog) {
        if (context == null || TextUtils.isEmpty(imagePath) || !isContextAlive(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(imagePath);
        // The placeholder and error drawables are handed to a SimpleTarget, which does not display
        // them. The dialog receives the loaded drawable through onSuccess, or a bare onError on
        // failure.
        GlideApp.withContext(context)
            .load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .disallowHardwareConfig().placeholder(R.drawable.placeholder_white).error(R.drawable.placeholder_white)
            .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                    transition) {
                    dialog.onSuccess(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    dialog.onError();
                }
            });
    }
}
