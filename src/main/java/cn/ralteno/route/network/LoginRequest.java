/*
 * Handles account login and logout against the user endpoints. handle posts the login form and, on
 * success, stores the raw reply under the loginJson preference key before handing a user object to
 * the login view. logout posts the logout form and only signals success or failure. Each
 * constructor sets one view, so an instance serves either login or logout.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.login.LoginContract;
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
 * 用户登录注销
 */

public class LoginRequest implements LoginContract.LoginHandler, LoginContract.LogoutPresenter {
    private LoginContract.LoginResultCallback loginView;
    private LoginContract.LogoutView logoutView;

    public LoginRequest(LoginContract.LogoutView logoutView) {
        this.logoutView = logoutView;
    }

    public LoginRequest(LoginContract.LoginResultCallback loginView) {
        this.loginView = loginView;
    }

    /**
     * One public service interface covers both endpoints, and each method sends its map as
     * URL-encoded form fields.
     */
    public interface LoginService {
        @FormUrlEncoded
        @POST("/app/user/login")
        Call<ResponseBody> login(@FieldMap Map<String, String> paramMap);

        @FormUrlEncoded
        @POST("/app/user/logout")
        Call<ResponseBody> logout(@FieldMap Map<String, String> paramMap);
    }

    /**
     * Sends the logout form with the given fields. Only an instance built with the logout view
     * can take this call, since only logoutView is notified.
     */
    @Override
    public void logout(Map<String, String> params) {
        ApiClient.createRetrofit().create(LoginService.class).logout(params).enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String json) {
                logoutView.onLogoutSuccess();
            }

            @Override
            public void onFailed(String result, String message) {
                logoutView.onLogoutFailed();
            }
        });
    }

    /**
     * Only an instance built with the login view can take this call, since loginView alone is
     * notified.
     */
    @Override
    public void handle(androidx.collection.ArrayMap paramMap) {
        ApiClient.createRetrofit().create(LoginService.class).login(paramMap).enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String json) {
                // The reply is saved under loginJson first and the UserBean is fetched afterwards;
                // registration and WeChat binding keep the same save-then-fetch order.
                PrefsUtil.putString("loginJson", json);
                UserBean userBean = UserBean.newInstance();
                loginView.onLoginSuccess(result, userBean);
            }

            @Override
            public void onFailed(String result, String message) {
                loginView.onLoginFailed(result);
            }
        });
    }
}
