/*
 * Sends blog requests as form posts and passes each answer to one view. Blog info and blog detail
 * both go to RouteView, categories go to CategoryView, and top articles go to TopArticleView.
 * Every call enqueues asynchronously, so the view methods run later in the callback. A failure
 * never carries its message to the view, which only hears that the step ended or came back empty.
 * The constructor chosen decides which views are present.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.index.route.RouteContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.BlogDetailTopArticleBean;
import cn.ralteno.route.bean.RouteBean;
import cn.ralteno.route.bean.RouteOfCategoryBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * A blog's page: its info with a page of its articles, its categories and its top articles. Each
 * method needs the view that its constructor set.
 */
public class RoutePresenter {
    private RouteContract.RouteView routeView;
    private RouteContract.CategoryView categoryView;
    private RouteContract.TopArticleView topArticleView;

    /**
     * With only a route view, categoryView and topArticleView stay null, so loadCategories or
     * loadTopArticles would throw when their answer arrives.
     */
    public RoutePresenter(RouteContract.RouteView routeView) {
        this.routeView = routeView;
    }

    public RoutePresenter(RouteContract.RouteView routeView, RouteContract.CategoryView categoryView) {
        this.routeView = routeView;
        this.categoryView = categoryView;
    }

    public RoutePresenter(RouteContract.RouteView routeView, RouteContract.CategoryView categoryView,
                          RouteContract.TopArticleView topArticleView) {
        // Delegates to the two-view constructor, then adds the third view.
        this(routeView, categoryView);
        this.topArticleView = topArticleView;
    }

    /**
     * Blog info with page pageNo of its articles in newsVoList.
     */
    public void loadBlogInfo(Map<String, String> map) {
        loadRoute(ApiClient.createRetrofit().create(RouteApi.class).fetchBlogInfo(map));
    }

    /**
     * Same handling as loadBlogInfo; only the endpoint differs.
     */
    public void loadBlogDetail(Map<String, String> map) {
        loadRoute(ApiClient.createRetrofit().create(RouteApi.class).fetchBlogDetail(map));
    }

    /**
     * Shared by both blog loads: a RouteBean goes to showRouteInfo, and a failure goes only to
     * onRouteRefreshed, with errorMsg dropped.
     */
    private void loadRoute(Call<ResponseBody> call) {
        call.enqueue(new ObjectCallback<RouteBean>() {
            @Override
            public void onData(String result, RouteBean response) {
                routeView.showRouteInfo(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                routeView.onRouteRefreshed();
            }
        });
    }

    /**
     * A new Retrofit instance and service proxy are made on each call; nothing is cached between
     * requests.
     */
    public void loadCategories(Map<String, String> map) {
        RouteApi api = ApiClient.createRetrofit().create(RouteApi.class);
        // On failure the view hears onCategoriesEmpty and nothing about the error.
        api.fetchCategories(map).enqueue(new ObjectCallback<List<RouteOfCategoryBean>>() {
            @Override
            public void onData(String result, List<RouteOfCategoryBean> response) {
                categoryView.addCategories(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                categoryView.onCategoriesEmpty();
            }
        });
    }

    public void loadTopArticles(Map<String, String> map) {
        RouteApi api = ApiClient.createRetrofit().create(RouteApi.class);
        // Same pattern for top articles: the list on success, onTopArticlesEmpty on failure.
        api.fetchTopArticles(map).enqueue(new ObjectCallback<List<BlogDetailTopArticleBean>>() {
            @Override
            public void onData(String result, List<BlogDetailTopArticleBean> response) {
                topArticleView.onTopArticlesLoaded(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                topArticleView.onTopArticlesEmpty();
            }
        });
    }

    /**
     * Each method posts its map form-encoded, one field per entry. The paths start with a slash,
     * so Retrofit resolves them from the host root of the base URL and drops any base path.
     */
    interface RouteApi {
        @FormUrlEncoded
        @POST("/app/blog/getBlogInfo")
        Call<ResponseBody> fetchBlogInfo(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/app/blog/getBlogDetail")
        Call<ResponseBody> fetchBlogDetail(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/app/blog/getBlogCategoryList")
        Call<ResponseBody> fetchCategories(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/app/blog/getTopArticleList")
        Call<ResponseBody> fetchTopArticles(@FieldMap Map<String, String> params);
    }
}
