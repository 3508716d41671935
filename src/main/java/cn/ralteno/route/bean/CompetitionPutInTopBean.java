/*
 * Wraps one description string as a RecommendItem, so it can sit in a list with other
 * recommendation entries.
 */
package cn.ralteno.route.bean;

/**
 * Description : 比赛的置顶文字信息。
 * <p>
 */

public class CompetitionPutInTopBean implements RecommendItem {
    private String description;

    public CompetitionPutInTopBean(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
