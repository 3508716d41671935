/*
 * Declares the callbacks a presenter uses to hand route pages, banner and overview data back to a
 * view, and the request a view makes for a route page.
 */
package cn.ralteno.route.activity.index.map;

import cn.ralteno.route.bean.MapOfActivityBean;
import cn.ralteno.route.bean.MapOfRouteBannerBean;
import cn.ralteno.route.bean.MapOfRouteBean;

import java.util.List;
import java.util.Map;

/**
 * MapIndexFragment implements the three views and uses MapRequest as the RouteListPresenter.
 */
public interface MapRouteContract {

    interface BannerView {
        void showBanner(MapOfRouteBannerBean bean);
        void onBannerDone();
    }

    /**
     * Declares no methods.
     */
    interface MarkerView {
    }

    interface RouteListPresenter {
        void requestRoutes(Map<String, String> params);
    }

    interface RouteListView {
        /**
         * Each call carries one page; onRoutesFailed passes no error detail.
         */
        void showRoutes(List<MapOfRouteBean> mapOfRouteBeanList);
        void onRoutesFailed();
    }

    interface ActivityView {
        void onActivityDone();
        void showActivity(MapOfActivityBean bean);
    }
}
