package cn.ralteno.route.activity;

import cn.ralteno.route.bean.AboutAppEntity;

import java.util.Map;

public interface AboutContract {
    interface AboutView{
        void showAboutInfo(AboutAppEntity aboutInfo);

        //加载失败
        void onLoadFailed();

    }

    /**
     * Map参数回调
     */
    interface MapCallback{
        void onMapResult(Map<String,String> keyValueMap);
    }
}
