/*
 * Pairs an int imgUrl with an option name as a CenterOfPersonItem. Both are fixed at construction
 * because the class has no setters.
 */
package cn.ralteno.route.bean;

/**
 * Description : 个人中心的list选项Bean类。
 * <p>
 */

public class CenterOfPersonOptionBean implements CenterOfPersonItem{
    private int imgUrl;
    private String optionName;

    public CenterOfPersonOptionBean(int imgUrl, String optionName) {
        this.imgUrl = imgUrl;
        this.optionName = optionName;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public String getOptionName() {
        return optionName;
    }
}
