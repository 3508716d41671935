/*
 * Checks runtime permissions and asks for the missing ones. The last request's permissions,
 * callback and request code are kept in one shared instance. requestPermissionsWithCode calls
 * onGranted at once when all permissions are already held; otherwise it asks the system. The host
 * activity must then pass its onRequestPermissionsResult on to this instance, which answers
 * onGranted or onDenied. The static requestPermissions and requestPermissionsAndLog only ask the
 * system and log, leaving the instance state untouched.
 */
package cn.ralteno.route.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * PermissionsUtil
     */
    private final static String TAG = "PermissionsUtils";

    /**
     * 权限请求的返回码
     */
    public final static int REQUEST_CODE = 19;

    /**
     * 单例
     */
    private static PermissionUtils instance;

    /**
     * Starts at 19 and is replaced by every requestPermissionsWithCode call;
     * requestPermissionsWithCallback reuses whatever value was set last.
     */
    private int requestCode = REQUEST_CODE;

    private String[] permissions;

    /**
     * Only the latest callback is held, so a result reaching onRequestPermissionsResult goes to
     * whichever callback was set last.
     */
    private PermissionCallback callback;

    public static PermissionUtils getInstance() {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    /**
     * 使用默认请求码19申请权限
     */
    public static void requestPermissions(Activity context, String[] permissions) {
        requestPermissionsAndLog(context, permissions, REQUEST_CODE);
    }

    /**
     * 请求权限，使用当前的请求码
     */
    public void requestPermissionsWithCallback(Activity context, final PermissionCallback callback, String... permissions) {
        requestPermissionsWithCode(context, callback, this.requestCode, permissions);
    }

    /**
     * 请求权限
     * @param requestCode 权限请求的返回码
     */
    public void requestPermissionsWithCode(Activity context, final PermissionCallback callback, int requestCode, String... permissions) {
        // The fields are stored before the check so that a later result can be matched against
        // this request.
        this.permissions = permissions;
        this.callback = callback;
        this.requestCode = requestCode;
        // callback must be non-null, since it is called directly in both branches.
        boolean hasPermissions = hasPermissions(context, permissions);
        if (hasPermissions) {
            //有权限，直接执行业务
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(context, permissions, this.requestCode);
        }
    }

    /**
     * 处理权限请求结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] per, int[] grantResults) {
        // The callback answers once: granted only when every permission was granted. Results of
        // requests made without a callback (the static requestPermissions) are ignored.
        if (requestCode == this.requestCode && callback != null) {
            // An empty result array, which Android delivers when the request is interrupted,
            // leaves allGranted false and leads to onDenied.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    public static boolean hasPermissions(Activity context, String[] permissions) {
        // Below API 23 permissions are granted at install time, so the method returns true without
        // checking; an empty array also gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void requestPermissionsAndLog(Activity activity, final String[] permissions, final int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        Log.d(TAG, "---------->requestCode=" + requestCode);
    }

    /**
     * 权限请求结果的回调接口
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
