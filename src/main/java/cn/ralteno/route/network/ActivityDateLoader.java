/*
 * Loads a list of activity dates for a route view. requestActivityList posts the map as form
 * fields to /activity/getActivityDateList. It then passes the decoded list, or an end signal on
 * failure, to the view given at construction.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.register.RouteContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.ActivityOfRouteBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ActivityDateLoader implements RouteContract.RouteMapCallback {

    private RouteContract.RouteView view;

    public ActivityDateLoader(RouteContract.RouteView view) {
        this.view = view;
    }

    @Override
    public void requestActivityList(Map<String, String> map) {
        // A new Retrofit and OkHttpClient are built on every call, so a change to
        // ApiClient.baseUrl takes effect on the next request.
        ActivityDateApi api = ApiClient.createRetrofit().create(ActivityDateApi.class);
        Call<ResponseBody> call = api.fetchActivityDates(map);
        call.enqueue(new ObjectCallback<List<ActivityOfRouteBean>>() {
            @Override
            public void onData(String result, List<ActivityOfRouteBean> response) {
                view.showRouteList(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // Failure is reported as the end of the list, and the error text is dropped.
                view.onRouteListEnd();
            }
        });
    }

    interface ActivityDateApi {

        @FormUrlEncoded
        @POST("/activity/getActivityDateList")
        Call<ResponseBody> fetchActivityDates(@FieldMap Map<String, String> params);
    }
}
