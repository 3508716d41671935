package cn.ralteno.route;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.bean.UserBean;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Shared steps of the account, person-centre and share tests. */
public final class UserTestSupport {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private UserTestSupport() {
    }

    /** The stored session outlives a test (PrefsUtil keeps its preferences), so each test starts signed out. */
    public static void signOut() {
        if (UserBean.newInstance() != null) {
            UserBean.newInstance().clear();
        }
    }

    /** Idles the main looper until the condition holds (answers arrive from OkHttp threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap on a list row, as a finger gives it (for the touch-based item listeners). */
    public static void tapRow(RecyclerView recyclerView, int position) {
        View row = recyclerView.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Signs in through the login screen. */
    public static void login(String phone, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        type(login.get(), R.id.login_phone_et, phone);
        type(login.get(), R.id.login_psw_et, password);
        login.get().findViewById(R.id.login_btn).performClick();
        waitFor(() -> login.get().isFinishing());
        if (UserBean.newInstance() == null) {
            throw new AssertionError("not signed in");
        }
    }
}
