/*
 * Game tile data. As a RecommendItem it can sit in the mixed lists that the delegate adapters
 * show.
 */
package cn.ralteno.route.bean;

/**
 * A mini game; mgUrl is the game page.
 */
public class DiscoverGameBean implements RecommendItem {
    private String id;
    private String title;
    private String imgUrl;
    private String mgUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMgUrl() {
        return mgUrl;
    }
}
