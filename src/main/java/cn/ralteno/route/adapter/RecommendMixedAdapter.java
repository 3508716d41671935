/*
 * Mixes route-activity rows and map-divide rows in one RecommendItem list, and each delegate
 * claims its own item kind.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

public class RecommendMixedAdapter extends BaseDelegateAdapter<List<RecommendItem>> {

    @Override
    public int getItemCount() {
        return data.size();
    }

    public RecommendMixedAdapter(List<RecommendItem> data, BaseActivity context) {
        super(data, context);

        delegates.addDelegate(new ActivityOfRouteDelegate(context));
        delegates.addDelegate(new MapDivideDelegate(context));
    }
}
