/*
 * Pairs the view that receives search results or a failure with the callback that starts a search
 * from a parameter map.
 */
package cn.ralteno.route.activity.search;

import cn.ralteno.route.bean.SearchContentBean;

import java.util.List;
import java.util.Map;

public interface SearchContract {

    interface SearchResultView {

        void showResults(List<SearchContentBean> beanList);

        void onSearchFailed();
    }

    interface SearchMapCallback {
        void search(Map<String, String> params);
    }
}
