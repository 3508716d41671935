/*
 * Read-only hot spot with an id, a title, a link and a position.
 */
package cn.ralteno.route.bean;

/**
 * A hot spot on a route; latitude and longitude are decimal strings.
 */
public class MapRecommendHotDotBean {
    private String id;
    private String title;
    private String link;
    /**
     * Kept as text, so it must be parsed, for example with Double.parseDouble, before use; a null
     * or blank value makes that parse throw.
     */
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
