/*
 * Static steps shared by the UI tests. The backend helpers point ApiClient.baseUrl at a
 * BackendServer; signOut and grantAll set the app's state; startMain, showTab and openSignUpDoor
 * walk the screens; type, tapRow and pullUpToTheEnd act as a user would. Nearly everything
 * asynchronous goes through waitFor, which runs the main looper and polls a condition, and login
 * relies on it to tell a finished sign-in from a refused one.
 */
package cn.ralteno.route;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.activity.index.MainActivity;
import cn.ralteno.route.activity.index.main.RecommendFragment;
import cn.ralteno.route.activity.launch.LaunchActivity;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.activity.signup.SignUpDoorActivity;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.ApiClient;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.BackendServer;

/** The tests' shared steps: the stand-in backend, the way from the launcher to the main screen, waits, sign-in. */
public final class JobSupport {
    /** The seeded account. */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    /**
     * Started by the first startBackend call and never stopped here, so what one test changes on
     * it the next one sees.
     */
    private static BackendServer server;

    private JobSupport() {
    }

    /** Starts the stand-in backend once (it is shared by the tests that call this) and points ApiClient at it. */
    public static BackendServer startBackend() {
        if (server == null) {
            server = BackendServer.start();
        }
        // Set on every call, because newBackend may have pointed ApiClient at another server in
        // between.
        ApiClient.baseUrl = server.baseUrl();
        return server;
    }

    /** A backend of the test's own, from fresh seed data, with ApiClient pointed at it; the test stops it. */
    public static BackendServer newBackend() {
        BackendServer own = BackendServer.start();
        ApiClient.baseUrl = own.baseUrl();
        return own;
    }

    /** Grants what the manifest requests, as a device's user does; what it doesn't request stays denied. */
    public static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // requestedPermissions holds every permission the manifest requests, all granted in
            // one call.
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            // Turns the checked lookup failure for the app's own package into a test failure.
            throw new AssertionError(e);
        }
    }

    /** The stored session outlives a test (PrefsUtil keeps its preferences), so each test starts signed out. */
    public static void signOut() {
        // newInstance gives null when no user is stored, so only a stored user is cleared.
        if (UserBean.newInstance() != null) {
            UserBean.newInstance().clear();
        }
    }

    /** From the launcher to the main screen (its first tab, the home tab, shown), signed out, against the shared backend. */
    public static MainActivity startMain() {
        startBackend();
        signOut();
        grantAll();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launch screen's next start is polled for rather than read once; MainActivity is
        // built from that intent and made visible.
        Intent next = waitFor(() -> shadowOf(launch).getNextStartedActivity());
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
    }

    /** As startMain, with the tab at index shown. */
    public static MainActivity startMainAt(int tab) {
        MainActivity main = startMain();
        showTab(main, tab);
        return main;
    }

    public static void showTab(MainActivity main, int tab) {
        RadioGroup tabs = main.findViewById(R.id.main_tab_rg);
        // check() with the child's id fires the group's change listener as a tap would; idling
        // runs the work it posts.
        tabs.check(tabs.getChildAt(tab).getId());
        ShadowLooper.idleMainLooper();
    }

    /** From the home feed's first fast entry to the sign-up door, its four tiles shown. */
    public static SignUpDoorActivity openSignUpDoor(MainActivity main) {
        RecyclerView feed = fragment(main, RecommendFragment.class).getView().findViewById(R.id.refresh_recycler_view);
        // The feed fills from the network, so the first icon_iv found in the tree is waited for,
        // then clicked.
        waitFor(() -> feed.<View>findViewById(R.id.icon_iv)).performClick();
        SignUpDoorActivity door = Robolectric.buildActivity(SignUpDoorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView tiles = door.findViewById(R.id.refresh_recycler_view);
        waitFor(() -> tiles.getAdapter().getItemCount() == 4);
        return door;
    }

    /** The activity's fragment of the type, or of one of its fragments: at once if there is one, else once there is. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T shown = findFragment(activity, type);
        return shown != null ? shown : waitFor(() -> findFragment(activity, type));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T findFragment(FragmentActivity activity, Class<T> type) {
        // Only the activity's fragments and their direct children are searched; the first match in
        // list order wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return (T) c;
            }
        }
        return null;
    }

    /**
     * Runs the main looper, its clock moved on a frame (20 ms) a turn, until the call gives a non-null,
     * non-false value, for up to 10 s; answers arrive from OkHttp threads. Exceptions count as not yet.
     */
    public static <T> T waitFor(Callable<T> condition) {
        return waitFor(condition, 20);
    }

    /** As waitFor, with the looper's clock moved on by step ms a turn (0: held still). */
    public static <T> T waitFor(Callable<T> condition, long step) {
        // The deadline is wall time, since answers come from OkHttp threads that the looper clock
        // does not drive.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            // Advancing the clock lets delayed main-thread posts run: with a 20 ms step, a post
            // delayed 500 ms runs on the 25th turn.
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            Exception failure = null;
            try {
                T value = condition.call();
                // Null and Boolean.FALSE mean not yet; anything else, such as TRUE or a found
                // view, ends the wait and is returned, so a caller can wait for a view and use it.
                if (value != null && !Boolean.FALSE.equals(value)) return value;
            } catch (Exception e) {
                failure = e;
            }
            if (System.nanoTime() > end) {
                // Only an exception thrown in the final turn is attached as the cause.
                throw failure == null ? new AssertionError("timed out") : new AssertionError("timed out", failure);
            }
            try {
                // The real sleep between turns gives the network threads time to deliver.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews under the view, laid out as on a 1080x1920 screen. */
    public static List<String> texts(View view) {
        // Measured and laid out at an exact size first, so a tree never attached to a window is
        // still laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Texts are collected depth-first, in child order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Sets the text directly: text watchers run, but no key events are sent.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap on a list row, as a finger gives it (for the touch-based item listeners). */
    public static void tapRow(RecyclerView recyclerView, int position) {
        // findViewByPosition gives null for a row that isn't laid out, so the row must be on
        // screen.
        View row = recyclerView.getLayoutManager().findViewByPosition(position);
        // Both events hit the row's centre in the list's coordinates, the up 50 ms after the down.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A pull up on a paged list, as a finger gives it; returns once its footer shows that nothing is left. */
    public static void pullUpToTheEnd(SmartRefreshLayout refresh) {
        // autoLoadMore starts a load as a pull would; the wait ends only once the footer's no-more
        // flag is set, or fails after 10 s.
        refresh.autoLoadMore();
        waitFor(() -> showsNoMoreData(refresh));
    }

    /** Whether the list's footer shows that nothing is left (SmartRefreshLayout keeps it unexposed). */
    public static boolean showsNoMoreData(SmartRefreshLayout refresh) throws ReflectiveOperationException {
        // Should the field be missing, waitFor treats the reflection exception as not yet, so
        // pullUpToTheEnd fails by timing out.
        Field noMore = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        noMore.setAccessible(true);
        return noMore.getBoolean(refresh);
    }

    /** Signs in through the login screen with the seeded account. */
    public static void login() {
        login(PHONE, PASSWORD);
    }

    /** Signs in through the login screen. */
    public static void login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone_et, phone);
        type(login, R.id.login_psw_et, password);
        login.findViewById(R.id.login_btn).performClick();
        // A refused login leaves the screen open, so waitFor times out; a screen that finishes
        // with no stored user fails just below.
        waitFor(login::isFinishing);
        if (UserBean.newInstance() == null) {
            throw new AssertionError("not signed in");
        }
    }
}
