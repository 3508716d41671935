/*
 * Loads the discover screen's video list. handle takes an ArrayMap of request fields and posts
 * them to /app/news/getVideoList through a fresh Retrofit service. It passes the decoded VideoBean
 * list, or a failure signal, to the view set in the constructor.
 */
package cn.ralteno.route.network;

import androidx.collection.ArrayMap;
import cn.ralteno.route.activity.index.main.g.DiscoverVideoContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.VideoBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class VideoListLoader implements DiscoverVideoContract.DiscoverVideoPresenter {

    private DiscoverVideoContract.DiscoverVideoView view;

    public VideoListLoader(DiscoverVideoContract.DiscoverVideoView view) {
        this.view = view;
    }

    @Override
    public void handle(ArrayMap<String, String> pm) {
        VideoListApi api = ApiClient.createRetrofit().create(VideoListApi.class);
        // The ArrayMap argument is passed where a Map is expected, so its entries become the form
        // fields one by one.
        Call<ResponseBody> call = api.fetchVideos(pm);
        call.enqueue(new ObjectCallback<List<VideoBean>>() {
            @Override
            public void onData(String result, List<VideoBean> response) {
                // The callback runs on the main thread through ApiClient's executor, so the view
                // receives the list on the UI thread.
                view.showVideos(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // The error text is dropped, and only the failure itself reaches the view.
                view.onVideosFailed();
            }
        });
    }

    interface VideoListApi {

        @FormUrlEncoded
        @POST("/app/news/getVideoList")
        Call<ResponseBody> fetchVideos(@FieldMap Map<String, String> params);
    }
}
