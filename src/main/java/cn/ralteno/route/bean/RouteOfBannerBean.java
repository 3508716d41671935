/*
 * Holds a route blog's profile for a banner entry in the recommendation list, with the same fields
 * as RouteBean except the article list.
 */
package cn.ralteno.route.bean;

public class RouteOfBannerBean implements RecommendItem {

    private String id;

    private String blogHeadUrl;

    private String blogBgImg;

    private String blogName;

    private int attentionNum;

    private String sign;

    private boolean attention;

    /**
     * Takes every field at once, so argument order matters: four of them are Strings, and swapping
     * two still compiles without complaint.
     */
    public RouteOfBannerBean(String id, String blogHeadUrl, String blogBgImg, String blogName, int attentionNum, String sign, boolean attention) {
        this.id = id;
        this.blogHeadUrl = blogHeadUrl;
        this.blogBgImg = blogBgImg;
        this.blogName = blogName;
        this.attentionNum = attentionNum;
        this.sign = sign;
        this.attention = attention;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    /**
     * blogBgImg has a getter but no setter, so only the constructor can set it.
     */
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

    public String getSign() {
        return sign;
    }

    public boolean isAttention() {
        return attention;
    }

    /**
     * Changing the follow state does not adjust attentionNum, so callers update the count
     * separately.
     */
    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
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

    public void setSign(String sign) {
        this.sign = sign;
    }
}
