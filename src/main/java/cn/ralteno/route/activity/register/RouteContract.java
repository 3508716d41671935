package cn.ralteno.route.activity.register;

import cn.ralteno.route.bean.ActivityOfRouteBean;

import java.util.List;
import java.util.Map;

/**
 * View and request callbacks for loading the activities of a route.
 */
public interface RouteContract {

    interface RouteView {

        void onActivitiesLoaded(List<ActivityOfRouteBean> beanList);

        void onLoadFailed();
    }

    interface RouteMapCallback {
        void loadActivities(Map<String, String> params);
    }
}
