package cn.ralteno.route;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.ralteno.route.activity.index.MainActivity;
import cn.ralteno.route.activity.launch.LaunchActivity;
import cn.ralteno.route.network.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.BackendServer;

/** The user's way into the map screens: the replacement backend, the launch screen, the main screen's tabs. */
public final class MapJobs {
    private static BackendServer server;

    public static void startBackend() {
        if (server == null) {
            server = BackendServer.start();
        }
        ApiClient.baseUrl = server.baseUrl();
    }

    public static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    /** From the launcher to the main screen, with the tab at index shown. */
    public static MainActivity startMainAt(int tab) {
        startBackend();
        grantAll();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = waitFor(() -> shadowOf(launch).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        showTab(main, tab);
        return main;
    }

    public static void showTab(MainActivity main, int tab) {
        RadioGroup tabs = main.findViewById(R.id.main_tab_rg);
        tabs.check(tabs.getChildAt(tab).getId());
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper (50 ms a turn) until the call gives a non-null, non-false value, for up to 10 s. */
    public static <T> T waitFor(Callable<T> condition) {
        return waitFor(condition, 50);
    }

    /** As waitFor, with the looper's clock moved on by step ms a turn (0: held still). */
    public static <T> T waitFor(Callable<T> condition, long step) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            try {
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) return value;
            } catch (Exception e) {
                if (System.nanoTime() > end) throw new AssertionError(e);
            }
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts shown under the view, laid out as on a 1080x1920 screen. */
    public static List<String> texts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
