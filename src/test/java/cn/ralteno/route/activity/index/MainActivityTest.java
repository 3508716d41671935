package cn.ralteno.route.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import cn.ralteno.route.MapJobs;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.index.main.ChannelFragment;
import cn.ralteno.route.activity.index.map.MapIndexFragment;
import cn.ralteno.route.bean.AppConstantBean;
import cn.ralteno.route.database.AppConstantDao;
import cn.ralteno.route.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: from the launcher to the main screen, and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStoresTheConstantsAndOpensTheHomeTab() {
        MainActivity main = MapJobs.startMainAt(0);
        AppConstantBean constants = AppConstantDao.getLatest(new DatabaseHelper(main).getReadableDatabase());
        assertEquals("2", constants.getPostId());
        assertTrue(MapJobs.fragment(main, ChannelFragment.class).isVisible());
    }

    @Test
    public void aTabSwitchShowsThatTabsFragment() {
        MainActivity main = MapJobs.startMainAt(0);
        RadioGroup tabs = main.findViewById(R.id.main_tab_rg);
        tabs.getChildAt(1).performClick();
        MapJobs.waitFor(() -> MapJobs.fragment(main, MapIndexFragment.class).isVisible());
        assertFalse(MapJobs.fragment(main, ChannelFragment.class).isVisible());
    }
}
