/*
 * Read-only entrance tile, with the same keys and the same meanings of original and status as a
 * fast entry.
 */
package cn.ralteno.route.bean;

/**
 * A sign-up entrance tile. original: 0 blog, 1 web page, other a RouteMap link; status "1" needs login.
 */
public class SignUpDoorBean {
    private String id;
    private String title;
    private String imgUrl;
    private String link;
    /**
     * A string, so the login check compares text with "1".
     */
    private String status;
    /**
     * An absent key leaves 0, the blog case.
     */
    private int original;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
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
