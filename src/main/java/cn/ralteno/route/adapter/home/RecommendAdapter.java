/*
 * Feeds the home recommend list to five registered delegates: banner, hot-spot grid, category
 * grid, divider and article rows. Each RecommendItem is drawn by the delegate that claims it, and
 * the count is the list size.
 */
package cn.ralteno.route.adapter.home;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.MapBannerDelegate;
import cn.ralteno.route.adapter.MapDivideDelegate;
import cn.ralteno.route.adapter.home.recommend.RecommendGridDelegate;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

public class RecommendAdapter extends BaseDelegateAdapter<List<RecommendItem>> {


    public RecommendAdapter(List<RecommendItem> data, BaseActivity activity) {
        super(data, activity);
        // The adapter delegates library asks delegates in registration order, so the first one
        // whose isForViewType returns true renders the item.
        delegates.addDelegate(new MapBannerDelegate(activity));
        delegates.addDelegate(new RecommendListDelegate(activity));
        delegates.addDelegate(new RecommendGridDelegate(activity));
        delegates.addDelegate(new MapDivideDelegate(activity));
        delegates.addDelegate(new ArticleAdapter(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
