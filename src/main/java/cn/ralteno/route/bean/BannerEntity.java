/*
 * Read-only banner data with no setters. Every field is set by JSON parsing and is null when its
 * key is absent.
 */
package cn.ralteno.route.bean;

/**
 * A home banner; link may hold "*", which the banner replaces with the token.
 */
public class BannerEntity {
    private String imageUrl;
    private String title;
    private String newsId;
    private String link;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getLink() {
        return link;
    }
}
