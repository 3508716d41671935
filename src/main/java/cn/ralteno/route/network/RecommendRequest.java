/*
 * Loads the two recommendation feeds, blogs and news, from separate endpoints. getRecommendBlogs
 * reports to the blog view and getRecommendNews to the news view. Both post the caller's fields as
 * a form and answer asynchronously. The one-argument constructor sets only the blog view, so
 * getRecommendNews needs an instance from the two-argument one.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.index.main.BlogListContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.BlogArticleOfRecommendBean;
import cn.ralteno.route.bean.BlogOfRecommendBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 推荐模块
 */

public class RecommendRequest implements BlogListContract.BlogListPresenter, BlogListContract.NewsPresenter {
    /**
     * blogView is set by both constructors, while newsView is set only by the two-argument one and
     * is otherwise null.
     */
    private BlogListContract.AttentionCallback blogView;
    private BlogListContract.ArticleCallback newsView;

    public RecommendRequest(BlogListContract.AttentionCallback blogView) {
        this.blogView = blogView;
    }

    public RecommendRequest(BlogListContract.AttentionCallback blogView, BlogListContract.ArticleCallback newsView) {
        this.blogView = blogView;
        this.newsView = newsView;
    }

    /**
     * Holds both feed endpoints, and each method sends its map as URL-encoded form fields.
     */
    public interface RecommendService {
        @FormUrlEncoded
        @POST("/app/news/getRecommendBlogList")
        Call<ResponseBody> getRecommendBlogList(@FieldMap Map<String, String> paramMap);

        @FormUrlEncoded
        @POST("/app/news/getRecommendNewsList")
        Call<ResponseBody> getRecommendNewsList(@FieldMap Map<String, String> paramMap);
    }

    @Override
    public void getRecommendNews(Map<String, String> params) {
        ApiClient.createRetrofit().create(RecommendService.class).getRecommendNewsList(params).enqueue(new ObjectCallback<List<BlogArticleOfRecommendBean>>() {
            @Override
            public void onData(String result, List<BlogArticleOfRecommendBean> data) {
                // The list reaches onArticlesLoaded exactly as received from the callback.
                newsView.onArticlesLoaded(data);
            }

            @Override
            public void onDataFailed(String message) {
                newsView.onArticlesFailed();
            }
        });
    }

    @Override
    public void getRecommendBlogs(Map<String, String> params) {
        // A failed blog request is reported as onBlogsEmpty, and the message argument is dropped.
        ApiClient.createRetrofit().create(RecommendService.class).getRecommendBlogList(params).enqueue(new ObjectCallback<List<BlogOfRecommendBean>>() {
            @Override
            public void onData(String result, List<BlogOfRecommendBean> data) {
                blogView.onBlogsLoaded(data);
            }

            @Override
            public void onDataFailed(String message) {
                blogView.onBlogsEmpty();
            }
        });
    }
}
