package cn.ralteno.route.activity.index.main.g;

import cn.ralteno.route.bean.DiscoverGameBean;

import java.util.List;
import java.util.Map;

/**
 *  MVP的方式
 */
public interface DiscoverGameContract {
    /**
     * View side, implemented by DiscoverGameFragment.
     */
    interface DiscoverGameView {
        // loaded the games, now present them
        void showGames(List<DiscoverGameBean> gameList);

        // games request failed
        void onGamesFailed();
    }

    /**
     * Request parameters are string pairs; the game fragment sends an empty map.
     */
    interface DiscoverGamePresenter{

        void requestGames(Map<String, String> params);

    }
}
