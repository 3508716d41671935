/*
 * Fetches a postcard template: requestPostcardTemplate posts the caller's fields as a form to the
 * template endpoint. When the asynchronous reply arrives, it hands the single TemplatePicBean to
 * showPostcardTemplate or calls onTemplateFailed. The view is fixed at construction.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.TemplateContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.TemplatePicBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取明信片模板信息
 */

public class PostcardTemplateRequest implements TemplateContract.TemplateMapCallback {
    private TemplateContract.TemplateView postcardView;

    public PostcardTemplateRequest(TemplateContract.TemplateView postcardView) {
        this.postcardView = postcardView;
    }

    interface PostcardTemplateService {
        @FormUrlEncoded
        @POST("/app/maphot/getPostcardTemplateByCourierId")
        Call<ResponseBody> getTemplate(@FieldMap Map<String, String> paramMap);
    }

    @Override
    public void requestPostcardTemplate(Map<String, String> params) {
        // The callback is typed to one TemplatePicBean, not a list. The caller's map is sent as it
        // is, so any field the endpoint needs must already be in it.
        ApiClient.createRetrofit().create(PostcardTemplateService.class).getTemplate(params).enqueue(new ObjectCallback<TemplatePicBean>() {
            @Override
            public void onData(String result, TemplatePicBean data) {
                postcardView.showPostcardTemplate(data);
            }

            // The failure message is dropped.
            @Override
            public void onDataFailed(String message) {
                postcardView.onTemplateFailed();
            }
        });
    }
}
