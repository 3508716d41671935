/*
 * Holds the external storage root path, read once when the class is loaded; STORAGE_ROOT starts
 * equal to it.
 */
package cn.ralteno.route.util;

import android.os.Environment;

public class AppConstants {
    /**
     * 外部存储根目录
     */
    public static String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String STORAGE_ROOT = externalStorageDir;
}
