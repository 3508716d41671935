/*
 * Runs the two steps of phone registration: sendAuthCode asks the server to send a verification
 * code, and register submits the form that creates the account. Both post the caller's fields as a
 * form and answer asynchronously. A successful registration stores the raw reply under the
 * loginJson preference key and then passes the user object to the register view, the same order
 * the login request follows.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.register.RegisterContract;
import cn.ralteno.route.api.handler.StringCallback;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.util.PrefsUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取验证码注册
 */

public class RegisterRequest implements RegisterContract.AuthCodeCallback, RegisterContract.RegisterCallback {
    /**
     * registerView serves sendAuthCode and userView serves register. The one-argument constructors
     * leave the other null, while the two-argument one sets both.
     */
    private RegisterContract.SendCodeView registerView;
    private RegisterContract.RegisterView userView;

    public RegisterRequest(RegisterContract.SendCodeView registerView) {
        this.registerView = registerView;
    }

    public RegisterRequest(RegisterContract.RegisterView userView) {
        this.userView = userView;
    }

    /**
     * Both endpoints send the map as URL-encoded form fields, and in each case the reply reaches
     * onSuccess as a string through StringCallback.
     */
    interface RegisterService {
        @FormUrlEncoded
        @POST("/app/user/reg")
        Call<ResponseBody> register(@FieldMap Map<String, String> paramMap);

        @FormUrlEncoded
        @POST("/app/user/getPhoneCode")
        Call<ResponseBody> getPhoneCode(@FieldMap Map<String, String> paramMap);

    }

    public RegisterRequest(RegisterContract.SendCodeView registerView, RegisterContract.RegisterView userView) {
        this.registerView = registerView;
        this.userView = userView;
    }

    @Override
    public void sendAuthCode(Map<String, String> params) {
        // Only success or failure reaches registerView; the reply and the message are dropped.
        ApiClient.createRetrofit().create(RegisterService.class).getPhoneCode(params).enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String json) {
                registerView.onAuthCodeSent();
            }

            @Override
            public void onFailed(String result, String message) {
                registerView.onAuthCodeFailed();
            }
        });
    }

    @Override
    public void register(Map<String, String> params) {
        ApiClient.createRetrofit().create(RegisterService.class).register(params).enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String json) {
                // The reply is stored before UserBean.newInstance() is called, keeping the
                // save-then-fetch order of login. userView must be set, which rules out the
                // constructor that takes only the send-code view.
                PrefsUtil.putString("loginJson", json);
                UserBean userBean = UserBean.newInstance();
                userView.onRegisterSuccess(userBean);
            }

            @Override
            public void onFailed(String result, String message) {
                userView.onRegisterFailed();
            }
        });
    }
}
