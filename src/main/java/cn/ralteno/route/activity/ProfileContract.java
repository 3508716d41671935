/*
 * Groups the article page's contracts. Presenters for loading detail, collecting and liking each
 * take a string parameter map. Views receive the current collect state, the result of a collect or
 * uncollect action, and the outcome of a like.
 */
package cn.ralteno.route.activity;

import java.util.Map;

public interface ProfileContract {
    interface CollectStateView{
        void onAlreadyCollected();
        void onNotCollected();
        void onStatusFailed();
    }
    
    interface CollectPresenter {
        void collectArticle(Map<String,String> map);
    }

    interface DetailPresenter{
        void loadArticleDetail(Map<String,String> map);
    }

    interface LikePresenter{
        void likeArticle(Map<String,String> map);
    }

    interface StatusView{
        void onCollectSuccess();
        void onCancelCollectSuccess();
        void onCollectFailed();
    }
    
    interface LikeView{
        void onLikeSucceeded();
        void onLikeFailed();
    }
}
