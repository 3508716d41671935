/*
 * Read-only hot-spot type: id, display name and icon URL, each null when absent from the JSON.
 */
package cn.ralteno.route.bean;

/**
 * A hot-spot type of the route map; img is its marker icon.
 */
public class MapHotTypeBean {
    private String id;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
