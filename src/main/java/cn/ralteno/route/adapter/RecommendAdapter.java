/*
 * Lists RecommendItem rows with ArticleDelegate as the only registered delegate, so every item
 * must be one that ArticleDelegate accepts.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.recommend.delegate.ArticleDelegate;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

public class RecommendAdapter extends BaseDelegateAdapter<List<RecommendItem>> {

    @Override
    public int getItemCount() {
        return data.size();
    }

    public RecommendAdapter(List<RecommendItem> data, BaseActivity context) {
        super(data, context);

        delegates.addDelegate(new ArticleDelegate(context));
    }
}
