/*
 * Read-only search hit with an id, title, image, link and creation time.
 */
package cn.ralteno.route.bean;

/**
 * A search result (news item).
 */
public class SearchContentBean {
    private String id;
    private String title;
    private String img;
    private String link;
    /**
     * Kept as a long; a missing value parses to 0.
     */
    private long createDate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public long getCreateDate() {
        return createDate;
    }
}
