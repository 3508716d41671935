package com.uuzuche.lib_zxing.activity;

import android.content.Context;

/**
 * Stand-in for the QR library's setup. The stand-in scanner draws no viewfinder, so there are no
 * display sizes to read and this does nothing.
 */
public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
