/*
 * Opens route details from the map tab's grid and reads what the Baidu map draws. The helpers scan
 * the map's overlays: markers are told apart by the name string in their extra-info bundle, and
 * polylines are counted. The first test checks lines, markers, the bottom panel's distance text,
 * the links opened by the hot-spot control and by a marker click, and a switch of hot-spot type.
 * The second test uses a backend with no hot types on a route whose road map is empty and checks
 * that the map centre is the venue.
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

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RouteOfDetailActivityTest {

    /**
     * Names in overlay order; every marker must carry extra info with a name, or reading it fails.
     */
    private static List<String> markerNames(BaiduMap map) {
        List<String> names = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) names.add(((Marker) overlay).getExtraInfo().getString("name"));
        }
        return names;
    }

    private static Marker marker(BaiduMap map, String name) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker && name.equals(((Marker) overlay).getExtraInfo().getString("name"))) return (Marker) overlay;
        }
        // Fails the test with the missing marker's name.
        throw new AssertionError(name);
    }

    private static int lines(BaiduMap map) {
        int n = 0;
        for (Overlay overlay : map.getOverlays()) if (overlay instanceof Polyline) n++;
        return n;
    }

    /** The map tab's route grid, once its page of routes is laid out. */
    private static RecyclerView routeGrid(MainActivity main) {
        RecyclerView list = JobSupport.fragment(main, MapIndexFragment.class).getView().findViewById(R.id.refresh_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        texts(list);
        return list.getChildAt(3).findViewById(R.id.recycler_view);
    }

    @Test
    public void routeDetailDrawsItsLinesVenueAndTheHotSpotsOfAType() {
        MainActivity main = JobSupport.startMainAt(1);
        routeGrid(main).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        RouteOfDetailActivity detail = Robolectric.buildActivity(RouteOfDetailActivity.class, intent).setup().visible().get();
        BaiduMap map = ((MapView) detail.findViewById(R.id.bd_map_view)).getMap();
        // the route's two road-map lines, the venue and the sights (type 景点) of this route
        waitFor(() -> markerNames(map).size() == 3);
        assertEquals(2, lines(map));
        assertTrue(markerNames(map).containsAll(java.util.Arrays.asList("梅关古道线", "梅关关楼", "古亭")));
        List<String> panel = texts(detail.findViewById(R.id.bd_map_bottom_nav));
        assertTrue(panel.containsAll(java.util.Arrays.asList("梅关古道线", "梅关古道游客中心", "全天开放", "景点", "驿站")));
        // measured from the current position (no fix yet: the default start), not from the venue itself
        double km = DistanceUtil.getDistance(new LatLng(25.287, 114.285), new LatLng(23.136821, 113.281116)) / 1000;
        assertTrue(panel.toString(), panel.contains(String.format("距离 %.2f 公里", km)));

        detail.findViewById(R.id.route_of_hot_ll).performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("url").endsWith("/route/r1"));
        // The map's registered marker listener is called directly, as no touch reaches the map
        // here.
        map.getOnMarkerClickListener().onMarkerClick(marker(map, "梅关关楼"));
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").endsWith("/spot/h1"));

        RecyclerView types = detail.findViewById(R.id.recycler_view);
        // Child 1 of the type list selects another type; only the route marker and that type's
        // sight 梅关驿站 should remain.
        types.getChildAt(1).performClick();
        waitFor(() -> markerNames(map).contains("梅关驿站") && markerNames(map).size() == 2);
    }

    @Test
    public void aRouteWithoutRoadMapOrHotTypesIsCentredOnItsVenue() {
        MainActivity main = JobSupport.startMainAt(1);
        RecyclerView routes = routeGrid(main);
        BackendServer own = JobSupport.newBackend();
        own.emptyList("hotTypes");
        // 溪谷绿道线 has an empty road map
        routes.getChildAt(2).performClick();
        RouteOfDetailActivity detail = Robolectric.buildActivity(RouteOfDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        waitFor(() -> texts(detail.findViewById(R.id.bd_map_bottom_nav)).contains("溪谷绿道服务站"));
        LatLng centre = JobSupport.fragment(detail, RouteDetailMapFragment.class).targetLatLng;
        // A delta of 0 requires the centre to equal the venue's coordinates exactly.
        assertEquals(23.13, centre.latitude, 0);
        assertEquals(113.26, centre.longitude, 0);
        own.stop();
    }
}
