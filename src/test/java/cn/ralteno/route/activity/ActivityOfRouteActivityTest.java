/*
 * Follows the activity log screen from the sign-up door's tile through its first load, paging,
 * touch handling and a refresh that finds nothing. The door's row 3 starts
 * ActivityOfRouteActivity, which is built from that intent and made visible so rows lay out.
 * Paging is detected by an adapter observer that sets a flag when the page-2 answer arrives,
 * followed by a wait for the no-more-data state. The last part starts a second backend whose
 * activity list is empty and retries a refresh until the layout accepts it.
 */
package cn.ralteno.route.activity;

import static cn.ralteno.route.JobSupport.texts;
import static cn.ralteno.route.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.JobSupport;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.signup.SignUpDoorActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityOfRouteActivityTest {

    @Test
    public void routeActivityLogListsByDatePagesAndOpensARow() throws Exception {
        // the sign-up door's 活动日志 tile opens it by its link, as RouteMap joins them
        SignUpDoorActivity door = JobSupport.openSignUpDoor(JobSupport.startMain());
        door.<RecyclerView>findViewById(R.id.refresh_recycler_view).findViewHolderForAdapterPosition(3).itemView.performClick();
        ActivityOfRouteActivity log = Robolectric.buildActivity(ActivityOfRouteActivity.class,
                shadowOf(door).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = log.findViewById(R.id.refresh_recycler_view);
        // three entries, newest first, with a divider between each two
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        List<String> shown = texts(list);
        assertEquals("驿道日志", ((android.widget.TextView) log.findViewById(R.id.header_title_tv)).getText().toString());
        assertEquals("古道清洁志愿行", shown.get(0));

        SmartRefreshLayout refresh = log.findViewById(R.id.refresh_layout_view);
        // A one-element array lets the anonymous observer set the flag, since captured locals must
        // be effectively final.
        boolean[] answered = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        refresh.autoLoadMore();
        // the footer opens and asks for page 2; its answer comes while the footer still loads
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitFor(() -> answered[0], 0);
        waitFor(() -> JobSupport.showsNoMoreData(refresh));
        // Still five items after page 2 answered: that page added no rows.
        assertEquals(5, list.getAdapter().getItemCount());

        // a long press, then the finger lifts: no click follows
        View row = list.getChildAt(0);
        // Down and up share the down time t; the up comes after the long-press timeout plus 100
        // ms, so the row has seen a long press and the lift must start nothing.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(log).getNextStartedActivity());

        row.performClick();
        Intent page = shadowOf(log).getNextStartedActivity();
        assertEquals(InfoBrowserActivity.class.getName(), page.getComponent().getClassName());
        // The row's article id n12 must appear among the extras handed to the browser.
        assertTrue(page.getExtras().toString().contains("n12"));

        // a refresh that finds nothing empties the list
        BackendServer own = JobSupport.newBackend();
        own.emptyList("activities");
        // autoRefresh is retried until the layout is idle (state None) and accepts the call, so
        // the refresh is not lost while an earlier one is still settling.
        waitFor(() -> refresh.getState() == RefreshState.None && refresh.autoRefresh());
        waitFor(() -> texts(list).isEmpty());
        own.stop();
    }
}
