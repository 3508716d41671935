/*
 * Pairs a blog id with its name. Both are set once in the constructor and there are no setters, so
 * an instance never changes.
 */
package cn.ralteno.route.bean;

/**
 * Description : 微博分类。
 * <p>
 */

public class BlogCategoryBean {
    private String blogId;
    private String blogName;

    public BlogCategoryBean(String blogId, String blogName) {
        this.blogId = blogId;
        this.blogName = blogName;
    }

    public String getBlogId() {
        return blogId;
    }

    public String getBlogName() {
        return blogName;
    }
}
