/*
 * Holds a hot spot's name, icon, image value, link and coordinate list, all set only through its
 * three constructors.
 */
package cn.ralteno.route.bean;

import java.util.List;

/**
 * Description : 地图热点的Bean。
 * <p>
 */

public class MapHotDotBean {
    private String iconUrl;
    private String name;
    private int imgUrl;
    private String link;
    private List<MapLatLngBean> latLngList;

    /**
     * Each constructor fills a different subset. This one leaves link null. The iconUrl-only one
     * leaves everything else null or 0. The imgUrl-and-link one leaves name, iconUrl and
     * latLngList unset.
     */
    public MapHotDotBean(String name, int imgUrl, String iconUrl, List<MapLatLngBean> latLngList) {
        this.name = name;
        this.imgUrl = imgUrl;
        this.iconUrl = iconUrl;
        this.latLngList = latLngList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public List<MapLatLngBean> getLatLngList() {
        return latLngList;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public MapHotDotBean(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public MapHotDotBean(int imgUrl, String link) {
        this.imgUrl = imgUrl;
        this.link = link;
    }
}
