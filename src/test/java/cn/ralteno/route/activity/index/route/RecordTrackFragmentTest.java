/*
 * Records walks on the route tab from simulated GPS fixes, saves them, lists them in the person
 * centre and turns a photo into a postcard. Tests run in name order, because the instrumented
 * clock holds for the sandbox's first test. Both tests share the fields main and tab, which must
 * be set before the helpers run. fix sends a location and advances the looper ten seconds,
 * answerPermissions answers the last permission request and clears started intents, and close
 * removes the tab's fragment.
 */
package cn.ralteno.route.activity.index.route;

import static cn.ralteno.route.JobSupport.texts;
import static cn.ralteno.route.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.JobSupport;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.MakePostcardActivity;
import cn.ralteno.route.activity.PersonOfRecordTrackActivity;
import cn.ralteno.route.activity.index.MainActivity;
import cn.ralteno.route.activity.index.map.RouteMapFragment;
import cn.ralteno.route.activity.index.person.PersonCenterFragment;
import cn.ralteno.route.database.DatabaseHelper;
import cn.ralteno.route.database.RecordTrackDao;
import cn.ralteno.route.util.PhotoPicker;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the walk's clock is the test's clock; it is so for the sandbox's first test.
@Config(instrumentedPackages = "cn.ralteno.route.activity.index.route")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RecordTrackFragmentTest {
    /**
     * Set at the start of each test and read by fix, savedWalks, close and answerPermissions.
     */
    private MainActivity main;
    private View tab;

    /**
     * 0.000009 degrees of latitude is about one metre, so fix(30) lies about 30 m north of 23.0,
     * 113.0.
     */
    private void fix(int metresNorth) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(23.0 + metresNorth * 0.000009);
        location.setLongitude(113.0);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Each fix advances the clock ten seconds: fix(0), then five fixes from 30 m to 150 m,
        // then 15 s more gives 50 s + 15 s = 65 s after start, shown as 01:05.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    /**
     * Counts every saved walk row and closes the cursor before returning.
     */
    private int savedWalks() {
        Cursor cursor = RecordTrackDao.queryAll(new DatabaseHelper(main).getReadableDatabase());
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void aWalkOfKnownFixesIsSavedWithItsRouteListedAndMadeIntoAPostcard() throws Exception {
        main = JobSupport.startMainAt(3);
        tab = JobSupport.fragment(main, RecordTrackFragment.class).getView();
        // 150 m north in 30 m steps over 65 s
        fix(0);
        tab.findViewById(R.id.record_track_start_tv).performClick();
        for (int m = 30; m <= 150; m += 30) fix(m);
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals("01:05", ((TextView) tab.findViewById(R.id.record_track_time_tv)).getText().toString());
        // points are recorded once the walk is more than 50 m from the last one: at 60 m and 120 m
        double walked = DistanceUtil.getDistance(new LatLng(23.0, 113.0), new LatLng(23.0 + 60 * 0.000009, 113.0)) * 2;
        assertEquals(String.format("%.1f m", walked), ((TextView) tab.findViewById(R.id.record_track_distance_tv)).getText().toString());

        // end it and save it with the first route
        tab.findViewById(R.id.record_track_start_tv).performClick();
        // The positive button confirms ending the walk.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        tab.findViewById(R.id.save_selector_tv).performClick();
        RecyclerView routes = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The route selector lists three routes; row 0 is r1, which later reaches the postcard
        // intent.
        waitFor(() -> texts(routes).size() == 3);
        routes.getChildAt(0).performClick();
        // saved while the camera is not yet allowed; the postcard panel comes once it is
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tab.findViewById(R.id.save_record_track_btn).performClick();
        waitFor(() -> savedWalks() == 1);
        answerPermissions(true);

        // the person centre's 我的行走记录
        JobSupport.showTab(main, 4);
        RecyclerView options = JobSupport.fragment(main, PersonCenterFragment.class).getView().findViewById(R.id.recycler_view);
        texts(options);
        JobSupport.tapRow(options, 3);
        PersonOfRecordTrackActivity walks = Robolectric.buildActivity(PersonOfRecordTrackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        List<String> shown = texts(walks.findViewById(R.id.recycler_view));
        // 65 s shows as 0 hours 1 minute, and about 120 m as 0.12 km.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("梅关古道线", "1", "0小时1分钟", "路程：0.12公里")));

        // the postcard: a photo from the camera on the route's template
        JobSupport.showTab(main, 3);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The camera feature is switched on so the capture option can start an intent.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // a cancelled capture, and an album item with no file, give no picture
        tab.findViewById(R.id.postcard_upload_pic_iv).performClick();
        // Item 0 captures with the camera and item 1 picks from the album; both give no picture
        // here, so the make button must start nothing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        tab.findViewById(R.id.postcard_upload_pic_iv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        tab.findViewById(R.id.postcard_make_btn).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        tab.findViewById(R.id.postcard_upload_pic_iv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(main).getNextStartedActivity();
        // A real 40×30 JPEG is written where the captured photo is expected before RESULT_OK is
        // delivered.
        File photo = new File(PhotoPicker.IMAGE_DIR, PhotoPicker.capturedFileName);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        tab.findViewById(R.id.postcard_make_btn).performClick();
        Intent make = shadowOf(main).getNextStartedActivity();
        assertEquals(photo.getAbsolutePath(), make.getStringExtra(RecordTrackFragment.KEY_PICTURE));
        assertEquals("r1", make.getStringExtra(RecordTrackFragment.KEY_COURIER));

        MakePostcardActivity postcard = Robolectric.buildActivity(MakePostcardActivity.class, make).setup().visible().get();
        ImageView card = postcard.findViewById(R.id.postcard_iv);
        waitFor(() -> card.getDrawable() != null);
        postcard.findViewById(R.id.postcard_save_btn).performClick();
        // Stripping the toast's prefix leaves the saved file's path; the postcard is saved 800
        // pixels wide.
        String saved = ShadowToast.getTextOfLatestToast().replace("明信片已保存到", "");
        assertEquals(800, BitmapFactory.decodeFile(saved).getWidth());
        assertEquals(Activity.RESULT_OK, shadowOf(postcard).getResultCode());
        // The postcard's result goes back to the main screen, after which the make button is no
        // longer in the tab.
        shadowOf(main).receiveResult(make, Activity.RESULT_OK, null);
        assertNull(tab.findViewById(R.id.postcard_make_btn));

        // a second walk starts from nothing
        tab.findViewById(R.id.record_track_start_tv).performClick();
        // A new walk starts at 0.0 m: the distance of the earlier walk does not carry over.
        assertEquals("0.0 m", ((TextView) tab.findViewById(R.id.record_track_distance_tv)).getText().toString());
        // the tab goes mid-walk: its clock stops
        TextView time = tab.findViewById(R.id.record_track_time_tv);
        close();
        // Five seconds after the fragment is removed the clock still reads 00:00, so its ticking
        // stopped with the tab.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("00:00", time.getText().toString());
    }

    @Test
    public void withoutLocationAWalkStillEndsAndTheTabIsDestroyed() {
        main = JobSupport.startMain();
        // Location is denied before the tab shows, and answerPermissions(false) then refuses the
        // request; starting and ending must still work and show the save button.
        shadowOf(main.getApplication()).denyPermissions(RouteMapFragment.LOCATION_PERMISSIONS);
        JobSupport.showTab(main, 3);
        tab = JobSupport.fragment(main, RecordTrackFragment.class).getView();
        answerPermissions(false);
        tab.findViewById(R.id.record_track_start_tv).performClick();
        tab.findViewById(R.id.record_track_start_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tab.findViewById(R.id.save_record_track_btn).isShown());
        close();
    }

    /** The walk tab goes from the main screen: it is destroyed. */
    private void close() {
        FragmentManager fragments = main.getSupportFragmentManager();
        // The fragment is found by its class-name tag, and commitNow runs the removal before
        // returning, so the tab is already destroyed on return.
        fragments.beginTransaction().remove(fragments.findFragmentByTag(RecordTrackFragment.class.getName())).commitNow();
    }

    /** The user's answer to the last permission request. */
    private void answerPermissions(boolean granted) {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // One result per requested permission, all granted or all denied.
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The grant is applied on the app before the callback, so permission checks inside it
        // agree with the answer.
        if (granted) shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Clears the intents started so far, so later getNextStartedActivity calls see only what
        // comes after the answer.
        shadowOf(main).clearNextStartedActivities();
        ShadowLooper.idleMainLooper();
    }
}
