/*
 * An immutable list item holding a blog id and blog type, which are set only by the constructor.
 */
package cn.ralteno.route.bean;

public class RecommendArticleItemMoreBean implements RecommendItem {

    private String blogId;

    private String blogType;

    public RecommendArticleItemMoreBean(String blogId, String blogType) {
        this.blogId = blogId;
        this.blogType = blogType;
    }

    public String getBlogId() {
        return blogId;
    }

    public String getBlogType() {
        return blogType;
    }
}
