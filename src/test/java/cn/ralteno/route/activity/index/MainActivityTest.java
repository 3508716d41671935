/*
 * Covers the launch to the main screen and its tab switching. JobSupport.startMainAt follows the
 * launcher to MainActivity on a given tab; the tests then read the constants the launch stored in
 * the database, click radio buttons in main_tab_rg, and check which fragment is visible. The last
 * test builds its own controller so it can recreate the activity and then press back.
 */
package cn.ralteno.route.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import cn.ralteno.route.JobSupport;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.index.main.ChannelFragment;
import cn.ralteno.route.activity.index.map.MapIndexFragment;
import cn.ralteno.route.bean.AppConstantBean;
import cn.ralteno.route.database.AppConstantDao;
import cn.ralteno.route.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: from the launcher to the main screen, and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStoresTheConstantsAndOpensTheHomeTab() {
        MainActivity main = JobSupport.startMainAt(0);
        // A new DatabaseHelper reads the newest stored constants row; postId 2 is what the backend
        // served during the launch.
        AppConstantBean constants = AppConstantDao.getLatest(new DatabaseHelper(main).getReadableDatabase());
        assertEquals("2", constants.getPostId());
        assertTrue(JobSupport.fragment(main, ChannelFragment.class).isVisible());
    }

    @Test
    public void aTabSwitchShowsThatTabsFragment() {
        MainActivity main = JobSupport.startMainAt(0);
        RadioGroup tabs = main.findViewById(R.id.main_tab_rg);
        // Child 1 of the radio group is the map tab.
        tabs.getChildAt(1).performClick();
        JobSupport.waitFor(() -> JobSupport.fragment(main, MapIndexFragment.class).isVisible());
        assertFalse(JobSupport.fragment(main, ChannelFragment.class).isVisible());
    }

    @Test
    public void backAfterATabSwitchLeavesTheScreenAndARecreatedScreenKeepsItsTab() {
        // startMain runs first so the launch has stored its data before this separate MainActivity
        // is built.
        JobSupport.startMain();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        RadioGroup tabs = controller.get().findViewById(R.id.main_tab_rg);
        tabs.getChildAt(1).performClick();
        JobSupport.waitFor(() -> JobSupport.fragment(controller.get(), MapIndexFragment.class).isVisible());

        // recreate destroys the activity and builds a new one from its saved state; the map tab
        // must survive that without being clicked again.
        controller.recreate();
        MainActivity main = controller.get();
        JobSupport.waitFor(() -> JobSupport.fragment(main, MapIndexFragment.class).isVisible());
        assertFalse(JobSupport.fragment(main, ChannelFragment.class).isVisible());

        // A tab switch adds no back-stack entry, so one back finishes the screen.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }
}
