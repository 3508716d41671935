package cn.ralteno.route.activity;

import java.util.Map;

public interface ProfileContract {
    interface StepView{
        void showIntro();
        void showDetail();
        void showSummary();
        void showDone();
    }
    
    interface MapResultCallback {
        void onMapResult(Map<String,String> map);
    }

    interface DetailCallback{
        void onDetailResult(Map<String,String> map);
    }

    interface SummaryCallback{
        void onSummaryResult(Map<String,String> map);
    }

    interface StatusView{
        void showLoading();
        void hideLoading();
    }
    
    interface ActionListener{
        void onConfirm();
        void onCancel();
    }
}
