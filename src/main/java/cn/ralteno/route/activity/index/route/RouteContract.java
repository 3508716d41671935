/*
 * Groups the callback interfaces that tie screens to their loaders. Views receive loaded data or
 * an empty signal, and the presenter-side interfaces take request parameters as string maps.
 * BlogRouteFragment implements RouteView and CategoryView and receives the blog info and category
 * list through them.
 */
package cn.ralteno.route.activity.index.route;

import cn.ralteno.route.api.handler.MapHandler;
import cn.ralteno.route.bean.AttentionOfArticleBean;
import cn.ralteno.route.bean.BlogDetailTopArticleBean;
import cn.ralteno.route.bean.RouteBean;
import cn.ralteno.route.bean.RouteOfCategoryBean;

import java.util.List;
import java.util.Map;

public interface RouteContract {
    interface CategoryView {
        void addCategories(List<RouteOfCategoryBean> data);

        void onCategoriesEmpty();
    }
    interface TopArticleView {
        void onTopArticlesLoaded(List<BlogDetailTopArticleBean> data);

        void onTopArticlesEmpty();
    }

    interface RouteView {
        void showRouteInfo(RouteBean bean);
        void onRouteRefreshed();
    }
    /**
     * Adds no members beyond those of MapHandler.
     */
    interface RouteApiHandler extends MapHandler{

    }

    interface AttentionListView {

        void addArticles(List<AttentionOfArticleBean> data);

        void onArticlesEmpty();
    }
    interface LabelNewsPresenter {

        void loadNewsByLabel(Map<String, String> params);
    }

    interface UnfollowCallback {

        void onParamsReady(Map<String, String> params);
    }

    interface ArticleCallback {
        void onSubmitted(Map<String, String> params);

    }
}
