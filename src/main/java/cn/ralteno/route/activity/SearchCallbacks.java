/*
 * Groups the search page's UI callbacks: one reports a loaded or failed keyword list, one delivers
 * search history or its clearing, and one declares no methods.
 */
package cn.ralteno.route.activity;

import cn.ralteno.route.bean.HistoryOfSearchBean;

import java.util.List;

/**
 * 搜索页 UI 回调聚合
 */
public interface SearchCallbacks {

    /**
     * 关键字列表回调
     */
    interface KeywordListCallback {
        void onKeywordsLoaded(List<String> keywords);

        void onKeywordsFailed();
    }

    /**
     * 搜索历史列表回调
     */
    interface HistoryListCallback {
        void onHistoryLoaded(List<HistoryOfSearchBean> historyList);

        void onHistoryCleared();
    }

    /**
     * 搜索页标记接口
     */
    interface SearchMarker {
    }
}
