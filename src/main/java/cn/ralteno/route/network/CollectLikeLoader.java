/*
 * Handles an article's collect state and likes: loadArticleDetail reads whether it is collected,
 * collectArticle toggles collection and likeArticle posts a like. Each call goes through a fresh
 * Retrofit service to one endpoint of CollectLikeApi. Its callback reports to exactly one view
 * field. The constructor chosen decides which fields are set, so only the methods whose view was
 * supplied can be called.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.ProfileContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.api.handler.StringCallback;
import cn.ralteno.route.bean.CollectAndLikeBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CollectLikeLoader implements ProfileContract.DetailPresenter, ProfileContract.CollectPresenter,
        ProfileContract.LikePresenter {

    /**
     * Used by collectArticle; set by the StatusView constructor and by the two-view constructor.
     */
    private ProfileContract.StatusView collectView;
    /**
     * Used by loadArticleDetail; set by the CollectStateView constructor and by the two-view
     * constructor.
     */
    private ProfileContract.CollectStateView likeView;
    /**
     * Used by likeArticle; set only by the LikeView constructor.
     */
    private ProfileContract.LikeView reviewView;

    /**
     * The three one-view constructors differ only by parameter type. An argument whose static type
     * implements more than one of these interfaces therefore needs a cast to pick the overload.
     */
    public CollectLikeLoader(ProfileContract.LikeView reviewView) {
        this.reviewView = reviewView;
    }

    public CollectLikeLoader(ProfileContract.StatusView collectView) {
        this.collectView = collectView;
    }

    public CollectLikeLoader(ProfileContract.CollectStateView likeView) {
        this.likeView = likeView;
    }

    public CollectLikeLoader(ProfileContract.StatusView collectView, ProfileContract.CollectStateView likeView) {
        this.collectView = collectView;
        this.likeView = likeView;
    }

    @Override
    public void collectArticle(Map<String, String> map) {
        CollectLikeApi api = ApiClient.createRetrofit().create(CollectLikeApi.class);
        Call<ResponseBody> call = api.postCollectArticle(map);
        call.enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String response) {
                // A successful reply whose text contains 取消收藏 is an un-collect. Any other success
                // shows collected.
                if(response.contains("取消收藏")) {
                    collectView.onCancelCollectSuccess();
                } else collectView.onCollectSuccess();
            }

            @Override
            public void onFailed(String result, String errorMsg) {
                // Failure reports the same callback whether the request was meant to collect or to
                // un-collect.
                collectView.onCollectFailed();
            }
        });
    }

    @Override
    public void loadArticleDetail(Map<String, String> map) {
        CollectLikeApi api = ApiClient.createRetrofit().create(CollectLikeApi.class);
        Call<ResponseBody> call = api.fetchArticleDetail(map);
        call.enqueue(new ObjectCallback<CollectAndLikeBean>() {
            @Override
            public void onData(String result, CollectAndLikeBean response) {
                // The collected state is set on every successful reply.
                if (response.getCollection()) {
                    likeView.onAlreadyCollected();
                } else {
                    likeView.onNotCollected();
                }
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // On failure the view gets a status error, and neither collected callback is
                // called.
                likeView.onStatusFailed();
            }
        });
    }

    @Override
    public void likeArticle(Map<String, String> map) {
        CollectLikeApi api = ApiClient.createRetrofit().create(CollectLikeApi.class);
        Call<ResponseBody> call = api.postLikeArticle(map);
        call.enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String response) {
                // The reply text is ignored; any success counts as a like.
                reviewView.onLikeSucceeded();
            }

            @Override
            public void onFailed(String result, String errorMsg) {
                reviewView.onLikeFailed();
            }
        });
    }

    /**
     * The detail endpoint is used here only for its collection flag.
     */
    interface CollectLikeApi {

        @FormUrlEncoded
        @POST("/app/news/getNewsDetail")
        Call<ResponseBody> fetchArticleDetail(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/app/news/collectionAppNews")
        Call<ResponseBody> postCollectArticle(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/app/news/likeAppNews")
        Call<ResponseBody> postLikeArticle(@FieldMap Map<String, String> params);
    }
}
