/*
 * Declares three request-and-reply pairs: fast entrances, articles and banners. Each presenter
 * takes its request parameters as a string map. Each matching callback receives either the loaded
 * list or an empty or failed signal. RecommendView and RecommendActions declare no methods.
 */
package cn.ralteno.route.activity.index.main;

import cn.ralteno.route.bean.ArticleListBean;
import cn.ralteno.route.bean.BannerEntity;
import cn.ralteno.route.bean.FastTrackEntity;

import java.util.List;
import java.util.Map;

public interface RecommendContract {
    interface FastTrackCallback {
        void showFastTrack(List<FastTrackEntity> fastTrackEntities);

        void onFastTrackEmpty();
    }

    interface ArticleCallback {
        void showArticles(List<ArticleListBean> articles);

        void onArticlesFailed();
    }

    interface BannerCallback {
        void showBanners(List<BannerEntity> banners);

        void onBannersEmpty();
    }

    interface RecommendView {

    }

    interface RecommendActions {
    }

    interface FastTrackPresenter {
        void getFastEntrances(Map<String, String> params);
    }

    interface ArticlePresenter {
        void getAllNews(Map<String, String> params);
    }

    interface BannerPresenter {
        void getBanners(Map<String, String> params);
    }

}
