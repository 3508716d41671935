/*
 * Loads the mini-game list for the discover screen. requestGames posts the map as form fields to
 * /app/news/getMiniGameList. It then hands the decoded DiscoverGameBean list, or a failure signal,
 * to the view set in the constructor.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.index.main.g.DiscoverGameContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.DiscoverGameBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MiniGameLoader implements DiscoverGameContract.DiscoverGamePresenter {

    private DiscoverGameContract.DiscoverGameView view;

    public MiniGameLoader(DiscoverGameContract.DiscoverGameView view) {
        this.view = view;
    }

    @Override
    public void requestGames(Map<String, String> map) {
        MiniGameApi api = ApiClient.createRetrofit().create(MiniGameApi.class);
        Call<ResponseBody> call = api.fetchMiniGames(map);
        call.enqueue(new ObjectCallback<List<DiscoverGameBean>>() {
            @Override
            public void onData(String result, List<DiscoverGameBean> response) {
                // The decoded list goes to the view unchanged, and this class keeps no reference
                // to it.
                view.showGames(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // The error message is dropped; the view only learns that the load failed.
                view.onGamesFailed();
            }
        });
    }

    interface MiniGameApi {

        @FormUrlEncoded
        @POST("/app/news/getMiniGameList")
        Call<ResponseBody> fetchMiniGames(@FieldMap Map<String, String> params);
    }
}
