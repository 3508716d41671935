/*
 * Holds a title, content, an int iconUrl and a link as a RecommendItem. All are fixed at
 * construction because there are no setters.
 */
package cn.ralteno.route.bean;

/**
 * Description : 地图分区的活动详情。
 * <p>
 */

public class MapOfActivityBean implements RecommendItem {
    private String content;
    private int iconUrl;
    private String link;
    private String title;

    public MapOfActivityBean(String title, int iconUrl, String content,String link) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.content = content;
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public int getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This two-argument form leaves link null and iconUrl 0, so code reading those getters must
     * allow for both.
     */
    public MapOfActivityBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
