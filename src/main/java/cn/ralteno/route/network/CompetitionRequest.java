/*
 * Loads the match entries tied to a user for the personal-center view: handle posts the given
 * fields as a form to the match-list endpoint. When the asynchronous reply arrives, it passes the
 * list to showCompetitions or calls onCompetitionFailed. The only state is the view set in the
 * constructor.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.PersonCompetitionContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.PersonOfCompetitionBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 个人中心赛事
 */

public class CompetitionRequest implements PersonCompetitionContract.PersonCompetitionApiHandler {
    private PersonCompetitionContract.PersonCompetitionView competitionView;

    public CompetitionRequest(PersonCompetitionContract.PersonCompetitionView competitionView) {
        this.competitionView = competitionView;
    }

    interface CompetitionService {
        @FormUrlEncoded
        @POST("/match/getMatchInfoListByUserId")
        Call<ResponseBody> getMatchInfoList(@FieldMap Map<String, String> paramMap);
    }

    @Override
    public void handle(androidx.collection.ArrayMap<String, String> paramMap) {
        // enqueue returns at once; the anonymous ObjectCallback is typed to a list of
        // PersonOfCompetitionBean, which is the type onData receives.
        ApiClient.createRetrofit().create(CompetitionService.class).getMatchInfoList(paramMap).enqueue(new ObjectCallback<List<PersonOfCompetitionBean>>() {
            @Override
            public void onData(String result, List<PersonOfCompetitionBean> data) {
                competitionView.showCompetitions(data);
            }

            @Override
            public void onDataFailed(String message) {
                competitionView.onCompetitionFailed();
            }
        });
    }
}
