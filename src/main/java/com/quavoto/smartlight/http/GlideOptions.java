/*
 * Glide request options whose chained setters return GlideOptions, so a chain keeps this type
 * without casts. Each static factory builds a fresh instance and applies one setting, except the
 * six no-argument presets, which are built once, locked with autoClone and cached in static
 * fields. Each instance override calls the superclass method and casts its result. The cast holds
 * because that method returns either this object or, for a locked autoClone instance, a clone, and
 * cloning keeps the runtime class.
 */
package com.quavoto.smartlight.http;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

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
 * {@link RequestOptions} whose methods return {@link GlideOptions} for chaining.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * Each field stays null until its factory's first call and is never reassigned afterwards, so
   * repeated calls return the same object.
   */
  private static GlideOptions centerCropTransform2;
  private static GlideOptions centerInsideTransform1;
  private static GlideOptions circleCropTransform3;
  private static GlideOptions fitCenterTransform0;
  private static GlideOptions noAnimation5;
  private static GlideOptions noTransformation4;

  /**
   * See {@link RequestOptions#bitmapTransform(Transformation)}.
   *
   * @see RequestOptions#bitmapTransform(Transformation)
   */
  public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
    // transform, not optionalTransform, marks the transformation as required, so a load whose
    // resource type it cannot handle fails instead of skipping it.
    return new GlideOptions().transform(transformation);
  }

  /**
   * See {@link RequestOptions#centerCropTransform()}.
   *
   * @see RequestOptions#centerCropTransform()
   */
  public static GlideOptions centerCropTransform() {
    if (centerCropTransform2 == null) {
      // autoClone locks the preset, so chaining onto it, e.g. centerCropTransform().override(100),
      // returns a modified copy and the cached instance keeps only centerCrop; without it one
      // caller's changes would reach every later caller.
      centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
    }
    return centerCropTransform2;
  }

  /**
   * See {@link RequestOptions#centerInsideTransform()}.
   *
   * @see RequestOptions#centerInsideTransform()
   */
  public static GlideOptions centerInsideTransform() {
    if (centerInsideTransform1 == null) {
      // centerInside only scales down, keeping the whole image within the target; an image that
      // already fits is left at its size.
      centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideTransform1;
  }

  /**
   * See {@link RequestOptions#circleCropTransform()}.
   *
   * @see RequestOptions#circleCropTransform()
   */
  public static GlideOptions circleCropTransform() {
    if (circleCropTransform3 == null) {
      // circleCrop center-crops to a square and masks it to a circle; this preset is cached and
      // locked like the others.
      circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropTransform3;
  }

  /**
   * See {@link RequestOptions#decodeTypeOf(Class)}.
   *
   * @see RequestOptions#decodeTypeOf(Class)
   */
  public static GlideOptions decodeTypeOf(Class<?> resourceClass) {
    // The load must produce this resource class, e.g. decodeTypeOf(Bitmap.class) requests a
    // Bitmap.
    return new GlideOptions().decode(resourceClass);
  }

  /**
   * See {@link RequestOptions#diskCacheStrategyOf(DiskCacheStrategy)}.
   *
   * @see RequestOptions#diskCacheStrategyOf(DiskCacheStrategy)
   */
  public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
    // Factories that take arguments build a new instance per call instead of caching, since each
    // result depends on its argument and may be changed further by the caller.
    return new GlideOptions().diskCacheStrategy(strategy);
  }

  /**
   * See {@link RequestOptions#downsampleOf(DownsampleStrategy)}.
   *
   * @see RequestOptions#downsampleOf(DownsampleStrategy)
   */
  public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
    return new GlideOptions().downsample(strategy);
  }

  /**
   * See {@link RequestOptions#encodeFormatOf(Bitmap.CompressFormat)}.
   *
   * @see RequestOptions#encodeFormatOf(Bitmap.CompressFormat)
   */
  public static GlideOptions encodeFormatOf(Bitmap.CompressFormat format) {
    return new GlideOptions().encodeFormat(format);
  }

  /**
   * See {@link RequestOptions#encodeQualityOf(int)}.
   *
   * @see RequestOptions#encodeQualityOf(int)
   */
  public static GlideOptions encodeQualityOf(int value) {
    return new GlideOptions().encodeQuality(value);
  }

  /**
   * See {@link RequestOptions#errorOf(Drawable)}.
   *
   * @see RequestOptions#errorOf(Drawable)
   */
  public static GlideOptions errorOf(Drawable drawable) {
    // The Drawable and resource-id error setters replace each other, so the one applied last wins.
    return new GlideOptions().error(drawable);
  }

  /**
   * See {@link RequestOptions#errorOf(int)}.
   *
   * @see RequestOptions#errorOf(int)
   */
  public static GlideOptions errorOf(int resourceId) {
    return new GlideOptions().error(resourceId);
  }

  /**
   * See {@link RequestOptions#fitCenterTransform()}.
   *
   * @see RequestOptions#fitCenterTransform()
   */
  public static GlideOptions fitCenterTransform() {
    if (fitCenterTransform0 == null) {
      // fitCenter scales to fit inside the target and keeps the aspect ratio, enlarging smaller
      // images, unlike centerInside.
      fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterTransform0;
  }

  /**
   * See {@link RequestOptions#formatOf(com.bumptech.glide.load.DecodeFormat)}.
   *
   * @see RequestOptions#formatOf(com.bumptech.glide.load.DecodeFormat)
   */
  public static GlideOptions formatOf(DecodeFormat format) {
    return new GlideOptions().format(format);
  }

  /**
   * See {@link RequestOptions#frameOf(long)}.
   *
   * @see RequestOptions#frameOf(long)
   */
  public static GlideOptions frameOf(long value) {
    // Frame time in microseconds for video decoding; e.g. frameOf(2_000_000) asks for the frame
    // near two seconds in.
    return new GlideOptions().frame(value);
  }

  /**
   * See {@link RequestOptions#noAnimation()}.
   *
   * @see RequestOptions#noAnimation()
   */
  public static GlideOptions noAnimation() {
    if (noAnimation5 == null) {
      // dontAnimate turns off the transition animation when the resource is shown.
      noAnimation5 = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimation5;
  }

  /**
   * See {@link RequestOptions#noTransformation()}.
   *
   * @see RequestOptions#noTransformation()
   */
  public static GlideOptions noTransformation() {
    if (noTransformation4 == null) {
      // dontTransform clears any transformation already set, so this preset turns transformation
      // off.
      noTransformation4 = new GlideOptions().dontTransform().autoClone();
    }
    return noTransformation4;
  }

  /**
   * See {@link RequestOptions#option(Option, Object)}.
   *
   * @see RequestOptions#option(Option, Object)
   */
  public static <T> GlideOptions option(Option<T> option, T value) {
    // The compiler ties value to the option's type parameter, so an Option<Integer> accepts 5 but
    // not a String.
    return new GlideOptions().set(option, value);
  }

  /**
   * See {@link RequestOptions#overrideOf(int, int)}.
   *
   * @see RequestOptions#overrideOf(int, int)
   */
  public static GlideOptions overrideOf(int width, int height) {
    // Fixed pixel size for the load, used instead of the target view's measured size.
    return new GlideOptions().override(width, height);
  }

  /**
   * See {@link RequestOptions#placeholderOf(Drawable)}.
   *
   * @see RequestOptions#placeholderOf(Drawable)
   */
  public static GlideOptions placeholderOf(Drawable drawable) {
    return new GlideOptions().placeholder(drawable);
  }

  /**
   * See {@link RequestOptions#priorityOf(Priority)}.
   *
   * @see RequestOptions#priorityOf(Priority)
   */
  public static GlideOptions priorityOf(Priority value) {
    return new GlideOptions().priority(value);
  }

  /**
   * See {@link RequestOptions#signatureOf(Key)}.
   *
   * @see RequestOptions#signatureOf(Key)
   */
  public static GlideOptions signatureOf(Key signature) {
    return new GlideOptions().signature(signature);
  }

  /**
   * See {@link RequestOptions#sizeMultiplierOf(float)}.
   *
   * @see RequestOptions#sizeMultiplierOf(float)
   */
  public static GlideOptions sizeMultiplierOf(float value) {
    // The multiplier must lie between 0 and 1 or the superclass throws IllegalArgumentException;
    // 0.5 with a 400x300 target loads at 200x150.
    return new GlideOptions().sizeMultiplier(value);
  }

  /**
   * See {@link RequestOptions#skipMemoryCacheOf(boolean)}.
   *
   * @see RequestOptions#skipMemoryCacheOf(boolean)
   */
  public static GlideOptions skipMemoryCacheOf(boolean skip) {
    // skipMemoryCacheOf(true) bypasses the in-memory cache for this load; disk caching is governed
    // separately by diskCacheStrategy.
    return new GlideOptions().skipMemoryCache(skip);
  }

  /**
   * See {@link RequestOptions#timeoutOf(int)}.
   *
   * @see RequestOptions#timeoutOf(int)
   */
  public static GlideOptions timeoutOf(int value) {
    // Timeout in milliseconds used by Glide's HTTP URL loader.
    return new GlideOptions().timeout(value);
  }

  /**
   * See {@link RequestOptions#overrideOf(int)}.
   *
   * @see RequestOptions#overrideOf(int)
   */
  public static GlideOptions overrideOf(int value) {
    // The single value is used for both width and height, so overrideOf(200) equals
    // overrideOf(200, 200).
    return new GlideOptions().override(value);
  }

  /**
   * See {@link RequestOptions#placeholderOf(int)}.
   *
   * @see RequestOptions#placeholderOf(int)
   */
  public static GlideOptions placeholderOf(int resourceId) {
    return new GlideOptions().placeholder(resourceId);
  }

  @Override
  public GlideOptions apply(BaseRequestOptions<?> options) {
    // Copies the options explicitly set on the argument onto this instance, overwriting matching
    // settings.
    return (GlideOptions) super.apply(options);
  }

  @Override
  public GlideOptions autoClone() {
    // Locks this instance so later setters return modified clones rather than changing it.
    return (GlideOptions) super.autoClone();
  }

  @Override
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @Override
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @Override
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @Override
  public GlideOptions decode(Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  public GlideOptions disallowHardwareConfig() {
    // Keeps decoded bitmaps out of hardware memory, e.g. when their pixels must be read back.
    return (GlideOptions) super.disallowHardwareConfig();
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  @Override
  public GlideOptions dontTransform() {
    return (GlideOptions) super.dontTransform();
  }

  @Override
  public GlideOptions downsample(DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  public GlideOptions encodeFormat(Bitmap.CompressFormat format) {
    // Compression format for bitmaps that Glide encodes into its disk cache.
    return (GlideOptions) super.encodeFormat(format);
  }

  @Override
  public GlideOptions encodeQuality(int value) {
    // Quality value passed along with that format when bitmaps are compressed.
    return (GlideOptions) super.encodeQuality(value);
  }

  @Override
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @Override
  public GlideOptions format(DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  @Override
  public GlideOptions frame(long value) {
    return (GlideOptions) super.frame(value);
  }

  @Override
  public GlideOptions lock() {
    // After lock, calling a setter on an instance without autoClone throws IllegalStateException.
    return (GlideOptions) super.lock();
  }

  @Override
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    // With true, a load that misses the caches fails instead of fetching the source.
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  @Override
  public GlideOptions optionalCenterCrop() {
    // The optional variants apply only where a transformation exists for the resource type and
    // skip silently otherwise, unlike centerCrop.
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  public GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public <Y> GlideOptions set(Option<Y> option, Y value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  public GlideOptions signature(Key signature) {
    return (GlideOptions) super.signature(signature);
  }

  @Override
  public GlideOptions sizeMultiplier(float value) {
    return (GlideOptions) super.sizeMultiplier(value);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  @Override
  public GlideOptions theme(Resources.Theme theme) {
    // Theme used when loading resource drawables, e.g. for theme attribute references.
    return (GlideOptions) super.theme(theme);
  }

  @Override
  public GlideOptions timeout(int value) {
    return (GlideOptions) super.timeout(value);
  }

  @Override
  @Deprecated
  @SafeVarargs
  public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
    // Final because @SafeVarargs is allowed only on methods that cannot be overridden; it takes
    // the same varargs path as transform below.
    return (GlideOptions) super.transforms(transformations);
  }

  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  @Override
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public GlideOptions clone() {
    // Returns an unlocked copy of the current settings, so the copy can be changed even when this
    // instance is locked.
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions error(Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  @Override
  public GlideOptions fallback(Drawable drawable) {
    return (GlideOptions) super.fallback(drawable);
  }

  @Override
  public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  public GlideOptions placeholder(Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @Override
  public GlideOptions error(int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @Override
  public GlideOptions fallback(int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  @Override
  public <Y> GlideOptions optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  public GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  @Override
  public GlideOptions placeholder(int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  @SafeVarargs
  public final GlideOptions transform(Transformation<Bitmap>... transformations) {
    // Several transformations are applied in order as one combined transformation, so resizing
    // before a circle crop differs from the reverse order.
    return (GlideOptions) super.transform(transformations);
  }

  @Override
  public <Y> GlideOptions transform(Class<Y> resourceClass, Transformation<Y> transformation) {
    // Registers the transformation for the given resource class only and marks it as required.
    return (GlideOptions) super.transform(resourceClass, transformation);
  }
}
