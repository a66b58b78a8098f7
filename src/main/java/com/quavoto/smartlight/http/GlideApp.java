package com.quavoto.smartlight.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.util.Util;

import kotlinx.coroutines.u_2;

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
    // The main-thread assertion throws before the flag is set, so a call from another thread
    // changes nothing.
    HardwareConfigState state = HardwareConfigState.getInstance();
    Util.assertMainThread();
    state.isHardwareConfigAllowedByAppState.set(true);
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
    // Module lookup happens outside the lock. The existing instance is torn down before the new
    // one is built, so only one Glide singleton is live afterwards.
    GeneratedAppGlideModule module = Glide.getAnnotationGeneratedGlideModules(context);
    synchronized (Glide.class) {
      if (Glide.glide != null) {
        Glide.tearDown();
      }
      Glide.initializeGlide(context, builder, module);
    }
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
    // Uses the same lock as init(Context, GlideBuilder), so a swap never interleaves with another
    // initialization.
    synchronized (Glide.class) {
      if (Glide.glide != null) {
        Glide.tearDown();
      }
      Glide.glide = glide;
    }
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
    return (GlideRequests) Glide.getRetriever(activity).get(activity);
  }

  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.getRetriever(activity).get(activity);
  }

  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.getRetriever(fragment.getContext()).get(fragment);
  }

  /**
   * @deprecated Use {@link #with(Fragment)} instead.
   */
  @Deprecated
  public static GlideRequests with(android.app.Fragment fragment) {
    return (GlideRequests) Glide.getRetriever(fragment.getActivity()).get(fragment);
  }

  /**
   * Returns the request manager of the closest fragment holding the view, else of its activity,
   * else the application one.
   */
  public static GlideRequests with(View view) {
    RequestManagerRetriever retriever = Glide.getRetriever(view.getContext());
    RequestManager requestManager;
    // Off the main thread, the application-wide manager is used, which is tied to no activity or
    // fragment lifecycle.
    if (Util.isOnBackgroundThread()) {
      requestManager = retriever.get(view.getContext().getApplicationContext());
    } else {
      u_2.q(view.getContext(), "Unable to obtain a request manager for a view without a Context");
      Activity activity = RequestManagerRetriever.findActivity(view.getContext());
      if (activity != null) {
        if (activity instanceof FragmentActivity) {
          FragmentActivity fragmentActivity = (FragmentActivity) activity;
          // The retriever's shared temporary map is cleared before filling and again after use, so
          // no entries from an earlier lookup leak in and no views stay referenced.
          ArrayMap<View, Fragment> viewToFragment = retriever.tempViewToSupportFragment;
          viewToFragment.clear();
          RequestManagerRetriever.findAllSupportFragmentsWithViews(
              fragmentActivity.getSupportFragmentManager().mFragmentStore.getFragments(), viewToFragment);
          View activityRoot = fragmentActivity.findViewById(android.R.id.content);
          Fragment fragment = null;
          // Walks up from the view toward the content root and stops at the first view owned by a
          // fragment, or when the parent is not a View, as for a detached view.
          for (; !view.equals(activityRoot); view = (View) view.getParent()) {
            fragment = viewToFragment.getOrDefault(view, null);
            if (fragment != null || !(view.getParent() instanceof View)) {
              break;
            }
          }
          viewToFragment.clear();
          // No owning fragment found, so the activity's manager is used.
          requestManager = fragment != null ? retriever.get(fragment) : retriever.get(fragmentActivity);
        } else {
          ArrayMap<View, android.app.Fragment> viewToFragment = retriever.tempViewToFragment;
          viewToFragment.clear();
          retriever.findAllFragmentsWithViews(activity.getFragmentManager(), viewToFragment);
          View activityRoot = activity.findViewById(android.R.id.content);
          android.app.Fragment fragment = null;
          for (; !view.equals(activityRoot); view = (View) view.getParent()) {
            fragment = viewToFragment.getOrDefault(view, null);
            if (fragment != null || !(view.getParent() instanceof View)) {
              break;
            }
          }
          viewToFragment.clear();
          requestManager = fragment == null ? retriever.get(activity) : retriever.get(fragment);
        }
      } else {
        // The context belongs to no activity, so the application-wide manager is used.
        requestManager = retriever.get(view.getContext().getApplicationContext());
      }
    }
    return (GlideRequests) requestManager;
  }
}
