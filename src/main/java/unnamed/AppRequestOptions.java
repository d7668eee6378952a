/*
 * Narrows Glide's RequestOptions so every chained option call returns AppRequestOptions instead of
 * the base type, which lets callers keep chaining with this class. Each override only delegates to
 * the superclass method of the same name and casts its result, adding no state or behavior of its
 * own. The casts hold because the superclass methods return either this instance or a copy made
 * through clone, and a clone keeps the runtime class. Options are built by chaining, can be frozen
 * with lock or autoClone, and can be merged with apply.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Final, so no further subclass can narrow these return types again; the class has no fields, so
 * all option state lives in the Glide base classes.
 */
public final class AppRequestOptions extends RequestOptions {

  /**
   * Glide scales the target size by this factor, limited to 0..1 by the annotation; for example,
   * 0.5 on a 200x100 target asks for a 100x50 load.
   */
  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
    return (AppRequestOptions)super.sizeMultiplier(value);
  }

  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (AppRequestOptions)super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions useAnimationPool(boolean flag) {
    return (AppRequestOptions)super.useAnimationPool(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
    return (AppRequestOptions)super.onlyRetrieveFromCache(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions skipMemoryCache(boolean skip) {
    return (AppRequestOptions)super.skipMemoryCache(skip);
  }

  /**
   * Fixes the loaded size in pixels instead of taking it from the target.
   */
  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions override(int width, int height) {
    return (AppRequestOptions)super.override(width, height);
  }

  /**
   * The single-value form uses the same number for width and height, so override(300) acts like
   * override(300, 300).
   */
  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions override(int size) {
    return (AppRequestOptions)super.override(size);
  }

  /**
   * Freezes these options. Glide rejects later changes to a locked instance unless autoClone is
   * enabled, so shared defaults should be locked before they are handed out.
   */
  @NonNull
  @Override
  public AppRequestOptions lock() {
    return (AppRequestOptions)super.lock();
  }

  @NonNull
  @Override
  public AppRequestOptions autoClone() {
    return (AppRequestOptions)super.autoClone();
  }

  /**
   * Copies only the options that o has set onto this instance and keeps the rest, so the order of
   * apply calls decides which side wins where both set a value.
   */
  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
    return (AppRequestOptions)super.apply(o);
  }

  /**
   * Timeout in milliseconds, passed to the loaders that honor it; the annotation forbids negative
   * values.
   */
  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions timeout(@IntRange(from = 0) int timeout) {
    return (AppRequestOptions)super.timeout(timeout);
  }

  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions theme(@Nullable Resources.Theme theme) {
    return (AppRequestOptions)super.theme(theme);
  }

  /**
   * The signature becomes part of the cache key, so changing it makes Glide treat the same model
   * as a new entry and bypass results cached under the old key.
   */
  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions signature(@NonNull Key signature) {
    return (AppRequestOptions)super.signature(signature);
  }

  /**
   * The generic Y ties the value to the option's declared type at compile time.
   */
  @NonNull
  @CheckResult
  @Override
  public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    return (AppRequestOptions)super.set(option, value);
  }

  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions priority(@NonNull Priority priority) {
    return (AppRequestOptions)super.priority(priority);
  }

  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions placeholder(@Nullable Drawable drawable) {
    return (AppRequestOptions)super.placeholder(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions placeholder(@DrawableRes int resourceId) {
    return (AppRequestOptions)super.placeholder(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public AppRequestOptions optionalCenterCrop() {
    return (AppRequestOptions)super.optionalCenterCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions optionalCenterInside() {
    return (AppRequestOptions)super.optionalCenterInside();
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions optionalFitCenter() {
    return (AppRequestOptions)super.optionalFitCenter();
  }
  
  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions optionalCircleCrop() {
    return (AppRequestOptions)super.optionalCircleCrop();
  }
  
  /**
   * Unlike transform, an optional transform is skipped when the loaded resource type has no
   * matching transformation, rather than failing the load.
   */
  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (AppRequestOptions)super.optionalTransform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> AppRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    return (AppRequestOptions)super.optionalTransform(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    return (AppRequestOptions)super.transform(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (AppRequestOptions)super.transform(transformation);
  }

  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    return (AppRequestOptions)super.transform(transformations);
  }

  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final AppRequestOptions transforms(
      @NonNull Transformation<Bitmap>... transformations) {
    return (AppRequestOptions)super.transforms(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions disallowHardwareConfig() {
    return (AppRequestOptions)super.disallowHardwareConfig();
  }
  
  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions format(@NonNull DecodeFormat format) {
    return (AppRequestOptions)super.format(format);
  }

  /**
   * Frame time used when decoding a still from video, in microseconds; negative values are
   * excluded by the annotation.
   */
  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions frame(@IntRange(from = 0) long value) {
    return (AppRequestOptions)super.frame(value);
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions centerCrop() {
    return (AppRequestOptions)super.centerCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions fitCenter() {
    return (AppRequestOptions)super.fitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions centerInside() {
    return (AppRequestOptions)super.centerInside();
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions circleCrop() {
    return (AppRequestOptions)super.circleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (AppRequestOptions)super.downsample(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (AppRequestOptions)super.encodeFormat(format);
  }

  /**
   * Compression quality from 0 to 100, used together with encodeFormat when Glide encodes bitmaps.
   */
  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    return (AppRequestOptions)super.encodeQuality(quality);
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions error(@Nullable Drawable drawable) {
    return (AppRequestOptions)super.error(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions error(@DrawableRes int resourceId) {
    return (AppRequestOptions)super.error(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
    return (AppRequestOptions)super.decode(resourceClass);
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (AppRequestOptions)super.diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions fallback(@Nullable Drawable drawable) {
    return (AppRequestOptions)super.fallback(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions fallback(@DrawableRes int resourceId) {
    return (AppRequestOptions)super.fallback(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions dontTransform() {
    return (AppRequestOptions)super.dontTransform();
  }

  @CheckResult
  @NonNull
  @Override
  public AppRequestOptions dontAnimate() {
    return (AppRequestOptions)super.dontAnimate();
  }

  @CheckResult
  @Override
  public AppRequestOptions clone() {
    return (AppRequestOptions)super.clone();
  }
}
