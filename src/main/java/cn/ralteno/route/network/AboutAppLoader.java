/*
 * Fetches the app's about information for one view. requestAboutApp builds a Retrofit service and
 * posts the given map as form fields to /app/getAppAbout. Its callback hands the view passed to
 * the constructor either the first decoded entity or a failure signal.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.AboutContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.AboutAppEntity;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AboutAppLoader implements AboutContract.MapCallback {

    private AboutContract.AboutView view;

    public AboutAppLoader(AboutContract.AboutView view) {
        this.view = view;
    }

    @Override
    public void requestAboutApp(Map<String, String> map) {
        AboutAppApi api = ApiClient.createRetrofit().create(AboutAppApi.class);
        Call<ResponseBody> call = api.fetchAboutApp(map);
        call.enqueue(new ObjectCallback<List<AboutAppEntity>>() {
            @Override
            public void onData(String result, List<AboutAppEntity> response) {
                // Only the first element is shown, so the list must hold at least one entry;
                // get(0) on an empty list throws IndexOutOfBoundsException.
                view.showAboutApp(response.get(0));
            }

            @Override
            public void onDataFailed(String errorMsg) {
                view.onAboutAppFailed();
            }
        });
    }

    interface AboutAppApi {

        @FormUrlEncoded
        @POST("/app/getAppAbout")
        Call<ResponseBody> fetchAboutApp(@FieldMap Map<String, String> params);
    }
}
