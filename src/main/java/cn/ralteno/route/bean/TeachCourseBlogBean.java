/*
 * Read-only blog reference: id, name and an image URL, set only by parsing because there are no
 * setters.
 */
package cn.ralteno.route.bean;

/**
 * A teaching-course blog; url is its avatar image.
 */
public class TeachCourseBlogBean {
    private String blogId;
    private String blogName;
    private String url;

    public String getBlogId() {
        return blogId;
    }

    public String getBlogName() {
        return blogName;
    }

    public String getUrl() {
        return url;
    }
}
