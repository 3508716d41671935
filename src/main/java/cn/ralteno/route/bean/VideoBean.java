/*
 * Read-only video card: its page link, cover image, the author blog's name and image, and a like
 * count. As a RecommendItem it can sit in delegate lists.
 */
package cn.ralteno.route.bean;

/**
 * A video of the discover tab.
 */
public class VideoBean implements RecommendItem {
    private String id;
    private String title;
    private String link;
    private String imgUrl;
    private String authImg;
    private String blogName;
    /**
     * A string, so it needs parsing before any arithmetic.
     */
    private String likeNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAuthImg() {
        return authImg;
    }

    public String getBlogName() {
        return blogName;
    }

    public String getLikeNum() {
        return likeNum;
    }
}
