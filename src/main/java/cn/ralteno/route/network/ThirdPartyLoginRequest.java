/*
 * Handles WeChat sign-in in two steps. requestWechatUser posts the caller's fields to look up the
 * WeChat user and hands the decoded QuickLoginBean to the quick-login view. bindWechatUser posts
 * to the endpoint that updates the WeChat user's app id, and on success stores the raw reply under
 * loginJson before passing the user object to the result view. Which step an instance can perform
 * depends on the constructor that built it.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.login.LoginContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.api.handler.StringCallback;
import cn.ralteno.route.bean.QuickLoginBean;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.util.PrefsUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 第三方登录注册
 */

public class ThirdPartyLoginRequest implements LoginContract.WechatBindPresenter, LoginContract.WechatUserPresenter {
    /**
     * Each constructor sets one view. bindWechatUser needs wechatView, requestWechatUser needs
     * bindView, and the unset one stays null.
     */
    private LoginContract.QuickLoginResultCallback wechatView;
    private LoginContract.QuickLoginCallback bindView;

    /**
     * Both endpoints send the map as URL-encoded form fields.
     */
    interface ThirdPartyService {
        @FormUrlEncoded
        @POST("/app/thirdPartyLogin/getWeChatUserByOpenIdAndAccessToken")
        Call<ResponseBody> getWechatUser(@FieldMap Map<String, String> paramMap);

        @FormUrlEncoded
        @POST("/app/thirdPartyLogin/updateWechatAppUserId")
        Call<ResponseBody> updateWechatUserId(@FieldMap Map<String, String> paramMap);
    }

    public ThirdPartyLoginRequest(LoginContract.QuickLoginCallback bindView) {
        this.bindView = bindView;
    }

    public ThirdPartyLoginRequest(LoginContract.QuickLoginResultCallback wechatView) {
        this.wechatView = wechatView;
    }

    @Override
    public void bindWechatUser(Map<String, String> params) {
        // Unlike requestWechatUser, this uses StringCallback, so onSuccess gets the raw reply as a
        // string, and that string is what gets saved under loginJson.
        ApiClient.createRetrofit().create(ThirdPartyService.class).updateWechatUserId(params).enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String json) {
                PrefsUtil.putString("loginJson", json);
                UserBean userBean = UserBean.newInstance();
                wechatView.onLoginSuccess(result, userBean);
            }

            @Override
            public void onFailed(String result, String message) {
                // The result string, not the message, goes to onLoginFailed, as in the password
                // login.
                wechatView.onLoginFailed(result);
            }
        });
    }

    @Override
    public void requestWechatUser(Map<String, String> params) {
        // The callback is typed to one QuickLoginBean, so onData receives a single object rather
        // than a list.
        ApiClient.createRetrofit().create(ThirdPartyService.class).getWechatUser(params).enqueue(new ObjectCallback<QuickLoginBean>() {
            @Override
            public void onData(String result, QuickLoginBean data) {
                bindView.onQuickLoginResult(data);
            }

            @Override
            public void onDataFailed(String message) {
                bindView.onQuickLoginFailed();
            }
        });
    }
}
