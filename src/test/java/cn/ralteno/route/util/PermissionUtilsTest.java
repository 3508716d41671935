/*
 * Robolectric test on SDK 35 that PermissionUtils calls onGranted once, and onDenied never, when
 * every permission in the request is granted. The anonymous callback counts its calls in fields of
 * the test. The permission result is fed straight to the utility rather than coming from a system
 * dialog.
 */
package cn.ralteno.route.util;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PermissionUtilsTest {
    /**
     * Fields rather than locals so the anonymous callback can increment them; each test instance
     * starts both at 0.
     */
    private int granted;
    private int denied;

    @Test
    public void callbackRunsOnceWhenAllAreGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};
        PermissionUtils utils = PermissionUtils.getInstance();
        utils.requestPermissionsWithCallback(activity, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                granted++;
            }

            @Override
            public void onDenied() {
                denied++;
            }
        }, permissions);
        // The result is delivered with PermissionUtils' own REQUEST_CODE and both permissions
        // granted, matching the order of the requested array.
        utils.onRequestPermissionsResult(PermissionUtils.REQUEST_CODE, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // One call for the whole batch of two permissions, not one per permission.
        assertEquals(1, granted);
        assertEquals(0, denied);
    }
}
