/*
 * A list item that marks a loading-more row and carries a loading type defined by
 * RecyclerLoadingMoreDelegate.
 */
package cn.ralteno.route.bean;

import cn.ralteno.route.adapter.RecyclerLoadingMoreDelegate;

/**
 * 加载更多的类型
 */
public class RecyclerLoadingMoreBean implements RecommendItem {
    /**
     * The field is package-private with no setter, so only classes in this package can change it
     * after construction.
     */
    RecyclerLoadingMoreDelegate.RecyclerLoadingType loadingType;

    public RecyclerLoadingMoreBean(RecyclerLoadingMoreDelegate.RecyclerLoadingType loadingType) {
        this.loadingType = loadingType;
    }

    public RecyclerLoadingMoreDelegate.RecyclerLoadingType getLoadingType() {
        return loadingType;
    }
}
