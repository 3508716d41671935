/*
 * Describes one recommended article as a list item, with its blog source, author image, title,
 * counts, publish time, link and content. Being a RecommendItem, it can sit in one mixed list with
 * the other recommendation types. Gson reads four fields from JSON keys that differ from their
 * Java names through SerializedName. The rest bind by field name, so renaming one of those changes
 * which key is read.
 */
package cn.ralteno.route.bean;

import com.google.gson.annotations.SerializedName;

public class RecommendArticleBean implements RecommendItem {

    private String id;

    private String blogId;
    private String blogName;

    private String authImg;

    /**
     * Filled from the JSON key url, not imgUrl, and kept apart from the img field below.
     */
    @SerializedName("url")
    private String imgUrl;

    private String title;

    /**
     * comment and like are counts read from commentNum and likeNum.
     */
    @SerializedName("commentNum")
    private int comment;

    @SerializedName("likeNum")
    private int like;

    /**
     * createDate is read from the JSON key publishTime.
     */
    @SerializedName("publishTime")
    private long createDate;

    private String link;

    private String content;

    private String img;

    private String blogUrl;

    /**
     * readNum is kept as a String, unlike the int comment and like counts.
     */
    private String readNum;

    /**
     * Builds an item from image address, title and date only, so every other field stays null or
     * zero.
     */
    public RecommendArticleBean(String imgUrl, String title, long createDate) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.createDate = createDate;
    }

    /**
     * A no-argument constructor, which Gson or a caller can use before filling fields through the
     * setters.
     */
    public RecommendArticleBean() {

    }

    public String getAuthImg() {
        return authImg;
    }

    public String getBlogId() {
        return blogId;
    }

    public String getBlogName() {
        return blogName;
    }

    public String getBlogUrl() {
        return blogUrl;
    }

    public int getComment() {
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

    public String getImg() {
        return img;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLike() {
        return like;
    }

    public String getLink() {
        return link;
    }

    public String getReadNum() {
        return readNum;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthImg(String authImg) {
        this.authImg = authImg;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public void setBlogName(String blogName) {
        this.blogName = blogName;
    }

    public void setBlogUrl(String blogUrl) {
        this.blogUrl = blogUrl;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
