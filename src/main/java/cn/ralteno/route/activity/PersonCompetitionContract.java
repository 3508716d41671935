/*
 * Pairs a view for one person's competition list, which shows entries or signals failure, with an
 * API handler type that only extends MapHandler.
 */
package cn.ralteno.route.activity;

import cn.ralteno.route.api.handler.MapHandler;
import cn.ralteno.route.bean.PersonOfCompetitionBean;

import java.util.List;

public interface PersonCompetitionContract {
    interface PersonCompetitionView{
        void showCompetitions( List<PersonOfCompetitionBean> list);

        void onCompetitionFailed();
    }

    interface PersonCompetitionApiHandler extends MapHandler {

    }
}
