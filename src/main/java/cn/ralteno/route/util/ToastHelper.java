/*
 * Keeps one lazily created helper bound to the application context; each show cancels the toast it
 * made last before showing a new one.
 */
package cn.ralteno.route.util;

import android.content.Context;
import android.widget.Toast;

import cn.ralteno.route.App;

/**
 * Shows short toasts with the application context. A new message replaces the one on screen.
 */
public class ToastHelper {
    private static ToastHelper instance;

    private final Context context;
    private Toast toast;

    private ToastHelper(Context context) {
        this.context = context;
    }

    public static ToastHelper getAppInstance() {
        if (instance == null) {
            // Created on first use from App.getInstance(), so the App must exist by then.
            instance = new ToastHelper(App.getInstance());
        }
        return instance;
    }

    /**
     * Returns the same instance as getAppInstance.
     */
    public static ToastHelper getInstance() {
        return getAppInstance();
    }

    public void show(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
