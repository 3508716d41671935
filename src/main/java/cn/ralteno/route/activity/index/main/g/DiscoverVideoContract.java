package cn.ralteno.route.activity.index.main.g;

import cn.ralteno.route.api.handler.MapHandler;
import cn.ralteno.route.bean.VideoBean;

import java.util.List;

/**
 * 视频模块的MVP，
 */
public interface DiscoverVideoContract {
    /**
     * View side, implemented by DiscoverVideoFragment.
     */
    interface DiscoverVideoView {
        // loaded the videos, now present them
        void showVideos(List<VideoBean> videoList);

        // videos request failed
        void onVideosFailed();
    }

    /**
     * The presenter is a MapHandler; the video fragment starts a request with handle(params).
     */
    interface DiscoverVideoPresenter extends MapHandler {

    }
}
