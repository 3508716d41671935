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
 * Static entry point for {@link Glide} and {@link GlideRequestManager}.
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
    return Glide.c(context);
  }

  @NonNull
  public static GlideRequestManager getRequestManager(@NonNull Context context) {
    // The cast holds only when Glide's request manager is a GlideRequestManager, otherwise it
    // throws ClassCastException; every with overload below relies on the same cast.
    return (GlideRequestManager) Glide.e(context);
  }

  @NonNull
  public static Glide getGlide(@NonNull Context context) {
    return Glide.a(context);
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
    Glide.j();
  }

  @NonNull
  public static GlideRequestManager with(@NonNull Activity activity) {
    return (GlideRequestManager) Glide.with(activity);
  }

  @NonNull
  public static GlideRequestManager with(@NonNull FragmentActivity activity) {
    return (GlideRequestManager) Glide.with(activity);
  }

  @NonNull
  public static GlideRequestManager with(@NonNull Fragment fragment) {
    return (GlideRequestManager) Glide.with(fragment);
  }

  /**
   * Overload for the platform android.app.Fragment, kept deprecated.
   */
  @Deprecated
  @NonNull
  public static GlideRequestManager with(@NonNull android.app.Fragment fragment) {
    return (GlideRequestManager) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequestManager with(@NonNull View view) {
    return (GlideRequestManager) Glide.with(view);
  }
}
