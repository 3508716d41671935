/*
 * An immutable list item that names a category header for recommended articles, with its blog id,
 * display name and type string.
 */
package cn.ralteno.route.bean;

public class RecommendArticleCategoryBean implements RecommendItem {

    private String blogId;

    private String categoryName;

    private String type;

    /**
     * All three values are fixed here, since the class has no setters.
     */
    public RecommendArticleCategoryBean(String blogId, String categoryName, String type) {
        this.blogId = blogId;
        this.categoryName = categoryName;
        this.type = type;
    }

    public String getBlogId() {
        return blogId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getType() {
        return type;
    }
}
