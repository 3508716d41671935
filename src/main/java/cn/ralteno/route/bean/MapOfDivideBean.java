/*
 * Holds a divider's description and whether its icon shows, as a RecommendItem fixed at
 * construction.
 */
package cn.ralteno.route.bean;

/**
 * Description : 地图分区活动的分隔选项。
 * <p>
 */

public class MapOfDivideBean implements RecommendItem {
    private String description;
    private boolean isShowIcon;

    /**
     * The one-argument form sets isShowIcon to true. Use the two-argument form to hide the icon.
     */
    public MapOfDivideBean(String description) {
        this.description = description;
        isShowIcon = true;
    }

    public String getDescription() {
        return description;
    }

    public boolean isShowIcon() {
        return isShowIcon;
    }

    public MapOfDivideBean(String description, boolean isShowIcon) {
        this.description = description;
        this.isShowIcon = isShowIcon;
    }
}
