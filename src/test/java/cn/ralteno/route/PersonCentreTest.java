/*
 * Robolectric tests of the person tab and the screens opened from it, from settings and from the
 * sign-up door: the user's name and join link, the join link after a logout elsewhere, the list
 * screens' row counts, sign-up status colours and remarks, competition paging and detail links,
 * members-only tiles and the about screen. setUp gives each test its own seeded BackendServer and
 * signs out; tests that call startMain switch ApiClient to the shared server instead.
 */
package cn.ralteno.route;

import static cn.ralteno.route.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.blog.BlogDetailActivity;
import cn.ralteno.route.activity.ListOfCompetitionActivity;
import cn.ralteno.route.activity.SettingActivity;
import cn.ralteno.route.activity.index.MainActivity;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.activity.signup.SignUpDoorActivity;
import cn.ralteno.route.bean.BrowseHistoryBean;
import cn.ralteno.route.bean.UserBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = newBackend();
        signOut();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity openPersonTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_person_rb).performClick();
        // MainActivity is built directly, skipping the launcher; the person tab's views exist only
        // after the click, hence the wait.
        waitFor(() -> main.findViewById(R.id.person_want_to_join_tv) != null);
        return main;
    }

    private static int rows(Activity activity, int id) {
        // Counts adapter items, whether laid out or not.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** Opens the screen that row `position` of the list `listId` starts. */
    private static Activity openRow(Activity host, int listId, int position) {
        tapRow(host.findViewById(listId), position);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The class comes from the intent's component, so a row may start any activity.
        return Robolectric.buildActivity(intentClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void personTabShowsTheUserAndANonMembersStatus() {
        login(PHONE, PASSWORD);
        MainActivity main = openPersonTab();
        TextView join = main.findViewById(R.id.person_want_to_join_tv);
        waitFor(() -> join.getVisibility() == View.VISIBLE);
        assertEquals("我要入会", join.getText().toString());
        assertEquals("驿道行者", ((TextView) main.findViewById(R.id.nick_name_iv)).getText().toString());
        // assertNotEquals accepts the VIP badge as either INVISIBLE or GONE.
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.person_of_vip_iv).getVisibility());
    }

    @Test
    public void joinTapAfterALogoutElsewhereOpensNothing() {
        login(PHONE, PASSWORD);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.main_tab_person_rb).performClick();
        TextView join = waitFor(() -> main.findViewById(R.id.person_want_to_join_tv));
        waitFor(() -> join.getVisibility() == View.VISIBLE);
        // The logout happens in another screen while the main screen is paused; on resume the tab
        // must notice that no user is stored.
        controller.pause();
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.setting_logout_tv).performClick();
        waitFor(() -> UserBean.newInstance() == null);
        controller.resume();
        // Drops intents started earlier, so the null check below sees only what the join tap
        // starts.
        shadowOf(main).clearNextStartedActivities();
        join.performClick();
        assertNotEquals(View.VISIBLE, join.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void listScreensShowWhatTheUserFollowedSignedUpCollectedAndBrowsed() {
        login(PHONE, PASSWORD);
        MainActivity main = openPersonTab();
        // An article is opened and closed first so the browsing history holds one entry, which the
        // last expected count relies on.
        InfoBrowserActivity.start(main, new BrowseHistoryBean("n2", "浏览过的文章", server.baseUrl() + "news/0/n2", "", 1L, 0, 0));
        Activity article = Robolectric.buildActivity(InfoBrowserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        article.finish();

        // Indexed by row position; the loop skips row 3, so its -1 is never read.
        int[] expected = {1, 2, 2, -1, 1};
        for (int position : new int[]{0, 1, 2, 4}) {
            Activity list = openRow(main, R.id.recycler_view, position);
            int n = expected[position];
            waitFor(() -> rows(list, R.id.refresh_recycler_view) == n);
            // After the first page arrives, a pull to the end must add no rows, so each list fits
            // on one page.
            pullUpToTheEnd(list.findViewById(R.id.refresh_layout_view));
            assertEquals(n, rows(list, R.id.refresh_recycler_view));
        }
    }

    @Test
    public void mySignUpsShowTheirStatusColorAndOnlyARefusalsRemark() throws Exception {
        login(PHONE, PASSWORD);
        Activity list = openRow(openPersonTab(), R.id.recycler_view, 1);
        waitFor(() -> rows(list, R.id.refresh_recycler_view) == 2);
        // a new sign-up (under review) comes first; the refresh rebinds the rows' holders
        HttpURLConnection form = (HttpURLConnection) new URL(server.baseUrl() + "match/" + UserBean.newInstance().getToken() + "/m2").openConnection();
        form.setRequestMethod("POST");
        assertEquals(200, form.getResponseCode());
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout_view)).autoRefresh();
        waitFor(() -> rows(list, R.id.refresh_recycler_view) == 3);

        RecyclerView rows = list.findViewById(R.id.refresh_recycler_view);
        // Expected colours by position after the refresh: under review, successful, refused.
        int[] colors = {R.color.status_of_check, R.color.status_of_successful, R.color.status_of_fail};
        for (int position = 0; position < 3; position++) {
            View row = rows.findViewHolderForAdapterPosition(position).itemView;
            TextView status = row.findViewById(R.id.recommend_category_more_tv);
            assertEquals(list.getColor(colors[position]), status.getCurrentTextColor());
            TextView remark = row.findViewById(R.id.person_of_competition_fail_reason_tv);
            // Only position 2, the refused one, shows its remark.
            assertEquals(position == 2, remark.getVisibility() == View.VISIBLE);
        }
        assertEquals("名额已满", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.person_of_competition_fail_reason_tv)).getText().toString());
    }

    @Test
    public void competitionListPagesThenShowsTheOverdueOnes() {
        // The door is reached signed out on the shared server; logging in before the tile tap
        // makes the list load for a signed-in user.
        SignUpDoorActivity door = openSignUpDoor(startMain());
        login(PHONE, PASSWORD);
        RecyclerView tiles = door.findViewById(R.id.refresh_recycler_view);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        ListOfCompetitionActivity list = Robolectric.buildActivity(ListOfCompetitionActivity.class,
                shadowOf(door).getNextStartedActivity()).setup().get();
        waitFor(() -> rows(list, R.id.refresh_recycler_view) == 3);
        pullUpToTheEnd(list.findViewById(R.id.refresh_layout_view));
        // Three rows come on the first page, then the pull brings a fourth.
        waitFor(() -> rows(list, R.id.refresh_recycler_view) == 4);

        RecyclerView rows = list.findViewById(R.id.refresh_recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        String url = shadowOf(list).getNextStartedActivity().getStringExtra("url");
        // The url goes in the assertion message; it must carry the user's token and the first
        // row's id m1.
        assertTrue(url, url.contains(UserBean.newInstance().getToken()) && url.contains("m1"));
    }

    @Test
    public void membersOnlyTilesSendOnlyAnAnonymousUserToLogin() {
        SignUpDoorActivity door = openSignUpDoor(startMain());
        RecyclerView tiles = door.findViewById(R.id.refresh_recycler_view);
        // Signed out, tile 2 starts LoginActivity; after login, tile 0 opens BlogDetailActivity.
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(door).getNextStartedActivity().getComponent().getClassName());
        login(PHONE, PASSWORD);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(BlogDetailActivity.class.getName(), shadowOf(door).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsItsEntry() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // No login is needed; row 4 of the settings list opens the about screen, and the wait
        // polls for the expected prefix.
        Activity about = openRow(setting, R.id.recycler_view, 4);
        TextView text = about.findViewById(R.id.about_app_tv);
        waitFor(() -> text.getText().toString().startsWith("古道出行助手"));
    }
}
