package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for a Baidu map marker: the overlay BaiduMap.addOverlay returns for MarkerOptions.
 */
public final class Marker extends Overlay {
    /**
     * Only stored here; the SDK's Marker also returns it from getPosition and shows it on the map.
     */
    private final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }
}
