/*
 * Holds one article entry as a RecommendItem, and Gson's SerializedName binds several fields to
 * JSON keys with other names. The two constructors fill different subsets: one sets only blogIcon,
 * and the other sets title, content and imgUrls. Every other field stays null or 0 until a setter
 * runs or Gson fills it.
 */
package cn.ralteno.route.bean;

import com.google.gson.annotations.SerializedName;

public class AttentionOfArticleBean implements RecommendItem {
    private String authImg;
    @SerializedName("blogUrl")
    private String blogIcon;
    private String blogName;
    /**
     * comment and like hold counts as Strings, bound from commentNum and likeNum, so callers must
     * parse them before doing arithmetic.
     */
    @SerializedName("commentNum")
    private String comment;
    private String content;
    @SerializedName("publishTime")
    private long createDate;
    private String id;
    /**
     * imgUrls is a single String, bound from the url key.
     */
    @SerializedName("url")
    private String imgUrls;
    @SerializedName("likeNum")
    private String like;
    private String link;
    private String name;
    /**
     * readNum is an int that defaults to 0, unlike the String counts next to it.
     */
    private int readNum;
    private String title;

    public AttentionOfArticleBean(String blogIcon) {
        this.blogIcon = blogIcon;
    }

    public String getAuthImg() {
        return authImg;
    }

    public String getBlogIcon() {
        return blogIcon;
    }

    public String getBlogName() {
        return blogName;
    }

    public String getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getLike() {
        return like;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getReadNum() {
        return readNum;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthImg(String authImg) {
        this.authImg = authImg;
    }

    public void setBlogIcon(String blogIcon) {
        this.blogIcon = blogIcon;
    }

    public void setBlogName(String blogName) {
        this.blogName = blogName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * There are two setCreateDate overloads. An int argument selects this one and is widened to
     * long, a long argument selects the other, and both store into the same field.
     */
    public void setCreateDate(int createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public AttentionOfArticleBean(String title, String content,String imgUrls) {
        this.title = title;
        this.content = content;
        this.imgUrls = imgUrls;
    }
}
