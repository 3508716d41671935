package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for a UMeng share image: an image URL, kept as given (nothing is loaded).
 */
public class UMImage {
    private String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
