/*
 * Holds one activity record in plain mutable fields, and each field has a matching getter and
 * setter that do no checks or conversion. It implements RecommendItem, so an instance can go
 * anywhere that interface type is expected, next to the other beans that implement it. Nothing is
 * computed or validated here. A field that is never set stays null for the strings and 0 for the
 * long time fields.
 */
package cn.ralteno.route.bean;

/**
 * Description : 路线相关的活动Bean。
 * <p>
 */

public class ActivityOfRouteBean implements RecommendItem {
    private String activityName;
    private String blogId;
    private String createBy;
    private String createDate;
    private String delFlag;
    /**
     * The entry and match bounds are long values, while createDate is a String. Nothing here
     * checks that a begin value is not later than its end value.
     */
    private long entryBegin;
    private long entryEnd;
    private String id;
    private String link;
    private long matchBegin;
    private long matchEnd;
    /**
     * newId is a separate field from id, and setting one leaves the other unchanged.
     */
    private String newId;
    private String place;
    private String remarks;
    private String synopsis;
    private String thumbnailImgUrl;
    private String updateBy;
    /**
     * updateDate is a long while createDate is a String, so code that compares or formats both
     * must handle the two types separately.
     */
    private long updateDate;

    public String getActivityName() {
        return activityName;
    }

    public String getBlogId() {
        return blogId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDelFlag() {
        return delFlag;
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

    public long getMatchBegin() {
        return matchBegin;
    }

    public long getMatchEnd() {
        return matchEnd;
    }

    public String getNewId() {
        return newId;
    }

    public String getPlace() {
        return place;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getThumbnailImgUrl() {
        return thumbnailImgUrl;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * No setter validates its argument, so null strings and negative or zero longs are stored
     * exactly as given.
     */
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

    public void setMatchBegin(long matchBegin) {
        this.matchBegin = matchBegin;
    }

    public void setMatchEnd(long matchEnd) {
        this.matchEnd = matchEnd;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setThumbnailImgUrl(String thumbnailImgUrl) {
        this.thumbnailImgUrl = thumbnailImgUrl;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
