/*
 * Lists suggested search terms as plain strings through a single delegate that accepts every
 * position.
 */
package cn.ralteno.route.adapter.search;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.search.delegate.SearchRecommendDelegate;

import java.util.List;

public class SearchRecommendAdapter extends BaseDelegateAdapter<List<String>>{

    public SearchRecommendAdapter(List<String> data, BaseActivity activity) {
        super(data, activity);
        delegates.addDelegate(new SearchRecommendDelegate(activity));
    }

    @Override
    public int getItemCount() {
        // One row per suggestion string.
        return data.size();
    }
}
