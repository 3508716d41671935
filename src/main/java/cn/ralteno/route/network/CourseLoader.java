/*
 * Serves the course screens. requestRecommendBlogs and requestTeachCourses load lists by theme,
 * and requestAuth posts a volunteer identification and reports a numeric result. Each method
 * builds a fresh Retrofit service and enqueues a form-encoded POST, and its callback calls one
 * view field. Three constructors set different fields, so each caller may use only the methods
 * whose view it supplied.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.index.course.CourseContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.api.handler.StringCallback;
import cn.ralteno.route.bean.BlogArticleOfRecommendBean;
import cn.ralteno.route.bean.TeachCourseBlogBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CourseLoader implements CourseContract.RecommendPresenter, CourseContract.TeachCoursePresenter,
        CourseContract.AuthPresenter {

    /**
     * Used by requestTeachCourses; set only by the two-view constructor.
     */
    private CourseContract.TeachCourseView teachView;
    private CourseContract.AuthView courseView;
    /**
     * Used by requestRecommendBlogs; set by the two-view constructor and by the BlogListView
     * constructor.
     */
    private CourseContract.BlogListView recommendView;

    public CourseLoader(CourseContract.TeachCourseView teachView, CourseContract.BlogListView recommendView) {
        this.teachView = teachView;
        this.recommendView = recommendView;
    }

    public CourseLoader(CourseContract.BlogListView recommendView) {
        this.recommendView = recommendView;
    }

    public CourseLoader(CourseContract.AuthView courseView) {
        this.courseView = courseView;
    }

    @Override
    public void requestRecommendBlogs(Map<String, String> map) {
        CourseApi api = ApiClient.createRetrofit().create(CourseApi.class);
        // Recommend blogs come from the news-by-theme endpoint, while teach courses come from the
        // blog-by-theme endpoint.
        Call<ResponseBody> call = api.fetchRecommendBlogs(map);
        call.enqueue(new ObjectCallback<List<BlogArticleOfRecommendBean>>() {
            @Override
            public void onData(String result, List<BlogArticleOfRecommendBean> response) {
                recommendView.showRecommendBlogs(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // Failure is shown as an empty recommend list, and the error text is dropped.
                recommendView.onRecommendEmpty();
            }
        });
    }

    @Override
    public void requestTeachCourses(Map<String, String> map) {
        CourseApi api = ApiClient.createRetrofit().create(CourseApi.class);
        Call<ResponseBody> call = api.fetchTeachCourses(map);
        call.enqueue(new ObjectCallback<List<TeachCourseBlogBean>>() {
            @Override
            public void onData(String result, List<TeachCourseBlogBean> response) {
                teachView.showTeachCourses(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // Failure is shown as an empty course list, and the error text is dropped.
                teachView.onTeachCourseEmpty();
            }
        });
    }

    @Override
    public void requestAuth(Map<String, String> map) {
        // Needs courseView, which only the AuthView constructor sets.
        CourseApi api = ApiClient.createRetrofit().create(CourseApi.class);
        Call<ResponseBody> call = api.postVolunteerIdentification(map);
        call.enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String response) {
                // The reply text is parsed as a decimal integer, so "2" becomes 2. Text that is
                // not a number makes Integer.valueOf throw NumberFormatException inside the
                // callback.
                courseView.showAuthResult(Integer.valueOf(response));
            }

            @Override
            public void onFailed(String result, String errorMsg) {
                courseView.onAuthFailed();
            }
        });
    }

    /**
     * Public, so other code can also create it from a Retrofit; it holds all three endpoints used
     * here.
     */
    public interface CourseApi {

        @FormUrlEncoded
        @POST("/app/news/getBlogListByThemeId")
        Call<ResponseBody> fetchTeachCourses(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/app/news/getNewsListByThemeId")
        Call<ResponseBody> fetchRecommendBlogs(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/volunteer/identification")
        Call<ResponseBody> postVolunteerIdentification(@FieldMap Map<String, String> params);
    }
}
