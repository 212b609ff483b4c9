/*
 * Wraps Glide's RequestOptions so that every chained call returns GlideOptions. Each override
 * forwards to the RequestOptions method of the same name and casts the result back. The cast holds
 * because those methods return either this object or a clone of it. Most static factories build a
 * new instance per call and apply one setting. Six factories instead build an auto-cloned instance
 * on first use, keep it in a static field, and return that same object afterwards, so their
 * callers share it.
 */
package com.talraria.melretor.glide;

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
 * The application's RequestOptions class.
 * It is used to access the Glide library.
 */
public final class GlideOptions extends RequestOptions implements Cloneable
{
	// Static fields.

	public static GlideOptions  centerCropOptions;
	/**
	 * These shared instances start as null. Each is filled by its matching factory below, which
	 * afterwards only reads it.
	 */
	public static GlideOptions  centerInsideOptions;
	public static GlideOptions  circleCropOptions;
	public static GlideOptions  fitCenterOptions;
	public static GlideOptions  noAnimationOptions;
	public static GlideOptions  noTransformationOptions;

	// Static methods.

	public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation)
	{
		// A new instance per call, so the transformation set here is never shared with other
		// callers.
		return (new GlideOptions()).transform(transformation);
	}

	@NonNull
	@CheckResult
	public static com.talraria.melretor.glide.GlideOptions centerCropTransform()
	{
		// The first call builds and stores the instance; later calls skip the build and return
		// that stored object.
		if (GlideOptions.centerCropOptions == null)
		{
			// autoClone makes any later change on this shared instance act on a copy, so a caller
			// that chains more options cannot alter what other callers of centerCropTransform
			// receive.
			GlideOptions.centerCropOptions = (new GlideOptions()).centerCrop().autoClone();
		}

		return (GlideOptions.centerCropOptions);
	}

	@NonNull
	@CheckResult
	public static com.talraria.melretor.glide.GlideOptions centerInsideTransform()
	{
		if (GlideOptions.centerInsideOptions == null)
		{
			// Same lazy build as centerCropTransform, with centerInside scaling applied once and
			// shared through the static field.
			GlideOptions.centerInsideOptions = (new GlideOptions()).centerInside().autoClone();
		}

		return (GlideOptions.centerInsideOptions);
	}

	@NonNull
	@CheckResult
	public static com.talraria.melretor.glide.GlideOptions circleCropTransform()
	{
		if (GlideOptions.circleCropOptions == null)
		{
			// Circle-crop form of the lazy shared build; autoClone again keeps callers' further
			// changes off the cached object.
			GlideOptions.circleCropOptions = (new GlideOptions()).circleCrop().autoClone();
		}

		return (GlideOptions.circleCropOptions);
	}

	public static GlideOptions decodeTypeOf(@NonNull Class<?> resourceClass)
	{
		// Sets the resource class the load decodes to, on a new instance per call.
		return (new GlideOptions()).decode(resourceClass);
	}

	public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy)
	{
		return (new GlideOptions()).diskCacheStrategy(diskCacheStrategy);
	}

	public static GlideOptions downsampleOf(@NonNull DownsampleStrategy downsampleStrategy)
	{
		return (new GlideOptions()).downsample(downsampleStrategy);
	}

	public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat compressionFormat)
	{
		return (new GlideOptions()).encodeFormat(compressionFormat);
	}

	/**
	 * Quality uses the 0 to 100 range declared on the parameter and goes with the encode format
	 * when Glide writes a bitmap.
	 */
	public static GlideOptions encodeQualityOf(@IntRange(from = 0, to = 100) int value)
	{
		return (new GlideOptions()).encodeQuality(value);
	}

	public static GlideOptions errorOf(@Nullable Drawable drawable)
	{
		return (new GlideOptions()).error(drawable);
	}

	public static GlideOptions errorOf(@DrawableRes int resourceId)
	{
		return (new GlideOptions()).error(resourceId);
	}

	@NonNull
	@CheckResult
	public static com.talraria.melretor.glide.GlideOptions fitCenterTransform()
	{
		if (GlideOptions.fitCenterOptions == null)
		{
			// Cached like the other five shared options; the null check means only the first call
			// builds it.
			GlideOptions.fitCenterOptions = (new GlideOptions()).fitCenter().autoClone();
		}

		return (GlideOptions.fitCenterOptions);
	}

	public static GlideOptions formatOf(@NonNull DecodeFormat decodeFormat)
	{
		return (new GlideOptions()).format(decodeFormat);
	}

	/**
	 * Frame time is in microseconds, so 2000000 selects the frame two seconds into a video source.
	 */
	public static GlideOptions frameOf(@IntRange(from = 0) long frameTimeMicros)
	{
		return (new GlideOptions()).frame(frameTimeMicros);
	}

	@NonNull
	@CheckResult
	public static com.talraria.melretor.glide.GlideOptions noAnimation()
	{
		if (GlideOptions.noAnimationOptions == null)
		{
			// Shared instance with the completion transition turned off, built once and
			// auto-cloned like the other cached options.
			GlideOptions.noAnimationOptions = (new GlideOptions()).dontAnimate().autoClone();
		}

		return (GlideOptions.noAnimationOptions);
	}

	@NonNull
	@CheckResult
	public static com.talraria.melretor.glide.GlideOptions noTransformation()
	{
		if (GlideOptions.noTransformationOptions == null)
		{
			// dontTransform clears all transformations. Because the cached result is auto-cloned,
			// a caller that adds one gets its own copy.
			GlideOptions.noTransformationOptions = (new GlideOptions()).dontTransform().autoClone();
		}

		return (GlideOptions.noTransformationOptions);
	}

	public static <T> GlideOptions option(@NonNull Option<T> option,
                                      @NonNull T value)
	{
		// Generic setter for any Glide Option; the type parameter ties the value to the option's
		// declared type at compile time.
		return (new GlideOptions()).set(option, value);
	}

	public static GlideOptions overrideOf(@IntRange(from = 0) int size)
	{
		// One size is used for both sides, so overrideOf(300) asks for a 300 by 300 target.
		return (new GlideOptions()).override(size);
	}

	public static GlideOptions overrideOf(@IntRange(from = 0) int width,
                                        @IntRange(from = 0) int height)
	{
		return (new GlideOptions()).override(width, height);
	}

	public static GlideOptions placeholderOf(@Nullable Drawable drawable)
	{
		return (new GlideOptions()).placeholder(drawable);
	}

	public static GlideOptions placeholderOf(@DrawableRes int resourceId)
	{
		return (new GlideOptions()).placeholder(resourceId);
	}

	public static GlideOptions priorityOf(@NonNull Priority priority)
	{
		return (new GlideOptions()).priority(priority);
	}

	public static GlideOptions signatureOf(@NonNull Key signature)
	{
		return (new GlideOptions()).signature(signature);
	}

	public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0, to = 1) float sizeMultiplier)
	{
		// The multiplier scales the target size, so 0.5 on a 400 by 200 target loads at 200 by
		// 100.
		return (new GlideOptions()).sizeMultiplier(sizeMultiplier);
	}

	public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache)
	{
		return (new GlideOptions()).skipMemoryCache(skipMemoryCache);
	}

	public static GlideOptions timeoutOf(@IntRange(from = 0) int timeoutMs)
	{
		// The timeout is in milliseconds, so timeoutOf(5000) allows five seconds.
		return (new GlideOptions()).timeout(timeoutMs);
	}

	// Public methods.

	@Override
	@NonNull
	@CheckResult
	public GlideOptions apply(@NonNull BaseRequestOptions<?> options)
	{
		// Merges the given options into this one and keeps the GlideOptions type for further
		// chaining.
		return ((GlideOptions) super.apply(options));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions autoClone()
	{
		// Returned instance copies itself on the next change instead of failing when locked, which
		// the cached factory results depend on.
		return ((GlideOptions) super.autoClone());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions centerCrop()
	{
		return ((GlideOptions) super.centerCrop());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions centerInside()
	{
		return ((GlideOptions) super.centerInside());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions circleCrop()
	{
		return ((GlideOptions) super.circleCrop());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions decode(@NonNull Class<?> resourceClass)
	{
		return ((GlideOptions) super.decode(resourceClass));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions disallowHardwareConfig()
	{
		return ((GlideOptions) super.disallowHardwareConfig());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy)
	{
		return ((GlideOptions) super.diskCacheStrategy(strategy));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions dontAnimate()
	{
		return ((GlideOptions) super.dontAnimate());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions dontTransform()
	{
		return ((GlideOptions) super.dontTransform());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions downsample(@NonNull DownsampleStrategy strategy)
	{
		return ((GlideOptions) super.downsample(strategy));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format)
	{
		return ((GlideOptions) super.encodeFormat(format));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality)
	{
		return ((GlideOptions) super.encodeQuality(quality));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions fitCenter()
	{
		return ((GlideOptions) super.fitCenter());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions format(@NonNull DecodeFormat format)
	{
		return ((GlideOptions) super.format(format));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions frame(@IntRange(from = 0) long frameTimeMicros)
	{
		return ((GlideOptions) super.frame(frameTimeMicros));
	}

	@Override
	@NonNull
	public GlideOptions lock()
	{
		// Locks this instance so later changes throw unless autoClone was set; the return value is
		// the same object.
		return ((GlideOptions) super.lock());
	}

    @CheckResult
	@Override
	@NonNull
	public GlideOptions onlyRetrieveFromCache(boolean toOnly)
	{
		// With true, the load reads only from Glide's caches and does not fetch from the source.
		return ((GlideOptions) super.onlyRetrieveFromCache(toOnly));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions optionalCenterCrop()
	{
		// The optional forms apply the transformation only to resource types that have a matching
		// one and skip the rest instead of failing.
		return ((GlideOptions) super.optionalCenterCrop());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions optionalCenterInside()
	{
		return ((GlideOptions) super.optionalCenterInside());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions optionalCircleCrop()
	{
		return ((GlideOptions) super.optionalCircleCrop());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions optionalFitCenter()
	{
		return ((GlideOptions) super.optionalFitCenter());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions priority(@NonNull Priority priority)
	{
		return ((GlideOptions) super.priority(priority));
	}

	@Override
	@NonNull
	@CheckResult
	public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value)
	{
		return ((GlideOptions) super.set(option, value));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions signature(@NonNull Key signature)
	{
		return ((GlideOptions) super.signature(signature));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier)
	{
		return ((GlideOptions) super.sizeMultiplier(sizeMultiplier));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions skipMemoryCache(boolean skipMemoryCache)
	{
		return ((GlideOptions) super.skipMemoryCache(skipMemoryCache));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions theme(@NonNull Resources.Theme theme)
	{
		return ((GlideOptions) super.theme(theme));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions timeout(@IntRange(from = 0) int timeout)
	{
		return ((GlideOptions) super.timeout(timeout));
	}

	@Override
	@NonNull
	@CheckResult
	@Deprecated
	@SafeVarargs
	public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations)
	{
		// Deprecated varargs form that forwards the same array to the parent; final is required
		// because SafeVarargs is allowed only on methods that cannot be overridden.
		return ((GlideOptions) super.transforms(transformations));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions useAnimationPool(boolean toUseAnimationPool)
	{
		return ((GlideOptions) super.useAnimationPool(toUseAnimationPool));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions useUnlimitedSourceGeneratorsPool(boolean toUse)
	{
		return ((GlideOptions) super.useUnlimitedSourceGeneratorsPool(toUse));
	}

	@Override
	@CheckResult
	public GlideOptions clone()
	{
		// Returns a separate copy typed as GlideOptions; RequestOptions calls clone when an
		// auto-cloned instance is changed, so this override is what produces that copy.
		return ((GlideOptions) super.clone());
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions error(@Nullable Drawable drawable)
	{
		// Drawable shown when the load fails; the int overload further down takes a drawable
		// resource id instead.
		return ((GlideOptions) super.error(drawable));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions fallback(@Nullable Drawable drawable)
	{
		// Drawable shown when the model to load is null, rather than the error image.
		return ((GlideOptions) super.fallback(drawable));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation)
	{
		return ((GlideOptions) super.optionalTransform(transformation));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions override(int width,
                               int height)
	{
		// Target width and height in pixels; the single-int overload below uses one value for
		// both.
		return ((GlideOptions) super.override(width, height));
	}

    @Override
    @NonNull
	@CheckResult
	public GlideOptions placeholder(@Nullable Drawable drawable)
	{
		// Drawable shown while the load is in progress.
		return ((GlideOptions) super.placeholder(drawable));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions error(@DrawableRes int resourceId)
	{
		return ((GlideOptions) super.error(resourceId));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions fallback(@DrawableRes int resourceId)
	{
		return ((GlideOptions) super.fallback(resourceId));
	}

	@Override
	@NonNull
	@CheckResult
	public <Y> GlideOptions optionalTransform(@NonNull Class<Y> resourceClass,
                                          @NonNull Transformation<Y> transformation)
	{
		// Optional transformation bound to one resource class, skipped for other classes instead
		// of failing.
		return ((GlideOptions) super.optionalTransform(resourceClass, transformation));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions override(int size)
	{
		return ((GlideOptions) super.override(size));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions placeholder(@DrawableRes int resourceId)
	{
		return ((GlideOptions) super.placeholder(resourceId));
	}

	@Override
	@NonNull
	@CheckResult
	public GlideOptions transform(@NonNull Transformation<Bitmap> transformation)
	{
		return ((GlideOptions) super.transform(transformation));
	}

	@Override
	@NonNull
	@CheckResult
	@SafeVarargs
	public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations)
	{
		// Several bitmap transformations applied in the given order; final is required here for
		// SafeVarargs, as with transforms.
		return ((GlideOptions) super.transform(transformations));
	}

	@Override
	@NonNull
	@CheckResult
	public <Y> GlideOptions transform(@NonNull Class<Y> resourceClass,
                                      @NonNull Transformation<Y> transformation)
	{
		// Binds the transformation to one resource class only, unlike the Bitmap forms above.
		return ((GlideOptions) super.transform(resourceClass, transformation));
	}
}
