/*
 * Wraps one int resId as a RecommendItem. The value is fixed at construction.
 */
package cn.ralteno.route.bean;

/**
 * Description : 比赛的图标类型。
 * <p>
 */

public class CompetitionCategoryBean implements RecommendItem{
    private int resId;

    public CompetitionCategoryBean(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
