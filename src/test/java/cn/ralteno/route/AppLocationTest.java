/*
 * Feeds three GPS locations through Robolectric's LocationManager after startLocation and checks
 * the stored latitude and longitude: the 0,0 reading is passed over, 23.1,113.3 is kept, and
 * 24.5,114.6 does not replace it.
 */
package cn.ralteno.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import cn.ralteno.route.util.PrefsUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's location listener stores the first valid fix, and only that one. */
@RunWith(RobolectricTestRunner.class)
public class AppLocationTest {

    @Test
    public void firstValidFixIsStored() {
        App app = App.getInstance();
        // The location permission is granted before startLocation is called.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.startLocation();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        feed(manager, 0, 0);
        feed(manager, 23.1, 113.3);
        feed(manager, 24.5, 114.6);

        assertEquals("23.1", PrefsUtil.getString(App.LATITUDE_KEY, null));
        assertEquals("113.3", PrefsUtil.getString(App.LONGITUDE_KEY, null));
    }

    private void feed(LocationManager manager, double latitude, double longitude) {
        // Two seconds of looper time pass before each location, which carries a current time,
        // elapsed realtime and an accuracy.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        // Idling afterwards runs the delivery to the app's listener before the next location is
        // fed.
        ShadowLooper.idleMainLooper();
    }
}
