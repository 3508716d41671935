/*
 * Feeds a RecyclerView with a mixed list of recommendation items. Each registered delegate claims
 * the item types it renders through its isForViewType check: blog-list rows, blog article rows,
 * and rows handled by MapDivideDelegate.
 */
package cn.ralteno.route.adapter.recommend;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.MapDivideDelegate;
import cn.ralteno.route.adapter.recommend.delegate.BlogArticleDelegate;
import cn.ralteno.route.adapter.recommend.delegate.RecommendListDelegate;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

public class RecommendAdapter extends BaseDelegateAdapter<List<RecommendItem>> {
    public RecommendAdapter(List<RecommendItem> datas, BaseActivity activity) {
        super(datas, activity);

        delegates.addDelegate(new RecommendListDelegate(activity));
        delegates.addDelegate(new BlogArticleDelegate(activity));
        delegates.addDelegate(new MapDivideDelegate(activity));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the base class's data list, so that list must not be null.
        return data.size();
    }
}
