/*
 * Sends the two password changes: forgetPassword resets a password through the forget endpoint,
 * and handle updates it through the update endpoint. Both post the caller's fields as a form and
 * run asynchronously. Each constructor sets only one of the two views, so an instance built with
 * the action view serves forgetPassword and one built with the status view serves handle.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.UploadContract;
import cn.ralteno.route.api.handler.StringCallback;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 设置/找回密码
 */

public class PasswordRequest implements UploadContract.UploadApiHandler, UploadContract.UploadMapCallback {
    /**
     * passwordView is used only by handle and forgetView only by forgetPassword; whichever one the
     * constructor did not set stays null.
     */
    private UploadContract.UploadStatusView passwordView;
    private UploadContract.UploadActionView forgetView;

    public PasswordRequest(UploadContract.UploadActionView forgetView) {
        this.forgetView = forgetView;
    }

    public PasswordRequest(UploadContract.UploadStatusView passwordView) {
        this.passwordView = passwordView;
    }

    /**
     * Both endpoints send the map as URL-encoded form fields.
     */
    interface PasswordService {
        @FormUrlEncoded
        @POST("/app/user/forgetPassword")
        Call<ResponseBody> forgetPassword(@FieldMap Map<String, String> paramMap);

        @FormUrlEncoded
        @POST("/app/user/updatePassword")
        Call<ResponseBody> updatePassword(@FieldMap Map<String, String> paramMap);
    }

    @Override
    public void forgetPassword(Map<String, String> params) {
        // Reset results go to forgetView, and neither the reply body nor the error message reaches
        // it.
        ApiClient.createRetrofit().create(PasswordService.class).forgetPassword(params).enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String json) {
                forgetView.onResetPasswordSuccess();
            }

            @Override
            public void onFailed(String result, String message) {
                forgetView.onResetPasswordFailed();
            }
        });
    }

    @Override
    public void handle(androidx.collection.ArrayMap<String, String> paramMap) {
        // Like forgetPassword, this uses StringCallback. The returned data is ignored, and only
        // success or failure reaches the view.
        ApiClient.createRetrofit().create(PasswordService.class).updatePassword(paramMap).enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String json) {
                passwordView.onUploadSucceeded();
            }

            @Override
            public void onFailed(String result, String message) {
                passwordView.onUploadFailed();
            }
        });
    }
}
