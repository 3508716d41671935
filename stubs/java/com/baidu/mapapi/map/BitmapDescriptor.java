package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for a Baidu map icon: it holds the bitmap it was made from.
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
