/*
 * Defines the competition list flow. A presenter loads the first page or a further page from
 * string parameter maps. Results return through the list callback, which shows items or signals
 * the end of the list, and through the view, which appends more items or reports failure.
 */
package cn.ralteno.route.activity;

import cn.ralteno.route.bean.ListOfCompetitionBean;

import java.util.List;
import java.util.Map;

public interface CompetitionContract {
    /**
     * 列表回调
     */
    interface ListCallback{
        /**
         * 加载完成
         */
        void showCompetitions(List<ListOfCompetitionBean> list);
        /**
         * 加载失败
         */
        void onCompetitionsEnd();
    }

    interface CompetitionPresenter{
        void loadCompetitions(Map<String,String> params);

        void loadMoreCompetitions(Map<String,String> params);
    }

    interface CompetitionView{
        void showMoreCompetitions(List<ListOfCompetitionBean> list);

        void onCompetitionsFailed();
    }
}
