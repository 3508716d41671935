package cn.ralteno.route.activity;

import cn.ralteno.route.bean.TemplatePicBean;

import java.util.Map;

public interface TemplateContract {
    /**
     * 模板浏览
     */
    interface TemplateView {
        void showTemplate(TemplatePicBean templateFromServer);


        void onTemplateFailed();
    }

    interface TemplateMapCallback {
        void onMapResult(Map<String, String> paramMap);
    }
}
