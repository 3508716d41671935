/*
 * Latitude and longitude as doubles; missing keys parse to 0.
 */
package cn.ralteno.route.bean;

/**
 * One point of a road-map line.
 */
public class MapLatLngBean {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
