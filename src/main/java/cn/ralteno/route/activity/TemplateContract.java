/*
 * Declares the postcard template contract: a request that takes a string parameter map, and a view
 * that shows the template data or a failure.
 */
package cn.ralteno.route.activity;

import cn.ralteno.route.bean.TemplatePicBean;

import java.util.Map;

public interface TemplateContract {
    /**
     * 模板浏览
     */
    interface TemplateView {
        void showPostcardTemplate(TemplatePicBean templateFromServer);


        void onTemplateFailed();
    }

    interface TemplateMapCallback {
        void requestPostcardTemplate(Map<String, String> paramMap);
    }
}
