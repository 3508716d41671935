/*
 * Represents one route category read from JSON, keeping server bookkeeping fields next to the
 * display name and a local selection flag. Gson fills categoryName from the key name, while the
 * other fields bind by their own names. The sample above shows the expected keys.
 */
package cn.ralteno.route.bean;

import com.google.gson.annotations.SerializedName;

public class RouteOfCategoryBean implements RecommendItem {

    /**
     * createDate : 1511227853626
     * blogId : d1
     * delFlag : 0
     * createBy : d2
     * remarks :
     * name : 公路
     * id : 22
     * updateBy :
     * updateDate : 1511227853626
     */

    @SerializedName("name")
    private String categoryName;
    private String blogId;
    private String createBy;
    private String delFlag;
    private String remarks;
    private String id;
    private String updateBy;
    /**
     * isSelected matches no key in the sample above and starts false until setSelected changes it.
     */
    private boolean isSelected;

    /**
     * Only the name is set here, so ids, flags and dates stay null or zero.
     */
    public RouteOfCategoryBean(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBlogId() {
        return blogId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    /**
     * The dates are longs because the sample value 1511227853626 is beyond the int maximum of
     * 2147483647.
     */
    private long createDate;
    private long updateDate;

    public long getCreateDate() {
        return createDate;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * The int overloads widen into the long fields, so setCreateDate(5) stores 5L, while a value
     * like 1511227853626 needs the long version.
     */
    public void setCreateDate(int createDate) {
        this.createDate = createDate;
    }

    public void setUpdateDate(int updateDate) {
        this.updateDate = updateDate;
    }
}
