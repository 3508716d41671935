/*
 * Groups the view and callback interfaces for registration: sending a code, verifying it and
 * registering. Both callbacks take a string map of request parameters. Each view interface gets
 * one success and one failure notification.
 */
package cn.ralteno.route.activity.register;

import cn.ralteno.route.bean.UserBean;

import java.util.Map;

public interface RegisterContract {

    /**
     * 注册页面显示
     */
    interface SendCodeView {

        void onAuthCodeSent();

        void onAuthCodeFailed();
    }

    interface AuthCodeCallback {
        void sendAuthCode(Map<String, String> params);
    }

    interface AuthCodeView {
        void onVerifySuccess();

        void onVerifyFailure();
    }

    interface RegisterCallback {
        void register(Map<String, String> params);
    }

    interface RegisterView {
        void onRegisterSuccess(UserBean userBean);

        void onRegisterFailed();
    }
}
