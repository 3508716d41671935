/*
 * Holds one picture entry as a RecommendItem. It carries the author name and head image, a title,
 * a publish time and a list of image URLs, plus record fields such as createBy and delFlag. It is
 * a plain holder with a getter and setter per field and no validation.
 */
package cn.ralteno.route.bean;

import java.util.List;

/**
 * Description : 发现一图的Bean。
 * <p>
 */

public class DiscoverPicBean implements RecommendItem {
    private String createBy;
    private String createDate;
    private String delFlag;
    private String faAuthHeadThum;
    private String faAuthName;
    /**
     * faPublishTime is a long, while createDate and updateDate are Strings, so these time fields
     * cannot be compared directly without conversion.
     */
    private long faPublishTime;
    private String faTitle;
    private String id;
    private List<String> imagesUrls;
    private String remarks;
    private String updateBy;
    private String updateDate;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getFaAuthHeadThum() {
        return faAuthHeadThum;
    }

    public String getFaAuthName() {
        return faAuthName;
    }

    public long getFaPublishTime() {
        return faPublishTime;
    }

    public String getFaTitle() {
        return faTitle;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean. It is null until
     * set, so callers that loop over it should check for null first.
     */
    public List<String> getImagesUrls() {
        return imagesUrls;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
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

    public void setFaAuthHeadThum(String faAuthHeadThum) {
        this.faAuthHeadThum = faAuthHeadThum;
    }

    public void setFaAuthName(String faAuthName) {
        this.faAuthName = faAuthName;
    }

    public void setFaPublishTime(long faPublishTime) {
        this.faPublishTime = faPublishTime;
    }

    public void setFaTitle(String faTitle) {
        this.faTitle = faTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the caller's list reference as it is.
     */
    public void setImagesUrls(List<String> imagesUrls) {
        this.imagesUrls = imagesUrls;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
