package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for something drawn on the Baidu map; it carries the caller's extra-info bundle.
 */
public abstract class Overlay {
    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
