/*
 * Groups a list of RecommendArticleBean items under one id, name and type, in a plain holder with
 * getters and setters.
 */
package cn.ralteno.route.bean;

import java.util.List;

/**
 * Description : 新的推荐的类型。
 * <p>
 */

public class ArticleListBean {
    private String id;
    private String name;
    /**
     * The getter returns this same list reference, so changes made through it show up in the bean.
     * It is null until set.
     */
    private List<RecommendArticleBean> newsVoList;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<RecommendArticleBean> getNewsVoList() {
        return newsVoList;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsVoList(List<RecommendArticleBean> newsVoList) {
        this.newsVoList = newsVoList;
    }

    public void setType(String type) {
        this.type = type;
    }
}
