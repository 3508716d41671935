/*
 * Holds the collection flag, the like flag, the read volume and a link for one item, with plain
 * getters and setters.
 */
package cn.ralteno.route.bean;

/**
 * Description : 收藏与点赞的Bean。
 * <p>
 */

public class CollectAndLikeBean {

    /**
     * collection : false
     * like : false
     * readVolume : 0
     */

    private boolean collection;
    private boolean like;
    private String link;
    private int readVolume;

    /**
     * getCollection and isCollection return the same field, as do getLike and isLike, so either
     * naming style reads the same value. Both flags default to false and readVolume defaults to 0.
     */
    public boolean getCollection() {
        return collection;
    }

    public boolean getLike() {
        return like;
    }

    public String getLink() {
        return link;
    }

    public int getReadVolume() {
        return readVolume;
    }

    public boolean isCollection() {
        return collection;
    }

    public boolean isLike() {
        return like;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setReadVolume(int readVolume) {
        this.readVolume = readVolume;
    }
}
