/*
 * Read-only route detail: text fields, a map centre as two doubles, a zoom level, and the road map
 * still as a JSON string.
 */
package cn.ralteno.route.bean;

/**
 * A route's detail. roadMap is RoadMapBean's JSON as a string; mapScale 0 means unset.
 */
public class MapPathOfRouteBean {
    private String id;
    private String title;
    private String img;
    private String link;
    private String content;
    private String address;
    private String openDate;
    private String phone;
    /**
     * Missing coordinates parse to 0.0, which is a real point, not a marker for absence.
     */
    private double latitude;
    private double longitude;
    private float mapScale;
    /**
     * Not parsed by this class; reading the points needs a second JSON parse.
     */
    private String roadMap;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getPhone() {
        return phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getMapScale() {
        return mapScale;
    }

    public String getRoadMap() {
        return roadMap;
    }
}
