/*
 * Read-only article data; the parent is built with null and the parsed fields are filled in
 * afterwards.
 */
package cn.ralteno.route.bean;

/**
 * A recommended blog article: the keys of AttentionOfArticleBean plus img, the cover image.
 */
public class BlogArticleOfRecommendBean extends AttentionOfArticleBean {
    private String img;

    public BlogArticleOfRecommendBean() {
        super(null);
    }

    public String getImg() {
        return img;
    }

    /**
     * Returns getCreateDate unchanged.
     */
    public long getPublishTime() {
        return getCreateDate();
    }
}
