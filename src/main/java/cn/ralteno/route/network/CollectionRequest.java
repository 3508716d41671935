/*
 * Fetches the current user's saved news collection: handle posts the given fields as a URL-encoded
 * form to the collection-list endpoint and reports the outcome to the view passed to the
 * constructor. The call runs asynchronously, so handle returns at once and the view later hears
 * back through either showCollections or onCollectionFailed.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.CollectionContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.PersonOfCollectionBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 个人中心探索收藏
 */

public class CollectionRequest implements CollectionContract.CollectionApiHandler {
    private CollectionContract.CollectionView collectionView;

    public CollectionRequest(CollectionContract.CollectionView collectionView) {
        this.collectionView = collectionView;
    }

    interface CollectionService {
        @FormUrlEncoded
        @POST("/app/news/getNewsCollectionList")
        Call<ResponseBody> getNewsCollectionList(@FieldMap Map<String, String> paramMap);
    }

    @Override
    public void handle(androidx.collection.ArrayMap<String, String> paramMap) {
        ApiClient.createRetrofit().create(CollectionService.class).getNewsCollectionList(paramMap).enqueue(new ObjectCallback<List<PersonOfCollectionBean>>() {
            @Override
            public void onData(String result, List<PersonOfCollectionBean> data) {
                collectionView.showCollections(data);
            }

            @Override
            public void onDataFailed(String message) {
                collectionView.onCollectionFailed();
            }
        });
    }
}
