/*
 * Pairs a presenter that is asked for entrances with a view that receives the loaded list or a
 * clear signal.
 */
package cn.ralteno.route.activity.signup;

import cn.ralteno.route.bean.SignUpDoorBean;

import java.util.List;
import java.util.Map;

public interface SignUpDoorContract {
    public interface SignUpEntrancePresenter {
        void requestEntrances(Map<String, String> map);
    }

    public interface SignUpDoorView {
        void onDataLoaded(List<SignUpDoorBean> dataList);
        void onDataCleared();
    }
}
