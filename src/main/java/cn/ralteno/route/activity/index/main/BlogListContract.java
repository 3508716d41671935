/*
 * Pairs request interfaces for recommended news and blogs, each taking string-map parameters, with
 * callbacks that receive the loaded list or a failed or empty signal. PayAttentionFragment
 * implements both callbacks. BlogListView and AttentionView declare no methods.
 */
package cn.ralteno.route.activity.index.main;

import cn.ralteno.route.bean.BlogArticleOfRecommendBean;
import cn.ralteno.route.bean.BlogOfRecommendBean;

import java.util.List;
import java.util.Map;

public interface BlogListContract {
    interface NewsPresenter {

        void getRecommendNews(Map<String, String> params);

    }

    interface BlogListPresenter {

        void getRecommendBlogs(Map<String, String> params);

    }


    interface ArticleCallback {
        void onArticlesLoaded(List<BlogArticleOfRecommendBean> articles);

        void onArticlesFailed();
    }

    interface BlogListView {


    }

    interface AttentionCallback {

        void onBlogsLoaded(List<BlogOfRecommendBean> blogs);

        void onBlogsEmpty();

    }

    interface AttentionView {

    }
}
