/*
 * Wraps three user-attention endpoints behind view callbacks: handle loads a followed-blog list,
 * and follow and unfollow post a change and report its outcome. Each method builds a fresh
 * Retrofit service and enqueues the form-encoded call. Its callback runs on the main thread and
 * calls one view field. Which field is non-null depends on the constructor chosen, as the class
 * comment sets out.
 */
package cn.ralteno.route.network;

import androidx.collection.ArrayMap;
import cn.ralteno.route.activity.blog.BlogCallbacks;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.api.handler.StringCallback;
import cn.ralteno.route.bean.BlogOfRecommendBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The two-view constructor serves follow and unfollow. The one-view constructor serves
 * handle. Calling a method whose view was not supplied dereferences a null field.
 */
public class AttentionLoader implements BlogCallbacks.HandlerCallback, BlogCallbacks.FollowPresenter,
        BlogCallbacks.UnfollowPresenter {

    /**
     * Receives follow outcomes; set only by the two-view constructor.
     */
    private BlogCallbacks.AttentionCallback attentionView;
    /**
     * Receives unfollow outcomes; set only by the two-view constructor.
     */
    private BlogCallbacks.RefreshCallback writeView;
    /**
     * Receives the attention list; set only by the one-view constructor.
     */
    private BlogCallbacks.ArticleCallback listView;

    public AttentionLoader(BlogCallbacks.AttentionCallback attentionView, BlogCallbacks.RefreshCallback writeView) {
        this.attentionView = attentionView;
        this.writeView = writeView;
    }

    public AttentionLoader(BlogCallbacks.ArticleCallback listView) {
        this.listView = listView;
    }

    @Override
    public void handle(ArrayMap<String, String> p) {
        AttentionApi api = ApiClient.createRetrofit().create(AttentionApi.class);
        // The ArrayMap argument is passed where a Map is expected, and its entries become the form
        // fields.
        Call<ResponseBody> call = api.fetchAttentionList(p);
        call.enqueue(new ObjectCallback<List<BlogOfRecommendBean>>() {
            @Override
            public void onData(String result, List<BlogOfRecommendBean> response) {
                // On success the decoded BlogOfRecommendBean list goes straight to the list view.
                listView.onBlogsLoaded(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // Any failure is shown as an empty list, and its message is dropped.
                listView.onBlogsEmpty();
            }
        });
    }

    @Override
    public void follow(Map<String, String> map) {
        AttentionWriteApi api = ApiClient.createRetrofit().create(AttentionWriteApi.class);
        Call<ResponseBody> call = api.postAddAttention(map);
        call.enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String response) {
                // The reply text is ignored; any success counts as the follow having been added.
                attentionView.onAttentionAdded();
            }

            @Override
            public void onFailed(String result, String errorMsg) {
                // A failed follow is reported through onAttentionCancelled rather than a separate
                // error callback.
                attentionView.onAttentionCancelled();
            }
        });
    }

    @Override
    public void unfollow(Map<String, String> map) {
        AttentionWriteApi api = ApiClient.createRetrofit().create(AttentionWriteApi.class);
        Call<ResponseBody> call = api.postRemoveAttention(map);
        call.enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String response) {
                // A successful remove call reports the unfollowed state to writeView.
                writeView.onUnfollowed();
            }

            @Override
            public void onFailed(String result, String errorMsg) {
                // A failed unfollow reports onFollowed, the opposite of the success callback.
                writeView.onFollowed();
            }
        });
    }

    interface AttentionApi {

        @FormUrlEncoded
        @POST("/app/user/getAttentionList")
        Call<ResponseBody> fetchAttentionList(@FieldMap Map<String, String> params);
    }

    /**
     * Public, unlike the read interface, and shared by follow and unfollow; both endpoints take
     * the same kind of form-field map.
     */
    public interface AttentionWriteApi {

        @FormUrlEncoded
        @POST("/app/user/addAttention")
        Call<ResponseBody> postAddAttention(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/app/user/removeAttention")
        Call<ResponseBody> postRemoveAttention(@FieldMap Map<String, String> params);
    }
}
