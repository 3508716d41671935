/*
 * Assembles the recommendation feed adapter from six delegates, so one list of RecommendItem
 * values can mix several row types. The banner, category, article and more delegates are joined by
 * RecommendFastTrackDelegate and MapDivideDelegate. Each position is drawn by the delegate whose
 * isForViewType accepts its item. The item count is the size of the data list.
 */
package cn.ralteno.route.adapter.recommend2;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.MapDivideDelegate;
import cn.ralteno.route.adapter.recommend.delegate2.RecommendArticleDelegate;
import cn.ralteno.route.adapter.recommend.delegate2.RecommendBannerDelegate;
import cn.ralteno.route.adapter.recommend.delegate2.RecommendCategoryDelegate;
import cn.ralteno.route.adapter.recommend.delegate2.RecommendFastTrackDelegate;
import cn.ralteno.route.adapter.recommend.delegate2.RecommendMoreDelegate;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

public class RecommendAdapter extends BaseDelegateAdapter<List<RecommendItem>> {

    public RecommendAdapter(List<RecommendItem> data, BaseActivity context) {
        super(data, context);
        // Each call adds one delegate to the inherited delegates collection, all of them built
        // with the same activity.
        delegates.addDelegate(new RecommendBannerDelegate(context));
        delegates.addDelegate(new RecommendFastTrackDelegate(context));
        delegates.addDelegate(new RecommendCategoryDelegate(context));
        delegates.addDelegate(new RecommendArticleDelegate(context));
        delegates.addDelegate(new RecommendMoreDelegate(context));
        delegates.addDelegate(new MapDivideDelegate(context));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
