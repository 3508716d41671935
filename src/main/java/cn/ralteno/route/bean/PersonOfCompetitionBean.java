/*
 * Holds one competition entry parsed from JSON with Gson, and it can be used as a RecommendItem.
 * SerializedName binds three fields to JSON keys with other names: matchName fills
 * competitionType, thumbnailImgUrl fills imgUrl, and synopsis fills title. Besides the no-argument
 * constructor, a four-argument one fills those three fields plus status and leaves the rest null
 * or 0.
 */
package cn.ralteno.route.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Description : 我的比赛的Json解析javaBean。
 * <p>
 */

public class PersonOfCompetitionBean implements RecommendItem {

    private String applyId;
    private String blogId;
    private String createBy;
    private String createDate;
    private String delFlag;
    private long entryBegin;
    private long entryEnd;
    private String id;
    private String link;
    private String linkman;
    private long matchBegin;
    private String matchCost;
    private long matchEnd;
    /**
     * Code looking for the JSON field matchName must read competitionType here. Renaming this
     * field does not change the annotation's key, so parsing still works.
     */
    @SerializedName("matchName")
    private String competitionType;
    private String phone;
    private String place;
    /**
     * remark and remarks are separate fields bound to separate keys, and setting one leaves the
     * other unchanged.
     */
    private String remark;
    private String remarks;
    @SerializedName("thumbnailImgUrl")
    private String imgUrl;
    /**
     * status is an int that defaults to 0. The class gives no meaning to its values.
     */
    private int status;
    @SerializedName("synopsis")
    private String title;
    private String updateBy;
    private long updateDate;

    /**
     * Declared explicitly because the four-argument constructor below stops Java from generating a
     * no-argument one.
     */
    public PersonOfCompetitionBean() {
    }

    public String getApplyId() {
        return applyId;
    }

    public String getBlogId() {
        return blogId;
    }

    public String getCompetitionType() {
        return competitionType;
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

    public String getImgUrl() {
        return imgUrl;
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

    public String getPhone() {
        return phone;
    }

    public String getPlace() {
        return place;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public void setCompetitionType(String competitionType) {
        this.competitionType = competitionType;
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
     * This setter and the other time setters below take an int and widen it into the long field,
     * so they can only set values within int range. Gson fills fields directly and does not go
     * through these setters.
     */
    public void setEntryBegin(int entryBegin) {
        this.entryBegin = entryBegin;
    }

    public void setEntryEnd(int entryEnd) {
        this.entryEnd = entryEnd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setMatchBegin(int matchBegin) {
        this.matchBegin = matchBegin;
    }

    public void setMatchCost(String matchCost) {
        this.matchCost = matchCost;
    }

    public void setMatchEnd(int matchEnd) {
        this.matchEnd = matchEnd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(int updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Fills only competitionType, status, imgUrl and title. The entry and match times, link, ids
     * and the other fields stay null or 0, so screens built from this form must allow for those
     * gaps.
     */
    public PersonOfCompetitionBean(String competitionType, int status, String imgUrl, String title) {
        this.competitionType = competitionType;
        this.status = status;
        this.imgUrl = imgUrl;
        this.title = title;
    }
}
