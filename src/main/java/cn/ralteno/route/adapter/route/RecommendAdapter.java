/*
 * Builds the recommend page adapter for a mixed RecommendItem list by registering five delegates,
 * for the banner, category list, top articles, articles and divider rows. The attention click
 * listener goes only to the banner delegate, and the item event listener goes only to the category
 * list delegate.
 */
package cn.ralteno.route.adapter.route;

import android.view.View;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.MapDivideDelegate;
import cn.ralteno.route.adapter.route.delegate.RouteBannerDelegate;
import cn.ralteno.route.adapter.route.delegate.RouteRecommendListDelegate;
import cn.ralteno.route.adapter.route.delegate.TopArticleListDelegate;
import cn.ralteno.route.adapter.recommend.delegate.ArticleDelegate;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

/**
 * 推荐列表适配器
 */
public class RecommendAdapter extends BaseDelegateAdapter<List<RecommendItem>> {

    public RecommendAdapter(List<RecommendItem> items, BaseActivity activity,
                            View.OnClickListener attentionListener,ItemEventListener listener) {
        super(items, activity);
        // The delegates manager checks delegates in the order they were added, so when two could
        // match one item the earlier one handles it.
        delegates.addDelegate(new RouteBannerDelegate(activity,attentionListener));//banner
        delegates.addDelegate(new RouteRecommendListDelegate(activity,listener));//路书推荐列表
        delegates.addDelegate(new TopArticleListDelegate(activity));//置顶文章列表
        delegates.addDelegate(new ArticleDelegate(activity));//路书文章列表
        delegates.addDelegate(new MapDivideDelegate(activity));//分隔线
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
