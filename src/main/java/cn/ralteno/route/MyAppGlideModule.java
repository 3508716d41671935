/*
 * Marks the app's Glide module so Glide generates its API; no settings are overridden.
 */
package cn.ralteno.route;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
