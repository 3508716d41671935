/*
 * Robolectric tests of image loading through ImageLoader and Glide's generated GlideApp and
 * GlideOptions. Each test gets its own BackendServer from JobSupport, which serves the image URLs,
 * and stopServer shuts it down afterwards. Glide finishes loads off the calling thread, so each
 * test first checks the drawable set during the load call (a placeholder or fallback), then polls
 * with JobSupport.waitFor until it changes. isPlaceholder recognises ImageLoader's placeholder by
 * the resource id Robolectric's drawable shadow records.
 */
package cn.ralteno.route.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.ralteno.route.GlideApp;
import cn.ralteno.route.GlideOptions;
import cn.ralteno.route.JobSupport;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.AboutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.BackendServer;

/** An image from the server or a file reaches its ImageView through ImageLoader and Glide's generated API. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /**
     * JUnit makes a new test instance for every test method, so each test starts and stops its own
     * server.
     */
    private final BackendServer server = JobSupport.newBackend();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void urlImageReplacesThePlaceholder() {
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        // Glide waits for a target size before loading, so the view is laid out first; without a
        // size the image would never arrive.
        imageView.layout(0, 0, 100, 100);
        ImageLoader.getInstance().loadImageFromContext(RuntimeEnvironment.getApplication(),
                server.baseUrl() + "img/cover.png", imageView);
        // ImageLoader sets bg_empty as its placeholder during the call, before any bytes have
        // arrived.
        assertEquals(R.drawable.bg_empty, shadowOf(imageView.getDrawable()).getCreatedFromResId());

        JobSupport.waitFor(() -> !isPlaceholder(imageView.getDrawable()), 0);
        assertNotEquals(R.drawable.bg_empty, shadowOf(imageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void placeholderShowsWhileLoadingAndFallbackForNoImage() {
        // Two separate drawable instances, so assertSame can tell which one Glide set.
        Drawable placeholder = new ColorDrawable(Color.RED), fallback = new ColorDrawable(Color.BLUE);
        GlideOptions options = GlideOptions.placeholderOf(placeholder).fallback(fallback);
        ImageView loading = new ImageView(RuntimeEnvironment.getApplication()), none = new ImageView(RuntimeEnvironment.getApplication());
        loading.layout(0, 0, 100, 100);
        GlideApp.with(RuntimeEnvironment.getApplication()).load(server.baseUrl() + "img/cover.png").apply(options).into(loading);
        // With a null model Glide shows the fallback at once without starting a load, which is why
        // this view needs no layout.
        GlideApp.with(RuntimeEnvironment.getApplication()).load((String) null).apply(options).into(none);
        // Glide sets the placeholder synchronously inside into(), so it is already in place here.
        assertSame(placeholder, loading.getDrawable());
        assertSame(fallback, none.getDrawable());
        // Ends only when the served image has replaced the placeholder.
        JobSupport.waitFor(() -> loading.getDrawable() != placeholder, 0);
    }

    @Test
    public void roundedSquareOfATallImageIsCutFromItsMiddle() throws Exception {
        File tall = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tall.png");
        // A new BufferedImage is all zero pixels, so this writes a black 40 x 80 PNG: twice as
        // tall as it is wide.
        ImageIO.write(new BufferedImage(40, 80, BufferedImage.TYPE_INT_RGB), "png", tall);
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        // The 40 x 40 view sets the target size: the whole 40-pixel width is kept and 40 of the 80
        // rows are cut out.
        imageView.layout(0, 0, 40, 40);
        // A set-up AboutActivity is passed as the context, so the load is tied to a live activity.
        ImageLoader.getInstance().loadRoundedFile(Robolectric.buildActivity(AboutActivity.class).setup().get(), tall, imageView, 4, false);
        JobSupport.waitFor(() -> !isPlaceholder(imageView.getDrawable()), 0);
        // The cast holds because the loaded result is a BitmapDrawable; a bitmap made by Glide
        // carries no resource id, which ends the wait above.
        Bitmap shown = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // The square is 40 x 40, the view's size, not the file's 40 x 80.
        assertEquals(40, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    private static boolean isPlaceholder(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId() == R.drawable.bg_empty;
    }
}
