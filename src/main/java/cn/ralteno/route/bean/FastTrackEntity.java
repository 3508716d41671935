/*
 * Read-only fast entry data with no setters.
 */
package cn.ralteno.route.bean;

/**
 * A home fast entry. original: 0 blog, 1 web page, other a RouteMap link; status "1" needs login.
 */
public class FastTrackEntity {
    private String id;
    private String iconUrl;
    private String typeName;
    private String link;
    /**
     * Kept as a string, so a login check must compare it with the text "1", not a number.
     */
    private String status;
    /**
     * Parsed as an int; an absent key leaves 0, which means blog.
     */
    private int original;

    public String getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getLink() {
        return link;
    }

    public String getStatus() {
        return status;
    }

    public int getOriginal() {
        return original;
    }
}
