/*
 * Pairs a view that shows a list of ActivityOfRouteBean items and is told when the list has ended
 * with a callback that requests activities from a parameter map.
 */
package cn.ralteno.route.activity.register;

import cn.ralteno.route.bean.ActivityOfRouteBean;

import java.util.List;
import java.util.Map;

public interface RouteContract {

    interface RouteView {

        void showRouteList(List<ActivityOfRouteBean> beanList);

        void onRouteListEnd();
    }

    interface RouteMapCallback {
        void requestActivityList(Map<String, String> params);
    }
}
