/*
 * Drives the launch sequence's network steps: requestAppConstant loads app-wide settings,
 * requestLaunchPage loads the launch page record and downloadImage fetches a file by absolute URL.
 * The first two decode the reply into a bean. downloadImage passes the raw Retrofit response to
 * its view without decoding. Every callback runs on the main thread through ApiClient's executor.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.launch.LaunchContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.AppConstantBean;
import cn.ralteno.route.bean.LaunchBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Two constructors: the first serves requestAppConstant and requestLaunchPage, the second serves
 * requestLaunchPage and downloadImage. Each method needs the view that its constructor set.
 */
public class LaunchLoader implements LaunchContract.AppConstantPresenter, LaunchContract.LaunchPagePresenter,
        LaunchContract.LaunchImagePresenter {

    private static final String TAG = "LaunchApi";

    /**
     * Used by requestAppConstant; set only by the first constructor.
     */
    private LaunchContract.StartupConfigCallback appConstantView;
    /**
     * Used by downloadImage; set only by the second constructor.
     */
    private LaunchContract.AdsResponseCallback pageView;
    /**
     * Used by requestLaunchPage; set by both constructors.
     */
    private LaunchContract.LaunchDataCallback launchView;

    public LaunchLoader(LaunchContract.StartupConfigCallback appConstantView, LaunchContract.LaunchDataCallback launchView) {
        this.appConstantView = appConstantView;
        this.launchView = launchView;
    }

    public LaunchLoader(LaunchContract.LaunchDataCallback launchView, LaunchContract.AdsResponseCallback pageView) {
        this.pageView = pageView;
        this.launchView = launchView;
    }

    @Override
    public void requestAppConstant(Map<String, String> map) {
        LaunchRemoteApi api = ApiClient.createRetrofit().create(LaunchRemoteApi.class);
        Call<ResponseBody> call = api.fetchAppConstant(map);
        call.enqueue(new ObjectCallback<AppConstantBean>() {
            @Override
            public void onData(String result, AppConstantBean response) {
                appConstantView.onAppConstantLoaded(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // On failure the view gets onConfigReady with no bean, and the error text is
                // dropped.
                appConstantView.onConfigReady();
            }
        });
    }

    @Override
    public void requestLaunchPage(Map<String, String> pm) {
        LaunchRemoteApi api = ApiClient.createRetrofit().create(LaunchRemoteApi.class);
        Call<ResponseBody> call = api.fetchLoadPageByType(pm);
        call.enqueue(new ObjectCallback<LaunchBean>() {
            @Override
            public void onData(String result, LaunchBean response) {
                launchView.onLaunchBeanLoaded(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // Likewise, a failed launch-page load reports onLaunchReady with no bean.
                launchView.onLaunchReady();
            }
        });
    }

    @Override
    public void downloadImage(String url) {
        LaunchRemoteApi api = ApiClient.createRetrofit().create(LaunchRemoteApi.class);
        // With @Url, an absolute address replaces the base URL, so the image can be fetched from
        // any host.
        Call<ResponseBody> call = api.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // onResponse runs for any HTTP reply, including error status codes. The view must
                // therefore check response.isSuccessful() and read the streamed body itself.
                pageView.onAdsResponse(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only transport failures and exceptions reach here, and the Throwable is not
                // passed on.
                pageView.onAdsError();
            }
        });
    }

    interface LaunchRemoteApi {

        @FormUrlEncoded
        @POST("/app/getAppConstant")
        Call<ResponseBody> fetchAppConstant(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/app/getLoadPageByType")
        Call<ResponseBody> fetchLoadPageByType(@FieldMap Map<String, String> params);

        // Streaming可实现边下载边保存，降低内存消耗
        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String fileUrl);
    }
}
