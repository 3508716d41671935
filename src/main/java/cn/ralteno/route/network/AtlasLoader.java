/*
 * Loads the picture list for the discover screen. requestPics posts the map to
 * /app/news/getAtlasList. The callback then passes the decoded DiscoverPicBean list, or a failure
 * signal, to the view set in the constructor.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.index.main.g.DiscoverPicContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.DiscoverPicBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AtlasLoader implements DiscoverPicContract.DiscoverPicPresenter {

    private DiscoverPicContract.DiscoverPicView view;

    public AtlasLoader(DiscoverPicContract.DiscoverPicView view) {
        this.view = view;
    }

    @Override
    public void requestPics(Map<String, String> map) {
        AtlasApi api = ApiClient.createRetrofit().create(AtlasApi.class);
        Call<ResponseBody> call = api.fetchAtlasList(map);
        call.enqueue(new ObjectCallback<List<DiscoverPicBean>>() {
            @Override
            public void onData(String result, List<DiscoverPicBean> response) {
                // The decoded list goes to the view as it came, with no filtering or copying here.
                view.showPics(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // The error message is not passed on; the view only learns that the load failed.
                view.onPicsFailed();
            }
        });
    }

    interface AtlasApi {

        @FormUrlEncoded
        @POST("/app/news/getAtlasList")
        Call<ResponseBody> fetchAtlasList(@FieldMap Map<String, String> params);
    }
}
