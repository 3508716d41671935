/*
 * Serves three independent requests for the discover screen: banners, quick-entrance tiles and the
 * full news list. Each public method builds a Retrofit proxy for its own service interface, posts
 * the given fields as a form and routes the asynchronous reply to the one view that matches it.
 * Nothing is shared between the calls, so they can run in any order. The three views come in
 * through the constructor and are assigned nowhere else.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.index.main.RecommendContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.ArticleListBean;
import cn.ralteno.route.bean.BannerEntity;
import cn.ralteno.route.bean.FastTrackEntity;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 发现探索
 */

public class HomeRequest implements RecommendContract.BannerPresenter,
        RecommendContract.FastTrackPresenter,
        RecommendContract.ArticlePresenter {
    /**
     * Each view field is used by one method only: bannerView by getBanners, fastEntranceView by
     * getFastEntrances and newsListView by getAllNews.
     */
    private RecommendContract.BannerCallback bannerView;
    private RecommendContract.FastTrackCallback fastEntranceView;
    private RecommendContract.ArticleCallback newsListView;

    /**
     * Three single-method service interfaces, one per endpoint; each sends its map as URL-encoded
     * form fields.
     */
    interface BannerService {
        @FormUrlEncoded
        @POST("/soweBanner/getSoweBannerList")
        Call<ResponseBody> getBannerList(@FieldMap Map<String, String> paramMap);
    }

    interface FastEntranceService {
        @FormUrlEncoded
        @POST("/fastEntrance/getFastEntranceList")
        Call<ResponseBody> getFastEntranceList(@FieldMap Map<String, String> paramMap);
    }

    interface AllNewsService {
        @FormUrlEncoded
        @POST("/app/news/getAllNewsList")
        Call<ResponseBody> getAllNewsList(@FieldMap Map<String, String> paramMap);
    }

    public HomeRequest(RecommendContract.BannerCallback bannerView, RecommendContract.FastTrackCallback fastEntranceView, RecommendContract.ArticleCallback newsListView) {
        this.bannerView = bannerView;
        this.fastEntranceView = fastEntranceView;
        this.newsListView = newsListView;
    }

    @Override
    public void getFastEntrances(Map<String, String> params) {
        // A failed call is reported as onFastTrackEmpty and the message argument is dropped, so
        // the view gets no detail about why it failed.
        ApiClient.createRetrofit().create(FastEntranceService.class).getFastEntranceList(params).enqueue(new ObjectCallback<List<FastTrackEntity>>() {
            @Override
            public void onData(String result, List<FastTrackEntity> data) {
                fastEntranceView.showFastTrack(data);
            }

            @Override
            public void onDataFailed(String message) {
                fastEntranceView.onFastTrackEmpty();
            }
        });
    }

    @Override
    public void getBanners(Map<String, String> params) {
        ApiClient.createRetrofit().create(BannerService.class).getBannerList(params).enqueue(new ObjectCallback<List<BannerEntity>>() {
            @Override
            public void onData(String result, List<BannerEntity> data) {
                bannerView.showBanners(data);
            }

            @Override
            public void onDataFailed(String message) {
                bannerView.onBannersEmpty();
            }
        });
    }

    @Override
    public void getAllNews(Map<String, String> params) {
        // The caller's map is passed through untouched, so every form field the endpoint needs
        // must already be in params.
        ApiClient.createRetrofit().create(AllNewsService.class).getAllNewsList(params).enqueue(new ObjectCallback<List<ArticleListBean>>() {
            @Override
            public void onData(String result, List<ArticleListBean> data) {
                newsListView.showArticles(data);
            }

            @Override
            public void onDataFailed(String message) {
                newsListView.onArticlesFailed();
            }
        });
    }
}
