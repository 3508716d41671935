/*
 * Wraps one SharedPreferences file, named after the app package and opened in private mode, in
 * static getters and putters. A static block opens the file when the class is first used. Every
 * put goes through one shared Editor and is committed synchronously.
 */
package cn.ralteno.route.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralteno.route.App;

/**
 * sharedPreference 工具类
 */
public class PrefsUtil {

    private static final String PREFS_NAME = App.getInstance().getPackageName();
    private static final String TAG = "SharedPreferenceUtil";
    private static android.content.SharedPreferences sp;
    private static android.content.SharedPreferences.Editor ed;

    static {
        init(App.getInstance());
    }

    /**
     * 创建共享参数文件实例
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Calling this again with another context replaces both the preferences and the shared
        // editor.
        sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        ed = sp.edit();
    }

    public static void putInt(String key, int value) {
        ed.putInt(key, value).commit();
    }

    public static void putLong(String key, long value) {
        ed.putLong(key, value).commit();
    }

    public static int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public static void putString(String key, String value) {
        try {
            ed.putString(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    /**
     * If the read fails, for example because the key holds a non-string value, the error is
     * printed and null is returned instead of def.
     */
    public static String getString(String key, String def) {
        String str = null;
        try {
            str = sp.getString(key, def);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static void putBoolean(String key, boolean value) {
        ed.putBoolean(key, value).commit();
    }

    /**
     * Returns whether the commit succeeded.
     */
    public static boolean remove(String key) {
        return ed.remove(key).commit();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public static boolean contains(String key) {
        return sp.contains(key);
    }
}
