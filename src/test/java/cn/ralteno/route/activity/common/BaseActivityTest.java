/*
 * Builds AboutActivity with a backend running and checks the header: the title text it shows, and
 * that a click on the back control finishes the screen.
 */
package cn.ralteno.route.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.ralteno.route.JobSupport;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A BaseActivity screen's header: its title, and the back control that closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void headerShowsTitleAndBackFinishes() {
        JobSupport.startBackend();
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于", ((TextView) screen.findViewById(R.id.header_title_tv)).getText().toString());
        screen.findViewById(R.id.header_back_tv).performClick();
        // isFinishing is true right after the click, so finish is called inside the click handler
        // itself.
        assertTrue(screen.isFinishing());
    }
}
