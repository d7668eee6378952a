package unnamed;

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
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.glide.RotateTransformation;
import com.jallevio.client.framework.entity.ImageParam;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.JallevioPhotoView;

import java.io.File;
import com.jallevio.client.framework.utils2.JallevioDataUtils;

/**
 * 图片加载工具类
 */
public class ImageLoader {

    /**
     * 通用加载方法：模糊变换 + 占位图
     */
    public static void loadWithPlaceholder(Context context, String imageUrl, ImageView imageView, int placeholderRes) {
        // The URL is checked before buildGlideUrl is called, because buildGlideUrl returns null
        // for an empty string. A destroyed Activity is rejected because Glide.with refuses such a
        // context.
        if (context == null || TextUtils.isEmpty(imageUrl) || !isContextAlive(context)) return;
        GlideUrl glideUrl = buildGlideUrl(imageUrl);
        // bitmapTransform makes BlurTransformation the only bitmap transform applied to the
        // decoded image. The same resource is used both while loading and after a failure.
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation()) ;
        Glide.with(context)
                .load(glideUrl) // 网络图片地址
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // 硬盘缓存策略
                .placeholder(placeholderRes) // 图片加载中
                .error(placeholderRes) // 图片加载失败
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads image into a PhotoView and triggers callback on success.
     */
    public static void loadPhotoView(Context context, String url, JallevioPhotoView photoView, PhotoViewCallback callback) {
        // Loads at full resolution for a zoomable photo view and bypasses the memory cache, while
        // still caching the decoded resource on disk.
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) return;
        GlideUrl glideUrl = buildGlideUrl(url);
        Glide.with(context)
                .load(glideUrl)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.placeholder_white)
                .disallowHardwareConfig()
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorData) {
                        // On failure the view shows the placeholder and becomes visible. The
                        // callback is not invoked on this path.
                        super.onLoadFailed(errorData);
                        applyPhotoPlaceholder(photoView);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Goes through applyPhotoDrawable to setPhotoDrawable, which requires a
                        // non-null callback.
                        applyPhotoDrawable(resource, photoView, callback);
                    }
                });
    }

    /**
     * 加载 Uri 类型图片
     */
    public static void loadUri(Context context, Uri uri, ImageView imageView) {
        // The Uri is passed to Glide directly, so no extra request headers are sent.
        if (context == null || uri == null || !isContextAlive(context)) return;
        Glide.with(context)
                .load(uri)
                .placeholder(R.drawable.placeholder_white)
                .error(R.drawable.placeholder_white)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * 加载普通字符串 URL
     */
    public static void loadString(Context context, String imageUrl, ImageView imageView) {
        if (context == null || TextUtils.isEmpty(imageUrl) || !isContextAlive(context)) return;
        // A raw string is loaded instead of a GlideUrl, so the Accept header from buildGlideUrl is
        // not added here.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.placeholder_white)
                .error(R.drawable.placeholder_white)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * 加载带加载成功回调的图片
     */
    public static void loadWithCallback(Context context, String imageUrl, ImageLoadCallback callback) {
        // The callback is dereferenced in both target methods without a null check, so callers
        // must pass one.
        if (context == null || TextUtils.isEmpty(imageUrl) || !isContextAlive(context)) return;
        GlideUrl glideUrl = buildGlideUrl(imageUrl);
        Glide.with(context)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig()
                .placeholder(R.drawable.placeholder_white)
                .error(R.drawable.placeholder_white)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorData) {
                        super.onLoadFailed(errorData);
                        // Only onError is called on failure. The error drawable passed to the
                        // target is not forwarded.
                        callback.onError();
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.onSuccess(resource);
                    }
                });
    }

    /**
     * 通用加载并添加Listener
     */
    public static void loadWithListener(Context context, String url, ImageView imageView, RequestListener listener) {
        // The listener sees the load before the ImageView target. A listener that returns true
        // from either callback stops Glide from setting the view itself.
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) return;
        GlideUrl glideUrl = buildGlideUrl(url);
        Glide.with(context)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(listener)
                .into(imageView);
    }

    /**
     * 使用自定义 Transform (如 CornerRadiusTransform) 加载图片
     */
    public static void loadWithTransform(Context context, String url, ImageView imageView, CornerRadiusTransform transform, int placeholderRes) {
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) return;
        GlideUrl glideUrl = buildGlideUrl(url);
        // asDrawable is explicit here; the given CornerRadiusTransform runs after decoding and
        // before the drawable is set.
        Glide.with(context)
                .asDrawable()
                .load(glideUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .transform(transform)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * 加载图片并带 LoadCallback 回调
     */
    public static void loadWithLoadCallback(Context context, String imageUrl, ImageView imageView, LoadCallback callback) {
        // Uses a custom target instead of into(imageView), so the view is only filled on success,
        // through applyDrawable.
        if (context == null || TextUtils.isEmpty(imageUrl) || !isContextAlive(context)) return;

        LogManager.LogFacade.logInfo("GlideUtils", "startLoad");
        GlideUrl glideUrl = buildGlideUrl(imageUrl);
        Glide.with(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Sets the drawable when the view is non-null, then calls onLoadSuccess when the
                // callback is non-null, then logs.
                applyDrawable(resource, imageView, callback);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Calls onLoadFailed when the callback is non-null; the view keeps whatever it
                // showed before.
                notifyFailed(callback);
            }
        });
    }

    /**
     * 加载并旋转图片
     */
    public static void loadRotated(Context context, String imageUrl, ImageView imageView, float degree) {
        // No disk cache strategy is set, so Glide's default applies. The raw string is loaded
        // without extra headers.
        if (context == null || TextUtils.isEmpty(imageUrl) || !isContextAlive(context)) return;
        Glide.with(context)
                .load(imageUrl)
                .error(R.drawable.placeholder_white)
                .transform(new RotateTransformation(360 - degree))
                .into(imageView);
    }

    /**
     * 加载带尺寸限制 / 居中裁剪的图片
     */
    public static void loadResized(Context context, String imageUrl, ImageView imageView, int width, int height, boolean centerCrop) {
        // width and height are pixel sizes passed to override. Only the centerCrop flag decides
        // whether cropping is added.
        if (context == null || TextUtils.isEmpty(imageUrl) || !isContextAlive(context)) return;
        RequestOptions options = centerCrop
                ? new RequestOptions().centerCrop().override(width, height)
                : new RequestOptions().override(width, height);
        GlideUrl glideUrl = buildGlideUrl(imageUrl);
        Glide.with(context)
                .load(glideUrl) // 网络图片地址
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // 硬盘缓存策略
                .placeholder(R.drawable.icon_no_pic) // 图片加载中
                .apply(options)
                .into(imageView);
    }

    /**
     * Null-safe failure notifier reached from notifyFailed; it logs even when no callback is
     * given.
     */
    public static void notifyLoadFailed(LoadCallback callback) {
        if (callback != null) callback.onLoadFailed();
        LogManager.LogFacade.logInfo("GlideUtils", "onLoadFailed");
    }

    /**
     * Shows the white placeholder and forces the view visible. Used by the failure path of
     * loadPhotoView.
     */
    public static void showPlaceholder(JallevioPhotoView photoView) {
        photoView.setImageResource(R.drawable.placeholder_white);
        photoView.setVisibility(View.VISIBLE);
    }

    /**
     * Success handler for loadWithLoadCallback: the view and callback are each skipped when null,
     * and the log line is always written.
     */
    public static void onResourceReadyImage(@NonNull Drawable resource, ImageView imageView, LoadCallback callback) {
        if (imageView != null) imageView.setImageDrawable(resource);
        if (callback != null) callback.onLoadSuccess();
        LogManager.LogFacade.logInfo("GlideUtils", "onResourceReady");
    }

    /**
     * Neither the view nor the callback is null-checked, so both must be non-null.
     */
    public static void setPhotoDrawable(@NonNull Drawable resource, JallevioPhotoView photoView, PhotoViewCallback callback) {
        photoView.setImageDrawable(resource);
        photoView.setVisibility(View.VISIBLE);
        callback.onPhotoViewReady(photoView);
    }

    /**
     * Skips the request when the view's tag already holds this exact URL. This stops a repeated
     * bind of the same avatar from restarting the load and flashing the placeholder.
     */
    public static void loadCircleCrop(Context context, String imageUrl, ImageView imageView, int placeholderRes) {
        // A tag that is not a String counts as no previous URL, so the load goes ahead.
        String oldUrl = imageView.getTag() instanceof String ? (String) imageView.getTag() : null;
        if (!TextUtils.isEmpty(oldUrl) && oldUrl.equals(imageUrl)) return;
        // The tag check runs before the context check, so a matching tag returns even for a dead
        // context.
        if (context == null || TextUtils.isEmpty(imageUrl) || !isContextAlive(context)) return;
        GlideUrl glideUrl = buildGlideUrl(imageUrl);
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(context)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .apply(options)
                .into(imageView);
        // The tag is written right after the request starts, so a later call with the same URL
        // returns early even if this load is still running or fails.
        imageView.setTag(imageUrl);
    }

    /**
     * Loads as a Bitmap so the real pixel size is known before the view is laid out. Only success
     * is handled, and a failure leaves the view and its params unchanged.
     */
    public static void loadBitmapResized(Context context, String imageUrl, ImageView imageView, ViewGroup.LayoutParams layoutParams, int windowWidth) {
        if (context == null || TextUtils.isEmpty(imageUrl) || !isContextAlive(context)) return;
        GlideUrl glideUrl = buildGlideUrl(imageUrl);
        Glide.with(context).asBitmap().load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                applyBitmapSize(resource, layoutParams, windowWidth, imageView);
            }
        });
    }

    /**
     * Makes the view as wide as windowWidth and keeps the bitmap's aspect ratio. The given
     * LayoutParams object is changed in place and reassigned to the view.
     */
    public static void resizeBitmapView(@NonNull Bitmap resource, ViewGroup.LayoutParams layoutParams, int windowWidth, ImageView imageView) {
        layoutParams.width = windowWidth;
        // Example: windowWidth 1080 with a 540x960 bitmap gives a scale of 2.0 and a height of
        // 1920. Multiplying by 1.0D keeps the division in floating point.
        double scaleFactor = (windowWidth * 1.0D) / resource.getWidth();
        // The cast truncates, so 1000 * 1.333… becomes 1333, not 1334.
        layoutParams.height = (int) (resource.getHeight() * scaleFactor);
        imageView.setImageBitmap(resource);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Takes the view, URL, crop flag, error resource and animation flag from ImageParam. It skips
     * the request when the view's tag already equals the URL.
     */
    public static void loadImageParam(Context context, ImageParam imageParam) {
        ImageView imageView = imageParam.getImageView();
        String currentUrl = imageParam.getUrl();
        // The tag is cast straight to String, so the view's tag must be null or a String.
        String oldUrl = (String) imageView.getTag();
        if (!TextUtils.isEmpty(oldUrl) && oldUrl.equals(currentUrl)) return;
        RequestOptions options;
        // When crop is off, fitCenter scales the whole image inside the view. When crop is on, no
        // scaling transform is set here.
        if (!imageParam.isCrop()) {
            options = new RequestOptions().fitCenter();
        } else {
            options = new RequestOptions();
        }
        // A 600 ms cross-fade in which the old drawable fades out while the new one fades in.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build();
        int defSrc = imageParam.getError();
        boolean animate = imageParam.isHasAnimation();
        // The checks come after the tag read, so an empty URL with an empty tag still reaches this
        // return.
        if (context == null || TextUtils.isEmpty(currentUrl) || !isContextAlive(context)) return;
        GlideUrl glideUrl = buildGlideUrl(currentUrl);
        // The four branches are the combinations of having a placeholder (defSrc non-zero) and
        // animating. defSrc is used as both the placeholder and the error drawable.
        if (defSrc != 0 && animate) {
            Glide.with(context).load(glideUrl).transition(DrawableTransitionOptions.with(factory)).placeholder(defSrc).error(defSrc).apply(options).into(imageView);
        } else if (defSrc != 0 && !animate) {
            // Only this branch, with a placeholder and no animation, adds RoundedCorners with an
            // 8-pixel radius.
            Glide.with(context).load(glideUrl).placeholder(defSrc).error(defSrc).apply(options).transform(new RoundedCorners(8)).into(imageView);
        } else if (defSrc == 0 && animate) {
            // withCrossFade(600) builds its own fade instead of using factory, so the cross-fade
            // flag set on factory does not apply here.
            Glide.with(context).load(glideUrl).transition(DrawableTransitionOptions.withCrossFade(600)).apply(options).into(imageView);
        } else if (defSrc == 0 && !animate) {
            Glide.with(context).load(glideUrl).apply(options).into(imageView);
        } else {
            LogManager.LogFacade.logError("", "");
        }
        // Records the URL for the next duplicate check. This runs after any branch, including a
        // failed load.
        imageView.setTag(currentUrl);
    }

    /**
     * Sends the stored cookie string as a Cookie header, but only for URLs that
     * HostUtils.isHttpUrl accepts; other strings are loaded as they are.
     */
    public static void loadWithCookie(Context context, String url, ImageView view, int defSrc) {
        RequestOptions options;
        // The fitCenter options are built before the early return, so they are unused when the
        // checks fail.
        options = new RequestOptions().fitCenter();
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) return;
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Cookie", JallevioDataUtils.getCookieString()).build());
        Glide.with(context).load(HostUtils.isHttpUrl(url) ? glideUrl : url).placeholder(R.drawable.placeholder_white).error(R.drawable.placeholder_white).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(options).into(view);
        // Stores the URL as a keyed tag, with defSrc as the key, instead of the plain tag that the
        // other methods read.
        view.setTag(defSrc, url);
    }

    /**
     * Activity.isDestroyed exists only from API 17, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isContextAlive(@NonNull Context context) {
        // Any context that is not an Activity counts as alive. An Activity counts as alive until
        // it is destroyed, including while it is finishing.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /**
     * Sets the photo view's own scale so the image fills the screen width in portrait or the
     * screen height in landscape. With needScale false, the scale resets to 1.
     */
    public static void showPhotoFit(@NonNull Drawable resource, boolean needScale, Context context, JallevioPhotoView photoView, PhotoViewCallback callback) {
        // When the resource is null nothing is set and the callback is not called.
        if (resource != null) {
            if (needScale) {
                int screenType = BaseUtils.getWindowWidth(context);
                int screenHeightType = BaseUtils.getWindowHeight(context);
                // Portrait means width strictly below height. A square window takes the landscape
                // branch.
                if (screenType < screenHeightType) { // 竖屏
                    int imgWidth = resource.getIntrinsicWidth();
                    LogManager.LogFacade.logInfo("photoView", "图片宽度 = " + imgWidth + " ; 屏幕宽度 = " + screenType);
                    // Example: a 1080-pixel-wide screen and a 720-pixel-wide image give a scale of
                    // 1.5 on both axes. Using the same factor for X and Y keeps the aspect ratio.
                    float scaleTypeSecond = screenType / (float) imgWidth;
                    photoView.setScaleX(scaleTypeSecond);
                    photoView.setScaleY(scaleTypeSecond);
                } else { // 横屏
                    int imgHeight = resource.getIntrinsicHeight();
                    LogManager.LogFacade.logInfo("photoView", "图片高度 = " + imgHeight + " ; 屏幕高度 = " + screenHeightType);
                    // Example: a 1080-pixel-high landscape screen and a 2160-pixel-high image give
                    // 0.5, which shrinks the view.
                    float scaleTypeSecond = screenHeightType / (float) imgHeight;
                    photoView.setScaleX(scaleTypeSecond);
                    photoView.setScaleY(scaleTypeSecond);
                }
            } else {
                // Resets any scale left over from an earlier fitted image in this view.
                photoView.setScaleX(1f);
                photoView.setScaleY(1f);
            }
            photoView.setImageDrawable(resource);
            photoView.setVisibility(View.VISIBLE);

            // Called after the drawable is set and the view is visible, so the callback sees the
            // final state. The callback must be non-null.
            callback.onPhotoViewReady(photoView);
        }
    }

    /**
     * Does the same as showPlaceholder with the two steps in reverse order. Used by the failure
     * path of loadPhotoWithCallback.
     */
    public static void showPhotoPlaceholder(JallevioPhotoView photoView) {
        photoView.setVisibility(View.VISIBLE);
        photoView.setImageResource(R.drawable.placeholder_white);
    }

    /**
     * Works like loadPhotoView but decides the fit through showPhotoFit. computeWidthHeight
     * becomes needScale there.
     */
    public static void loadPhotoWithCallback(Context context, String imageUrl, JallevioPhotoView photoView, boolean computeWidthHeight, PhotoViewCallback callback) {
        if (context == null || TextUtils.isEmpty(imageUrl) || !isContextAlive(context)) {
            return;
        }
        // Full-size, software ARGB_8888 decode with the memory cache skipped. The error drawable
        // is set in the options, but the custom target replaces it with the placeholder on
        // failure.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.placeholder_white)
                // 设置错误图片
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_ARGB_8888) // 格式
                .disallowHardwareConfig();
        GlideUrl glideUrl = buildGlideUrl(imageUrl);
        Glide.with(context).load(glideUrl).apply(options).dontAnimate().into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorData) {
                super.onLoadFailed(errorData);
                // The callback is not invoked on failure.
                applyPhotoVisibility(photoView);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                applyPhotoFit(resource, computeWidthHeight, context, photoView, callback);
            }
        });
    }

    /**
     * Like loadImageParam but with a fixed pixel size from override. It has no tag check, does not
     * update the tag and loads the raw URL string without added headers.
     */
    public static void loadImageParamSized(Context context, int width, int height, ImageParam imageParam) {
        RequestOptions options;
        if (!imageParam.isCrop()) {
            options = new RequestOptions().override(width, height).fitCenter();
        } else {
            options = new RequestOptions().override(width, height);
        }
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build();
        String url = imageParam.getUrl();
        int error = imageParam.getError();
        boolean animate = imageParam.isHasAnimation();
        ImageView imageView = imageParam.getImageView();
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) return;
        // The same four combinations of placeholder and animation as loadImageParam. Both animated
        // branches use the 600 ms factory, and no rounded corners are added.
        if (error != 0 && animate) {
            Glide.with(context).load(url).transition(DrawableTransitionOptions.with(factory)).placeholder(error).error(error).apply(options).into(imageView);
        } else if (error != 0 && !animate) {
            Glide.with(context).load(url).placeholder(error).error(error).apply(options).into(imageView);
        } else if (error == 0 && animate) {
            Glide.with(context).load(url).transition(DrawableTransitionOptions.with(factory)).apply(options).into(imageView);
        } else if (error == 0 && !animate) {
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            LogManager.LogFacade.logError("", "");
        }
    }

    /**
     * The Bitmap is loaded as the model, so Glide applies fitCenter and ARGB_8888 to it.
     * skipMemoryCache(false) keeps the memory cache on.
     */
    public static void loadBitmapToPhoto(Context context, Bitmap bitmap, JallevioPhotoView photoView) {
        RequestOptions options = new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888);
        // Unlike most loaders, a failed check skips the request without an early return. The
        // bitmap itself is not null-checked.
        if (context != null && isContextAlive(context)) {
            Glide.with(context).load(bitmap).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.placeholder_white).apply(options).skipMemoryCache(false).into(photoView);
        }
    }

    /**
     * Cookie-carrying load that reports to the given listener. The error resource is only used as
     * the error drawable, never as a placeholder.
     */
    public static void loadImageParamWithListener(Context context, ImageParam imageParam, RequestListener<Drawable> listener) {
        RequestOptions options;
        // Only the crop branch turns off hardware bitmaps. The fit branch sets ARGB_8888 but may
        // still receive hardware bitmaps.
        if (!imageParam.isCrop()) {
            options = new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888);
        } else {
            options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        }
        String url = imageParam.getUrl();
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build();
        int error = imageParam.getError();
        boolean animate = imageParam.isHasAnimation();
        ImageView imageView = imageParam.getImageView();
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) return;
        // GlideUrl rejects an empty url, so it is built only after the check above
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Cookie", JallevioDataUtils.getCookieString()).build());
        // For each branch, an http URL as judged by HostUtils.isHttpUrl is loaded through glideUrl
        // so the Cookie header is sent; any other string is loaded directly.
        if (error != 0 && animate) {
            Glide.with(context).load(HostUtils.isHttpUrl(url) ? glideUrl : url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transition(DrawableTransitionOptions.with(factory)).error(error).apply(options).listener(listener).skipMemoryCache(false).into(imageView);
        } else if (error != 0 && !animate) {
            Glide.with(context).load(HostUtils.isHttpUrl(url) ? glideUrl : url).error(error).apply(options).listener(listener).skipMemoryCache(false).into(imageView);
        } else if (error == 0 && animate) {
            Glide.with(context).load(HostUtils.isHttpUrl(url) ? glideUrl : url).transition(DrawableTransitionOptions.with(factory)).apply(options).listener(listener).skipMemoryCache(false).into(imageView);
        } else if (error == 0 && !animate) {
            Glide.with(context).load(HostUtils.isHttpUrl(url) ? glideUrl : url).apply(options).listener(listener).skipMemoryCache(false).into(imageView);
        } else {
            LogManager.LogFacade.logError("", "");
        }
    }

    /**
     * Plain-string loader controlled by flags. The crop flag only decides whether fitCenter is
     * added, and every branch decodes in software ARGB_8888.
     */
    public static void loadWithOptions(Context context, String url, ImageView imageView, int defaultImgId, boolean animated, boolean isCrop) {
        if (TextUtils.isEmpty(url)) return;
        RequestOptions options;
        if (!isCrop) {
            options = new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        } else {
            options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        }
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build();
        if (context != null && !TextUtils.isEmpty(url) && isContextAlive(context)) {
            // defaultImgId is used as both placeholder and error. When it is zero but animation is
            // on, the white placeholder is used with no error drawable.
            if (defaultImgId != 0 && animated) {
                // Only this branch sets the RESOURCE disk strategy; the others use Glide's
                // default.
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transition(DrawableTransitionOptions.with(factory)).placeholder(defaultImgId).error(defaultImgId).apply(options).into(imageView);
            } else if (defaultImgId != 0 && !animated) {
                Glide.with(context).load(url).placeholder(defaultImgId).error(defaultImgId).apply(options).into(imageView);
            } else if (defaultImgId == 0 && animated) {
                Glide.with(context).load(url).transition(DrawableTransitionOptions.with(factory)).placeholder(R.drawable.placeholder_white).apply(options).into(imageView);
            } else if (defaultImgId == 0 && !animated) {
                Glide.with(context).load(url).apply(options).into(imageView);
            } else {
                LogManager.LogFacade.logError("", "");
            }
        }
    }

    /**
     * Always answers the callback exactly once: a Bitmap on success when the result is a
     * BitmapDrawable, and null otherwise.
     */
    public static void loadBitmapCallback(Activity activity, String imgUrl, BitmapCallback callback) {
        RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        // The options are built before this check; the Activity must be alive because Glide.with
        // rejects a destroyed one.
        if (activity == null || activity.isDestroyed()) return;
        Glide.with(activity).load(imgUrl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Results that are not BitmapDrawable, such as an animated GIF drawable, give
                // null, as a failure does.
                if (resource instanceof BitmapDrawable) {
                    callback.onPostResult(((BitmapDrawable) resource).getBitmap());
                } else {
                    callback.onPostResult(null);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorData) {
                super.onLoadFailed(errorData);
                callback.onPostResult(null);
            }
        });
    }

    /**
     * Both listener methods return false, so Glide still delivers every result to the target
     * below. The URL is not checked for emptiness, so an empty URL goes to load as a null model.
     */
    public static void loadBitmapWithListener(Activity activity, String url, BitmapCallback callback) {
        if (activity == null || activity.isDestroyed()) return;
        GlideUrl glideUrl = buildGlideUrl(url);
        Glide.with(activity).asBitmap().load(glideUrl).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorData) {
                super.onLoadFailed(errorData);
                callback.onPostResult(null);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Passes a new mutable ARGB_8888 copy of the bitmap, not Glide's own instance, to
                // ViewUtils3.toOpaqueBitmap with an RGB_565 config.
                callback.onPostResult(ViewUtils3.toOpaqueBitmap(resource.copy(Bitmap.Config.ARGB_8888, true), Bitmap.Config.RGB_565));
            }
        });
    }

    /**
     * Asks the target for a 120x120-pixel size, so Glide downsamples the bitmap to about that size
     * instead of loading the full image.
     */
    public static void loadBitmap120(Context context, String url, BitmapCallback callback) {
        if (context == null || !isContextAlive(context)) return;
        GlideUrl glideUrl = buildGlideUrl(url);
        // The URL is not checked, and the callback gets null on failure or the bitmap on success.
        Glide.with(context).asBitmap().load(glideUrl).into(new SimpleTarget<Bitmap>(120, 120) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorData) {
                super.onLoadFailed(errorData);
                callback.onPostResult(null);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onPostResult(resource);
            }
        });
    }

    /**
     * Wraps a URL with an Accept header that lists AVIF and WebP first. An empty or null URL gives
     * null, which is why callers check the URL first.
     */
    public static GlideUrl buildGlideUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) return null;
        return new GlideUrl(imageUrl, new LazyHeaders.Builder()
                .addHeader("Accept", "image/avif,image/webp,image/apng,image/*,*/*;q=0.8") // 支持Webp图片格式
                .build());
    }

    //填充无图图片----用于ImageView
    public static void loadWithFallback(Context context, final String imagUrl, final ImageView image, final int errorResid) {
        // Skips the memory cache and sets the error image itself from the listener, instead of
        // relying on Glide's error drawable.
        if (context == null || TextUtils.isEmpty(imagUrl) || !isContextAlive(context)) return;
        Glide.with(context)
                .load(imagUrl)
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorResid)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        image.setImageResource(errorResid);
                        // Returning true marks the failure as handled, so Glide does not call the
                        // target's failure path and errorResid stays in the view.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the loaded drawable into the view as
                        // usual.
                        return false;
                    }
                })
                .dontAnimate()
                .into(image);
    }

    /**
     * 从文件加载图片，加载成功后隐藏第一个View，显示第二、第三个View
     *
     * @param file   图片文件
     * @param target 目标ImageView
     * @param width  目标宽度
     * @param height 目标高度
     * @param views  依次为：要隐藏的View、要显示的View、要显示的View
     */
    public static void loadFileWithVisibility(Context context, File file, ImageView target, int width, int height, View... views) {
        // views must hold at least three entries, because index 2 is read on success. On failure
        // the views are left unchanged.
        if (context == null || file == null || !isContextAlive(context)) return;
        RequestOptions options = new RequestOptions().centerCrop().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        // override is applied after centerCrop, so the file is decoded and cropped to width by
        // height pixels.
        Glide.with(context).load(file).apply(options).error(R.drawable.placeholder_white).override(width, height).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The first view is hidden and the next two are shown. Returning false still lets
                // Glide put the image into target.
                views[0].setVisibility(View.GONE);
                views[1].setVisibility(View.VISIBLE);
                views[2].setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(target);
    }

    /**
     * 通用带交叉淡入动画加载图片
     */
    public static void loadCrossFade(Context context, String url, ImageView imageView) {
        // Cross-fades from the white placeholder over 600 ms and center-crops in software
        // ARGB_8888. The raw string is loaded without added headers.
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) return;
        RequestOptions options = new RequestOptions().centerCrop().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build();
        Glide.with(context).load(url).transition(DrawableTransitionOptions.with(factory)).placeholder(R.drawable.placeholder_white).apply(options).into(imageView);
    }

    /**
     * 图片模糊处理（BitmapTransformation）
     */
    public static void loadBitmapTransform(Context context, String url, ImageView imageView, int placeholderRes) {
        // Does the same as loadWithPlaceholder: a blurred, disk-cached image with one resource for
        // placeholder and error.
        if (context == null || TextUtils.isEmpty(url) || !isContextAlive(context)) return;
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation());
        GlideUrl glideUrl = buildGlideUrl(url);
        Glide.with(context)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片（带Cookie和多url兜底）
     */
    public static void loadWithFallbackUrl(Context context, String preImageUrl, ImageView imageView, String imageUrl) {
        // preImageUrl takes priority whenever it is non-empty. imageUrl is used only when
        // preImageUrl is empty. When both are empty, only an error is logged.
        if (context == null || !isContextAlive(context)) return;
        RequestOptions options = new RequestOptions().centerCrop();
        if (!TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(preImageUrl)) {
            // The imageUrl path sends only the Cookie header and uses the AUTOMATIC disk strategy.
            GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader("Cookie", JallevioDataUtils.getCookieString()).build());
            Glide.with(context).load(HostUtils.isHttpUrl(imageUrl) ? glideUrl : imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.placeholder_white).apply(options).into(imageView);
        } else if (!TextUtils.isEmpty(preImageUrl)) {
            // The preImageUrl path sends the Cookie header and the same Accept header as
            // buildGlideUrl, and caches the decoded resource on disk.
            GlideUrl glideUrl = new GlideUrl(preImageUrl, new LazyHeaders.Builder().addHeader("Cookie", JallevioDataUtils.getCookieString()).addHeader("Accept", "image/avif,image/webp,image/apng,image/*,*/*;q=0.8").build());
            Glide.with(context).load(HostUtils.isHttpUrl(preImageUrl) ? glideUrl : preImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_white).apply(options).into(imageView);
        } else {
            LogManager.LogFacade.logError("", "");
        }
    }

    /**
     * Like loadCircleCrop but with no tag check, so each call starts a new request.
     */
    public static void loadCircle(Context context, String imageUrl, ImageView imageView, int placeholderRes) {
        if (context == null || TextUtils.isEmpty(imageUrl) || !isContextAlive(context)) return;
        GlideUrl glideUrl = buildGlideUrl(imageUrl);
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderRes).error(placeholderRes).apply(options).into(imageView);
    }

    /**
     * 加载图片，跳过内存缓存，不过渡动画，error填充等
     */
    public static void loadWithErrorFallback(Context context, String imageUrl, ImageView imageView, int errorResId) {
        // Full-size, software ARGB_8888 variant of loadWithFallback that goes through
        // buildGlideUrl, so it sends the Accept header.
        if (context == null || TextUtils.isEmpty(imageUrl) || !isContextAlive(context)) return;
        GlideUrl glideUrl = buildGlideUrl(imageUrl);
        Glide.with(context).load(glideUrl).
                skipMemoryCache(true).
                format(DecodeFormat.PREFER_ARGB_8888).
                disallowHardwareConfig().
                override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).
                diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                placeholder(errorResId).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setImageResource(errorResId);
                        // Returning true stops Glide's own failure handling, so the error resource
                        // set just above stays in the view.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).
                dontAnimate().
                into(imageView);
    }

    /**
     * Success path of loadWithLoadCallback; delegates to onResourceReadyImage.
     */
    public static void applyDrawable(Drawable drawable, ImageView imageView, LoadCallback callback) {
        onResourceReadyImage(drawable, imageView, callback);
    }

    /**
     * Failure path of loadWithLoadCallback; delegates to notifyLoadFailed.
     */
    public static void notifyFailed(LoadCallback callback) {
        notifyLoadFailed(callback);
    }

    /**
     * Success path of loadPhotoView; delegates to setPhotoDrawable.
     */
    public static void applyPhotoDrawable(Drawable drawable, JallevioPhotoView photoView, PhotoViewCallback callback) {
        setPhotoDrawable(drawable, photoView, callback);
    }

    /**
     * Failure path of loadPhotoView; delegates to showPlaceholder.
     */
    public static void applyPhotoPlaceholder(JallevioPhotoView photoView) {
        showPlaceholder(photoView);
    }

    /**
     * Success path of loadPhotoWithCallback; isScaleFit becomes showPhotoFit's needScale.
     */
    public static void applyPhotoFit(Drawable resource, boolean isScaleFit, Context context, JallevioPhotoView photoView, PhotoViewCallback callback) {
        showPhotoFit(resource, isScaleFit, context, photoView, callback);
    }

    /**
     * Failure path of loadPhotoWithCallback; delegates to showPhotoPlaceholder.
     */
    public static void applyPhotoVisibility(JallevioPhotoView photoView) {
        showPhotoPlaceholder(photoView);
    }

    /**
     * Success path of loadBitmapResized; delegates to resizeBitmapView.
     */
    public static void applyBitmapSize(Bitmap resource, ViewGroup.LayoutParams layoutParams, int windowWidth, ImageView imageView) {
        resizeBitmapView(resource, layoutParams, windowWidth, imageView);
    }
}
