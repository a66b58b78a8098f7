package com.quavoto.smartlight.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points to Glide that return {@link GlideRequests}.
 */
public final class GlideApp {
  /**
   * Only static entry points; never instantiated.
   */
  private GlideApp() { }

  /**
   * Allows hardware bitmaps again; must be called on the main thread.
   */
  @SuppressLint("VisibleForTests")
  public static void enableHardwareBitmaps() {
    Glide.enableHardwareBitmaps();
  }

  /**
   * See {@link Glide#get(Context)}.
   */
  public static Glide get(Context context) {
    return Glide.get(context);
  }

  /**
   * Tears down any existing Glide instance and initializes a new one with the given builder.
   */
  @SuppressLint("VisibleForTests")
  public static void init(Context context, GlideBuilder builder) {
    Glide.init(context, builder);
  }

  /**
   * Returns the default photo disk cache directory.
   *
   * @return {@link File} containing the photo disk cache directory.
   */
  public static File getPhotoCacheDir(Context context) {
    // Default subdirectory name for the photo disk cache.
    return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
  }

  /**
   * See {@link Glide#getPhotoCacheDir(Context, String)}.
   *
   * @param cacheName the name of the subdirectory in which to store the cache
   * @see Glide#getPhotoCacheDir(Context, String)
   */
  public static File getPhotoCacheDir(Context context, String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * Replaces the Glide singleton with the given instance, tearing down any existing one.
   *
   * @deprecated Use {@link #init(Context, GlideBuilder)} instead.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /**
   * Discards the current singleton instance of Glide.
   */
  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    Glide.tearDown();
  }

  /**
   * See {@link Glide#with(Context)}.
   */
  public static GlideRequests with(Context context) {
    // The cast holds only if Glide was set up to create GlideRequests instances; otherwise every
    // with overload throws ClassCastException.
    return (GlideRequests) Glide.with(context);
  }

  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @deprecated Use {@link #with(Fragment)} instead.
   */
  @Deprecated
  public static GlideRequests with(android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * Returns the request manager of the closest fragment holding the view, else of its activity,
   * else the application one.
   */
  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }
}
