/*
 * Describes a route blog's profile: id, head and background images, name, follow state, follower
 * count, signature and a list of its articles. Unlike RouteOfBannerBean, it is not a RecommendItem
 * and declares no constructor. Its fields therefore start as null, false or zero until a setter
 * fills them.
 */
package cn.ralteno.route.bean;

import java.util.List;

public class RouteBean {
    private String id;
    private String blogHeadUrl;
    private String blogBgImg;
    private String blogName;
    /**
     * attention is exposed through both getAttention and isAttention, and both read this same
     * field.
     */
    private boolean attention;
    private int attentionNum;
    private String sign;
    /**
     * The article list is stored and returned as the same reference, and it stays null until set.
     */
    private List<AttentionOfArticleBean> newsVoList;

    public boolean getAttention() {
        return attention;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public String getBlogBgImg() {
        return blogBgImg;
    }

    public String getBlogHeadUrl() {
        return blogHeadUrl;
    }

    public String getBlogName() {
        return blogName;
    }

    public String getId() {
        return id;
    }

    public List<AttentionOfArticleBean> getNewsVoList() {
        return newsVoList;
    }

    public String getSign() {
        return sign;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public void setBlogBgImg(String blogBgImg) {
        this.blogBgImg = blogBgImg;
    }

    public void setBlogHeadUrl(String blogHeadUrl) {
        this.blogHeadUrl = blogHeadUrl;
    }

    public void setBlogName(String blogName) {
        this.blogName = blogName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewsVoList(List<AttentionOfArticleBean> newsVoList) {
        this.newsVoList = newsVoList;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
