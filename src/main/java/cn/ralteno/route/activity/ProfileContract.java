package cn.ralteno.route.activity;

import java.util.Map;

public interface ProfileContract {
    interface StepView{
        void onAlreadyCollected();
        void onNotCollected();
        void onStatusFailed();
    }
    
    interface MapResultCallback {
        void collectArticle(Map<String,String> map);
    }

    interface DetailCallback{
        void loadArticleDetail(Map<String,String> map);
    }

    interface SummaryCallback{
        void likeArticle(Map<String,String> map);
    }

    interface StatusView{
        void onCollectSuccess();
        void onCancelCollectSuccess();
        void onCollectFailed();
    }
    
    interface ActionListener{
        void onLikeSucceeded();
        void onLikeFailed();
    }
}
