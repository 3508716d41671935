/*
 * Wraps one section of the discover recommendation list: an index constant that picks the kind of
 * section, and the entries for it. Because it is itself a RecommendItem, a whole section can be
 * placed among other items.
 */
package cn.ralteno.route.bean;

import java.util.List;

/**
 * 发现->推荐list
 */
public class RecommendList<T> implements RecommendItem {

    //属于条幅
    public static final int BANNER = 0;

    //快速上车
    public static final int FAST_TRACK = 1;

    //精选文章
    public static final int TOP_ARTICLE = 2;

    //推荐活动
    public static final int RECOMMEND_ACTIVITY = 3;

    //精选路书
    public static final int RECOMMEND_ROUTE = 4;

    //精品手机卡
    public static final int RECOMMEND_PHONE = 5;

    //条幅: 0,快速上车: 1,精选文章: 2,推荐活动: 3,精选路书: 4,精品手机卡: 5
    private int index;

    /**
     * The constructor stores the caller's list reference, so later changes the caller makes to
     * that list show here.
     */
    private List<T> recommendList;

    /**
     * index is not checked against the six constants, so any int is kept.
     */
    public RecommendList(int index, List<T> recommendList) {
        this.index = index;
        this.recommendList = recommendList;
    }

    public int getIndex() {
        return index;
    }

    public List<T> getRecommendList() {
        return recommendList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRecommendList(List<T> recommendList) {
        this.recommendList = recommendList;
    }
}
