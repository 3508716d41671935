package cn.ralteno.route.activity.login;

import cn.ralteno.route.api.handler.MapHandler;
import cn.ralteno.route.bean.QuickLoginBean;
import cn.ralteno.route.bean.UserBean;

import java.util.Map;

/**
 * Login, logout and WeChat login. Requests take string maps; result is the server's message.
 */
public interface LoginContract {
    interface LoginHandler extends MapHandler {
    }

    interface MapResultCallback {
        void onMapResult(Map<String, String> params);
    }

    interface LoginResultCallback {
        void onLoginSuccess(String result, UserBean userBean);

        void onLoginFailed(String result);
    }

    /**
     * Logout: onPageShown after it succeeds, onLoginClick after it fails.
     */
    interface LoginPageCallback {
        void onPageShown();

        void onLoginClick();
    }

    interface RequestParamsCallback {
        void onRequestParams(Map<String, String> params);
    }

    interface OauthParamsCallback {
        void onOauthParams(Map<String, String> params);
    }

    interface QuickLoginResultCallback {
        void onLoginSuccess(String result, UserBean userBean);

        void onLoginFailed(String result);
    }

    interface QuickLoginCallback {
        void onQuickLoginResult(QuickLoginBean bean);

        void onQuickLoginFailed();
    }
}
