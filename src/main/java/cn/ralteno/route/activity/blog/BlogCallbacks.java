/*
 * Collects the blog package's follow contracts: two presenters each take a parameter map to follow
 * or unfollow, and three callback interfaces report attention changes or refresh the UI.
 */
package cn.ralteno.route.activity.blog;

import cn.ralteno.route.activity.index.main.BlogListContract;
import cn.ralteno.route.api.handler.MapHandler;

import java.util.Map;

public interface BlogCallbacks {

    /**
     * 以参数表提交请求
     */
    interface FollowPresenter {
        void follow(Map<String, String> bizMap);
    }

    /**
     * Adds no methods and only reuses BlogListContract.AttentionCallback under the blog package.
     */
    interface ArticleCallback extends BlogListContract.AttentionCallback {
    }

    /**
     * 专栏详情专栏关注回调
     */
    interface AttentionCallback {

        void onAttentionCancelled();

        void onAttentionAdded();

    }

    /**
     * 专栏详情专栏关注 UI 刷新回调
     */
    interface RefreshCallback {
        void onUnfollowed();

        void onFollowed();
    }

    /**
     * Adds no methods; it only names MapHandler within the blog package.
     */
    interface HandlerCallback extends MapHandler {
    }

    /**
     * 以参数表发起请求
     */
    interface UnfollowPresenter {
        void unfollow(Map<String, String> bizMap);
    }
}
