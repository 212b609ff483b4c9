package com.talraria.melretor.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Application access point to the Glide library.
 */
public final class GlideApp
{
	// Static methods.

	@Deprecated
	public static void init(Glide glide)
	{
		// Replaces the Glide singleton with the given instance.
		Glide.init(glide);
	}

	/**
	 * Returns the Glide singleton for the given context.
	 *
	 * @param context Any context.
	 */

	public static Glide get(@NonNull Context context)
	{
		// Builds the singleton on first use, so later init calls affect only instances created
		// after a tearDown.
		return Glide.get(context);
	}

	/**
	 * Returns a {@link File} to write and read images from the Glide disk cache.
	 */

	public static File getPhotoCacheDir(@NonNull Context context)
	{
		return Glide.getPhotoCacheDir(context);
	}

	/**
	 * Returns a {@link File} to write and read images from the Glide disk cache.
	 *
	 * @param cacheName The name of the subdirectory in which to store the cache.
	 */

	public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName)
	{
		return Glide.getPhotoCacheDir(context, cacheName);
	}

	/**
	 * Initializes Glide with the given builder.
	 */

	@SuppressWarnings("deprecation")
	public static void init(Context context, GlideBuilder builder)
	{
		// The builder's settings apply only to the instance this call creates, so it belongs
		// before the first get or with.
		Glide.init(context, builder);
	}

	/**
	 * Tears down the Glide singleton.
	 */

	@SuppressWarnings("deprecation")
	public static void tearDown()
	{
		// Clears the singleton. The next get or with call builds a fresh one.
		Glide.tearDown();
	}

	/**
	 * Begins a load with Glide for the given {@link Activity}.
	 *
	 * @param activity The activity to use.
	 * @return The {@link GlideRequests} to start loads with.
	 */

	public static GlideRequests with(@NonNull Activity activity)
	{
		// Every with overload casts Glide's request manager to GlideRequests. This throws
		// ClassCastException unless Glide is set up to create GlideRequests instances.
		return (GlideRequests) Glide.with(activity);
	}

	/**
	 * Begins a load with Glide for the given {@link FragmentActivity}.
	 *
	 * @param fragmentActivity The fragmentActivity to use.
	 * @return The {@link GlideRequests} to start loads with.
	 */

	public static GlideRequests with(@NonNull FragmentActivity fragmentActivity)
	{
		return (GlideRequests) Glide.with(fragmentActivity);
	}

	/**
	 * Begins a load with Glide for the given {@link android.app.Fragment}.
	 *
	 * @param fragment The fragment to use.
	 * @return The {@link GlideRequests} to start loads with.
	 */

	@Deprecated
	public static GlideRequests with(@NonNull android.app.Fragment fragment)
	{
		return (GlideRequests) Glide.with(fragment);
	}

	/**
	 * Begins a load with Glide for the given {@link Fragment}.
	 *
	 * @param fragment The v4 fragment to use.
	 * @return The {@link GlideRequests} to start loads with.
	 */

	public static GlideRequests with(@NonNull Fragment fragment)
	{
		return (GlideRequests) Glide.with(fragment);
	}

	/**
	 * Begins a load with Glide for the given {@link View}.
	 *
	 * @param view The view to use.
	 * @return The {@link GlideRequests} to start loads with.
	 */

	public static GlideRequests with(@NonNull View view)
	{
		// Loads follow the lifecycle of the fragment or activity that holds the view.
		return (GlideRequests) Glide.with(view);
	}

	/**
	 * Begins a load with Glide for the given {@link Context}.
	 *
	 * @param context The context to use.
	 * @return The {@link GlideRequests} to start loads with.
	 * @see #with(Fragment)
	 */

	public static GlideRequests with(@NonNull Context context)
	{
		// With an application context, loads are not tied to any screen's lifecycle and run until
		// cleared.
		return (GlideRequests) Glide.with(context);
	}
}
