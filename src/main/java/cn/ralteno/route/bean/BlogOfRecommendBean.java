/*
 * Blog card data; only the follow flag can change after parsing.
 */
package cn.ralteno.route.bean;

/**
 * A recommended or followed blog.
 */
public class BlogOfRecommendBean {
    private String id;
    private String name;
    private String sign;
    private int attentionNum;
    private String imgUrl;
    private boolean attention;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isAttention() {
        return attention;
    }

    /**
     * Changes only the flag. attentionNum keeps its parsed value, so a follower count is not
     * adjusted here.
     */
    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
