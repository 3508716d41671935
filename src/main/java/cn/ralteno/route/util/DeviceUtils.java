/*
 * Small activity helpers: add a fragment to a container view, and start a call or open the dialer
 * for a number.
 */
package cn.ralteno.route.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class DeviceUtils {

    /** 把 fragment 添加到容器 frameId 中 */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, @IdRes int frameId) {
        // commit() schedules the transaction, so the fragment is attached later, not by the time
        // this returns.
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }

    /** 直接拨打电话，需要 CALL_PHONE 权限 */
    public static void callPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /** 打开拨号界面并填好号码 */
    public static void dialPhone(Activity activity, String phone) {
        // Unlike callPhone, ACTION_DIAL only fills the number in and needs no permission.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
