/*
 * Sends the search form to the backend and reports back to the view: a delivered list goes to
 * showResults, any failure to onSearchFailed. Each search builds its Retrofit service afresh and
 * runs the request with enqueue, so the view is called back later rather than during search.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.search.SearchContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.SearchContentBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Searches news by title, one page at a time; an empty page ends the results.
 */
public class SearchPresenter implements SearchContract.SearchMapCallback {
    private SearchContract.SearchResultView view;

    public SearchPresenter(SearchContract.SearchResultView view) {
        this.view = view;
    }

    @Override
    public void search(Map<String, String> map) {
        // The service interface is created from whatever ApiClient.createRetrofit returns at the
        // time of this call.
        SearchApi api = ApiClient.createRetrofit().create(SearchApi.class);
        api.searchNews(map).enqueue(new ObjectCallback<List<SearchContentBean>>() {
            @Override
            public void onData(String result, List<SearchContentBean> response) {
                view.showResults(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                view.onSearchFailed();
            }
        });
    }

    interface SearchApi {
        @FormUrlEncoded
        @POST("/app/news/searchNews")
        Call<ResponseBody> searchNews(@FieldMap Map<String, String> params);
    }
}
