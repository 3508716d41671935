package cn.ralteno.route;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry point for {@link Glide} and {@link GlideRequests}.
 */
public final class GlideHelper {
  private GlideHelper() {
    // Utility class.
  }

  /**
   * May return null, as the annotation states; callers must check.
   */
  @Nullable
  public static File getCacheDir(@NonNull Context context, @NonNull String name) {
    return Glide.getPhotoCacheDir(context, name);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  @NonNull
  public static GlideRequests getRequestManager(@NonNull Context context) {
    // The cast holds only when Glide's request manager is a GlideRequests, otherwise it
    // throws ClassCastException; every with overload below relies on the same cast.
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static Glide getGlide(@NonNull Context context) {
    return Glide.get(context);
  }

  /**
   * Deprecated test hook that replaces the process-wide Glide instance.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void setGlide(Glide glide) {
    Glide.init(glide);
  }

  /**
   * Test hook that initialises Glide from the given builder rather than the defaults.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void initGlide(@NonNull Context applicationContext, @NonNull GlideBuilder builder) {
    Glide.init(applicationContext, builder);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDownGlide() {
    Glide.tearDown();
  }

  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * Overload for the platform android.app.Fragment, kept deprecated.
   */
  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }
}
