/*
 * Carries one description string for a divider entry and implements CenterOfPersonItem, so it can
 * share a list with option entries.
 */
package cn.ralteno.route.bean;

/**
 * Description : 个人中心的列表分割线的类。
 * <p>
 */

public class CenterOfPersonDividerBean implements CenterOfPersonItem {
    private String description;

    public CenterOfPersonDividerBean(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
