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
        void onListLoaded(List<ListOfCompetitionBean> list);
        /**
         * 加载失败
         */
        void onListFailed();
    }

    interface ResultCallback{
        void onSuccess(Map<String,String> params);

        void onFailure(Map<String,String> params);
    }

    interface CompetitionView{
        void showCompetitions(List<ListOfCompetitionBean> list);

        void showEmpty();
    }
}
