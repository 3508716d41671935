package cn.ralteno.route.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.index.MainActivity;
import cn.ralteno.route.activity.launch.LaunchActivity;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

/** The user's way into the home screens: the replacement backend, the launcher, the main screen. */
final class HomeJobs {
    private static BackendServer server;

    private HomeJobs() {
    }

    static void startBackend() {
        if (server == null) {
            server = BackendServer.start();
        }
        ApiClient.baseUrl = server.baseUrl();
    }

    /** From the launcher to the main screen, whose first tab is the home tab. */
    static MainActivity startMain() {
        startBackend();
        // The stored session outlives a test (PrefsUtil keeps its preferences): start signed out.
        if (UserBean.newInstance() != null) UserBean.newInstance().clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = waitFor(() -> shadowOf(launch).getNextStartedActivity());
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
    }

    /** Signs in through the login screen with the seeded account. */
    static void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_psw_et)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) return (T) f;
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(c)) return (T) c;
                }
            }
            return null;
        });
    }

    /** All texts under the view, one per line. */
    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Idles the main looper until the call gives a non-null, non-false value, for up to 10 s. */
    static <T> T waitFor(Callable<T> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // A frame's worth of main-looper time, so that views are laid out and drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) return value;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw new AssertionError(e);
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
