package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for a Baidu map line: the overlay BaiduMap.addOverlay returns for PolylineOptions.
 */
public final class Polyline extends Overlay {
    /**
     * Only stored here; the SDK's Polyline also returns these points from getPoints.
     */
    private final List<LatLng> points;
    private final int color;

    Polyline(List<LatLng> points, int color) {
        this.points = points;
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
