/*
 * Three read-only strings, id, title and link, set only by parsing because there are no setters.
 */
package cn.ralteno.route.bean;

/**
 * A top article of a blog page.
 */
public class BlogDetailTopArticleBean {
    private String id;
    private String title;
    private String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
