/*
 * Each presenter only starts a request and returns nothing, and results come back through the
 * callback interfaces. Constants arrive as an AppConstantBean and the launch page as a LaunchBean.
 * onConfigReady, onLaunchReady, onAdsError and onLogoError carry no data, so they only tell the
 * screen to move on.
 */
package cn.ralteno.route.activity.launch;

import cn.ralteno.route.bean.AppConstantBean;
import cn.ralteno.route.bean.LaunchBean;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Launch screen: app constants, the launch page and its image. Each request takes a string map
 * (the image its URL), and each view hears either the result or that the step is over.
 */
public interface LaunchContract {
    interface AppConstantPresenter {
        void requestAppConstant(Map<String, String> map);
    }

    interface LaunchPagePresenter {
        void requestLaunchPage(Map<String, String> map);
    }

    interface LaunchImagePresenter {
        void downloadImage(String url);
    }

    interface StartupConfigCallback {
        void onAppConstantLoaded(AppConstantBean bean);

        void onConfigReady();
    }

    interface LaunchDataCallback {
        void onLaunchBeanLoaded(LaunchBean bean);

        void onLaunchReady();
    }

    /**
     * Receives the raw Retrofit response with its body unparsed, so the receiver reads the bytes
     * itself.
     */
    interface AdsResponseCallback {
        void onAdsResponse(Response<ResponseBody> response);

        void onAdsError();
    }

    interface LaunchLogoCallback {
        void showLogo(String url);

        void onLogoError();
    }
}
