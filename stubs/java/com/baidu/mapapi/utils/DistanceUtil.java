package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's distance helper: the great-circle (haversine) distance in
 * metres on a sphere of radius 6370996.81 m.
 */
public class DistanceUtil {
    private static final double EARTH_RADIUS = 6370996.81;

    /**
     * Returns -1 when either point is null, as a value no real distance takes; RecordTrackFragment
     * compares Math.abs of the result with its minimum step, so -1 is never recorded.
     */
    public static double getDistance(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return -1;
        }
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLng = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
