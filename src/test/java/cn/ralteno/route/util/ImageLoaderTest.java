package cn.ralteno.route.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.ralteno.route.JobSupport;
import cn.ralteno.route.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** An image from the server reaches its ImageView through ImageLoader and Glide's generated API. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private final BackendServer server = JobSupport.newBackend();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void urlImageReplacesThePlaceholder() {
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        imageView.layout(0, 0, 100, 100);
        ImageLoader.getInstance().loadImageFromContext(RuntimeEnvironment.getApplication(),
                server.baseUrl() + "img/cover.png", imageView);
        assertEquals(R.drawable.bg_empty, shadowOf(imageView.getDrawable()).getCreatedFromResId());

        JobSupport.waitFor(() -> !isPlaceholder(imageView.getDrawable()), 0);
        assertNotEquals(R.drawable.bg_empty, shadowOf(imageView.getDrawable()).getCreatedFromResId());
    }

    private static boolean isPlaceholder(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId() == R.drawable.bg_empty;
    }
}
