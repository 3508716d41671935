/*
 * Built by its constructor from three strings; as a RecommendItem it can head a delegate list.
 */
package cn.ralteno.route.bean;

/**
 * The banner row at the top of the map tab's route list.
 */
public class MapOfRouteBannerBean implements RecommendItem {
    private String imgUrl;
    private String title;
    private String link;

    /**
     * Values are stored as given, and null is accepted.
     */
    public MapOfRouteBannerBean(String imgUrl, String title, String link) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
