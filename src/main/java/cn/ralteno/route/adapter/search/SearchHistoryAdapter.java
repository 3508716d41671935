/*
 * Lists past search keywords by registering one delegate that writes each HistoryOfSearchBean's
 * keyword into a text row.
 */
package cn.ralteno.route.adapter.search;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.search.delegate.SearchHistoryDelegate;
import cn.ralteno.route.bean.HistoryOfSearchBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseDelegateAdapter<List<HistoryOfSearchBean>> {

    public SearchHistoryAdapter(List<HistoryOfSearchBean> data, BaseActivity activity) {
        super(data, activity);
        delegates.addDelegate(new SearchHistoryDelegate(activity));
    }

    @Override
    public int getItemCount() {
        // Row count equals the number of history entries; an empty list shows no rows.
        return data.size();
    }
}
