/*
 * Holds one competition entry from a list: name, place, cost, contact, entry and match periods,
 * status, synopsis, link and thumbnail. Each field has a getter and a setter. Unlike
 * PersonOfCompetitionBean, it does not implement RecommendItem and has no SerializedName
 * annotations.
 */
package cn.ralteno.route.bean;

/**
 * Description : 比赛列表的Bean。
 * <p>
 */

public class ListOfCompetitionBean {
    private String blogId;
    /**
     * The entry and match bounds are longs. Nothing here checks their order, so a begin value
     * later than its end value is stored as given.
     */
    private long entryBegin;
    private long entryEnd;
    private String id;
    private String link;
    private String linkman;
    private long matchBegin;
    /**
     * matchCost is a String, so any numeric use needs parsing by the caller.
     */
    private String matchCost;
    private long matchEnd;
    private String matchName;
    /**
     * matchStatus is an int that defaults to 0 when never set. The class gives no meaning to
     * particular values.
     */
    private int matchStatus;
    private String place;
    private String synopsis;
    /**
     * thumbnailImgUrl stays null when unset, so display code must handle a missing thumbnail.
     */
    private String thumbnailImgUrl;

    public String getBlogId() {
        return blogId;
    }

    public long getEntryBegin() {
        return entryBegin;
    }

    public long getEntryEnd() {
        return entryEnd;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getLinkman() {
        return linkman;
    }

    public long getMatchBegin() {
        return matchBegin;
    }

    public String getMatchCost() {
        return matchCost;
    }

    public long getMatchEnd() {
        return matchEnd;
    }

    public String getMatchName() {
        return matchName;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public String getPlace() {
        return place;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getThumbnailImgUrl() {
        return thumbnailImgUrl;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public void setEntryBegin(long entryBegin) {
        this.entryBegin = entryBegin;
    }

    public void setEntryEnd(long entryEnd) {
        this.entryEnd = entryEnd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setMatchBegin(long matchBegin) {
        this.matchBegin = matchBegin;
    }

    public void setMatchCost(String matchCost) {
        this.matchCost = matchCost;
    }

    public void setMatchEnd(long matchEnd) {
        this.matchEnd = matchEnd;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setThumbnailImgUrl(String thumbnailImgUrl) {
        this.thumbnailImgUrl = thumbnailImgUrl;
    }
}
