/*
 * Updates the user's profile with a multipart post that carries text parts from the map and one
 * file part. On success it clears the current UserBean, saves the raw reply under loginJson and
 * tells the view. On failure it only tells the view.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.UploadContract;
import cn.ralteno.route.api.handler.StringCallback;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.util.PrefsUtil;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 更新用户信息
 */

public class UpdateUserRequest implements UploadContract.UploadPartCallback {
    private UploadContract.UploadStatusView updateView;

    public UpdateUserRequest(UploadContract.UploadStatusView updateView) {
        this.updateView = updateView;
    }

    public interface UpdateUserService {
        @Multipart
        @POST("/app/user/updateAppUser")
        Call<ResponseBody> updateAppUser(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part filePart);
    }

    @Override
    public void updateUser(Map<String, RequestBody> map, MultipartBody.Part filePart) {
        ApiClient.createRetrofit().create(UpdateUserService.class).updateAppUser(map, filePart).enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String json) {
                // Clearing comes before the new reply is saved, so the user object is reset before
                // the fresh login data is written.
                UserBean.newInstance().clear();
                PrefsUtil.putString("loginJson", json);
                updateView.onUploadSucceeded();

            }

            @Override
            public void onFailed(String result, String message) {
                updateView.onUploadFailed();
            }
        });
    }
}
