/*
 * Lists SearchContentBean results through one SearchContentDelegate; the row count equals the size
 * of the list passed in.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.SearchContentBean;

import java.util.List;

public class SearchContentAdapter extends BaseDelegateAdapter<List<SearchContentBean>> {

    public SearchContentAdapter(List<SearchContentBean> data, BaseActivity activity) {
        super(data, activity);
        delegates.addDelegate(new SearchContentDelegate(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
