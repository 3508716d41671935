/*
 * Splits login work into request interfaces, which take a form map and return nothing, and
 * callback interfaces that receive the outcome. QuickLoginResultCallback has exactly the methods
 * of LoginResultCallback, so one pair of methods in a class satisfies both.
 */
package cn.ralteno.route.activity.login;

import cn.ralteno.route.api.handler.MapHandler;
import cn.ralteno.route.bean.QuickLoginBean;
import cn.ralteno.route.bean.UserBean;

import java.util.Map;

/**
 * Login, logout and WeChat login. Requests take string maps; result is the server's message.
 */
public interface LoginContract {
    /**
     * Declares no methods of its own beyond those of MapHandler.
     */
    interface LoginHandler extends MapHandler {
    }

    interface LogoutPresenter {
        void logout(Map<String, String> params);
    }

    interface LoginResultCallback {
        void onLoginSuccess(String result, UserBean userBean);

        void onLoginFailed(String result);
    }

    /**
     * Logout: onLogoutSuccess after it succeeds, onLogoutFailed after it fails.
     */
    interface LogoutView {
        void onLogoutSuccess();

        void onLogoutFailed();
    }

    interface WechatBindPresenter {
        void bindWechatUser(Map<String, String> params);
    }

    interface WechatUserPresenter {
        void requestWechatUser(Map<String, String> params);
    }

    interface QuickLoginResultCallback {
        void onLoginSuccess(String result, UserBean userBean);

        void onLoginFailed(String result);
    }

    interface QuickLoginCallback {
        /**
         * Reports the WeChat lookup; the bean says whether the user already has an account.
         */
        void onQuickLoginResult(QuickLoginBean bean);

        void onQuickLoginFailed();
    }
}
