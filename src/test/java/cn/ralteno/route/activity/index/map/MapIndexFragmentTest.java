/*
 * Checks the map tab's list from first load through paging, opening a route, failed refreshes and
 * a recovery. The list shows banner, overview, divider and a nested grid of routes; pulling up to
 * the end adds one item that carries no text. Refreshes run against a backend that has been
 * started and stopped, then against a fresh one, and the texts must match the first load each
 * time.
 */
package cn.ralteno.route.activity.index.map;

import static cn.ralteno.route.JobSupport.texts;
import static cn.ralteno.route.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.JobSupport;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.index.MainActivity;
import cn.ralteno.route.bean.MapOfRouteBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapIndexFragmentTest {

    @Test
    public void mapTabShowsTheOverviewAndPagedRoutesAndOpensARoute() {
        MainActivity main = JobSupport.startMainAt(1);
        MapIndexFragment tab = JobSupport.fragment(main, MapIndexFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.refresh_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        List<String> shown = texts(list);
        // banner, the overview stored by the launch screen, the divider, then the first page of routes
        assertEquals("驿道游径", shown.get(0));
        assertTrue(shown.contains("收录三条古道线路，点击线路查看路线图与沿线热点。"));
        assertTrue(shown.containsAll(java.util.Arrays.asList("线路地图", "梅关古道线", "西京古道线")));

        // page 2 is empty: paging ends, and the routes stay
        JobSupport.pullUpToTheEnd(tab.getView().findViewById(R.id.refresh_layout_view));
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(shown.size(), texts(list).size());

        // Child 3 of the list holds the nested grid of routes; its first cell is the first route.
        RecyclerView grid = list.getChildAt(3).findViewById(R.id.recycler_view);
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(RouteOfDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The route travels as a parcelable MapOfRouteBean under EXTRA_BEAN.
        assertEquals("梅关古道线", detail.<MapOfRouteBean>getParcelableExtra(RouteOfDetailActivity.EXTRA_BEAN).getTitle());

        // refreshes that fail leave the routes shown
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.refresh_layout_view);
        // A backend is started and stopped at once, so the following refreshes have nothing to
        // reach and fail.
        JobSupport.newBackend().stop();
        for (int i = 0; i < 2; i++) {
            // The toast count is taken before each refresh so the wait sees the new error toast,
            // not an earlier one.
            int toasts = ShadowToast.shownToastCount();
            waitFor(() -> refresh.getState() == RefreshState.None && refresh.autoRefresh());
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        }
        assertEquals(shown, texts(list));
        // one that answers starts again from page 1
        JobSupport.startBackend();
        waitFor(() -> refresh.getState() == RefreshState.None && refresh.autoRefresh());
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(shown, texts(list));
    }
}
