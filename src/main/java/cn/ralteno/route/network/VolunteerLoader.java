/*
 * Serves two unrelated screens with one object. loadNewsByLabel fetches articles by label for a
 * route view, and signIn posts a volunteer sign-in for a course view. Each method builds a fresh
 * Retrofit service and reports to its own view field. The single constructor takes both views, so
 * both are set.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.index.course.CourseContract;
import cn.ralteno.route.activity.index.route.RouteContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.api.handler.StringCallback;
import cn.ralteno.route.bean.AttentionOfArticleBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class VolunteerLoader implements RouteContract.LabelNewsPresenter, CourseContract.SignInPresenter {

    /**
     * Receives label-news results; used only by loadNewsByLabel.
     */
    private RouteContract.AttentionListView routeView;
    /**
     * Receives sign-in results; used only by signIn.
     */
    private CourseContract.SignInView courseView;

    public VolunteerLoader(RouteContract.AttentionListView routeView, CourseContract.SignInView courseView) {
        this.routeView = routeView;
        this.courseView = courseView;
    }

    @Override
    public void loadNewsByLabel(Map<String, String> map) {
        VolunteerApi api = ApiClient.createRetrofit().create(VolunteerApi.class);
        Call<ResponseBody> call = api.fetchNewsByLabel(map);
        call.enqueue(new ObjectCallback<List<AttentionOfArticleBean>>() {
            @Override
            public void onData(String result, List<AttentionOfArticleBean> response) {
                // The decoded AttentionOfArticleBean list goes to the route view as it came.
                routeView.addArticles(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // Failure is shown as an empty article list, and its message is dropped.
                routeView.onArticlesEmpty();
            }
        });
    }

    @Override
    public void signIn(Map<String, String> map) {
        VolunteerApi api = ApiClient.createRetrofit().create(VolunteerApi.class);
        Call<ResponseBody> call = api.postVolunteerSignIn(map);
        call.enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String response) {
                // The raw reply text is passed through unparsed, unlike CourseLoader's auth
                // result, which is read as an integer.
                courseView.showSignInResult(response);
            }

            @Override
            public void onFailed(String result, String errorMsg) {
                // A failed sign-in reports only that it failed, and the error text is dropped.
                courseView.onSignInFailed();
            }
        });
    }

    interface VolunteerApi {

        @FormUrlEncoded
        @POST("/app/news/getNewsListByLabel")
        Call<ResponseBody> fetchNewsByLabel(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/volunteer/volunteerSignIn")
        Call<ResponseBody> postVolunteerSignIn(@FieldMap Map<String, String> params);
    }
}
