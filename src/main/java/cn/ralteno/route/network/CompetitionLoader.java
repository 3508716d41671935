/*
 * Loads competition lists from two endpoints. loadCompetitions reads the current match list for
 * listView, and loadMoreCompetitions reads the overdue list for overdueView. Each builds a fresh
 * Retrofit service and posts the map as form fields. It hands the decoded ListOfCompetitionBean
 * list, or a failure signal, to its own view, so the constructor must get both views.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.CompetitionContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.ListOfCompetitionBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CompetitionLoader implements CompetitionContract.CompetitionPresenter {

    /**
     * Receives current-list results and the end signal from loadCompetitions.
     */
    private CompetitionContract.ListCallback listView;
    /**
     * Receives overdue-list results and failures from loadMoreCompetitions.
     */
    private CompetitionContract.CompetitionView overdueView;

    public CompetitionLoader(CompetitionContract.ListCallback listView, CompetitionContract.CompetitionView overdueView) {
        this.listView = listView;
        this.overdueView = overdueView;
    }

    @Override
    public void loadCompetitions(Map<String, String> map) {
        CompetitionApi api = ApiClient.createRetrofit().create(CompetitionApi.class);
        Call<ResponseBody> call = api.fetchMatchInfoList(map);
        call.enqueue(new ObjectCallback<List<ListOfCompetitionBean>>() {
            @Override
            public void onData(String result, List<ListOfCompetitionBean> response) {
                listView.showCompetitions(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // Failure is shown as the end of the list rather than as an error, and its message
                // is dropped.
                listView.onCompetitionsEnd();
            }
        });
    }

    @Override
    public void loadMoreCompetitions(Map<String, String> map) {
        CompetitionApi api = ApiClient.createRetrofit().create(CompetitionApi.class);
        // This method posts to the overdue endpoint; any paging comes from fields the caller puts
        // in the map.
        Call<ResponseBody> call = api.fetchOverdueMatchInfoList(map);
        call.enqueue(new ObjectCallback<List<ListOfCompetitionBean>>() {
            @Override
            public void onData(String result, List<ListOfCompetitionBean> response) {
                // Results from this call go only to overdueView, and failures only to its
                // onCompetitionsFailed.
                overdueView.showMoreCompetitions(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                overdueView.onCompetitionsFailed();
            }
        });
    }

    interface CompetitionApi {

        @FormUrlEncoded
        @POST("/match/getMatchInfoList")
        Call<ResponseBody> fetchMatchInfoList(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/match/getMatchInfoListOverdue")
        Call<ResponseBody> fetchOverdueMatchInfoList(@FieldMap Map<String, String> params);
    }
}
