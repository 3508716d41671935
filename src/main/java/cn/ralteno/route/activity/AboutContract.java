/*
 * Declares the about screen's contract: a request that takes string key-value parameters, and a
 * view that receives the loaded app info or a failure signal.
 */
package cn.ralteno.route.activity;

import cn.ralteno.route.bean.AboutAppEntity;

import java.util.Map;

public interface AboutContract {
    interface AboutView{
        void showAboutApp(AboutAppEntity aboutInfo);

        //加载失败
        void onAboutAppFailed();

    }

    /**
     * Map参数回调
     */
    interface MapCallback{
        void requestAboutApp(Map<String,String> keyValueMap);
    }
}
